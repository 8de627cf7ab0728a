/*
 * Wires CouponsActivity to its layout. bind takes the Context from the source, and from it the
 * Resources and theme. InnerUnbinder's constructor then looks up each required view by id, stores
 * it in the activity's fields, hooks four clickable rows to the activity's single onClick, and
 * loads three colors and one string. The InnerUnbinder keeps the target and the four clicked views
 * so that a single later unbind can null the view fields and detach the listeners.
 */
package com.daldevia.ui.coupons;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.XRefreshView;

public class CouponsActivity$$ViewBinder<T extends com.daldevia.ui.coupons.CouponsActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Finder searches the source for views, and the source's Context supplies the resources
    // and theme that the color and string lookups below need.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds what unbind must undo: the bound target and the four views that got click listeners. The
   * employ row has no activity field, so it can only be reached through this class.
   */
  protected static class InnerUnbinder<T extends com.daldevia.ui.coupons.CouponsActivity> implements
      Unbinder {
    protected T target;

    private View llCouponsOverdueView;

    private View llCouponsUniversalVolumeView;

    private View llCouponsDesignatedShopVolumeView;

    private View llCouponsEmployView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      // Each findRequired call throws if the id is missing from the layout, and the quoted
      // description names the field or method in the message. A layout without any of these ids
      // therefore fails at bind time.
      target.tbCouponsTitle = finder.findRequiredViewAsType(source, R.id.tb_coupons_card_title, "field 'tbCouponsTitle'", TitleBar.class);
      target.tvCouponsEmploy = finder.findRequiredViewAsType(source, R.id.tv_coupons_employ, "field 'tvCouponsEmploy'", TextView.class);
      target.vCouponsEmploy = finder.findRequiredView(source, R.id.v_coupons_employ, "field 'vCouponsEmploy'");
      target.tvCouponsOverdue = finder.findRequiredViewAsType(source, R.id.tv_coupons_overdue, "field 'tvCouponsOverdue'", TextView.class);
      target.vCouponsOverdue = finder.findRequiredView(source, R.id.v_coupons_overdue, "field 'vCouponsOverdue'");
      // The overdue row is both a field and a click target. The raw View is found once, cast for
      // the field, and kept in llCouponsOverdueView for unbind.
      View view = finder.findRequiredView(source, R.id.ll_coupons_overdue, "field 'llCouponsOverdue' and method 'onClick'");
      target.llCouponsOverdue = (LinearLayout) finder.castView(view, R.id.ll_coupons_overdue, "field 'llCouponsOverdue'");
      llCouponsOverdueView = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still
      // pending, then forwards to onClick, which tells the rows apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivCouponsUniversalVolume = finder.findRequiredViewAsType(source, R.id.iv_coupons_universal_volume, "field 'ivCouponsUniversalVolume'", ImageView.class);
      target.tvCouponsUniversalVolume = finder.findRequiredViewAsType(source, R.id.tv_coupons_universal_volume, "field 'tvCouponsUniversalVolume'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_coupons_universal_volume, "field 'llCouponsUniversalVolume' and method 'onClick'");
      target.llCouponsUniversalVolume = (LinearLayout) finder.castView(view, R.id.ll_coupons_universal_volume, "field 'llCouponsUniversalVolume'");
      llCouponsUniversalVolumeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivCouponsDesignatedShopVolume = finder.findRequiredViewAsType(source, R.id.iv_coupons_designated_shop_volume, "field 'ivCouponsDesignatedShopVolume'", ImageView.class);
      target.tvCouponsDesignatedShopVolume = finder.findRequiredViewAsType(source, R.id.tv_coupons_designated_shop_volume, "field 'tvCouponsDesignatedShopVolume'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_coupons_designated_shop_volume, "field 'llCouponsDesignatedShopVolume' and method 'onClick'");
      target.llCouponsDesignatedShopVolume = (LinearLayout) finder.castView(view, R.id.ll_coupons_designated_shop_volume, "field 'llCouponsDesignatedShopVolume'");
      llCouponsDesignatedShopVolumeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rvCouponsContent = finder.findRequiredViewAsType(source, R.id.rv_coupons_content, "field 'rvCouponsContent'", RecyclerView.class);
      target.xrvRefreshCoupons = finder.findRequiredViewAsType(source, R.id.xrv_refresh_coupons, "field 'xrvRefreshCoupons'", XRefreshView.class);
      // Only a listener is bound here, so the stored View is the only handle unbind has for
      // clearing it.
      view = finder.findRequiredView(source, R.id.ll_coupons_employ, "method 'onClick'");
      llCouponsEmployView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });

      // Utils.getColor resolves against the theme as well as the resources. unbind does not reset
      // these values or the string.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.fragment_mine_preferential_card = res.getString(R.string.fragment_mine_preferential_card);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. A second call throws instead of reaching the
      // nulled click views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbCouponsTitle = null;
      target.tvCouponsEmploy = null;
      target.vCouponsEmploy = null;
      target.tvCouponsOverdue = null;
      target.vCouponsOverdue = null;
      target.llCouponsOverdue = null;
      target.ivCouponsUniversalVolume = null;
      target.tvCouponsUniversalVolume = null;
      target.llCouponsUniversalVolume = null;
      target.ivCouponsDesignatedShopVolume = null;
      target.tvCouponsDesignatedShopVolume = null;
      target.llCouponsDesignatedShopVolume = null;
      target.rvCouponsContent = null;
      target.xrvRefreshCoupons = null;

      // Removing each listener drops the anonymous instance that holds the target, so the views no
      // longer reach the activity through it.
      llCouponsOverdueView.setOnClickListener(null);
      llCouponsOverdueView = null;
      llCouponsUniversalVolumeView.setOnClickListener(null);
      llCouponsUniversalVolumeView = null;
      llCouponsDesignatedShopVolumeView.setOnClickListener(null);
      llCouponsDesignatedShopVolumeView = null;
      llCouponsEmployView.setOnClickListener(null);
      llCouponsEmployView = null;

      this.target = null;
    }
  }
}
