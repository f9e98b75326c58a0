/*
 * Builds the home screen of a cooking app. It has a rotating banner of up to three images fetched
 * through RequestManager, a set of category tiles, a search box and a fixed grid of hot search
 * terms. Every path ends by starting CookingListActivity with a "name" extra, and sometimes an
 * "id" or "cooktypeid" extra. Three tiles are gated by a preference flag: while it is false, a
 * DeleteDialog is shown first, and the flag is set and the list opened once a rewarded video
 * closes. The search box switches between the ll_main and ll_search panels by changing their
 * visibility, the back icon and its size, and whether the text field can take focus.
 */
package com.ellazo.clip.videosy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.base.BaseFragment;
import com.ellazo.clip.videosy.entity.Bannerentity;
import com.ellazo.clip.videosy.https.RequestBannerListener;
import com.ellazo.clip.videosy.https.RequestManager;
import com.ellazo.clip.videosy.ui.activity.CookingListActivity;
import com.ellazo.clip.videosy.ui.adapter.SearchAdapter;
import com.ellazo.clip.videosy.ui.dialog.DeleteDialog;
import com.ellazo.clip.videosy.util.Constants;
import com.ellazo.clip.videosy.util.SharedPreUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements RequestBannerListener, View.OnClickListener {
    private Banner banner;
    private int type = 1;
    RecyclerView mRcy_hot;
    EditText mSearch;
    ImageView ivBack;
    LinearLayout ll_search;
    LinearLayout ll_main;
   /**
    * Shared by the gated tiles and onClick. It is created at the end of onCreateView, so extras
    * put by one click stay on it for later clicks unless a later click overwrites them.
    */
   Intent intent;
    Intent bannerIntent;
    /**
     * Holds the banner images, index-aligned with IdList, so banner position p uses
     * bannerList.get(p) as its image and IdList.get(p) as its cooktypeid.
     */
    List<String>  bannerList = new ArrayList<>();
    private List<String>  IdList = new ArrayList<>();
    ImageView mIv_serach;

    @Override
    public void onCreate ( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView ( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        view.findViewById(R.id.iv_creativity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

   // The gate works like this: once CHUANGYI is true, taps skip the dialog and the video and go
   // straight to the list.
   if (!SharedPreUtils.getInstance().getBoolean(Constants.CHUANGYI,false)){
       new DeleteDialog(getContext(), "是否解锁创意菜？", new DeleteDialog.OnClickListener() {
           @Override
           public void onClick() {
               //看广告处理
               ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                   @Override
                   public void onVideoClose() {
                       // The flag is written only in onVideoClose, so the tile unlocks for later
                       // taps when the rewarded video is closed.
                       SharedPreUtils.getInstance().putBoolean(Constants.CHUANGYI,true);
                       intent.putExtra("name", "创意");
                       intent.putExtra("id", "0");
                       startActivity(intent);
                   }
               });


           }
       }).show();
   }else {
       intent.putExtra("name", "创意");
       intent.putExtra("id", "0");
       startActivity(intent);
   }
            }
        });
        view.findViewById(R.id.iv_quickly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same gate as the creativity tile, keyed on KUAISHOU.
                if (!SharedPreUtils.getInstance().getBoolean(Constants.KUAISHOU,false)){
                    new DeleteDialog(getContext(), "是否解锁快手菜？", new DeleteDialog.OnClickListener() {
                        @Override
                        public void onClick() {

                            ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                @Override
                                public void onVideoClose() {
                                    SharedPreUtils.getInstance().putBoolean(Constants.KUAISHOU,true);
                                    intent.putExtra("name", "快手菜");
                                    intent.putExtra("id", "0");
                                    startActivity(intent);
                                }
                            });
                        }
                    }).show();
                }else {
                    intent.putExtra("name", "快手菜");
                    intent.putExtra("id", "0");
                    startActivity(intent);
                }

            }
        });
        // These five views share onClick below, which sets the extras and starts the shared
        // intent.
        view.findViewById(R.id.iv_flour).setOnClickListener(this);
        view.findViewById(R.id.iv_bake).setOnClickListener(this);
        view.findViewById(R.id.rl_recommend).setOnClickListener(this);
        view.findViewById(R.id.rl_loseweight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same gate keyed on JIANFEI, but both paths here put only the name
                // extra and no "id".
                if (!SharedPreUtils.getInstance().getBoolean(Constants.JIANFEI,false)){
                    new DeleteDialog(getContext(), "是否解锁减肥餐？", new DeleteDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            //看广告处理
                            ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                @Override
                                public void onVideoClose() {
                                    SharedPreUtils.getInstance().putBoolean(Constants.JIANFEI,true);
                                    intent.putExtra("name", Constants.loseweight);
                                    startActivity(intent);
                                }
                            });


                        }
                    }).show();
                }else {
                    intent.putExtra("name", Constants.loseweight);
                    startActivity(intent);
                }

            }
        });
        view.findViewById(R.id.rl_health).setOnClickListener(this);
        view.findViewById(R.id.rl_afternoon).setOnClickListener(this);
        banner = view.findViewById(R.id.banner);
        ll_search = view.findViewById(R.id.ll_search);
        ll_main = view.findViewById(R.id.layout_main);
        mRcy_hot = view.findViewById(R.id.rcy_hot);
        mSearch = view.findViewById(R.id.edt_search);
        mIv_serach = view.findViewById(R.id.iv_search);
        ivBack = view.findViewById(R.id.iv_back);
        setSearch();
        initSearchAdapter();
        requestBanner();
         // The click handlers above read intent only when tapped, so creating it here, after they
         // are registered, is enough.
         intent = new Intent(getContext(), CookingListActivity.class);

        return view;
    }

    public void setSearch() {
        // The field starts unfocusable in touch mode, so a tap fires its click listener instead of
        // placing the cursor. That listener turns focus on, and the back button turns it off
        // again.
        mSearch.setFocusableInTouchMode(false);
        ivBack.setOnClickListener(view -> {

                ll_search.setVisibility(View.GONE);
                ll_main.setVisibility(View.VISIBLE);
                mSearch.setText(null);
                ivBack.setImageResource(R.mipmap.ic_launcher);
                mSearch.setCursorVisible(false);
                mSearch.setFocusableInTouchMode(false);

            // The back icon is 100 by 100 pixels on the main panel and 50 by 50 on the search
            // panel. The same pairs are used in intentSearch and in both empty-text branches.
            ViewGroup.LayoutParams llParams = ivBack.getLayoutParams();
            llParams.width = 100;
            llParams.height = 100;
            ivBack.setLayoutParams(llParams);


        });

        mSearch.setOnClickListener(view -> {
            ll_main.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.icon_back);
            mSearch.setCursorVisible(true);
            mSearch.setFocusableInTouchMode(true);
            mSearch.setFocusable(true);
            ViewGroup.LayoutParams llParams = ivBack.getLayoutParams();
            llParams.width = 50;
            llParams.height = 50;
            ivBack.setLayoutParams(llParams);
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id delivered by the Enter key when the field has no IME
                // action, so Enter runs the search and other action ids fall through.
                if (actionId == EditorInfo.IME_NULL) {
                    // With empty text, the screen stays on the search panel and a toast prompt is
                    // shown instead of a search.
                    if (mSearch.getText() != null && !mSearch.getText().toString().equals("")) {
                        intentSearch();
                    }else {

                        ll_main.setVisibility(View.GONE);
                        ll_search.setVisibility(View.VISIBLE);
                        ivBack.setImageResource(R.drawable.icon_back);
                        mSearch.setCursorVisible(true);
                        mSearch.setFocusableInTouchMode(true);

                        ViewGroup.LayoutParams llParams = ivBack.getLayoutParams();
                        llParams.width = 50;
                        llParams.height = 50;
                        ivBack.setLayoutParams(llParams);
                        Toast.makeText(getContext(), "请输入要搜索的菜谱名", Toast.LENGTH_SHORT).show();

                    }
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden in both branches, using the decor view's window
                    // token.
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        mIv_serach.setOnClickListener(view -> {
            // The search icon behaves the same as Enter, minus hiding the keyboard.
            if (mSearch.getText() != null && !mSearch.getText().toString().equals("")) {
                intentSearch();
            }else {
                ll_main.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                ivBack.setImageResource(R.drawable.icon_back);
                mSearch.setCursorVisible(true);
                mSearch.setFocusableInTouchMode(true);
                ViewGroup.LayoutParams llParams = ivBack.getLayoutParams();
                llParams.width = 50;
                llParams.height = 50;
                ivBack.setLayoutParams(llParams);
                Toast.makeText(getContext(), "请输入要搜索的菜谱名", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * This method uses its own Intent rather than the shared field, so no extras from tile clicks
     * are carried along. The text is read into the extra before the field is cleared, and the
     * remaining steps return the screen to the main panel exactly as the back button does.
     */
    public void intentSearch() {
        Intent intent = new Intent(getContext(), CookingListActivity.class);
        intent.putExtra("name",mSearch.getText().toString());
        intent.putExtra("id","0");
        startActivity(intent);
        ll_search.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.ic_launcher);
        mSearch.setCursorVisible(false);
        mSearch.setFocusableInTouchMode(false);
        mSearch.setText(null);
        ViewGroup.LayoutParams llParams = ivBack.getLayoutParams();
        llParams.width = 100;
        llParams.height = 100;
        ivBack.setLayoutParams(llParams);
    }

    /**
     * Eight fixed terms are placed in a four-column grid, which makes two rows. A tap at position
     * p opens the list named list.get(p); for example, position 5 opens the sixth term.
     */
    public void initSearchAdapter() {
        //热门搜索
       List<String> list = new ArrayList<>();
        list.add("鱼香嫩豆腐");
        list.add("红烧狮子头");
        list.add("麻辣鸡丁");
        list.add("五彩炒饭");
        list.add("晚安熊便当");
        list.add("银耳莲子羹");
        list.add("金屋藏娇");
        list.add("蚂蚁上树");

        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRcy_hot.setLayoutManager(manager);
        SearchAdapter adapter = new SearchAdapter(getContext(), list);
        mRcy_hot.setAdapter(adapter);
        adapter.setOnClick(position -> {
            Intent intent = new Intent(getContext(),CookingListActivity.class);
            intent.putExtra("name",list.get(position));
            intent.putExtra("id","0");

            startActivity(intent);
        });
    }

    /**
     * Passes this fragment as the listener, so results come back in onRequestBannerSuccess or
     * onRequestBannerFail.
     */
    public void requestBanner() {
        RequestManager.getInstance().requestBanner(this);
    }

    /**
     * Called from onRequestBannerSuccess after the lists are refilled, so the banner shows what
     * bannerList holds at that moment and auto-advances every 2500 ms.
     */
    public void initBanner() {

        //设置自定义图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bannerList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Only positions 0 to 2 set "cooktypeid", which matches the (at most) three images loaded.
        bannerIntent = new Intent(getContext(), CookingListActivity.class);
        //Banner点击
        banner.setOnBannerListener(position -> {
            // Every tap reuses the same bannerIntent, setting the name and then replacing
            // cooktypeid for positions 0 to 2.
            bannerIntent.putExtra("name", Constants.banner);
            switch (position) {

                case 0:
                    bannerIntent.putExtra("cooktypeid",IdList.get(0));
                    break;
                case 1:
                    bannerIntent.putExtra("cooktypeid",IdList.get(1));
                    break;
                case 2:
                    bannerIntent.putExtra("cooktypeid",IdList.get(2));
                    break;
            }
            startActivity(bannerIntent);
        });

    }

    @Override
    public void onRequestBannerSuccess( List<Bannerentity.DataBean> s) {
        // Reads the first three entries (fewer if fewer came) into emptied lists, so bannerList
        // and IdList stay aligned with banner positions 0 to 2.
        bannerList.clear();
        IdList.clear();
        // With five entries the loop runs i = 0, 1, 2; with two entries it runs i = 0, 1.
        for (int i = 0; i < Math.min(3, s.size()); i++) {
            bannerList.add(s.get(i).getImg());
            IdList.add(s.get(i).getCooktypeid());
        }

        // Each success reconfigures and restarts the banner and sets a new click listener.
        initBanner();
    }

    @Override
    public void onRequestBannerFail( String msg) {

    }

    /**
     * Handles the five views registered with this listener. The three rl_ views set only a name,
     * the two iv_ views also set id "0", and the shared intent is then started.
     */
    @Override
    public void onClick( View v) {


        switch (v.getId()) {
            case R.id.rl_afternoon:
                intent.putExtra("name", Constants.afternoon);
                break;

            case R.id.rl_health:
                intent.putExtra("name", Constants.health);
                break;

            case R.id.rl_recommend:
                intent.putExtra("name", Constants.recommend);
                break;
            case R.id.iv_bake:
                intent.putExtra("name","烘焙");
                intent.putExtra("id","0");
                break;
            case R.id.iv_flour:
                intent.putExtra("name","面");
                intent.putExtra("id","0");
                break;
        }
        startActivity(intent);


    }

    /**
     * An inner, non-static class, so displayImage can load through the fragment's own context
     * instead of the context the banner passes in. createImageView supplies the plain ImageView
     * that each image is drawn into.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage( Context context,  Object path,  ImageView imageView) {
            Glide.with(MainFragment.this.getContext()).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView( Context context) {
            return new ImageView(context);
        }
    }

    /**
     * Returns the same layout that onCreateView inflates itself.
     */
    @Override
    protected int getContentId() {
        return R.layout.fragment_main;
    }
}
