/*
 * Receives the main banner request's unwrapped data list, or a failure message, on the Android
 * main thread.
 */
package com.ellazo.clip.videosy.https;

import com.ellazo.clip.videosy.entity.Bannerentity;

import java.util.List;

/**
 * banner请求回调监听
 */
public interface RequestBannerListener {
    void onRequestBannerSuccess(List<Bannerentity.DataBean> list);

    void onRequestBannerFail(String errorReason);
}
