/*
 * Shows a list of strings as tappable rows inflated from item_search, each row holding one
 * TextView. A tap on a row's text reports the row's position to the OnClickListener given through
 * setOnClick. The position indexes the list held at bind time, so a caller reading its own list by
 * that index relies on the two staying in step.
 */
package com.ellazo.clip.videosy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {

    private Context ctx;
    private List<String> mList;
    private int type = 0;
    private OnClickListener listener;

    public SearchAdapter(Context ctx, List<String> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    /**
     * Swaps context and list without notifying the RecyclerView; the caller must trigger a
     * refresh.
     */
    public void setmList(Context ctx, List<String> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_search, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.mTvName.setText(mList.get(position));
        // A fresh click handler is attached on every bind, capturing the position as bound; it
        // calls the listener with no null check, so setOnClick must run before the first tap can
        // happen.
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClick(OnClickListener listener){
        this.listener = listener;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView mTvName;

        public Holder(@NonNull View view) {
            super(view);
            mTvName =view.findViewById(R.id.tv_name);
        }

    }
    public interface OnClickListener{
        void onClick(int position);
    }

}
