/*
 * Connects a MerchantsActivity to its inflated layout. bind() takes the Resources and Theme from
 * the source's Context and passes them to InnerUnbinder. Its constructor looks up each required
 * view and stores it in the target's fields. It also attaches click listeners that forward to
 * target.onClick and resolves three colors and one string into the target. The unbinder keeps its
 * own references to the clicked views, so unbind() can detach their listeners and null the
 * target's view fields. A binding can be cleared only once.
 */
package com.daldevia.ui.merchants;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.DropDownMenu;

public class MerchantsActivity$$ViewBinder<T extends MerchantsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Colors and the string are resolved through whatever context the finder reports for the
    // source, so the theme used is that context's theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the target and the three clickable views between binding and unbinding; a null target
   * marks the binding as already cleared.
   */
  protected static class InnerUnbinder<T extends MerchantsActivity> implements Unbinder {
    protected T target;

    private View tvMerchantsSearchView;
    private View flSearchExitView;
    private View flSearchFunctionView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from the layout; the description names the
      // field and method, so the failure message shows what needed the view.
      view = finder.findRequiredView(source, R.id.tv_merchants_search, "field 'tvMerchantsSearch' and method 'onClick'");
      target.tvMerchantsSearch = (TextView) finder.castView(view, R.id.tv_merchants_search, "field 'tvMerchantsSearch'");
      tvMerchantsSearchView = view;
      // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap
      // reaches target.onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ddmMerchantsScreen = finder.findRequiredViewAsType(source, R.id.ddm_merchants_screen, "field 'ddmMerchantsScreen'", DropDownMenu.class);
      target.flLoading = finder.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
      target.iv_loading_airport = finder.findRequiredViewAsType(source, R.id.iv_loading_airport, "field 'iv_loading_airport'", ImageView.class);
      // This view has no field on the activity; it is kept only in flSearchExitView so that
      // unbind() can clear its listener.
      view = finder.findRequiredView(source, R.id.fl_search_exit, "method 'onClick'");
      flSearchExitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_search_function, "method 'onClick'");
      flSearchFunctionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Utils.getColor resolves the color against the given theme, so themed color resources take
      // the activity's theme values.
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.loading = res.getString(R.string.loading);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() finds the target already null and throws, so each binding must be
      // unbound at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvMerchantsSearch = null;
      target.ddmMerchantsScreen = null;
      target.flLoading = null;
      target.iv_loading_airport = null;


      // Listeners are removed before the references are dropped, so the views no longer hold
      // anonymous classes that capture the target.
      tvMerchantsSearchView.setOnClickListener(null);
      tvMerchantsSearchView = null;
      flSearchExitView.setOnClickListener(null);
      flSearchExitView = null;
      flSearchFunctionView.setOnClickListener(null);
      flSearchFunctionView = null;

      this.target = null;
    }
  }
}
