/*
 * Shows the items of a category as plain name rows inflated from item_classifylist_content.
 * Binding sets the name and a click handler that passes the row index to the listener set with
 * setOnClick, which must be set before any tap. setmList swaps the list without refreshing, so the
 * caller must notify the adapter.
 */
package com.ellazo.clip.videosy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.entity.CookingList;

import java.util.List;

public class ListContentAdapter extends RecyclerView.Adapter<ListContentAdapter.Holder> {
    private List<CookingList.DataBean.ListBean> mList; // 数据集
    private Context ctx;
    private OnClickListener listener;
    private int type = 0;

    public ListContentAdapter(Context context, List<CookingList.DataBean.ListBean> mList) {
        ctx = context;
        this.mList = mList;

    }

    public void setmList(Context context, List<CookingList.DataBean.ListBean> mList) {
        ctx = context;
        this.mList = mList;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_classifylist_content, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int i) {
        holder.mTvName.setText(mList.get(i).getName());
        // The handler captures i as it was at bind time. The listener gets only the index, so it
        // must look that index up in the same list passed to this adapter.
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(i);
            }
        });



    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView mTvName;

        public Holder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_name);
        }

    }

    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }


    public interface OnClickListener {
        //点击父布局
        public void onClick(int i);
    }
}
