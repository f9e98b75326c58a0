/*
 * Callbacks for list content and search: success carries one data object, failure a reason string
 * such as "no data".
 */
package com.ellazo.clip.videosy.https;

import com.ellazo.clip.videosy.entity.CookingListContent;

public interface ListContentListener {
    /**
     * 请求成功时回调
     */
    void onRequestContentSuccess(CookingListContent.DataBean dataBean);

    /**
     * 请求失败回调
     * @param errorReason
     */
    void onRequestContentFail(String errorReason);
}
