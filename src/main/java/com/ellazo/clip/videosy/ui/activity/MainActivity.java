/*
 * Hosts four tab pages in a NoScrollViewPager and switches between them from four tab views.
 * onCreate builds the fragment list first, then hands it to ViewPagerAdapter, then wires the click
 * handlers. The order of the list fixes which index each tab selects in onClick. A back press
 * within 2 seconds of the previous one opens ExitDialog, whose confirm action ends the process.
 */
package com.ellazo.clip.videosy.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.ui.adapter.NoScrollViewPager;
import com.ellazo.clip.videosy.ui.adapter.ViewPagerAdapter;
import com.ellazo.clip.videosy.ui.dialog.ExitDialog;
import com.ellazo.clip.videosy.ui.fragment.ClassifyFragment;
import com.ellazo.clip.videosy.ui.fragment.CollectFragment;
import com.ellazo.clip.videosy.ui.fragment.MainFragment;
import com.ellazo.clip.videosy.ui.fragment.MineFragment;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Page list shared with the adapter; positions 0 to 3 must match the indexes used in onClick.
     */
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();
    NoScrollViewPager mNoScrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mNoScrollView = findViewById(R.id.tab_vp);
        initFragmentList();
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragmentList(mFragmentArrayList);
        mNoScrollView.setAdapter(pagerAdapter);
        mNoScrollView.setCurrentItem(0);
        //设置缓存pager个数
        mNoScrollView.setOffscreenPageLimit(mFragmentArrayList.size());



        initView();

    }

    private void initView() {
        findViewById(R.id.rbt_main).setOnClickListener(this);
        findViewById(R.id.rbt_classify).setOnClickListener(this);
        findViewById(R.id.rbt_collect).setOnClickListener(this);
        findViewById(R.id.rbt_mine).setOnClickListener(this);
    }

    private void initFragmentList() {
        MainFragment mainFragment = new MainFragment();
        ClassifyFragment classifyFragment = new ClassifyFragment();
        CollectFragment collectFragment = new CollectFragment();
        MineFragment mineFragment = new MineFragment();
        mFragmentArrayList.add(mainFragment);
        mFragmentArrayList.add(classifyFragment);
        mFragmentArrayList.add(collectFragment);
        mFragmentArrayList.add(mineFragment);
    }
    /**
     * Time in ms of the last back press that showed the hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            // Example: a hint at 10000 ms sets firstTime to 10000, and a press at 11500 is 1500 ms
            // later, so the dialog opens. Both branches return true, so the key is consumed and
            // the default back handling is skipped.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
                return true;
            } else {
                ExitDialog dialog = new ExitDialog(this,()->{
                    System.exit(0);//否则退出程序
                });

                dialog.show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Other ids leave the page unchanged. Each case index selects the fragment added at that
        // position in initFragmentList.
        switch (v.getId()) {
            case R.id.rbt_main:
                mNoScrollView.setCurrentItem(0);
                break;
            case R.id.rbt_classify:
                mNoScrollView.setCurrentItem(1);
                break;
            case R.id.rbt_collect:
                mNoScrollView.setCurrentItem(2);
                break;
            case R.id.rbt_mine:
                mNoScrollView.setCurrentItem(3);
                break;
        }
    }
}
