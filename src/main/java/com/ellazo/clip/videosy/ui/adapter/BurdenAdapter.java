/*
 * Shows a flat list of alternating strings as two-column rows in a RecyclerView. The constructor
 * and setmList split the list into parallel key and value lists. onCreateViewHolder inflates
 * item_burden, and onBindViewHolder puts the key for a row in one TextView and the matching value
 * in the other. The row count is half the list size, so there is one row for each key and value
 * pair.
 */
package com.ellazo.clip.videosy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.R;

import java.util.ArrayList;
import java.util.List;

public class BurdenAdapter extends RecyclerView.Adapter<BurdenAdapter.Holder> {
    private List<String> mList; // 数据集
    private Context ctx;
    private OnClickListener listener;
    private List<String> mKey = new ArrayList<>(); //键
    private List<String> mValue = new ArrayList<>();// 值


    public BurdenAdapter(Context context, List<String> mList) {
        ctx = context;
        this.mList = mList;
        // Even indices (0, 2, 4…) go to mKey and odd ones to mValue. So [name, amount, name,
        // amount] becomes two parallel lists where mKey[n] pairs with mValue[n].
        for (int i = 0; i < mList.size(); i++) { //把键和值分开
            if (i % 2 == 0) {
                mKey.add(mList.get(i));
            } else {
                mValue.add(mList.get(i));
            }
        }
    }

    /**
     * Replaces the data and rebuilds both lists. It does not call notifyDataSetChanged, so the
     * caller must do that before the rows change.
     */
    public void setmList(Context context, List<String> mList) {
        ctx = context;
        this.mList = mList;
        // Keys and values are split again from the new list.
        mKey.clear();
        mValue.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (i % 2 == 0) {
                mKey.add(mList.get(i));
            } else {
                mValue.add(mList.get(i));
            }
        }
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_burden, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) { //展示数据
        holder.mBurden.setText(mKey.get(position));
        holder.mUnit.setText(mValue.get(position));
    }


    @Override
    public int getItemCount() {
        // Integer division drops an unpaired tail. A list of 5 strings gives 3 keys and 2 values
        // but only 2 rows, so the fifth string is never shown.
        return mList.size() / 2;
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView mBurden, mUnit; //项目和用料

        public Holder(View view) {
            super(view);
            mBurden = view.findViewById(R.id.tv_burden);
            mUnit = view.findViewById(R.id.tv_unit);
        }

    }


    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }


    public interface OnClickListener {
        public void onClick(int i);
    }
}
