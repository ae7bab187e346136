/*
 * Shows the help center menu: each entry opens a web page in WebActivity, except feedback, which
 * opens AdviceActivity. Menu clicks reach the @OnClick methods through the binding, while the back
 * button is wired by hand to this fragment and forwarded to the host through CallBack. onAttach
 * demands a host implementing CallBack and onDetach releases it, which is why the back handler
 * checks for null.
 */
package com.p2p.mopuprint.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.activity.AdviceActivity;
import com.p2p.mopuprint.activity.WebActivity;
import com.p2p.mopuprint.inter.CallBack;
import com.p2p.mopuprint.util.Authenticator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 帮助中心
 */
public class HelpCenterFragment extends BaseFragment implements View.OnClickListener{


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_back)
    ImageButton left_back;
    private String uid,phone;
    /**
     * Set in onAttach and cleared in onDetach; only the back button uses it.
     */
    private CallBack callback;
    @OnClick(R.id.user_guide_lln)
    public void userGuideClick(){

        JumpWeb("http://www.printshop.example/app/pages/userGuide/userGuide.html",1);

    }
    @OnClick(R.id.common_question_lln)
    public void commonQuestionClick(){

        JumpWeb("http://www.printshop.example/app/pages/FAQ/faqIndex.html",2);
    }
    @OnClick(R.id.advice_up_lln)
    public void  adviceUpClick(){
        Intent intent=new Intent(getActivity(), AdviceActivity.class);
        startActivity(intent);
     }

    @OnClick(R.id.about_us_lln)
    public void aboutUsClick(){
        JumpWeb("http://www.printshop.example/app/pages/common/about.html",5);
     }

    @OnClick(R.id.call_us_lln)
    public void callUsClick(){
        JumpWeb("http://www.printshop.example/app/pages/common/contact.html",3);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view  =   inflater.inflate(R.layout.fragment_help_center, container, false);
        ButterKnife.bind(this,view);
        initView();

        return view;
     }
    public void initView() {
      //   title  back  初始化
        initText();
        setOnClickListener();
    }

    // handler
    private void setOnClickListener() {
        // left_back has no @OnClick method, so its clicks come to onClick below.
        left_back.setOnClickListener(this);

    }

    private void initText() {

        title.setText("帮助中心");
    }
    // 跳转网页
    private void JumpWeb(String tUrl,int type){
        // Offline, only a toast is shown and nothing opens.
        if (!getBaseMainActivity().checkNetWork()) {
            getBaseMainActivity().showToast("没有网络，请设置网络！");
        }else {
            dialogDisMiss();
            String url="";
            // Type 0 requires login and wraps the target in an entry URL carrying uid and phone;
            // every other type opens tUrl unchanged, so userGuideClick's type 1 sends its page
            // straight to WebActivity.
            if(type==0){
                if (!Authenticator.getInstance(getActivity()).isAuthenticated()){
                    getBaseMainActivity().requireLogin();
                    return;
                }else {
                    Authenticator authenticator=Authenticator.getInstance(getActivity());
                    uid=authenticator.getUid();
                    phone=authenticator.get("phone","");
                    String  encodeUrl="";
                    try {
                        // Encoding keeps the target's own query apart from the outer one:
                        // "a/b?x=1" becomes "a%2Fb%3Fx%3D1". If encoding fails, JumpUrl is sent
                        // empty.
                        encodeUrl= URLEncoder.encode(tUrl,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    url= "https://www.printshop.example/home/Userapp/rsa"+
                            "?uid="+uid+"&UserId="+uid+"&RealName=王明&Mobile="+phone+"&JumpUrl="+encodeUrl;
                }
            }else {
                url=tUrl;
            }
            // Only the part before the first "?" is logged, so uid and phone stay out of the log;
            // for "a/rsa?uid=5" it logs "a/rsa".
            Log.e("同程和帮助中心接口",url.split("\\?")[0]);
            Intent   intent=new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url",url);
            // WebActivity receives the same type number the caller passed.
            intent.putExtra("type",type);
            startActivity(intent);
        }
    }





    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_back:
                // Null once the fragment is detached, so a late click does nothing.
                if(callback!=null){
                    callback.backFirstFragment("back");
                }

                break;
            default:

                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof CallBack){
            callback=(CallBack) activity;
        }else {
            // Attaching to a host without CallBack fails at once instead of at the first back
            // press.
            throw  new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback=null;
    }
}
