/*
 * Shows recipe cards with a title, a made-up "people have cooked this" count, a rounded cover from
 * the last step image, a share icon and a like icon. On each bind the like state is read again
 * from CookingDb by matching the recipe id against saved cookIds. Tapping the like icon either
 * deletes the saved entries at once or asks through DeleteDialog before inserting a new Collect.
 * Both paths post a CookingEvent on EventBus. The Context passed in must be an Activity, because
 * sharing and the ad cast it.
 */
package com.ellazo.clip.videosy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.ADHelper;
import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.db.CookingDb;
import com.ellazo.clip.videosy.entity.Collect;
import com.ellazo.clip.videosy.entity.CookingListContent;
import com.ellazo.clip.videosy.event.CookingEvent;
import com.ellazo.clip.videosy.ui.dialog.DeleteDialog;
import com.ellazo.clip.videosy.ui.view.RoundImageView;
import com.ellazo.clip.videosy.util.GlideRoundTransform;
import com.ellazo.clip.videosy.util.RequestOptionsStrategy;
import com.ellazo.clip.videosy.util.ShareUtil;
import com.ellazo.clip.videosy.util.Tool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CookingListAdapter extends RecyclerView.Adapter<CookingListAdapter.Holder> {
    private List<CookingListContent.DataBean.ListBean> mList; // 数据集
    private Context ctx;
    private OnClickListener listener;
    private int type = 0;
    List<Collect> mDbList;

    public CookingListAdapter(Context context, List<CookingListContent.DataBean.ListBean> mList) {
        ctx = context;
        this.mList = mList;
        // Saved collections. Bind reads them again, so every bound row follows CookingDb.
        mDbList = CookingDb.getInstance(ctx).searAll();
    }

    /**
     * Stores the list only. The caller must refresh the adapter to show it.
     */
    public void setmList(Context context, List<CookingListContent.DataBean.ListBean> mList) {
        ctx = context;
        this.mList = mList;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_cooking_list, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int i) {
        // Only items with steps are bound and shown, since the cover uses the last step. A row
        // without steps is hidden, so a reused row shows nothing of an earlier item.
        boolean hasSteps = mList.get(i).getSteps() != null && !mList.get(i).getSteps().isEmpty();
        holder.itemView.setVisibility(hasSteps ? View.VISIBLE : View.GONE);
        if (hasSteps) {
            holder.mTvName.setText(mList.get(i).getTitle());
            holder.mIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casting ctx requires the adapter to have been built with an Activity.
                    ShareUtil.ShareApp((Activity) ctx);
                }
            });
            // Tool.createRandomNum is called on each bind, so the count is not stored with the
            // item and is set anew whenever the row is rebound.
            holder.mTvNumber.setText(Tool.createRandomNum(5000, 8000) + "人做过");

            // The cover is the image of the last step. hasSteps ensures that index is at least 0.
            Glide.with(ctx).load(mList.get(i).getSteps().get(mList.get(i).getSteps().size() - 1).getImg()).apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(ctx, 5))).into(holder.image);

            // Icon and like flag start as not saved and turn on at the first saved entry with
            // this id.
            mDbList = CookingDb.getInstance(ctx).searAll();
            holder.mIvCollect.setImageResource(R.drawable.icon_like);
            mList.get(i).setLike(false);
            // Example: with saved cookIds [a, b] and row id b, at j = 0 the icon is reset to not
            // saved. At j = 1 the ids match, so the icon shows saved, like becomes true and the
            // loop stops. With no saved entries the loop does not run and the row stays not saved.
            for (int j = 0; j < mDbList.size(); j++) {
                if (mList.get(i).getId().equals(mDbList.get(j).getCookId())) {
                    holder.mIvCollect.setImageResource(R.drawable.icon_like_default);
                    mList.get(i).setLike(true);
                    break;
                } else {
                    holder.mIvCollect.setImageResource(R.drawable.icon_like);
                }
            }

            // The listeners capture i, the position at bind time. setOnClick must be called before
            // a row is tapped.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(i);
                }
            });

            holder.mIvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The like flag set during bind decides the branch, so it matches the database
                    // as it was at the last bind.
                    if (mList.get(i).getLike()) {
                        mList.get(i).setLike(false);
                        holder.mIvCollect.setImageResource(R.drawable.icon_like);
                        List<Collect> list = CookingDb.getInstance(ctx).searAll();
                        // Every saved entry with this recipe id is deleted, so duplicates go too.
                        for (Collect collect : list) {
                            if (collect.getCookId().equals(mList.get(i).getId())) {
                                CookingDb.getInstance(ctx).delete(collect);
                            }
                        }
                        EventBus.getDefault().post(new CookingEvent());
                    } else {
                        // The Collect is built and saved only inside the dialog's onClick
                        // callback.
                        new DeleteDialog(ctx, "添加菜谱至收藏？", new DeleteDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                mList.get(i).setLike(true);
                                holder.mIvCollect.setImageResource(R.drawable.icon_like_default);
                                Collect collect = new Collect();
                                collect.setCookId(mList.get(i).getId());
                                // The saved image is the same last-step image used for the cover.
                                collect.setImage(mList.get(i).getSteps().get(mList.get(i).getSteps().size() - 1).getImg());
                                collect.setName(mList.get(i).getTitle());
                                CookingDb.getInstance(ctx).insert(collect);
                                EventBus.getDefault().post(new CookingEvent());
                                // ctx is cast to Activity for the full-screen ad shown after
                                // saving.
                                ADHelper.getInstance().showScreenAD((Activity) ctx);
                            }
                        }).show();
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView mTvName, mTvNumber;
        ImageView mIvCollect, mIvShare;
        RoundImageView image;
        LinearLayout llItem;

        public Holder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_name);
            mTvNumber = view.findViewById(R.id.tv_number);
            mIvCollect = view.findViewById(R.id.iv_collect);
            mIvShare = view.findViewById(R.id.iv_share);
            image = view.findViewById(R.id.image);
            llItem = view.findViewById(R.id.ll_item);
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
