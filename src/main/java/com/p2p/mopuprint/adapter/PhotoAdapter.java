/*
 * Shows DocumentModel.DataBean entries as image-only item_photo rows in a RecyclerView, loading
 * each picture with Glide from its getPic_url path. It keeps the caller's list by reference for
 * binding and counting. Click and long-click listeners are stored by setters and checked when an
 * event fires. Each callback receives the entry at the row's bound position.
 */
package com.p2p.mopuprint.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.p2p.mopuprint.R;
import com.p2p.mopuprint.activity.BaseMainActivity;
import com.p2p.mopuprint.model.DocumentModel;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {
    /**
     * The caller's list, not copied; it must stay non-null because getItemCount reads its size.
     */
    private List<DocumentModel.DataBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Glide loads are started with this activity, so they follow its lifecycle.
     */
    private Activity mActivity;

    public PhotoAdapter(List<DocumentModel.DataBean> list, BaseMainActivity activity){
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public PhotoAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // 告诉RecyclerView如何去创建指定类型的viewHolder
        View itemLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false);
        // The holder keeps only the photo ImageView, found once per inflated row.
        PhotoAdapter.MyViewHolder holder = new PhotoAdapter.MyViewHolder(itemLayout);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DocumentModel.DataBean dataBean = mList.get(position);
        // A null entry binds nothing, so a recycled holder keeps its earlier picture and
        // listeners.
        if (dataBean!=null){
            // Unlike the file list, a slash is placed between the host prefix and the entry's
            // getPic_url path.
            Glide.with(mActivity).load("http://www.docs-host.example/" + dataBean.getPic_url()).into(holder.photo);

            //长按事件
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(mOnItemLongClickListener != null){
                        // Callers get the entry read again from the list at the captured position.
                        mOnItemLongClickListener.onItemLongClick(mList.get(position));
                    }
                    // Returning true marks the long press handled, which keeps the click listener
                    // from firing for the same touch.
                    return true;
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.OnItemClick(mList.get(position));
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // 设置总条目
        return mList.size();
    }

    //绑定ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The cast assumes item_photo's photo id is an ImageView.
            photo = (ImageView) itemView.findViewById(R.id.photo);
        }
    }

    //定义长按事件(通过接口的方式)
    public interface OnItemLongClickListener{
        void onItemLongClick(DocumentModel.DataBean data);
    }
    //给外界设置长按方法
    public void setOnItemlongClickListener(OnItemLongClickListener onItemLongClickListener){
        // Overwrites any earlier listener; null makes long presses do nothing but still consume
        // them.
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    //定义点击事件(通过接口的方式)
    public interface OnItemClickListener{
        void OnItemClick(DocumentModel.DataBean data);
    }

    //给外界设置点击方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Overwrites any earlier listener; with null, taps are ignored.
        this.mOnItemClickListener = onItemClickListener;
    }
}
