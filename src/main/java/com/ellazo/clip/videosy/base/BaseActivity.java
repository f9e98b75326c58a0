package com.ellazo.clip.videosy.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout of getContentId(), binds its views, then runs initWidget, initClick and
 * initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        ButterKnife.bind(this);
        initWidget();
        initClick();
        initData(savedInstanceState);
    }

    protected abstract int getContentId();

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void initData(Bundle savedInstanceState) {
    }
}
