/*
 * Connects GuideFragment's three view fields to the layout and sends clicks on iv_next and
 * guide_bg to its onViewClicked. unbind undoes all of this, and it can run only once.
 */
package com.ellazo.clip.videosy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellazo.clip.videosy.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View nextClickView;

  private View guideBgClickView;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    View view;
    // The description names the field and the method in the error thrown when the view is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one is handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_bg, "field 'guideBg' and method 'onViewClicked'");
    target.guideBg = Utils.castView(view, R.id.guide_bg, "field 'guideBg'", RelativeLayout.class);
    guideBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStart = null;
    target.ivNext = null;
    target.guideBg = null;

    // Removing the listeners drops the views' references to the fragment.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    guideBgClickView.setOnClickListener(null);
    guideBgClickView = null;
  }
}
