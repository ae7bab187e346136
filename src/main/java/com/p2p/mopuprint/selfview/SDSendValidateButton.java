/*
 * A click notifies the listener only while the button is enabled, and the listener then calls
 * startTickWork once a code has been sent. startTickWork saves the current text, disables the
 * button and runs mTick at once. mTick reposts itself every second through the view, showing the
 * remaining seconds and calling onTick each time. When the count is done, it restores the saved
 * text, enabled state and enabled color.
 */
package com.p2p.mopuprint.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 发送验证码按钮：点击时回调，startTickWork()后60秒倒计时，期间不可点击
 */
public class SDSendValidateButton extends TextView implements View.OnClickListener {
    private int mEnableColor;
    private int mDisableColor;
    private SDSendValidateButtonListener mListener;
    private CharSequence mNormalText;
    private int mSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run shows 60秒 and leaves 59. After sixty runs mSeconds is 0, and
            // the next run restores the button, about 60 seconds after startTickWork.
            if (mSeconds > 0) {
                setText(mSeconds + "秒");
                mSeconds--;
                if (mListener != null) {
                    mListener.onTick();
                }
                postDelayed(this, 1000);
            } else {
                setText(mNormalText);
                setEnabled(true);
                setTextColor(mEnableColor);
            }
        }
    };

    public SDSendValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both colors start as the text color from the layout, so without the setters the color
        // never changes.
        mEnableColor = mDisableColor = getCurrentTextColor();
        setOnClickListener(this);
    }

    public interface SDSendValidateButtonListener {
        void onClickSendValidateButton();

        void onTick();
    }

    public void setmListener(SDSendValidateButtonListener listener) {
        mListener = listener;
    }

    public void setmEnableColor(int color) {
        mEnableColor = color;
        if (isEnabled()) {
            setTextColor(color);
        }
    }

    public void setmDisableColor(int color) {
        mDisableColor = color;
        if (!isEnabled()) {
            setTextColor(color);
        }
    }

    public void startTickWork() {
        // The text is captured here, so the button should not be showing a countdown when this is
        // called.
        mNormalText = getText();
        mSeconds = 60;
        setEnabled(false);
        setTextColor(mDisableColor);
        mTick.run();
    }

    @Override
    public void onClick(View v) {
        if (isEnabled() && mListener != null) {
            mListener.onClickSendValidateButton();
        }
    }
}
