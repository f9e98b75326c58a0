package com.ellazo.clip.videosy.entity;

import java.util.List;

/**
 * Answer of getBanner: the home banners, each with its image and the category it opens.
 */
public class Bannerentity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String cooktypeid;

        public String getImg() {
            return img;
        }

        public String getCooktypeid() {
            return cooktypeid;
        }
    }
}
