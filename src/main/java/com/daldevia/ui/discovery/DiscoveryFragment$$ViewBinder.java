/*
 * Fills the five view fields of DiscoveryFragment and later clears them, following the ButterKnife
 * view binder pattern. bind creates an InnerUnbinder, whose constructor looks each view up by id
 * in the source and writes it into the matching field of the fragment. The returned Unbinder is
 * the only object that can undo this. Calling unbind nulls the fields and drops the fragment
 * reference.
 */
package com.daldevia.ui.discovery;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.MineViewpager;
import com.daldevia.widget.PagerSlidingTabStrip;
import com.daldevia.widget.refreshview.XRefreshView;

public class DiscoveryFragment$$ViewBinder<T extends com.daldevia.ui.discovery.DiscoveryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The constructor does all the lookups, so the fields are set as soon as bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.daldevia.ui.discovery.DiscoveryFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing from the source or the view has a
      // different type; the quoted field name is used in that error message.
      target.mPstsDiscoveryTitle = finder.findRequiredViewAsType(source, R.id.psts_discovery_title, "field 'mPstsDiscoveryTitle'", PagerSlidingTabStrip.class);
      target.mVpDiscoveryViewpager = finder.findRequiredViewAsType(source, R.id.vp_discovery_viewpager, "field 'mVpDiscoveryViewpager'", MineViewpager.class);
      target.llDiscoveryContent = finder.findRequiredViewAsType(source, R.id.ll_discovery_content, "field 'llDiscoveryContent'", LinearLayout.class);
      target.rvDiscoveryContent = finder.findRequiredViewAsType(source, R.id.rv_discovery_content, "field 'rvDiscoveryContent'", RecyclerView.class);
      target.xrvDiscoveryRefresh = finder.findRequiredViewAsType(source, R.id.xrv_discovery_refresh, "field 'xrvDiscoveryRefresh'", XRefreshView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of unbind, so a second call ends here instead of touching
      // the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPstsDiscoveryTitle = null;
      target.mVpDiscoveryViewpager = null;
      target.llDiscoveryContent = null;
      target.rvDiscoveryContent = null;
      target.xrvDiscoveryRefresh = null;

      this.target = null;
    }
  }
}
