/*
 * Value-added services menu. After ButterKnife binds the title and click handlers in onCreate,
 * each of the four ticket entries either starts another screen (bus/air or hotel/travel) or opens
 * a web page through JumpWeb with code 0. The show_ticket entry leads to the hotel/travel screen.
 */
package com.p2p.mopuprint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.mopuprint.R;

public class CrownActivity extends BaseActivity {

  @BindView( R.id.title )
  TextView title;

  @OnClick( R.id.left_back )
  public void leftBackClick() {
    finish();
  }

  @OnClick( R.id.bus_ticket )
  public void busTicketClick() {
    busTicket();
  }

  @OnClick( R.id.film_ticket )
  public void filmTicketClick() {
    filmTicket();
  }

  @OnClick( R.id.scenic_ticket )
  public void scenicTicketClick() {
    scenicTicket();
  }

  @OnClick( R.id.show_ticket )
  public void showTicketClick() {
    hotelTravel();
  }

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_crown );
    // bind must come before initView, since initText writes to the bound title field.
    ButterKnife.bind( this );
    initView();
  }

  @Override
  public void initView() {
    initText();
  }

  private void initText() {
    title.setText( "增值业务" );
  }

  private void busTicket() {
    Intent intent = new Intent( this, BusAirActivity.class );
    startActivity( intent );
  }

  private void hotelTravel() {
    Intent intent = new Intent( this, HotelTravelActivity.class );
    startActivity( intent );
  }

  private void filmTicket() {
    JumpWeb( "https://m.ly.com/movie/TouchMovieView?refid=YOUR_REF_ID", 0 );
  }

  private void scenicTicket() {
    JumpWeb( "https://m.ly.com/scenery/?refid=YOUR_REF_ID", 0 );
  }

}
