package com.ellazo.clip.videosy.util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide options of the app's recipe pictures: cached on disk, original and resized.
 */
public class RequestOptionsStrategy extends RequestOptions {
    public RequestOptionsStrategy() {
        diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
