/*
 * Gson target for one page of recipes. data wraps a list, and each recipe carries id, title,
 * imtro, burden and an ordered list of steps, where each step pairs an image with its text. like
 * is the only field with a setter, so screens can flag a recipe locally after parsing.
 */
package com.ellazo.clip.videosy.entity;

import java.util.List;

/**
 * Answer of list: one page of recipes; list is missing when nothing matches.
 */
public class CookingListContent {
    /**
     * Gson leaves this null when the answer has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when nothing matches, so callers must test for null before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String imtro;
            private String burden;
            private List<StepsBean> steps;
            /**
             * Defaults to false when the JSON has no like key; setLike changes it afterwards.
             */
            private boolean like;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImtro() {
                return imtro;
            }

            public String getBurden() {
                return burden;
            }

            public List<StepsBean> getSteps() {
                return steps;
            }

            /**
             * Named getLike, not isLike as in Recommend.DataBean, so code that handles both types
             * must call the matching accessor.
             */
            public boolean getLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            /**
             * Steps keep the order in which the answer lists them.
             */
            public static class StepsBean {
                private String img;
                private String step;

                public String getImg() {
                    return img;
                }

                public String getStep() {
                    return step;
                }
            }
        }
    }
}
