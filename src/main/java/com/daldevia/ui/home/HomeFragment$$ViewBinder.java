/*
 * Connects a HomeFragment to its inflated layout for ButterKnife. bind takes the Context from the
 * source through the Finder, reads its Resources and Theme, and passes them to InnerUnbinder. The
 * InnerUnbinder constructor does the real work: it assigns each view field the fragment marks with
 * @BindView, then two theme-resolved colors and one string. The returned unbinder keeps the
 * fragment. On unbind it nulls only the view fields, so the fragment no longer holds the views.
 * unbind works once, and a second call throws.
 */
package com.daldevia.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.XScrollView;
import com.daldevia.widget.rollviewpager.RollPagerView;

/**
 * The type bound lets one binder serve HomeFragment and its subclasses. source is the object the
 * views are looked up in, which here is the inflated root view.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Resources and theme come from the source's Context, so colors resolve against the theme of
    // the screen that hosts the view.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // All lookups run in the InnerUnbinder constructor, so a missing view fails at bind time
    // rather than on first use.
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the bound fragment so that unbind can clear the same fields this constructor set.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // Each lookup throws, with the quoted field description in its message, when the id is
      // absent or the view is not of the given class. The assignments are independent of one
      // another.
      target.homeRollView = finder.findRequiredViewAsType(source, R.id.home_rollView, "field 'homeRollView'", RollPagerView.class);
      target.homeHomeType = finder.findRequiredViewAsType(source, R.id.home_home_type, "field 'homeHomeType'", RollPagerView.class);
      target.rvPromotionArea = finder.findRequiredViewAsType(source, R.id.rv_promotion_area, "field 'rvPromotionArea'", RecyclerView.class);
      target.rvChannel = finder.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
      target.llPromotionArea = finder.findRequiredViewAsType(source, R.id.ll_promotion_area, "field 'llPromotionArea'", LinearLayout.class);
      target.tvTemperature = finder.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
      target.ivTodayWeather = finder.findRequiredViewAsType(source, R.id.iv_today_weather, "field 'ivTodayWeather'", ImageView.class);
      target.ivTomorrowWeather = finder.findRequiredViewAsType(source, R.id.iv_tomorrow_weather, "field 'ivTomorrowWeather'", ImageView.class);
      target.tvHomeCityName = finder.findRequiredViewAsType(source, R.id.tv_home_city_name, "field 'tvHomeCityName'", TextView.class);
      target.tvHomeCityLocalName = finder.findRequiredViewAsType(source, R.id.tv_home_city_local_name, "field 'tvHomeCityLocalName'", TextView.class);
      target.xsvHomeRefresh = finder.findRequiredViewAsType(source, R.id.xsv_home_refresh, "field 'xsvHomeRefresh'", XRefreshView.class);
      target.fabReturnTop = finder.findRequiredViewAsType(source, R.id.fab_return_top, "field 'fabReturnTop'", FloatingActionButton.class);
      target.llTodayWeather = finder.findRequiredViewAsType(source, R.id.ll_today_weather, "field 'llTodayWeather'", LinearLayout.class);
      target.llTomorrowWeather = finder.findRequiredViewAsType(source, R.id.ll_tomorrow_weather, "field 'llTomorrowWeather'", LinearLayout.class);
      target.xsvContent = finder.findRequiredViewAsType(source, R.id.xsv_content, "field 'xsvContent'", XScrollView.class);
      target.mFlSwitchoverCity = finder.findRequiredViewAsType(source, R.id.fl_switchover_city, "field 'mFlSwitchoverCity'", TextView.class);
      target.mFlHomeSearch = finder.findRequiredViewAsType(source, R.id.fl_home_search, "field 'mFlHomeSearch'", TextView.class);
      target.mFlHomeScan = finder.findRequiredViewAsType(source, R.id.fl_home_scan, "field 'mFlHomeScan'", FrameLayout.class);
      target.mLlHomeTitle = finder.findRequiredViewAsType(source, R.id.ll_home_title, "field 'mLlHomeTitle'", LinearLayout.class);
      target.rvPopularMerchant = finder.findRequiredViewAsType(source, R.id.rv_popular_merchant, "field 'rvPopularMerchant'", RecyclerView.class);
      target.tvLookMore = finder.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
      // Colors go through Utils.getColor with the theme, and the string comes from Resources.
      // unbind leaves these three values alone because they reference no view.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
      target.loading = res.getString(R.string.loading);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws here instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only view references are dropped, so the views can be released while the fragment object
      // itself stays alive.
      target.homeRollView = null;
      target.homeHomeType = null;
      target.rvPromotionArea = null;
      target.rvChannel = null;
      target.llPromotionArea = null;
      target.tvTemperature = null;
      target.ivTodayWeather = null;
      target.ivTomorrowWeather = null;
      target.tvHomeCityName = null;
      target.tvHomeCityLocalName = null;
      target.xsvHomeRefresh = null;
      target.fabReturnTop = null;
      target.llTodayWeather = null;
      target.llTomorrowWeather = null;
      target.xsvContent = null;
      target.mFlSwitchoverCity = null;
      target.mFlHomeSearch = null;
      target.mFlHomeScan = null;
      target.mLlHomeTitle = null;
      target.rvPopularMerchant = null;
      target.tvLookMore = null;

      // Clearing target makes this unbinder single-use.
      this.target = null;
    }
  }
}
