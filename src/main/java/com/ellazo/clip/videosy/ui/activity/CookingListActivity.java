/*
 * Shows a list of cooking items for whatever the launching Intent names. onCreate stores the
 * "name" extra as title, and request uses it to pick one of several RequestManager calls, passing
 * this activity as the listener. Replies come back through the ListContentListener or
 * RecommendListener callbacks, which fill the RecyclerView and open StepsActivity on a click.
 * Content replies append into cookingList and rebuild the adapter. Recommend replies replace what
 * is shown. page, cookingList and the load-more handler share state, and onRestart resets them
 * before asking again.
 */
package com.ellazo.clip.videosy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.entity.CookingListContent;
import com.ellazo.clip.videosy.entity.Recommend;
import com.ellazo.clip.videosy.https.ListContentListener;
import com.ellazo.clip.videosy.https.RecommendListener;
import com.ellazo.clip.videosy.https.RequestManager;
import com.ellazo.clip.videosy.ui.adapter.CookingListAdapter;
import com.ellazo.clip.videosy.ui.adapter.RecommendAdapter;
import com.ellazo.clip.videosy.util.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CookingListActivity extends AppCompatActivity implements ListContentListener, RecommendListener {

    RecyclerView rcy_content;
    GifImageView iv_load;
    TextView tv_load;
    SmartRefreshLayout refreshLayout;
    TextView mTv_Title;
    /**
     * Page sent with search and category requests. It starts at 1, grows on load-more, goes back
     * one when a request fails and back to 1 when the screen is shown again.
     */
    int page = 1;
    private int index;
    //加载更多时延迟发起请求的时间
    private static int TIME_OUT_GO = 2000;
    /**
     * Holds the adapter for recommend replies; content replies use contentAdapter instead.
     */
    RecommendAdapter adapter;
    String title;


    /**
     * Every content page received is appended here. The adapter and Constants.CookingList hold
     * this same list object, and clicks read ids from it by position.
     */
    private List<CookingListContent.DataBean.ListBean> cookingList=new ArrayList<>();

    CookingListAdapter contentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooking_list);
        rcy_content = findViewById(R.id.rcy_list_content);
        refreshLayout = findViewById(R.id.refreshLayout);
        mTv_Title = findViewById(R.id.tv_title);
        ImageView imageView = findViewById(R.id.toolBar_back);
        imageView.setImageResource(R.drawable.icon_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_load = findViewById(R.id.iv_load);
        tv_load = findViewById(R.id.tv_load);
        // The "name" extra is the shown heading and the key request matches on. In the search
        // branch it is also the search text.
        String name = getIntent().getStringExtra("name");
        title=name;
        mTv_Title.setText(name);
        initRefresh();
        // Both gestures start off. Only the category branch of request turns them back on, so
        // load-more paging runs only for category lists.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        request(page);
    }

    /**
     * Compares title by exact string match against the Constants values, in order, before falling
     * back on the "id" extra. An id of "0" means search by name; any other id loads that category.
     * Only these last two branches send page; the others ignore it.
     */
    public void request(int page) {
        if (title.equals(Constants.afternoon)) {
            RequestManager.getInstance().requestCookingAfternoon(CookingListActivity.this);
        } else if (title.equals(Constants.health)) {
            RequestManager.getInstance().requestCookingHealth(CookingListActivity.this);
        } else if (title.equals(Constants.recommend)) {
            RequestManager.getInstance().requestCookingRecommend(CookingListActivity.this);
        } else if (title.equals(Constants.loseweight)) {
            RequestManager.getInstance().requestCookingLoseWeight(CookingListActivity.this);
        } else if (title.equals(Constants.banner)) {
            // Banner lists are fetched by the "cooktypeid" extra, and the passed name is replaced
            // by a fixed heading.
            String id = getIntent().getStringExtra("cooktypeid");
            mTv_Title.setText("热门推荐");
            RequestManager.getInstance().requestBannerContent(id, CookingListActivity.this);
        } else if (getIntent().getStringExtra("id").equals("0")) {
            RequestManager.getInstance().requestSearch(getIntent().getStringExtra("name"), page, this);
        } else {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            RequestManager.getInstance().requestListContent(getIntent().getStringExtra("id"), page, CookingListActivity.this);
        }
    }


    /**
     * Sets up the header, footer and their listeners. onCreate calls it before request, so the
     * listeners are in place when the category branch enables the gestures.
     */
    public void initRefresh() {
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer closes by itself after 2000 ms, the same span as TIME_OUT_GO. page is
                // raised at once, so the delayed call asks for the next page: on page 1 a pull
                // makes page 2, and request(2) runs two seconds later.
                refreshLayout.finishLoadMore(2000);
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        request(page);
                    }
                }, TIME_OUT_GO);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh only closes the header after 2000 ms and turns on auto
                // load-more. It sends no request and leaves the list as it is.
                refreshLayout.finishRefresh(2000);
                refreshLayout.setEnableAutoLoadMore(true);

            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The loading gif shows and the list stays hidden until a success callback swaps them
        // back.
        iv_load.setVisibility(View.VISIBLE);
        rcy_content.setVisibility(View.GONE);
        // A fresh list from page 1 keeps the reload from appending onto items already shown and
        // keeps positions in step with the list. The adapter is rebuilt on success.
        cookingList=new ArrayList<>();
        page = 1;
        request(page);
    }
    @Override
    public void onRequestContentSuccess(CookingListContent.DataBean dataBean) {

        // A null list skips the update. The failure image shows only if nothing was loaded before,
        // so a later empty page leaves earlier items on screen.
        if(dataBean.getList()!=null){

            // Appending makes each load-more page add to the earlier ones: 10 items and then 10
            // more give 20, and the adapter built below holds all 20.
            cookingList.addAll(dataBean.getList());
            if (cookingList == null) {
                tv_load.setText("没有相关的信息呢");
                iv_load.setImageResource(R.drawable.iv_load_fail);
            } else {
                iv_load.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
                rcy_content.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are made on every reply, over the full
                // accumulated list.
                LinearLayoutManager manager = new LinearLayoutManager(CookingListActivity.this, LinearLayoutManager.VERTICAL, false);
                rcy_content.setLayoutManager(manager);
                contentAdapter = new CookingListAdapter(this, cookingList);
                // Publishes the list as a static on Constants. Since it is the same object, later
                // appends here show there too.
                Constants.CookingList = cookingList;
                rcy_content.setAdapter(contentAdapter);

                contentAdapter.setOnClick(new CookingListAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position) {

                        Intent intentList = new Intent(CookingListActivity.this, StepsActivity.class);
                        // Content clicks send type 2 with the position, plus the item's id read
                        // from cookingList at click time.
                        intentList.putExtra("type", 2);
                        intentList.putExtra("index", position);
                        index = position;

                        intentList.putExtra("cookId",cookingList.get(position).getId());
                        startActivity(intentList);
                    }
                });
            }
        }else if(cookingList.size()==0){
            tv_load.setText("没有相关的信息呢");
            iv_load.setImageResource(R.drawable.iv_load_fail);
        }
    }

    @Override
    public void onRequestContentFail(String errMsg) {
        // The next load-more asks again for the page that failed.
        page--;
        tv_load.setText("加载失败，请检查网络连接");
        iv_load.setImageResource(R.drawable.iv_load_fail);
    }

    @Override
    public void onRequestRecommendSuccess(List<Recommend.DataBean> dataBeanList) {

        // A recommend reply replaces what is shown rather than appending. A null list shows the
        // failure message instead.
        if (dataBeanList == null) {
            tv_load.setText("没有相关的信息呢");
            iv_load.setImageResource(R.drawable.iv_load_fail);
        } else {
            iv_load.setVisibility(View.GONE);
            tv_load.setVisibility(View.GONE);
            rcy_content.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(CookingListActivity.this, LinearLayoutManager.VERTICAL, false);
            rcy_content.setLayoutManager(manager);
            adapter = new RecommendAdapter(this, dataBeanList);
            // The recommend list is published on Constants. The click passes only type 1 and the
            // position, with no id.
            Constants.RecommendList = dataBeanList;
            rcy_content.setAdapter(adapter);
            adapter.setOnClick(new RecommendAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(CookingListActivity.this, StepsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("index", position);
                    index = position;
                    startActivity(intent);
                }
            });

        }
    }


    @Override
    public void onRequestRecommendFail(String errMsg) {
        // A recommend failure only changes the message and leaves page as it is.
        tv_load.setText("加载失败，请检查网络连接");
        iv_load.setImageResource(R.drawable.iv_load_fail);

    }
}
