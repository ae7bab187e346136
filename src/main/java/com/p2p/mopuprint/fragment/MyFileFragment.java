/*
 * Shows a two-page pager of cloud-file lists under a fixed title, with a header of two
 * label/indicator pairs that follow the selected page. onCreateView inflates and binds the layout,
 * then initView sets the title and wires the pager listener and tab clicks, so the bound fields
 * must be filled before initView runs. currentTabIndex is shared by the page listener to decide
 * when to recolour the header. The back button reports to the host activity through the CallBack
 * kept between onAttach and onDetach.
 */
package com.p2p.mopuprint.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.inter.CallBack;

public class MyFileFragment extends BaseFragment implements View.OnClickListener,FragmentBackHandler{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.uncomment_indicator)
    TextView uncommentIndicator;
    @BindView(R.id.commented_indicator)
    TextView commentedIndicator;
    @BindView(R.id.uncomment_label)
    TextView uncommentLabel;
    @BindView(R.id.left_back)
    ImageButton left_back;
    @BindView(R.id.commented_label)
    TextView commentedLabel;
    private View view;
    /**
     * Page whose header pair is highlighted; starts at 0, the pager's first page, and lets
     * onPageSelected skip work when the same page is reported again.
     */
    private int currentTabIndex = 0;
    private CallBack callback = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_file, container, false);
        // Binding has to come before initView, which touches every bound field.
        ButterKnife.bind(this,view);

        initView();
        return view;
    }

    private void initView() {
        initText();
        initViewPager();

    }


    private void initViewPager() {
        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        viewPager.setAdapter(new OrderFragmentAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping from page 0 to page 1 grays both pairs, stores 1, then
                // highlights the commented indicator and label; a repeated report of page 1
                // changes nothing.
                if (position != currentTabIndex) {
                    resetHeader();
                    currentTabIndex = position;
                    TextView indicator;
                    TextView label;
                    // Any position other than 0 takes the second pair, since the adapter has only
                    // two pages.
                    if (position == 0) {
                        indicator = uncommentIndicator;
                        label = uncommentLabel;
                    } else {
                        indicator = commentedIndicator;
                        label = commentedLabel;
                    }
                    indicator.setBackgroundColor(getResources().getColor(R.color.high_light_color));
                    label.setTextColor(getResources().getColor(R.color.high_light_color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bindTabClickListener();
    }
    /**
     * Puts both header pairs back to white indicators and gray labels, so that only one pair is
     * highlighted after onPageSelected.
     */
    private void resetHeader() {
        int dataGray=getResources().getColor(R.color.data_gray);
        int textWhite = getResources().getColor(R.color.text_white);
        uncommentIndicator.setBackgroundColor(textWhite);
        commentedIndicator.setBackgroundColor(textWhite);
        uncommentLabel.setTextColor(dataGray);
        commentedLabel.setTextColor(dataGray);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_back:
                // callback is null once the fragment is detached, so a late click does nothing.
                if (callback!=null){
                    callback.backFirstFragment("back");
                }
                break;
        }
    }

    private void bindTabClickListener() {
        left_back.setOnClickListener(this);
        // Tapping a label only moves the pager; the header colours change through onPageSelected.
        uncommentLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        commentedLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }


    private void initText() {
        title.setText("我的云文件");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack; otherwise attaching fails at once with an
        // IllegalArgumentException.
        if (!(activity instanceof CallBack)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        callback = (CallBack) activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public boolean onBackPressed() {
        // Hands the press to the back-handler helper, which offers it to this fragment's child
        // fragments; the returned flag tells the caller whether the press was consumed.
        return BackHandlerHelper.handleBackPress(this);
    }

    /**
     * Supplies the two page fragments; FragmentPagerAdapter calls getItem only for pages the child
     * fragment manager does not already hold.
     */
    class OrderFragmentAdapter extends FragmentPagerAdapter {

        private static final int NUM = 2;

        public OrderFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position==0){
                fragment=new FileFragment();
            }else {
                fragment=new PhotoFragment();
            }
            Bundle data=new Bundle();
            // Each page gets a 1-based type argument: position 0 gives FileFragment with type 1,
            // and position 1 gives PhotoFragment with type 2.
            data.putInt("type",position+1);
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM;
        }
    }
}
