/*
 * Shows a list of money records, one row per WaterDetailModel.DataBean, filling the amount, title
 * and date text views from the item layout. The adapter keeps the caller's list itself, not a
 * copy, so changes to it appear once the caller notifies the adapter.
 */
package com.p2p.mopuprint.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.p2p.mopuprint.R;
import com.p2p.mopuprint.model.WaterDetailModel;

import java.util.List;

public class RechargeDetailAdapter extends RecyclerView.Adapter<RechargeDetailAdapter.MyViewHolder> {

    /**
     * Must be non-null, since getItemCount reads its size.
     */
    private List<WaterDetailModel.DataBean> mList;

    public RechargeDetailAdapter(List<WaterDetailModel.DataBean> list, Activity activity) {
        this.mList = list;
    }

    @Override
    public RechargeDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge_detail, parent, false);
        return new RechargeDetailAdapter.MyViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WaterDetailModel.DataBean dataBean = mList.get(position);
        // A null entry is skipped, leaving the row's views with the text they held from an earlier
        // binding.
        if (dataBean != null) {
            holder.money.setText(dataBean.getMoney());
            holder.title.setText(dataBean.getTitle());
            holder.time.setText(dataBean.getInsdate());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //绑定ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per inflated row so binding doesn't repeat the lookups.
         */
        TextView money, title, time;

        public MyViewHolder(View itemView) {
            super(itemView);
            money = (TextView) itemView.findViewById(R.id.money);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
