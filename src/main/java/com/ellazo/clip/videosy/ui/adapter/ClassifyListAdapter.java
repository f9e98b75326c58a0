/*
 * Shows category names as a single-choice list of RadioButtons. The field position holds the
 * selected row, and each bind checks only the row whose index equals it. A tap moves the selection
 * and redraws every row, then reports the index to the listener set with setOnClick.
 */
package com.ellazo.clip.videosy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.entity.CookingList;

import java.util.List;

public class ClassifyListAdapter extends RecyclerView.Adapter<ClassifyListAdapter.Holder> {
    private List<CookingList.DataBean> mList; // 数据集
    private Context ctx;
    private OnClickListener listener;
    /**
     * Index of the checked row. Starting at 0 means the first category shows as selected before
     * any tap.
     */
    private int position = 0;



    public ClassifyListAdapter(Context context, List<CookingList.DataBean> mList) {
        ctx = context;
        this.mList = mList;

    }

    public void setmList(Context context, List<CookingList.DataBean> mList) {
        ctx = context;
        this.mList = mList;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_classifylist, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int i) {
        holder.mTitle.setText(mList.get(i).getName());
        if (this.position == i) {
            holder.mTitle.setChecked(true);
        } else {
            holder.mTitle.setChecked(false);
        }
        holder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the tapped button is checked, the selection moves to i and
                // notifyDataSetChanged rebinds all rows, which unchecks the old one. For example,
                // with position 0 and a tap on row 3, position becomes 3 and row 0 is drawn
                // unchecked.
                if(holder.mTitle.isChecked()) {
                    position = i;
                    notifyDataSetChanged();
                }
                // The listener is called on every tap, so setOnClick must be called before any row
                // can be tapped.
                listener.onClick(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        RadioButton mTitle;

        public Holder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.tv_name);
        }

    }

    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }


    public interface OnClickListener {

        void onClick(int i);
    }


}
