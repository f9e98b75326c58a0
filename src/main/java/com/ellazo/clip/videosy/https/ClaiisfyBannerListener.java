/*
 * Callback pair through which the type-banner request reports its unwrapped data list or an error
 * message.
 */
package com.ellazo.clip.videosy.https;

import com.ellazo.clip.videosy.entity.ClassifyBanner;

import java.util.List;

public interface ClaiisfyBannerListener {
    void onRequestClaiisfyBannerSuccess(List<ClassifyBanner.DataBean> list);

    void onRequestClaiisfyBannerFail(String errorReason);
}
