/*
 * Looks up the order-details screen's views and resources and attaches them to the activity's
 * fields. bind takes the Context from the Finder for the given source and passes its Resources and
 * Theme to InnerUnbinder. The InnerUnbinder constructor finds each view by id, casts it and
 * assigns it to the activity. It also wires three layouts to the activity's onClick and loads one
 * colour and two strings. The returned Unbinder reverses this: it nulls the same fields, detaches
 * the three listeners and drops its target. It therefore works once; a second unbind throws
 * IllegalStateException.
 */
package com.daldevia.ui.orderdetails;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.CircleImageView;
import com.daldevia.widget.RecycleViewForScrollView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.flowlayout.TagFlowLayout;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
  /**
   * The Context comes from whatever the Finder treats as the source. Its Resources and Theme are
   * read once here and are only used for the colour and string lookups at the end of the
   * constructor.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the bound activity and the three clickable views. It keeps its own references to those
   * views because unbind nulls the activity's fields before it removes their listeners.
   */
  protected static class InnerUnbinder<T extends OrderDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The same View object as target.llOrderDetailsShop. It is kept here so unbind can still reach
     * the view after the activity field has been set to null.
     */
    private View llOrderDetailsShopView;

    private View llOrderDetailsShopServiceView;

    private View llOrderDetailsShopProposalView;

    /**
     * Every lookup is a required one. If an id is absent from the source, or the view has an
     * incompatible type, Butter Knife throws, and the quoted description names the field in that
     * error. The source must therefore already hold the activity's content layout when this runs.
     */
    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      target.tbOrderDetailsTitle = finder.findRequiredViewAsType(source, R.id.tb_order_details_title, "field 'tbOrderDetailsTitle'", TitleBar.class);
      target.ivOrderDetailsType = finder.findRequiredViewAsType(source, R.id.iv_order_details_type, "field 'ivOrderDetailsType'", ImageView.class);
      target.tvOrderDetailsState = finder.findRequiredViewAsType(source, R.id.tv_order_details_state, "field 'tvOrderDetailsState'", TextView.class);
      target.tvOrderDetailsTime = finder.findRequiredViewAsType(source, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'", TextView.class);
      target.ivOrderDetailsShopImage = finder.findRequiredViewAsType(source, R.id.iv_order_details_shop_image, "field 'ivOrderDetailsShopImage'", CircleImageView.class);
      target.ivOrderDetailsShopName = finder.findRequiredViewAsType(source, R.id.iv_order_details_shop_name, "field 'ivOrderDetailsShopName'", TextView.class);
      // Each clickable layout is fetched first as a plain View, then cast into the field. This
      // lets the same instance be stored, remembered for unbind and given a listener. The
      // description names both the field and onClick because a missing view breaks both.
      View view = finder.findRequiredView(source, R.id.ll_order_details_shop, "field 'llOrderDetailsShop' and method 'onClick'");
      target.llOrderDetailsShop = finder.castView(view, R.id.ll_order_details_shop, "field 'llOrderDetailsShop'");
      llOrderDetailsShopView = view;
      // Butter Knife's DebouncingOnClickListener ignores a tap that arrives before the previous
      // one has been released on the main thread. This keeps a fast double tap from calling
      // onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // All three listeners forward to the same target.onClick. The activity tells them apart
          // by the clicked view's id.
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_order_details_shop_service, "field 'llOrderDetailsShopService' and method 'onClick'");
      target.llOrderDetailsShopService = finder.castView(view, R.id.ll_order_details_shop_service, "field 'llOrderDetailsShopService'");
      llOrderDetailsShopServiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rvOrderDetailsMenuContent = finder.findRequiredViewAsType(source, R.id.rv_order_details_menu_content, "field 'rvOrderDetailsMenuContent'", RecyclerView.class);
      target.tvOrderDetailsTotal = finder.findRequiredViewAsType(source, R.id.tv_order_details_total, "field 'tvOrderDetailsTotal'", TextView.class);
      target.llOrderDetailsOrderDetails = finder.findRequiredViewAsType(source, R.id.ll_order_details_order_details, "field 'llOrderDetailsOrderDetails'", LinearLayout.class);
      target.tvOrderDetailsPayType = finder.findRequiredViewAsType(source, R.id.tv_order_details_pay_type, "field 'tvOrderDetailsPayType'", TextView.class);
      target.tvOrderDetailsPayTime = finder.findRequiredViewAsType(source, R.id.tv_order_details_pay_time, "field 'tvOrderDetailsPayTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_order_details_shop_proposal, "field 'llOrderDetailsShopProposal' and method 'onClick'");
      target.llOrderDetailsShopProposal = finder.castView(view, R.id.ll_order_details_shop_proposal, "field 'llOrderDetailsShopProposal'");
      llOrderDetailsShopProposalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tflOrderDetailsShopActivityTag = finder.findRequiredViewAsType(source, R.id.tfl_order_details_shop_activity_tag, "field 'tflOrderDetailsShopActivityTag'", TagFlowLayout.class);
      target.llOrderDetailsGroup = finder.findRequiredViewAsType(source, R.id.ll_order_details_group, "field 'llOrderDetailsGroup'", LinearLayout.class);
      target.llOrderDetailsMenuTitle = finder.findRequiredViewAsType(source, R.id.ll_order_details_menu_title, "field 'llOrderDetailsMenuTitle'", LinearLayout.class);
      target.tvOrderDetailsSubtotal = finder.findRequiredViewAsType(source, R.id.tv_order_details_subtotal, "field 'tvOrderDetailsSubtotal'", TextView.class);
      target.llOrderDetailsSubtotal = finder.findRequiredViewAsType(source, R.id.ll_order_details_subtotal, "field 'llOrderDetailsSubtotal'", LinearLayout.class);
      target.tvOrderDetailsTransitionMoney = finder.findRequiredViewAsType(source, R.id.tv_order_details_transition_money, "field 'tvOrderDetailsTransitionMoney'", TextView.class);
      target.tvOrderDetailsSpareMoney = finder.findRequiredViewAsType(source, R.id.tv_order_details_spare_money, "field 'tvOrderDetailsSpareMoney'", TextView.class);
      target.llOrderDetailsTransition = finder.findRequiredViewAsType(source, R.id.ll_order_details_transition, "field 'llOrderDetailsTransition'", LinearLayout.class);
      target.llOrderDetailsBtn = finder.findRequiredViewAsType(source, R.id.ll_order_details_btn, "field 'llOrderDetailsBtn'", LinearLayout.class);
      target.rbOrderDetailsShopService = finder.findRequiredViewAsType(source, R.id.rb_order_details_shop_service, "field 'rbOrderDetailsShopService'", RatingBar.class);
      // This is fetched with findRequiredView and no type, because the field is a plain View and
      // needs no cast.
      target.vEvaluateLine = finder.findRequiredView(source, R.id.v_evaluate_line, "field 'vEvaluateLine'");
      target.ivLoadingAirport = finder.findRequiredViewAsType(source, R.id.iv_loading_airport, "field 'ivLoadingAirport'", ImageView.class);
      // Binding goes by id, not by name: the field layoutLoadingProgressbar receives the view with
      // id fl_loading.
      target.layoutLoadingProgressbar = finder.findRequiredViewAsType(source, R.id.fl_loading, "field 'layoutLoadingProgressbar'", FrameLayout.class);
      target.llSpareMoneyOrderDetail = finder.findRequiredViewAsType(source, R.id.ll_spare_money_order_detail, "field 'llSpareMoneyOrderDetail'", LinearLayout.class);
      target.ivBarcode = finder.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ImageView.class);
      target.llVerifyBarcode = finder.findRequiredViewAsType(source, R.id.ll_verify_barcode, "field 'llVerifyBarcode'", LinearLayout.class);
      target.tvBarcoe = finder.findRequiredViewAsType(source, R.id.tv_barcoe, "field 'tvBarcoe'", TextView.class);
      target.tflOrderDetailsLabel = finder.findRequiredViewAsType(source, R.id.tfl_order_details_label, "field 'tflOrderDetailsLabel'", TagFlowLayout.class);
      target.tvOrderOrdersn = finder.findRequiredViewAsType(source, R.id.tv_order_ordersn, "field 'tvOrderOrdersn'", TextView.class);
      target.fvsvOrderDetails = finder.findRequiredViewAsType(source, R.id.fvsv_order_details, "field 'fvsvOrderDetails'", RecycleViewForScrollView.class);
      target.tvUsernameMailOrderdetail = finder.findRequiredViewAsType(source, R.id.tv_username_mail_orderdetail, "field 'tvUsernameMailOrderdetail'", TextView.class);
      target.tvTelMailOrderdetail = finder.findRequiredViewAsType(source, R.id.tv_tel_mail_orderdetail, "field 'tvTelMailOrderdetail'", TextView.class);
      target.tvAddressMailOrderdetail = finder.findRequiredViewAsType(source, R.id.tv_address_mail_orderdetail, "field 'tvAddressMailOrderdetail'", TextView.class);
      target.rlMailOrderdetail = finder.findRequiredViewAsType(source, R.id.rl_mail_orderdetail, "field 'rlMailOrderdetail'", RelativeLayout.class);
      target.tvOrderDetailsPostagermb = finder.findRequiredViewAsType(source, R.id.tv_order_details_postagermb, "field 'tvOrderDetailsPostagermb'", TextView.class);
      target.llOrderDetailsPostagermb = finder.findRequiredViewAsType(source, R.id.ll_order_details_postagermb, "field 'llOrderDetailsPostagermb'", LinearLayout.class);
      target.rlOrderDetailsTag = finder.findRequiredViewAsType(source, R.id.rl_order_details_tag, "field 'rlOrderDetailsTag'", RelativeLayout.class);

      // Colour and strings are resolved once at bind time. Utils.getColor takes the Theme so the
      // colour can be resolved against the activity's theme, and later resource changes do not
      // reach these fields.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.order_details = res.getString(R.string.order_details);
      target.refund_apply_order_number = res.getString(R.string.refund_apply_order_number);
    }

    /**
     * This can run only once. After the first call this.target is null, so the guard throws
     * instead of clearing fields twice.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every view field set in the constructor is nulled here, one for one. A field added to the
      // constructor needs a matching line here, or the activity keeps that view reference.
      target.tbOrderDetailsTitle = null;
      target.ivOrderDetailsType = null;
      target.tvOrderDetailsState = null;
      target.tvOrderDetailsTime = null;
      target.ivOrderDetailsShopImage = null;
      target.ivOrderDetailsShopName = null;
      target.llOrderDetailsShop = null;
      target.llOrderDetailsShopService = null;
      target.rvOrderDetailsMenuContent = null;
      target.tvOrderDetailsTotal = null;
      target.llOrderDetailsOrderDetails = null;
      target.tvOrderDetailsPayType = null;
      target.tvOrderDetailsPayTime = null;
      target.llOrderDetailsShopProposal = null;
      target.tflOrderDetailsShopActivityTag = null;
      target.llOrderDetailsGroup = null;
      target.llOrderDetailsMenuTitle = null;
      target.tvOrderDetailsSubtotal = null;
      target.llOrderDetailsSubtotal = null;
      target.tvOrderDetailsTransitionMoney = null;
      target.tvOrderDetailsSpareMoney = null;
      target.llOrderDetailsTransition = null;
      target.llOrderDetailsBtn = null;
      target.rbOrderDetailsShopService = null;
      target.vEvaluateLine = null;
      target.ivLoadingAirport = null;
      target.layoutLoadingProgressbar = null;
      target.llSpareMoneyOrderDetail = null;
      target.ivBarcode = null;
      target.llVerifyBarcode = null;
      target.tvBarcoe = null;
      target.tflOrderDetailsLabel = null;
      target.tvOrderOrdersn = null;
      target.fvsvOrderDetails = null;
      target.tvUsernameMailOrderdetail = null;
      target.tvTelMailOrderdetail = null;
      target.tvAddressMailOrderdetail = null;
      target.rlMailOrderdetail = null;
      target.tvOrderDetailsPostagermb = null;
      target.llOrderDetailsPostagermb = null;
      target.rlOrderDetailsTag = null;

      // Removing the listeners drops the anonymous classes that hold target. Without this, the
      // views would keep the activity reachable after unbinding.
      llOrderDetailsShopView.setOnClickListener(null);
      llOrderDetailsShopView = null;
      llOrderDetailsShopServiceView.setOnClickListener(null);
      llOrderDetailsShopServiceView = null;
      llOrderDetailsShopProposalView.setOnClickListener(null);
      llOrderDetailsShopProposalView = null;

      // Clearing target is what makes a second unbind fail at the guard above.
      this.target = null;
    }
  }
}
