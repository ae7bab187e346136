// Stand-in for the SwipeBackLayout library: wraps the content, drags it from the enabled edge, finishes the activity past the threshold.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the activity content in a frame; a drag that starts within 20 dp of the left edge slides
 * the first child right and reports edge touch, state, percent and threshold crossing to
 * listeners.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    private static final int STATE_IDLE = 0, STATE_DRAGGING = 1, STATE_SETTLING = 2;
    private static final float THRESHOLD = 0.3f;
    private final Activity mActivity;
    private final List<SwipeListener> mListeners = new ArrayList<SwipeListener>();
    private final int mEdgeSize;
    private final int mTouchSlop;
    private int mEdgeFlags;
    private boolean mTracking;
    private boolean mOverThreshold;
    private float mDownX;
    private float mPercent;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    public SwipeBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = (mEdgeFlags & EDGE_LEFT) != 0 && ev.getX() < mEdgeSize;
                if (mTracking) {
                    mDownX = ev.getX();
                    mOverThreshold = false;
                    mPercent = 0;
                    for (SwipeListener l : mListeners) {
                        l.onEdgeTouch(EDGE_LEFT);
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return mTracking && ev.getX() - mDownX > mTouchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTracking || getChildCount() == 0) {
            return false;
        }
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = Math.max(0, ev.getX() - mDownX);
                content.setTranslationX(dx);
                mPercent = dx / Math.max(1, getWidth());
                notifyState(STATE_DRAGGING);
                if (mPercent >= THRESHOLD && !mOverThreshold) {
                    mOverThreshold = true;
                    for (SwipeListener l : mListeners) {
                        l.onScrollOverThreshold();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                // In this stub, releasing past 30% finishes the activity at once with no
                // animation, unlike the library, which first slides the content off screen and
                // finishes once it has settled.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPercent >= THRESHOLD) {
                    notifyState(STATE_SETTLING);
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    content.setTranslationX(0);
                    mPercent = 0;
                    notifyState(STATE_IDLE);
                }
                break;
        }
        return true;
    }

    private void notifyState(int state) {
        for (SwipeListener l : mListeners) {
            l.onScrollStateChange(state, mPercent);
        }
    }
}
