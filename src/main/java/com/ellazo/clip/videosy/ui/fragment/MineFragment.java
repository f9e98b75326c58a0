/*
 * Shows the "mine" tab. It sets the title, loads an info ad into the frame, and routes four rows
 * to two yinsiActivity texts, the help screen or the app store page for this package. ButterKnife
 * binds the fields and the click method to the view the base class creates, and releases them in
 * onDestroyView.
 */
package com.ellazo.clip.videosy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.base.BaseFragment;
import com.ellazo.clip.videosy.ui.activity.IssueHelpActivity;
import com.ellazo.clip.videosy.ui.activity.yinsiActivity;

public class MineFragment extends BaseFragment {
    @BindView(R.id.frame_ad)
    FrameLayout ADframe;
    @BindView(R.id.tv_title)
    TextView tv_title;

    Unbinder unbinder;

    @Override
    public void onCreate ( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData( Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tv_title.setText("我的");
        ADHelper.getInstance().showInfoAD(getActivity(),ADframe,0);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
     View   view = super.onCreateView( inflater,   container,  savedInstanceState);
        // Binding runs on the view the base class returned, so tv_title and ADframe stay null
        // until this line has run.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners; unbinder is set only in onCreateView, so that must
        // have run first.
        unbinder.unbind();
    }
    @OnClick({R.id.ll_yinsi, R.id.ll_user, R.id.ll_issue,R.id.ll_pingfen})
    public void onViewClicked( View view) {
        switch (view.getId()) {
            case R.id.ll_yinsi:
                Intent intent = new Intent(getContext(), yinsiActivity.class);
                intent.putExtra("title","隐私声明");
                // The two rows open the same activity and differ only in title and flg, which is 1
                // here and 2 below.
                intent.putExtra("flg",1);
                startActivity(intent);
                break;
            case R.id.ll_user:
                Intent intent2 = new Intent(getContext(), yinsiActivity.class);
                intent2.putExtra("title","用户协议");
                intent2.putExtra("flg",2);
                startActivity(intent2);
                break;
            case R.id.ll_issue:
                startActivity(new Intent(getActivity(), IssueHelpActivity.class));
                break;
            case R.id.ll_pingfen:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intents = new Intent(Intent.ACTION_VIEW, uri);
                    intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intents);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_mine;
    }
}
