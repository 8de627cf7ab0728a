/*
 * Binds the activity's views by resource id, wires two of them to the activity's onClick, and
 * later undoes all of it. bind hands the work to an InnerUnbinder, whose constructor does every
 * lookup and keeps the two clickable views in private fields. unbind nulls the activity's five
 * view fields, then removes the click listeners through those saved views. findRequiredView and
 * findRequiredViewAsType throw if the id is not in the layout, so each of these views must exist
 * in the content view before binding.
 */
package com.daldevia.ui.featurechannelcontent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.refreshview.XRefreshView;

public class FeatureChannelContentActivity$$ViewBinder<T extends FeatureChannelContentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle that can clear these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeatureChannelContentActivity> implements Unbinder {
    protected T target;

    /**
     * Private copy of the back view, so unbind can still reach it after the activity's field has
     * been nulled.
     */
    private View ivBackFeatureChannelActivityView;

    private View flSearchFeatureChannelActivityView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only appears in the error raised when the id is not found.
      view = finder.findRequiredView(source, R.id.iv_back_feature_channel_activity, "field 'ivBackFeatureChannelActivity' and method 'onClick'");
      target.ivBackFeatureChannelActivity = finder.castView(view, R.id.iv_back_feature_channel_activity, "field 'ivBackFeatureChannelActivity'");
      ivBackFeatureChannelActivityView = view;
      // Both clickable views route to the same target.onClick, which tells them apart by view id;
      // the debouncing listener keeps a rapid double tap from calling it twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Plain typed lookup with no click handler.
      target.tvTitleFeatureChannelActivity = finder.findRequiredViewAsType(source, R.id.tv_title_feature_channel_activity, "field 'tvTitleFeatureChannelActivity'", TextView.class);
      view = finder.findRequiredView(source, R.id.fl_search_feature_channel_activity, "field 'flSearchFeatureChannelActivity' and method 'onClick'");
      target.flSearchFeatureChannelActivity = finder.castView(view, R.id.fl_search_feature_channel_activity, "field 'flSearchFeatureChannelActivity'");
      flSearchFeatureChannelActivityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rvFeatureChannelContent = finder.findRequiredViewAsType(source, R.id.rv_feature_channel_content, "field 'rvFeatureChannelContent'", RecyclerView.class);
      target.xrvFeatureChannel = finder.findRequiredViewAsType(source, R.id.xrv_feature_channel, "field 'xrvFeatureChannel'", XRefreshView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, so a second call fails here instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBackFeatureChannelActivity = null;
      target.tvTitleFeatureChannelActivity = null;
      target.flSearchFeatureChannelActivity = null;
      target.rvFeatureChannelContent = null;
      target.xrvFeatureChannel = null;

      // The listeners are detached through the saved views because the target's fields were
      // already cleared above.
      ivBackFeatureChannelActivityView.setOnClickListener(null);
      ivBackFeatureChannelActivityView = null;
      flSearchFeatureChannelActivityView.setOnClickListener(null);
      flSearchFeatureChannelActivityView = null;

      this.target = null;
    }
  }
}
