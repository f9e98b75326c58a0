package com.ellazo.clip.videosy.util;

import android.app.Activity;
import android.content.Intent;

import com.ellazo.clip.videosy.R;

public class ShareUtil {
    /**
     * Opens the share chooser with a short text about the app.
     */
    public static void ShareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "推荐一个好用的菜谱应用：" + activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
