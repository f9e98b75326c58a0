/*
 * Callbacks shared by every Recommend-typed request: a data list on success, an error message on
 * failure.
 */
package com.ellazo.clip.videosy.https;

import com.ellazo.clip.videosy.entity.Recommend;

import java.util.List;

public interface RecommendListener {
    void onRequestRecommendSuccess(List<Recommend.DataBean> list);

    void onRequestRecommendFail(String errorReason);
}
