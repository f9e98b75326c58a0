/*
 * Lists saved recipes with a round image and a name, in a normal or an edit mode chosen by isEdit.
 * In edit mode each row shows a checkbox instead of the more icon. Ticking a box adds the row's
 * Collect to the shared Constants.DeleteList, and unticking removes it, so the owning screen can
 * read which items to delete. setAll only changes how checkboxes are drawn and adds nothing to
 * DeleteList. Row taps and more-icon taps go to the listener set with setOnClick.
 */
package com.ellazo.clip.videosy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.entity.Collect;
import com.ellazo.clip.videosy.ui.view.CircleImageView;
import com.ellazo.clip.videosy.util.Constants;

import java.util.Iterator;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.Holder> {
    private List<Collect> mList; // 数据集
    private Context ctx;
    private OnClickListener listener;
    /**
     * When true, every row shows a checkbox and hides the more icon.
     */
    private boolean isEdit;
    private boolean isAll = false;//是否是全选状态

    public CollectAdapter(Context context, List<Collect> mList, boolean isEdit) {
        ctx = context;
        this.mList = mList;
        this.isEdit = isEdit;
    }

    /**
     * Replaces the items and the mode together. The caller must refresh the adapter to show them.
     */
    public void setmList(Context context, List<Collect> mList, boolean isEdit) {
        ctx = context;
        this.mList = mList;
        this.isEdit = isEdit;
    }

    /**
     * Stores the flag only. Rows show it after the caller refreshes the adapter.
     */
    public void setAll(Context context, boolean isAll) {
        ctx = context;
        this.isAll = isAll;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_collect, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The checked state is set on every bind from isAll and from the ticks kept in
        // Constants.DeleteList.
        if (isAll || Constants.DeleteList.contains(mList.get(position))) {
            holder.rb_choose.setChecked(true);
        } else {
            holder.rb_choose.setChecked(false);
        }
        // Visibility is set both ways on each bind because holders are reused between modes.
        if (isEdit) {
            holder.mIv_more.setVisibility(View.GONE);
            holder.rb_choose.setVisibility(View.VISIBLE);
        } else {
            holder.mIv_more.setVisibility(View.VISIBLE);
            holder.rb_choose.setVisibility(View.GONE);
        }
        holder.mName.setText(mList.get(position).getName());
        Glide.with(ctx).load(mList.get(position).getImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.mImage);
        // The click handlers capture the position the row was bound at. The listener must be set
        // before any tap.
        holder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });
        holder.mIv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMoreClick(position);
            }
        });
        holder.rb_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when this runs, so isChecked gives its new
                // state.
                if (holder.rb_choose.isChecked()) {
                    Constants.DeleteList.add(mList.get(position));
                } else {
                    // Removal goes through the iterator so the list can shrink while it is walked
                    // without a ConcurrentModificationException. Every entry that is the same
                    // object as this row's item is dropped.
                    Iterator<Collect> it = Constants.DeleteList.iterator();
                    while (it.hasNext()) {
                        Collect x = it.next();
                        if (x == mList.get(position)) {
                            it.remove();  // 使用迭代器的remove()方法删除元素
                        }
                    }
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView mName;
        CircleImageView mImage;
        CheckBox rb_choose;//多选按钮
        LinearLayout ll_collect;//父布局
        ImageView mIv_more;


        public Holder(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_name);
            mImage = view.findViewById(R.id.iv_circle);
            rb_choose = view.findViewById(R.id.rbt_choose);
            ll_collect = view.findViewById(R.id.ll_collect);
            mIv_more = view.findViewById(R.id.iv_more);
        }

    }

    public void setOnClick(OnClickListener listener) {
        this.listener = listener;
    }


    public interface OnClickListener {
        //点击父布局
        public void onClick(int i);

        //点击更多按钮
        public void onMoreClick(int i);
    }
}
