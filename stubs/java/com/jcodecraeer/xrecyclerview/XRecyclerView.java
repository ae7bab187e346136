// Stand-in for the XRecyclerView library: a RecyclerView with pull-to-refresh and load-more at the end of the list.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {
    private LoadingListener mListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private float mDownY;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    // Progress animations are not drawn here.
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refresh() {
        if (mListener != null && !mRefreshing) {
            mRefreshing = true;
            mNoMore = false;
            mListener.onRefresh();
        }
    }

    // The header spins until refreshComplete, the footer until loadMoreComplete or setNoMore.
    public void refreshComplete() {
        mRefreshing = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !canScrollVertically(-1)
                && e.getY() - mDownY > getHeight() / 5f) {
            refresh();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mListener != null && !mRefreshing && !mLoadingMore && !mNoMore && canScrollVertically(-1) && !canScrollVertically(1)) {
            mLoadingMore = true;
            mListener.onLoadMore();
        }
    }
}
