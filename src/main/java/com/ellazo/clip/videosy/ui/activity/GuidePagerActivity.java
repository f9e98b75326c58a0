/*
 * Shows a ViewPager of three GuideFragment pages. onCreate binds the view with ButterKnife, builds
 * the fragments and hands them to a ViewPagerAdapter. Binding must come first, because initWidget
 * uses viewPager.
 */
package com.ellazo.clip.videosy.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.ui.adapter.ViewPagerAdapter;
import com.ellazo.clip.videosy.ui.fragment.GuideFragment;

import java.util.ArrayList;

public class GuidePagerActivity extends AppCompatActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_pager);
        ButterKnife.bind(this);
        initFragmentList();
        initWidget();
    }

    /**
     * 初始化ViewPager页面集合
     */
    private void initFragmentList() {
        // Each fragment gets its index 0, 1 or 2 under "type" in its arguments, so all three share
        // one class and differ only by that value.
        int length = 3;
        for (int i = 0;i<length;i++){
            GuideFragment guideFragment = new GuideFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            guideFragment.setArguments(bundle);
            mFragmentArrayList.add(guideFragment);
        }
    }

    /**
     * 绑定控件
     */
    private void initWidget() {
        // The adapter takes the list built above, so initFragmentList must run before this.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setFragmentList(mFragmentArrayList);
        viewPager.setAdapter(viewPagerAdapter);
    }
}
