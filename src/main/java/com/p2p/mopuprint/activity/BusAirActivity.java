/*
 * Ticket menu screen in which each of four images opens a travel booking page through JumpWeb with
 * type 0. That means the user must be logged in and the page is reached through the backend's
 * redirect carrying user details. After the layout is set and the views are bound, initView reads
 * the user's uid, phone and real name from Authenticator, or opens the login screen when nobody is
 * logged in.
 */
package com.p2p.mopuprint.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.util.Authenticator;

/**
 * 车票机票
 */



public class BusAirActivity extends BaseActivity {
    /**
     * Filled in getData only when logged in; otherwise they stay null.
     */
    private String uid,phone,realname;

    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.train_ticket_img)
    public void trainClick(){
        // Type 0 makes JumpWeb require login and wrap this address in the redirect.
        JumpWeb("https://m.ly.com/uniontrain/webapp/train/index.html?__platform=web&refid=REF_ID_PLACEHOLDER",0);
    }

    @OnClick(R.id.air_in_ticket_img)
    public void airInClick(){
        JumpWeb("https://m.ly.com/flightnew?refid=REF_ID_PLACEHOLDER",0);
    }

    @OnClick(R.id.air_out_ticket_img)
    public void airOutClick(){
        JumpWeb("https://m.ly.com/iflight/?refid=REF_ID_PLACEHOLDER",0);
    }

    @OnClick(R.id.car_ticket_img)
    public void carClick(){
        JumpWeb("https://m.ly.com/busn/webapp/bus/index.html?refid=REF_ID_PLACEHOLDER",0);
    }

    @OnClick(R.id.left_back)
    public void leftBackClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_air);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        getData();
        initText();
    }

    /**
     * Builds a redirect prefix with type=1 that ends in JumpUrl=, ready for a target address to be
     * appended.
     */
    private String getLastStr(){
        String lastUrl = "https://www.backend.example/home/Userapp/rsa?uid=" + uid + "&type=1" + "&UserId=" + uid + "&RealName=" + realname + "&Mobile=" + phone + "&JumpUrl=";
        return lastUrl;
    }

    private void getData(){
        Authenticator authenticator = Authenticator.getInstance(this);
        // When not logged in, the login screen opens on top and the fields stay null.
        if (!authenticator.isAuthenticated()) {
            requireLogin();
        } else {
            uid = authenticator.getUid();
            phone = authenticator.get("phone", "");
            realname = authenticator.get("realname", "");
        }
    }

    private void initText(){
        title.setText("车票机票");
    }
}
