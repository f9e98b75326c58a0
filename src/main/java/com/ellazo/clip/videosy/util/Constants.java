package com.ellazo.clip.videosy.util;

import com.ellazo.clip.videosy.entity.Collect;
import com.ellazo.clip.videosy.entity.CookingListContent;
import com.ellazo.clip.videosy.entity.Recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Preference keys, list titles, the lists shared between screens and the ad settings.
 */
public class Constants {
    public static final String IS_FIRST_START = "is_first_start";
    public static final String IS_GUIDE = "is_guide";
    /**
     * Unlock flags of the locked home tiles.
     */
    public static final String CHUANGYI = "unlock_chuangyi";
    public static final String KUAISHOU = "unlock_kuaishou";
    public static final String JIANFEI = "unlock_jianfei";

    /**
     * Titles of the lists that CookingListActivity loads from their own endpoints.
     */
    public static final String afternoon = "午后休闲";
    public static final String health = "健康养生";
    public static final String recommend = "每日推荐";
    public static final String loseweight = "减肥餐";
    public static final String banner = "热门推荐";

    public static List<CookingListContent.DataBean.ListBean> CookingList = new ArrayList<>();
    public static List<Recommend.DataBean> RecommendList = new ArrayList<>();
    public static List<Collect> DeleteList = new ArrayList<>();

    /**
     * Ad switches, set from the switch requests at start-up; true when the source is on.
     */
    public static boolean AD_JRTT_OFF = false;
    public static boolean AD_Tencent_OFF = false;
    public static int AD_SHOW_ORDER = 0;

    /**
     * Ad unit ids handed to ADHelper.init: splash, info, screen, reward video.
     */
    public static String[] getID() {
        return new String[]{"YOUR_SPLASH_AD_ID", "YOUR_INFO_AD_ID", "YOUR_SCREEN_AD_ID", "YOUR_VIDEO_AD_ID"};
    }
}
