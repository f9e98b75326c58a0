/*
 * Binds cooking-list steps into RecyclerView rows inflated from item_step, the same layout the
 * recommend adapter uses. For each row it builds a one-based step label against the list size,
 * shows the step text without its first two characters, and loads the step image through Glide
 * with a rounded transform. The list passed in is read directly on every bind and every count, so
 * replacing or mutating it must be followed by a notify call from the caller.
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
import com.ellazo.clip.videosy.entity.CookingListContent;
import com.ellazo.clip.videosy.util.GlideRoundTransform;
import com.ellazo.clip.videosy.util.RequestOptionsStrategy;

import java.util.List;

public class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.Holder> {

    private Context ctx;
    private List<CookingListContent.DataBean.ListBean.StepsBean> mList;
    private int type = 0;
    private OnClickListener listener;

    public StepsAdapter(Context ctx, List<CookingListContent.DataBean.ListBean.StepsBean> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    /**
     * Reassigns context and list only; nothing here tells the RecyclerView the data changed.
     */
    public void setmList(Context ctx, List<CookingListContent.DataBean.ListBean.StepsBean> mList) {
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
        // Label example: the third of seven steps, position 2, shows "步骤3/7".
        holder.mTvNumber.setText("步骤" + (position + 1) +"/" + mList.size());
        // substring(2) requires at least two characters in the step text; shorter text throws
        // StringIndexOutOfBoundsException.
        holder.mTvStep.setText(mList.get(position).getStep().substring(2));
        // Glide is tied to ctx, so the image load is cancelled with that context's lifecycle;
        // GlideRoundTransform receives 5 as its argument.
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
