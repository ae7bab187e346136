/*
 * Shows the balance passed in the "all_money" extra under a fixed title, with a back view that
 * closes the screen. The value is printed in Double's string form, so a missing extra shows 0.0
 * and 100 shows 100.0.
 */
package com.p2p.mopuprint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.p2p.mopuprint.R;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ((TextView) findViewById(R.id.title)).setText("充值");
        ((TextView) findViewById(R.id.all_money)).setText(getIntent().getDoubleExtra("all_money", 0) + "");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
