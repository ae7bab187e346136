/*
 * Hosts HelpCenterFragment and acts as its CallBack, closing the screen on any request to return
 * to the first fragment.
 */
package com.p2p.mopuprint.activity;

import android.os.Bundle;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.fragment.HelpCenterFragment;
import com.p2p.mopuprint.inter.CallBack;

public class HelpActivity extends BaseMainActivity implements CallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction().add(R.id.fram_layout, new HelpCenterFragment()).commit();
        }
    }

    @Override
    public void backFirstFragment(String s) {
        finish();
    }
}
