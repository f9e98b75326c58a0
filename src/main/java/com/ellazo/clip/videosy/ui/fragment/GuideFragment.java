/*
 * Shows one page of the first-run guide, picked by the "type" argument: pages 0, 1 and 2 each set
 * their own background and hide both buttons. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView. Tapping the background of page 2 marks the guide as seen, opens
 * MainActivity and finishes the host activity.
 */
package com.ellazo.clip.videosy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.base.BaseFragment;
import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.util.Constants;
import com.ellazo.clip.videosy.util.SharedPreUtils;

public class GuideFragment extends BaseFragment {
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.guide_bg)
    RelativeLayout guideBg;

    /**
     * Page number copied from the argument; the background click checks it for the last page.
     */
    int number;
    Unbinder unbinder;

    @Override
    public int getContentId() {
        return R.layout.fragment_guide;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Bundle.getInt gives 0 when "type" is missing, so that case shows the first page. Values
        // other than 0 to 2 leave the layout's own background.
        int type = getArguments().getInt("type");
        number=type;
        switch (type){
            case 0:
                guideBg.setBackgroundResource(R.drawable.guide_one);
                ivNext.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                break;
            case 1:
                guideBg.setBackgroundResource(R.drawable.guide_two);
                ivStart.setVisibility(View.GONE);
                ivNext.setVisibility(View.GONE);
                break;
            case 2:
                guideBg.setBackgroundResource(R.drawable.guide_three);
                ivStart.setVisibility(View.GONE);
                ivNext.setVisibility(View.GONE);
                break;
        }


    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; a second unbind would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_next, R.id.guide_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:

                break;
            case R.id.guide_bg:
                // Only page 2 completes the guide; taps on the backgrounds of pages 0 and 1 do
                // nothing.
                if(number==2){
                    SharedPreUtils.getInstance().putBoolean(Constants.IS_GUIDE,true);
                    startActivity(new Intent(getContext(),MainActivity.class));
                    getActivity().finish();
                }
                break;
        }
    }
}
