/*
 * Home screen with an AMap map and header controls. onCreateView binds the views and starts the
 * map. The lifecycle methods forward onResume, onPause, onSaveInstanceState and onDestroy to the
 * MapView in step. The login prompt is refreshed on resume and whenever the fragment is shown
 * again. Header taps open the crown and scan screens, ask the host for its menu or to exit, or
 * toggle the message and bottom bars.
 */
package com.p2p.mopuprint.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.activity.CaptureOldActivity;
import com.p2p.mopuprint.activity.CrownActivity;
import com.p2p.mopuprint.activity.MainActivity;
import com.p2p.mopuprint.inter.CallBack;
import com.p2p.mopuprint.util.Authenticator;

/**
 * 首页
 */
public class ContentFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.bottom_toggle)
    ImageView bottom_toggle;
    @BindView(R.id.message_long)
    ImageView message_long;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.title_small_img)
    ImageView title_small_img;
    @BindView(R.id.regist_rel)
    RelativeLayout regist_rel;
    @BindView(R.id.menu_img)
    ImageView menu_img;
    @BindView(R.id.title_rel)
    RelativeLayout title_rel;

    /**
     * The host activity must implement CallBack; it receives the string "menu".
     */
    @OnClick(R.id.menu_img)
    public void menuImgClick() {
        ((CallBack) getActivity()).backFirstFragment("menu");
    }

    @OnClick(R.id.crown_img)
    public void crownClick() {
        startActivity(new Intent(getActivity(), CrownActivity.class));
    }

    @OnClick(R.id.serch_img)
    public void serchImgClick() {
        startActivity(new Intent(getActivity(), CaptureOldActivity.class));
    }

    /**
     * Works only when hosted by MainActivity; any other host fails the cast.
     */
    @OnClick(R.id.back_img)
    public void backImgClick() {
        ((MainActivity) getActivity()).exitByTime();
    }

    @OnClick(R.id.regist_rel)
    public void registRel() {
        getBaseMainActivity().requireLogin();
    }

    @OnClick(R.id.dismiss_regist)
    public void dismissRegist() {
        regist_rel.setVisibility(View.GONE);
    }

    @OnClick(R.id.message)
    public void messageClick() {
        message_long.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.message_long)
    public void messageLongClick() {
        message_long.setVisibility(View.GONE);
    }

    //显示或隐藏底部的旅游按钮栏
    @OnClick(R.id.bottom_toggle)
    public void bottomToggleClick() {
        // The bar lives in the activity's layout, not this fragment's, so the lookup goes through
        // getActivity.
        View bar = getActivity().findViewById(R.id.bottom_lln);
        // Each tap flips it: visible becomes gone, and gone or invisible becomes visible.
        bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        ButterKnife.bind(this, view);
        // The map must receive onCreate with the saved state before the other lifecycle calls
        // forwarded below.
        mapView.onCreate(savedInstanceState);
        return view;
    }

    //未登录时显示登录提示
    private void showRegist() {
        // Logged-in users never see the prompt; others see it again on each refresh, even after
        // dismissing it.
        boolean logged = Authenticator.getInstance(getActivity()).isAuthenticated();
        regist_rel.setVisibility(logged ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching from hidden to shown doesn't call onResume, so the prompt is refreshed here.
        if (!hidden) {
            showRegist();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        showRegist();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
