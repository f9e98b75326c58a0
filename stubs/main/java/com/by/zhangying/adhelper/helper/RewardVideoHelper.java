// Stand-in for the ad SDK's RewardVideoHelper (com.by.zhangying.adhelper.helper): only its listener.
package com.by.zhangying.adhelper.helper;

public class RewardVideoHelper {
    public interface OnRewardVideoListener {
        void onVideoClose();
    }
}
