/*
 * Binds recommended-recipe steps into RecyclerView rows inflated from item_step, one row per list
 * element. Each bind reads the current list to build a position label, the trimmed step text and a
 * rounded step image loaded through Glide. The context and list given to the constructor, or
 * swapped later through setmList, are used directly, so the caller owns the list and must keep its
 * size consistent with what the RecyclerView was last told.
 */
package com.ellazo.clip.videosy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.entity.Recommend;
import com.ellazo.clip.videosy.util.GlideRoundTransform;
import com.ellazo.clip.videosy.util.RequestOptionsStrategy;

import java.util.List;

public class RecommendStepsAdapter extends RecyclerView.Adapter<RecommendStepsAdapter.Holder> {

    private Context ctx;
    private List<Recommend.DataBean.StepsBean> mList;
    private int type = 0;
    private OnClickListener listener;

    public RecommendStepsAdapter(Context ctx, List<Recommend.DataBean.StepsBean> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    /**
     * Replaces both the context and the backing list without notifying the RecyclerView, so a
     * notify call such as notifyDataSetChanged must follow before rows reflect the new data.
     */
    public void setmList(Context ctx, List<Recommend.DataBean.StepsBean> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_step, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Counts from one against the full size, so position 0 of a 5-item list reads "步骤1/5".
        holder.mTvNumber.setText("步骤" + (position + 1) +"/" + mList.size());
        // Drops the first two characters of the step text, so each step must hold at least two
        // characters or substring throws StringIndexOutOfBoundsException.
        holder.mTvStep.setText(mList.get(position).getStep().substring(2));
        // Glide is bound to ctx, so the load follows that context's lifecycle; GlideRoundTransform
        // receives 5 as its argument.
        Glide.with(ctx).load(mList.get(position).getImg()).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(ctx,5))).into(holder.mIvStep);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClick(OnClickListener listener){
        this.listener = listener;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView mTvStep,mTvNumber;
        ImageView mIvStep;

        public Holder(@NonNull View view) {
            super(view);
            mTvStep =view.findViewById(R.id.tv_step);
            mTvNumber = view.findViewById(R.id.tv_step_number);
            mIvStep = view.findViewById(R.id.iv_step);

        }

    }
    public interface OnClickListener{
        void onClick(int position);
    }

}
