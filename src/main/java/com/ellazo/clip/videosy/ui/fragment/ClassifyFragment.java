/*
 * Shows recipe categories in a vertical list beside a two-column grid of the selected category's
 * recipes, with a banner image above both. The list and banner requests start when the view is
 * built. The list callback creates both adapters and their click handlers, and the banner callback
 * stores the banner data and shows its first image. Tapping a category swaps the grid's data,
 * loads the matching banner and records the category in index, which grid clicks then use to find
 * the tapped recipe. Recipes past the fourth tile open only after they are unlocked through a
 * rewarded video, and the unlock is kept in SharedPreUtils under the recipe's name.
 */
package com.ellazo.clip.videosy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.base.BaseFragment;
import com.ellazo.clip.videosy.entity.ClassifyBanner;
import com.ellazo.clip.videosy.entity.CookingList;
import com.ellazo.clip.videosy.entity.CookingListContent;
import com.ellazo.clip.videosy.https.ClaiisfyBannerListener;
import com.ellazo.clip.videosy.https.CookingListListener;
import com.ellazo.clip.videosy.https.ListContentListener;
import com.ellazo.clip.videosy.https.RequestManager;
import com.ellazo.clip.videosy.ui.activity.CookingListActivity;
import com.ellazo.clip.videosy.ui.adapter.ClassifyListAdapter;
import com.ellazo.clip.videosy.ui.adapter.ListContentAdapter;
import com.ellazo.clip.videosy.ui.dialog.DeleteDialog;
import com.ellazo.clip.videosy.util.GlideRoundTransform;
import com.ellazo.clip.videosy.util.RequestOptionsStrategy;
import com.ellazo.clip.videosy.util.SharedPreUtils;

import java.util.List;

public class ClassifyFragment  extends BaseFragment implements CookingListListener, ListContentListener, ClaiisfyBannerListener {

    ClassifyListAdapter listAdapter;
    ListContentAdapter contentAdapter;
    ImageView mBanner,mSearch;
    TextView mTitle;
    RecyclerView rcy_list, rcy_content;
    /**
     * Banner entries from the banner callback; null until that answer arrives.
     */
    private List<ClassifyBanner.DataBean> dataBeans;
    /**
     * Position of the category the grid now shows. It starts at 0 to match the grid's first fill
     * from category 0, and grid clicks use it to find the tapped recipe.
     */
    private int index=0;


    @Override
    protected int getContentId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);

        // Both requests answer through this fragment's listener methods, and those callbacks fill
        // the views found below.
        request();
        rcy_list = view.findViewById(R.id.rcy_list);
        rcy_content = view.findViewById(R.id.rcy_list_content);
        mBanner = view.findViewById(R.id.iv_banner);
        mTitle = view.findViewById(R.id.tv_title);
        mSearch = view.findViewById(R.id.iv_setting);
        mTitle.setText("菜谱分类");

        return view;
    }

    private void request(){
        // The category list arrives in onRequestCookingListSuccess, which builds both lists.
        RequestManager.getInstance().requestList(0,this);
        RequestManager.getInstance().requestClassifyBanner(this);
    }

    @Override
    public void onRequestCookingListSuccess(CookingList cookingList) {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcy_list.setLayoutManager(manager);
        listAdapter = new ClassifyListAdapter(getContext(),cookingList.getData());
        rcy_list.setAdapter(listAdapter);
        // The cache size equals the item count, so every row's view is kept off screen instead of
        // going back to the recycled pool.
        rcy_list.setItemViewCacheSize(cookingList.getData().size());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        rcy_content.setLayoutManager(gridLayoutManager);
        // The grid starts on category 0's recipes, which matches index's initial value.
        contentAdapter = new ListContentAdapter(getContext(),cookingList.getData().get(0).getList());
        rcy_content.setAdapter(contentAdapter);
        rcy_content.setItemViewCacheSize(cookingList.getData().get(0).getList().size());

        contentAdapter.setOnClick(new ListContentAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // Unlock state is read from SharedPreUtils keyed by the recipe's name and defaults
                // to false, so the same name in two categories shares one unlock.
                boolean isUnLock = SharedPreUtils.getInstance().getBoolean(cookingList.getData().get(index).getList().get(pos).getName(), false);
                // Positions 0 to 3 always open. From position 4 on, a recipe opens directly only
                // if it is unlocked; for example, tapping the fifth tile (pos 4) of a recipe never
                // unlocked shows the unlock dialog.
                if(pos>3&&!isUnLock){
                    new DeleteDialog(getContext(), "是否解锁该菜谱？", new DeleteDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                @Override
                                public void onVideoClose() {
                                    Intent intent = new Intent(getContext(), CookingListActivity.class);
                                    intent.putExtra("name",cookingList.getData().get(index).getList().get(pos).getName());
                                    intent.putExtra("id",cookingList.getData().get(index).getList().get(pos).getId());
                                    startActivity(intent);
                                    SharedPreUtils.getInstance().putBoolean(cookingList.getData().get(index).getList().get(pos).getName(),true);
                                }
                            });
                        }
                    }).show();
                }else {
                    // Passes the recipe's name and id to CookingListActivity, the same extras as
                    // the unlock path.
                    Intent intent = new Intent(getContext(), CookingListActivity.class);
                    intent.putExtra("name",cookingList.getData().get(index).getList().get(pos).getName());
                    intent.putExtra("id",cookingList.getData().get(index).getList().get(pos).getId());
                    startActivity(intent);

                }

            }
        });
        listAdapter.setOnClick(new ClassifyListAdapter.OnClickListener() {
            @Override
            public void onClick(int i) {
                // Banner i is paired with category i. dataBeans is set only by the banner
                // callback, so without that answer, or without a banner i, the banner stays.
                if (dataBeans != null && i < dataBeans.size())
                    Glide.with(getContext()).load(dataBeans.get(i).getImg())
                            .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(getContext(),5)))
                            .into(mBanner);
                // index must change together with the grid's list, or grid clicks would look up
                // pos in the previous category.
                contentAdapter.setmList(getContext(),cookingList.getData().get(i).getList());
                index = i;
                contentAdapter.notifyDataSetChanged();
            }


        });


    }


    @Override
    public void onRequestCookingListFail(String msg) {

    }

    @Override
    public void onRequestContentSuccess(CookingListContent.DataBean dataBean) {

    }

    @Override
    public void onRequestContentFail(String msg) {

    }

    @Override
    public void onRequestClaiisfyBannerSuccess(List<ClassifyBanner.DataBean> dataBeans) {
        // Kept for category clicks, which show banner i for category i.
        this.dataBeans = dataBeans;
        Glide.with(getContext()).load(dataBeans.get(0).getImg())
                .apply(new RequestOptionsStrategy().transform(new GlideRoundTransform(getContext(),5)))
                .into(mBanner);

    }

    @Override
    public void onRequestClaiisfyBannerFail(String msg) {

    }
}
