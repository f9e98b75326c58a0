/*
 * Wires MineFragment's two fields and four clickable rows to the inflated view, and undoes this on
 * unbind. The constructor looks up each view by id, fails if one is missing, and routes all four
 * rows to onViewClicked through debouncing listeners. It keeps the row views so unbind can remove
 * their listeners later.
 */
package com.ellazo.clip.videosy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellazo.clip.videosy.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These are held only so unbind can clear their click listeners.
   */
  private View llYinsiView;
  private View llUserView;
  private View llIssueView;
  private View llPingfenView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type; the quoted text names the
    // field in that error.
    target.ADframe = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'ADframe'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "method 'onViewClicked'");
    llYinsiView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
    llIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pingfen, "method 'onViewClicked'");
    llPingfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ADframe = null;
    target.tv_title = null;

    // Removes each listener before dropping the reference, so the rows no longer call into the
    // fragment.
    llYinsiView.setOnClickListener(null);
    llYinsiView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llIssueView.setOnClickListener(null);
    llIssueView = null;
    llPingfenView.setOnClickListener(null);
    llPingfenView = null;
  }
}
