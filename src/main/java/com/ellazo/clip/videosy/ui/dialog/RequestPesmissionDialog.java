/*
 * Permission-request dialog offering agree and disagree buttons. Each button reports its choice to
 * the OnDialogDismissListener, when one is set, and then dismisses. The last setCancelable(false)
 * leaves the buttons as the only way out.
 */
package com.ellazo.clip.videosy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ellazo.clip.videosy.R;

/**
 * description：权限请求弹窗
 */
public class RequestPesmissionDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private OnDialogDismissListener listener;

    public RequestPesmissionDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        setCanceledOnTouchOutside(true);
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTr)));
        // Full width but wrap-content height, unlike the full-screen dialogs.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
    }

    /**
     * Both branches notify before dismissing, so the listener sees the choice while the dialog is
     * still showing; with a null listener either button only closes it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_agree:
                if (listener != null) {
                    listener.agree();
                }
                dismiss();
                break;
            case R.id.tv_dialog_disagree:
                if (listener != null) {
                    listener.disagree();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one of agree or disagree is called per button press; closing by other means calls
     * neither.
     */
    public interface OnDialogDismissListener {
        void agree();

        void disagree();
    }
}
