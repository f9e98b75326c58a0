package com.ellazo.clip.videosy.entity;

import java.util.List;

/**
 * Answer of getTypeBanner: one banner image per top category, in category order.
 */
public class ClassifyBanner {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
