/*
 * Full-screen exit confirmation dialog with a yes and a cancel control plus an ADHelper ad placed
 * in frame_ad. Only yes notifies the OnClickListener, then dismisses; cancel only dismisses.
 * initView has to run before the ad call so that the ad container has been looked up.
 */
package com.ellazo.clip.videosy.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.by.zhangying.adhelper.ADHelper;
import com.ellazo.clip.videosy.R;

public class ExitDialog extends Dialog implements View.OnClickListener {

    private final OnClickListener listener;
    private final Context context;
    private FrameLayout ADframe;

    public ExitDialog(@NonNull Context context, OnClickListener listener) {
        super(context);

        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        // Because setCancelable(false) is applied after setCanceledOnTouchOutside(true), neither
        // back nor outside touches cancel; only the two controls close it.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTr)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
        // Casting the context to Activity means the dialog must be built from an Activity or this
        // throws ClassCastException; 2*15 is passed to the ad call unchanged.
        ADHelper.getInstance().showInfoAD((Activity) context,ADframe,2*15);
    }


    private void initView() {
        findViewById(R.id.iv_yes).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        ADframe = findViewById(R.id.frame_ad);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            // The listener runs before dismiss and is skipped when null, so yes always closes the
            // dialog.
            case R.id.iv_yes:
                if (listener != null)
                    listener.onClick();
                dismiss();
                break;


            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * On any message it receives, this handler calls the listener once and then removes every
     * pending callback and message, so later queued ones are dropped.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (listener != null) {
                listener.onClick();
            }
            mHander.removeCallbacksAndMessages(null);
        }
    };

    public interface OnClickListener {
        void onClick();
    }
}
