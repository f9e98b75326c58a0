/*
 * Shows one recipe's title, intro, top image, ingredient list and step list. The intent's type
 * extra picks the source: Constants.RecommendList for type 1, and Constants.CookingList otherwise.
 * For type 2 a network request by cookId is made, and its answer arrives in
 * onRequestRecommendSuccess or onRequestRecommendFail. initView must run first, since every path
 * writes to the views it looks up and the collect toggle it installs reads CookingInfo. The toggle
 * keeps CookingDb and the icon in step and posts CookingEvent after each change.
 */
package com.ellazo.clip.videosy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.ADHelper;
import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.base.BaseApplication;
import com.ellazo.clip.videosy.db.CookingDb;
import com.ellazo.clip.videosy.entity.Collect;
import com.ellazo.clip.videosy.entity.CookingListContent;
import com.ellazo.clip.videosy.entity.Recommend;
import com.ellazo.clip.videosy.event.CookingEvent;
import com.ellazo.clip.videosy.https.RecommendListener;
import com.ellazo.clip.videosy.https.RequestManager;
import com.ellazo.clip.videosy.ui.adapter.BurdenAdapter;
import com.ellazo.clip.videosy.ui.adapter.RecommendStepsAdapter;
import com.ellazo.clip.videosy.ui.adapter.StepsAdapter;
import com.ellazo.clip.videosy.ui.dialog.DeleteDialog;
import com.ellazo.clip.videosy.util.Constants;
import com.ellazo.clip.videosy.util.GlideRoundTransform;
import com.ellazo.clip.videosy.util.RequestOptionsStrategy;
import com.ellazo.clip.videosy.util.ShareUtil;
import com.ellazo.clip.videosy.util.Tool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StepsActivity extends AppCompatActivity implements RecommendListener {

    /**
     * Position in the chosen static list, taken from the index extra with a default of 0; unused
     * on the type 2 path.
     */
    int index;
    TextView mTv_name,mTv_imtro,mTv_liulan,mTv_collect,mTv_number;
    ImageView mIv_collect,mIv_top,mIv_Share;
    RecyclerView mRcy_steps,mRcy_burden;
    FrameLayout mAd_layout;
    /**
     * The recipe shown: Constants.RecommendList at index on the type 1 path, the loaded entry in
     * onRequestRecommendSuccess on the type 2 path; the collect toggle reads and flips its like flag.
     */
    private Recommend.DataBean CookingInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps);
        initView();
        index = getIntent().getIntExtra("index",0);
        // Each branch needs the entry at index to be in range and its steps list to be non-empty,
        // because the top image is the last step's image, read at size - 1.
        if (getIntent().getIntExtra("type",0) == 1) {
            // The same list entry is kept as CookingInfo, so the collect toggle writes its like
            // flag back onto the shared Constants.RecommendList object.
            CookingInfo = Constants.RecommendList.get(index);
            mTv_name.setText(Constants.RecommendList.get(index).getTitle());
            mTv_imtro.setText(Constants.RecommendList.get(index).getImtro());
            Glide.with(this).load(Constants.RecommendList.get(index).
                            getSteps().get(Constants.RecommendList.get(index).
                                    getSteps().size() - 1).getImg())
                    .apply(new RequestOptionsStrategy()
                            .transform(new GlideRoundTransform(this, 5)))
                    .into(mIv_top);

            // Sets the icon from CookingDb. It stops at the first stored row with this id and
            // shows icon_like_default, while each non-matching row before that sets icon_like.
            // With no stored rows the loop body never runs and the icon stays as the layout sets
            // it.
            for (int i = 0;i<CookingDb.getInstance(this).searAll().size();i++){

                if (Constants.RecommendList.get(index).getId().
                        equals(CookingDb.getInstance(this).searAll().get(i).getCookId())){
                    mIv_collect.setImageResource(R.drawable.icon_like_default);
                    break;
                }else {
                    mIv_collect.setImageResource(R.drawable.icon_like);
                }
            }

            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            mRcy_steps.setLayoutManager(manager);
            // RecommendStepsAdapter is used here and on the type 2 path; StepsAdapter is used on
            // the fallback path.
            RecommendStepsAdapter adapter = new RecommendStepsAdapter(this,Constants.RecommendList.get(index).getSteps());
            mRcy_steps.setAdapter(adapter);

            ViewGroup.LayoutParams lp = mRcy_steps.getLayoutParams();
             // Fixed height of 1150 px per step, so 4 steps give 4 * 1150 = 4600 px.
             lp.height = Constants.RecommendList.get(index).getSteps().size()*1150;

             List<String> mList = new ArrayList<>();
             // Ingredients are split on ';' and then on ',', so "a,b;c,d" becomes [a, b, c, d].
             // split drops trailing empty strings, so "a,b;" yields only [a, b].
             String []s = Constants.RecommendList.get(index).getBurden().split(";");
             for (String pair:s){
                 String[] parts = pair.split(",");
                 for (String part:parts){
                     mList.add(part);
                 }
             }

             LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
             mRcy_burden.setLayoutManager(manager1);
             BurdenAdapter adapter1 = new BurdenAdapter(this,mList);
             mRcy_burden.setAdapter(adapter1);

     }else if (getIntent().getIntExtra("type",0) == 2){
            // Results come back through this activity's RecommendListener methods. Until then the
            // views keep their layout content and CookingInfo stays null.
            RequestManager.getInstance().requestCookingInfo(getIntent().getStringExtra("cookId"),this);
     }else {
         // This branch leaves CookingInfo unset, so the collect toggle returns at once. The steps
         // use StepsAdapter, which is held in the adapter field.
         mTv_name.setText(Constants.CookingList.get(index).getTitle());
         mTv_imtro.setText(Constants.CookingList.get(index).getImtro());
         Glide.with(this).load(Constants.CookingList.get(index).
                         getSteps().get(Constants.CookingList.get(index).
                                 getSteps().size() - 1).getImg())
                 .apply(new RequestOptionsStrategy()
                         .transform(new GlideRoundTransform(this, 5)))
                 .into(mIv_top);

         for (int i = 0;i<CookingDb.getInstance(this).searAll().size();i++){

             if (Constants.CookingList.get(index).getId().
                     equals(CookingDb.getInstance(this).searAll().get(i).getCookId())){
                 mIv_collect.setImageResource(R.drawable.icon_like_default);
                 break;
             }else {
                 mIv_collect.setImageResource(R.drawable.icon_like);
             }
         }

         LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
         mRcy_steps.setLayoutManager(manager);
         adapter = new StepsAdapter(this,Constants.CookingList.get(index).getSteps());
         mRcy_steps.setAdapter(adapter);

         ViewGroup.LayoutParams lp = mRcy_steps.getLayoutParams();
         lp.height = Constants.CookingList.get(index).getSteps().size()*1150;

         List<String> mList = new ArrayList<>();
         String []s = Constants.CookingList.get(index).getBurden().split(";");
        for (String pair:s){
            String[] parts = pair.split(",");
            for (String part:parts){
                mList.add(part);
            }
        }

         LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
         mRcy_burden.setLayoutManager(manager1);
         BurdenAdapter adapter1 = new BurdenAdapter(this,mList);
         mRcy_burden.setAdapter(adapter1);
     }
    }

    /**
     * Set only on the fallback branch of onCreate.
     */
    StepsAdapter adapter;
    public void initView(){
        mIv_top = findViewById(R.id.iv_top);
        mIv_collect = findViewById(R.id.iv_collect);
        mTv_name = findViewById(R.id.tv_name);
        mTv_imtro = findViewById(R.id.tv_imtro);
        mTv_liulan = findViewById(R.id.tv_liulan);
        mTv_number = findViewById(R.id.tv_number);
        mTv_collect = findViewById(R.id.tv_collect);
        mRcy_burden = findViewById(R.id.rcy_burden);
        mRcy_steps = findViewById(R.id.rcy_steps);
        mIv_Share = findViewById(R.id.iv_share);
        mAd_layout = findViewById(R.id.frame_ad);
        mRcy_burden.setNestedScrollingEnabled(false);
        mRcy_steps.setNestedScrollingEnabled(false);
        // The three counts are random numbers from Tool.createRandomNum with these bounds, not
        // values from the recipe. They are drawn anew each time initView runs.
        mTv_collect.setText(Tool.createRandomNum(3000,5000)+"人收藏");
        mTv_liulan.setText("浏览"+Tool.createRandomNum(1,3)+"万+");
        mTv_number.setText(Tool.createRandomNum(5000,8000)+"人在做");
        // Fills the frame_ad container through ADHelper before any recipe data is set.
        ADHelper.getInstance().showLeftInfoAD(this,mAd_layout,0);

        mIv_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.ShareApp(StepsActivity.this);

            }
        });

        mIv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing deletes every CookingDb row with this id, duplicates included, while
                // adding waits for confirmation in DeleteDialog. Both post CookingEvent after the
                // database change so subscribers reread it. With no recipe shown it does nothing.
                if (CookingInfo == null){
                    return;
                }
                if (CookingInfo.isLike()){
                    CookingInfo.setLike(false);
                    mIv_collect.setImageResource(R.drawable.icon_like);
                    for (Collect c:CookingDb.getInstance(StepsActivity.this).searAll()){
                        if (c.getCookId().equals(CookingInfo.getId())){
                            CookingDb.getInstance(StepsActivity.this).delete(c);
                        }
                    }
                    EventBus.getDefault().post(new CookingEvent());
                }else {
                    // Nothing changes until DeleteDialog invokes this callback. Then the flag and
                    // icon are set before the row is stored.
                    DeleteDialog dialog = new DeleteDialog(StepsActivity.this,"添加菜谱至收藏？",new DeleteDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            CookingInfo.setLike(true);
                            mIv_collect.setImageResource(R.drawable.icon_like_default);
                            Collect c = new Collect();
                            c.setCookId(CookingInfo.getId());
                            // The stored image is the last step's image, the same one shown at the
                            // top, so the steps list must not be empty.
                            c.setImage(CookingInfo.getSteps().get(CookingInfo.getSteps().size()-1).getImg());
                            c.setName(CookingInfo.getTitle());
                            CookingDb.getInstance(StepsActivity.this).insert(c);
                            EventBus.getDefault().post(new CookingEvent());
                            // showScreenAD runs after each add but not after a removal.
                            ADHelper.getInstance().showScreenAD(StepsActivity.this);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onRequestRecommendSuccess(List<Recommend.DataBean> beanList) {
        // Only the first entry is used. An empty answer (no such recipe) counts as a failure.
        if (beanList.isEmpty()){
            onRequestRecommendFail(null);
            return;
        }
        mTv_name.setText(beanList.get(0).getTitle());
        mTv_imtro.setText(beanList.get(0).getImtro());
        Glide.with(BaseApplication.getContext()).load(beanList.get(0).
                        getSteps().get(beanList.get(0).
                                getSteps().size() - 1).getImg())
                .apply(new RequestOptionsStrategy()
                        .transform(new GlideRoundTransform(this, 5)))
                .into(mIv_top);

        // Same matching loop as in onCreate, but it also writes the result into the bean's like
        // flag, which the collect toggle later reads. An empty CookingDb leaves the flag at
        // whatever the bean already held.
        for (int i = 0;i<CookingDb.getInstance(this).searAll().size();i++){

            if (beanList.get(0).getId().
                    equals(CookingDb.getInstance(this).searAll().get(i).getCookId())){
                mIv_collect.setImageResource(R.drawable.icon_like_default);
                beanList.get(0).setLike(true);
                break;
            }else {
                mIv_collect.setImageResource(R.drawable.icon_like);
                beanList.get(0).setLike(false);
            }
        }

        // Assigned only after the like flag is settled; from here the collect toggle acts on this
        // entry.
        CookingInfo = beanList.get(0);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRcy_steps.setLayoutManager(manager);
        RecommendStepsAdapter adapter = new RecommendStepsAdapter(this,beanList.get(0).getSteps());
        mRcy_steps.setAdapter(adapter);

        ViewGroup.LayoutParams lp = mRcy_steps.getLayoutParams();
        // Same per-step height rule, so 3 steps give 3 * 1150 = 3450 px.
        lp.height = beanList.get(0).getSteps().size()*1150;

        List<String> mList = new ArrayList<>();
        // Same split on ';' and then ',' as in onCreate. An empty burden string yields a single
        // empty entry.
        String []s = beanList.get(0).getBurden().split(";");
        for (String pair:s){
            String[] parts = pair.split(",");
            for (String part:parts){
                mList.add(part);
            }
        }

        LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRcy_burden.setLayoutManager(manager1);
        BurdenAdapter adapter1 = new BurdenAdapter(this,mList);
        mRcy_burden.setAdapter(adapter1);
    }

    @Override
    public void onRequestRecommendFail(String message) {
        // The message is ignored, which is why onRequestRecommendSuccess can pass null for an
        // empty result. The views keep their layout content.
        Toast.makeText(this, "加载失败，请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
