/*
 * Gson target for the category tree, with each top category carrying a name and a list of
 * sub-categories that each have an id and a name. Gson fills the fields by reflection, so there
 * are no setters and the field names must match the JSON keys.
 */
package com.ellazo.clip.videosy.entity;

import java.util.List;

/**
 * Answer of tlist: categories, each with its sub-categories.
 */
public class CookingList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Gson leaves this null when the answer has no list key for the category.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Sub-category id, kept as text rather than a number.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
