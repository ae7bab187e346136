/*
 * Hotel and travel menu. onCreate binds the views, then getData reads the logged-in user's uid,
 * phone and realname from the Authenticator, or calls requireLogin when the user is not
 * authenticated. Each of six image taps picks a fixed destination URL, wraps it with getLastStr
 * into a server URL carrying the user fields, and opens it through JumpWeb with a code from 10 to
 * 15. getData must have run before any tap builds a URL.
 */
package com.p2p.mopuprint.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.util.Authenticator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HotelTravelActivity extends BaseActivity {

  private String phone;
  private String uid;
  private String realname;

  @BindView( R.id.title )
  TextView title;

  @OnClick( R.id.left_back )
  public void leftBackClick() {
    finish();
  }

  @OnClick( R.id.cn_img )
  public void cnClick() {
    cnTravel();
  }

  @OnClick( R.id.leave_img )
  public void leaveClick() {
    leaveTravel();
  }

  @OnClick( R.id.around_img )
  public void aroundClick() {
    aroundTravel();
  }

  @OnClick( R.id.team_img )
  public void teamClick() {
    teamTravel();
  }

  @OnClick( R.id.pulley_img )
  public void pulleyClick() {
    pulleyTravel();
  }

  @OnClick( R.id.hotel_img )
  public void hotelClick() {
    hotelTravel();
  }

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_hotel_travel );
    ButterKnife.bind( this );
    initView();
  }

  @Override
  public void initView() {
    getData();
    initText();
  }

  private void getData() {
    Authenticator authenticator = Authenticator.getInstance( this );
    // On this branch uid, phone and realname stay null, and string concatenation in getLastStr
    // renders them as "null".
    if( !authenticator.isAuthenticated() ) {
      requireLogin();
    } else {
      uid = authenticator.getUid();
      phone = authenticator.get( "phone", "" );
      realname = authenticator.get( "realname", "" );
    }
  }

  private void initText() {
    title.setText( "酒店旅游" );
  }

  private void cnTravel() {
    String url = "https://m.ly.com/guoneiyou?refid=YOUR_REF_ID";
    String lastStr = getLastStr( url );
    JumpWeb( lastStr, 10 );
  }

  private void leaveTravel() {
    String url = "https://m.ly.com/dujia?refid=YOUR_REF_ID";
    String lastStr = getLastStr( url );
    JumpWeb( lastStr, 11 );
  }

  private void aroundTravel() {
    String url = "https://m.ly.com/selftrip?refid=YOUR_REF_ID";
    String lastStr = getLastStr( url );
    JumpWeb( lastStr, 12 );
  }

  private void teamTravel() {
    String url = "https://m.ly.com/bustour?refid=YOUR_REF_ID";
    String lastStr = getLastStr( url );
    JumpWeb( lastStr, 13 );
  }

  private void pulleyTravel() {
    String url = "https://m.ly.com/youlun?refid=YOUR_REF_ID";
    String lastStr = getLastStr( url );
    JumpWeb( lastStr, 14 );
  }

  private void hotelTravel() {
    String url = "https://m.ly.com/hotel?refid=YOUR_REF_ID";
    String lastStr = getLastStr( url );
    JumpWeb( lastStr, 15 );
  }


  private String getLastStr( String last ) {
    // Only the destination is URL-encoded; the user values are inserted as they are.
    String Url = "https://www.appserver.example/home/Userapp/rsa?uid="+uid+"&type=1&UserId="+uid+"&RealName="+realname+"&Mobile="+phone+"&JumpUrl=";
    String encode = null;
    try {
      // Encoding turns the destination's "?" and "=" into %3F and %3D, so it travels as the single
      // JumpUrl value instead of adding parameters, e.g. "a?b=c" becomes "a%3Fb%3Dc".
      encode = URLEncoder.encode( last, "UTF-8" );
    } catch( UnsupportedEncodingException e ) {
      e.printStackTrace();
    }
    Log.e( "同程url", last );
    return Url + encode;
  }
}
