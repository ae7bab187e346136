/*
 * Hosts a FileFragment in R.id.fram_layout with the argument type=file. The fragment is added only
 * on a fresh start; after recreation the fragment manager restores the existing one, so none is
 * duplicated.
 */
package com.p2p.mopuprint.activity;

import android.os.Bundle;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.fragment.FileFragment;

public class FileActivity extends BaseMainActivity {

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_file );
    if( null == savedInstanceState ) {
      FileFragment firstFragment = new FileFragment();
      Bundle bundle = new Bundle();
      bundle.putString( "type" , "file" );
      firstFragment.setArguments( bundle );
      getSupportFragmentManager().beginTransaction().add( R.id.fram_layout , firstFragment ).commit();
    }
  }
}
