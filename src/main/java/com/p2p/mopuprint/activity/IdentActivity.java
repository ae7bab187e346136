/*
 * Identity-verification screen that binds its title and back button with ButterKnife, sets the
 * title text, and finishes when back is tapped. It extends Activity directly, so initView here is
 * private and not an override.
 */
package com.p2p.mopuprint.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.mopuprint.R;

public class IdentActivity extends Activity {
  @BindView( R.id.title )
  TextView title;

  @OnClick( R.id.left_back )
  public void leftBackClick() {
    finish();
  }

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_ident );
    ButterKnife.bind( this );
    initView();
  }

  private void initView() {
    initText();
  }

  private void initText() {
    title.setText( "身份认证" );
  }
}
