/*
 * Receives the category-list response as the whole CookingList wrapper, or an error message on
 * failure.
 */
package com.ellazo.clip.videosy.https;

import com.ellazo.clip.videosy.entity.CookingList;

public interface CookingListListener {
    void onRequestCookingListSuccess(CookingList list);

    void onRequestCookingListFail(String errorReason);
}
