/*
 * Binds GuidePagerActivity's viewPager field to the R.id.viewPager view and clears it on unbind.
 * The one-argument constructor looks the view up under the window's decor view. The lookup fails
 * at once if the view is missing or has another type.
 */
package com.ellazo.clip.videosy.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellazo.clip.videosy.R;

public class GuidePagerActivity_ViewBinding implements Unbinder {
  private GuidePagerActivity target;

  public GuidePagerActivity_ViewBinding(GuidePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidePagerActivity_ViewBinding(GuidePagerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuidePagerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
