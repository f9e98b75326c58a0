/*
 * Lists the saved recipes read from CookingDb and handles removing them, either one at a time or
 * several at once in an edit mode. A row's More button shows an action panel for that row and
 * records its position in index, which the panel's delete uses. The edit button switches the
 * adapter into edit mode and shows a select-all bar and a bottom bar. The selection lives in the
 * shared Constants.DeleteList, which the bottom bar deletes. After a delete, a cancel or a
 * CookingEvent, edit mode is left and the selection is reset to a new empty list; after a delete
 * or an event, the list is also read again from the database.
 */
package com.ellazo.clip.videosy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.base.BaseFragment;
import com.ellazo.clip.videosy.db.CookingDb;
import com.ellazo.clip.videosy.entity.Collect;
import com.ellazo.clip.videosy.event.CookingEvent;
import com.ellazo.clip.videosy.ui.activity.StepsActivity;
import com.ellazo.clip.videosy.ui.adapter.CollectAdapter;
import com.ellazo.clip.videosy.ui.dialog.DeleteDialog;
import com.ellazo.clip.videosy.util.Constants;
import com.ellazo.clip.videosy.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseFragment implements View.OnClickListener {

    RecyclerView recyclerView;
    CollectAdapter adapter;
    ImageView mIv_null, mIv_edit;
    /**
     * Current copy of every saved recipe. It is replaced after each database change so that
     * positions given by the adapter match it.
     */
    List<Collect> mDblist;
    LinearLayout mLl_all, mLl_collect, mLl_alpha, mLl_share, mLl_delete, mLl_bottom;
    TextView mTv_name;
    /**
     * Row position of the last tap or More tap; the single delete removes mDblist.get(index).
     */
    private int index;

    @Override
    protected int getContentId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        // EventBus throws when the same subscriber registers twice, so this check keeps a second
        // onCreateView from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.rcy_collect);
        mIv_null = view.findViewById(R.id.iv_null);
        mTv_name = view.findViewById(R.id.tv_name);
        mLl_collect = view.findViewById(R.id.ll_collect);
        mLl_alpha = view.findViewById(R.id.ll_alpha);
        mLl_share = view.findViewById(R.id.ll_share);
        mLl_delete = view.findViewById(R.id.ll_delete);
        mIv_edit = view.findViewById(R.id.iv_setting);
        mLl_bottom=view.findViewById(R.id.ll_bottom);
        mLl_all = view.findViewById(R.id.ll_all);


        mLl_collect.setOnClickListener(this);
        mLl_delete.setOnClickListener(this);
        mLl_share.setOnClickListener(this);
        mLl_alpha.setOnClickListener(this);
        mIv_edit.setOnClickListener(this);
        view.findViewById(R.id.tv_all).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.ll_bottom_delete).setOnClickListener(this);
        view.findViewById(R.id.ll_bottom_share).setOnClickListener(this);
        // Runs after all views are found, since it sets mIv_null and recyclerView.
        initAdapter();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers again when the view comes back.
        EventBus.getDefault().unregister(this);
    }

    public void initAdapter() {
        mDblist = CookingDb.getInstance(getContext()).searAll();

        // The empty-state image shows only when there are no saved recipes.
        if (mDblist.size() > 0) {
            mIv_null.setVisibility(View.GONE);
        } else {
            mIv_null.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The last argument is false here and true only when the edit bar opens, which switches
        // the adapter between its normal rows and its edit rows.
        adapter = new CollectAdapter(getContext(), mDblist, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(mDblist.size());
        adapter.setOnClick(new CollectAdapter.OnClickListener() {
            @Override
            public void onClick(int i) {
                index = i;

                Intent intent = new Intent(getContext(), StepsActivity.class);
                // StepsActivity gets type 2 and the recipe's cookId.
                intent.putExtra("type",2);
                intent.putExtra("cookId",mDblist.get(i).getCookId());
                startActivity(intent);

            }

            @Override
            public void onMoreClick(int i) {
                index = i;
                // Fills the action panel with this row's name; index now names the row the panel
                // acts on.
                mTv_name.setText(mDblist.get(i).getName());
                mLl_collect.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                // Edit mode opens only when there is something to edit; with an empty list, only a
                // toast appears.
                if (mDblist.size() > 0) {

                    mLl_bottom.setVisibility(View.VISIBLE);
                    mLl_all.setVisibility(View.VISIBLE);
                    adapter.setmList(getContext(), mDblist,true);
                    adapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(getContext(), "还没有任何收藏，快去添加吧", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ll_alpha:
                mLl_collect.setVisibility(View.GONE);
                break;
            case R.id.ll_delete:

                new DeleteDialog(getContext(), "确定移除该菜谱？", new DeleteDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // index is read when the user confirms, not when the dialog opened, so it
                        // names the row of the last More tap.
                        Collect collect = mDblist.get(index);
                        CookingDb.getInstance(getContext()).delete(collect);
                        // Reading the table again keeps mDblist in step with the database. The
                        // steps that follow are the same reset that the bottom-bar delete and the
                        // event handler perform.
                        mDblist = CookingDb.getInstance(getContext()).searAll();
                        mIv_null.setVisibility(mDblist.size() > 0 ? View.GONE : View.VISIBLE);
                        mLl_bottom.setVisibility(View.GONE);
                        mLl_all.setVisibility(View.GONE);
                        adapter.setmList(getContext(), mDblist,false);
                        adapter.setAll(getContext(),false);
                        // A new empty list replaces the shared selection, so no removed record
                        // stays selected.
                        Constants.DeleteList=new ArrayList<>();
                        adapter.notifyDataSetChanged();
                        mLl_collect.setVisibility(View.GONE);

                    }
                }).show();


                break;

            case R.id.tv_all:
                adapter.setAll(getContext(),true);
                adapter.notifyDataSetChanged();
                // Select-all makes the shared selection every saved recipe, each once.
                Constants.DeleteList = new ArrayList<>(mDblist);
                break;
            case R.id.tv_cancel:
                mLl_bottom.setVisibility(View.GONE);
                mLl_all.setVisibility(View.GONE);
                adapter.setmList(getContext(), mDblist,false);
                adapter.setAll(getContext(),false);
                Constants.DeleteList=new ArrayList<>();
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_share:
                ShareUtil.ShareApp(getActivity());
                mLl_collect.setVisibility(View.GONE);
                break;
            case R.id.ll_bottom_delete:
                // Deletes every selected record after confirmation; for example, with three rows
                // selected, three deletes run, followed by one re-read.
                if(Constants.DeleteList.size()>0){
                    new DeleteDialog(getContext(), "确定移除该菜谱？", new DeleteDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            for(Collect collect:Constants.DeleteList){
                                CookingDb.getInstance(getContext()).delete(collect);
                            }
                            mDblist = CookingDb.getInstance(getContext()).searAll();
                            mIv_null.setVisibility(mDblist.size() > 0 ? View.GONE : View.VISIBLE);
                            mLl_bottom.setVisibility(View.GONE);
                            mLl_all.setVisibility(View.GONE);
                            adapter.setmList(getContext(), mDblist,false);
                            adapter.setAll(getContext(),false);
                            Constants.DeleteList=new ArrayList<>();
                            adapter.notifyDataSetChanged();

                        }
                    }).show();
                }else {
                    Toast.makeText(getContext(),"请选择要删除的菜谱",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ll_bottom_share:
                // ShareUtil.ShareApp takes only the activity, so the selected rows are not passed;
                // the selection only decides whether the call happens.
                if(Constants.DeleteList.size()>0){
                    ShareUtil.ShareApp(getActivity());
                }

                break;
        }
    }

    /**
     * Delivered on the main thread, so it can update views directly. Any CookingEvent reloads from
     * the database and leaves edit mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(CookingEvent event) {
        mDblist = CookingDb.getInstance(getContext()).searAll();

        if (mDblist.size() > 0) {
            mIv_null.setVisibility(View.GONE);
        } else {
            mIv_null.setVisibility(View.VISIBLE);
        }
        mLl_bottom.setVisibility(View.GONE);
        mLl_all.setVisibility(View.GONE);
        adapter.setAll(getContext(),false);
        adapter.setmList(getContext(), mDblist,false);
        adapter.notifyDataSetChanged();
        Constants.DeleteList=new ArrayList<>();

    }
}
