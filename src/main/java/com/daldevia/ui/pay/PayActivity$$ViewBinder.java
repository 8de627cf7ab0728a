/*
 * Butter Knife view binder for PayActivity. bind takes the Resources and Theme from the source's
 * context and returns an InnerUnbinder. The InnerUnbinder constructor looks up every required view
 * by id and stores it in the activity's package-visible fields. It routes seven views through
 * debouncing click listeners to the activity's single onClick, and it loads one color and three
 * strings. unbind reverses this: it nulls the view fields, detaches the seven listeners and clears
 * the target, so the unbinder works only once. Binding must run after the activity has set a
 * layout that contains every listed id.
 */
package com.daldevia.ui.pay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.NoScrollListView;
import com.daldevia.widget.TitleBar;

public class PayActivity$$ViewBinder<T extends com.daldevia.ui.pay.PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Besides the target, this class keeps its own reference to each of the seven views that get a
   * click listener. unbind nulls the target's fields first, so without these references it could
   * no longer reach those views to remove their listeners.
   */
  protected static class InnerUnbinder<T extends com.daldevia.ui.pay.PayActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the same view as target.llSubCouponYfpay. It outlives that field during unbind so the
     * listener can still be removed; the six fields below do the same for their views.
     */
    private View llSubCouponYfpayView;

    private View llAddCouponYfpayView;

    private View rlPayPaymethodMoreView;

    private View llPaySelectCouponsView;

    private View btnPayView;

    private View tvGroupMinusView;

    private View tvGroupAddView;

    /**
     * Each findRequired call throws if the id is absent from the source's layout or the view has
     * the wrong type. The quoted description names the field, and the method too for clickable
     * views, in that error. A layout change that drops or retypes any of these ids therefore fails
     * at bind time, not later.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
      // have no click handler.
      target.titleYfpayActivity = finder.findRequiredViewAsType(source, R.id.title_yfpay_activity, "field 'titleYfpayActivity'", TitleBar.class);
      View view;
      // Clickable views are first fetched as a plain View and then cast for the field. The same
      // object can then receive the listener and be kept in the matching field for unbind.
      view = finder.findRequiredView(source, R.id.ll_sub_coupon_yfpay, "field 'llSubCouponYfpay' and method 'onClick'");
      target.llSubCouponYfpay = (LinearLayout) finder.castView(view, R.id.ll_sub_coupon_yfpay, "field 'llSubCouponYfpay'");
      llSubCouponYfpayView = view;
      // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
      // onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // All seven listeners forward to the same target.onClick. The activity tells them apart
          // by view id, so any id added to its switch must also be wired here.
          target.onClick(view);
        }
      });
      target.itemTvNumCouponYfpay = finder.findRequiredViewAsType(source, R.id.item_tv_num_coupon_yfpay, "field 'itemTvNumCouponYfpay'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_add_coupon_yfpay, "field 'llAddCouponYfpay' and method 'onClick'");
      target.llAddCouponYfpay = (LinearLayout) finder.castView(view, R.id.ll_add_coupon_yfpay, "field 'llAddCouponYfpay'");
      llAddCouponYfpayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvPriceGoodsGrouppay = finder.findRequiredViewAsType(source, R.id.tv_price_goods_grouppay, "field 'tvPriceGoodsGrouppay'", TextView.class);
      target.tvPriceTotalGoodsGrouppay = finder.findRequiredViewAsType(source, R.id.tv_price_total_goods_grouppay, "field 'tvPriceTotalGoodsGrouppay'", TextView.class);
      target.llGroupPay = finder.findRequiredViewAsType(source, R.id.ll_group_pay, "field 'llGroupPay'", LinearLayout.class);
      target.llYfPay = finder.findRequiredViewAsType(source, R.id.ll_yf_pay, "field 'llYfPay'", LinearLayout.class);
      target.llCouponList = finder.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'llCouponList'", LinearLayout.class);
      target.llYfPayBenefit = finder.findRequiredViewAsType(source, R.id.ll_yf_pay_benefit, "field 'llYfPayBenefit'", LinearLayout.class);
      target.nslvOrderDetailsHgpay = finder.findRequiredViewAsType(source, R.id.nslv_order_details_hgpay, "field 'nslvOrderDetailsHgpay'", NoScrollListView.class);
      target.llHgPay = finder.findRequiredViewAsType(source, R.id.ll_hg_pay, "field 'llHgPay'", LinearLayout.class);
      target.lvPayPaymethod = finder.findRequiredViewAsType(source, R.id.lv_pay_paymethod, "field 'lvPayPaymethod'", NoScrollListView.class);
      // The payment-method "more" row toggles the expanded list in the activity's onClick.
      view = finder.findRequiredView(source, R.id.rl_pay_paymethod_more, "field 'rlPayPaymethodMore' and method 'onClick'");
      target.rlPayPaymethodMore = (RelativeLayout) finder.castView(view, R.id.rl_pay_paymethod_more, "field 'rlPayPaymethodMore'");
      rlPayPaymethodMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvPaymethodMore = finder.findRequiredViewAsType(source, R.id.tv_paymethod_more, "field 'tvPaymethodMore'", TextView.class);
      target.ivPaymethodMore = finder.findRequiredViewAsType(source, R.id.iv_paymethod_more, "field 'ivPaymethodMore'", ImageView.class);
      target.tvNyRate = finder.findRequiredViewAsType(source, R.id.tv_ny_rate, "field 'tvNyRate'", TextView.class);
      target.tvYhRate = finder.findRequiredViewAsType(source, R.id.tv_yh_rate, "field 'tvYhRate'", TextView.class);
      target.tvNyRateCheap = finder.findRequiredViewAsType(source, R.id.tv_ny_rate_cheap, "field 'tvNyRateCheap'", TextView.class);
      target.tvNyRateCheapTag = finder.findRequiredViewAsType(source, R.id.tv_ny_rate_cheap_tag, "field 'tvNyRateCheapTag'", TextView.class);
      target.etPayPrice = finder.findRequiredViewAsType(source, R.id.et_pay_price, "field 'etPayPrice'", EditText.class);
      target.etPayTel = finder.findRequiredViewAsType(source, R.id.et_pay_tel, "field 'etPayTel'", EditText.class);
      // This row opens coupon selection from the activity.
      view = finder.findRequiredView(source, R.id.ll_pay_select_coupons, "field 'llPaySelectCoupons' and method 'onClick'");
      target.llPaySelectCoupons = (LinearLayout) finder.castView(view, R.id.ll_pay_select_coupons, "field 'llPaySelectCoupons'");
      llPaySelectCouponsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvPayCouponsDesc = finder.findRequiredViewAsType(source, R.id.tv_pay_coupons_desc, "field 'tvPayCouponsDesc'", TextView.class);
      target.tvPayMerchantBenefit = finder.findRequiredViewAsType(source, R.id.tv_pay_merchant_benefit, "field 'tvPayMerchantBenefit'", TextView.class);
      target.tvPayMerchantBenefitLimit = finder.findRequiredViewAsType(source, R.id.tv_pay_merchant_benefit_limit, "field 'tvPayMerchantBenefitLimit'", TextView.class);
      target.tvPayNyBenefit = finder.findRequiredViewAsType(source, R.id.tv_pay_ny_benefit, "field 'tvPayNyBenefit'", TextView.class);
      target.tvPayNyBenefitLimit = finder.findRequiredViewAsType(source, R.id.tv_pay_ny_benefit_limit, "field 'tvPayNyBenefitLimit'", TextView.class);
      target.tvPayRealPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_real_price, "field 'tvPayRealPrice'", TextView.class);
      target.tvPayCheapPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_cheap_price, "field 'tvPayCheapPrice'", TextView.class);
      target.rlPayMerchantBenefit = finder.findRequiredViewAsType(source, R.id.rl_pay_merchant_benefit, "field 'rlPayMerchantBenefit'", RelativeLayout.class);
      target.rlPayNyBenefit = finder.findRequiredViewAsType(source, R.id.rl_pay_ny_benefit, "field 'rlPayNyBenefit'", RelativeLayout.class);
      target.llPayYfTel = finder.findRequiredViewAsType(source, R.id.ll_pay_yf_tel, "field 'llPayYfTel'", LinearLayout.class);
      target.llPayTgTel = finder.findRequiredViewAsType(source, R.id.ll_pay_tg_tel, "field 'llPayTgTel'", LinearLayout.class);
      // The pay button matters most for debouncing, because each click that gets through saves a
      // new order.
      view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
      target.btnPay = (Button) finder.castView(view, R.id.btn_pay, "field 'btnPay'");
      btnPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvMoneyTag = finder.findRequiredViewAsType(source, R.id.tv_money_tag, "field 'tvMoneyTag'", TextView.class);
      target.tvRateChangeMoney = finder.findRequiredViewAsType(source, R.id.tv_rate_change_money, "field 'tvRateChangeMoney'", TextView.class);
      target.tvPayRealPriceTag = finder.findRequiredViewAsType(source, R.id.tv_pay_real_price_tag, "field 'tvPayRealPriceTag'", TextView.class);
      target.tvPayCheapPriceTag = finder.findRequiredViewAsType(source, R.id.tv_pay_cheap_price_tag, "field 'tvPayCheapPriceTag'", TextView.class);
      target.tvTotalYfpayTAG = finder.findRequiredViewAsType(source, R.id.tv_total_yfpay_TAG, "field 'tvTotalYfpayTAG'", TextView.class);
      target.tvTotalYfpay = finder.findRequiredViewAsType(source, R.id.tv_total_yfpay, "field 'tvTotalYfpay'", TextView.class);
      // These two fields are plain View, so findRequiredView is enough and no cast is done.
      target.vMerchantBenefit = finder.findRequiredView(source, R.id.v_merchant_benefit, "field 'vMerchantBenefit'");
      target.vNyBenefit = finder.findRequiredView(source, R.id.v_ny_benefit, "field 'vNyBenefit'");
      // The minus and add views step the group quantity. Each accepted click triggers a new quote
      // request in the activity.
      view = finder.findRequiredView(source, R.id.tv_group_minus, "field 'tvGroupMinus' and method 'onClick'");
      target.tvGroupMinus = (TextView) finder.castView(view, R.id.tv_group_minus, "field 'tvGroupMinus'");
      tvGroupMinusView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvGroupCount = finder.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_group_add, "field 'tvGroupAdd' and method 'onClick'");
      target.tvGroupAdd = (TextView) finder.castView(view, R.id.tv_group_add, "field 'tvGroupAdd'");
      tvGroupAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
      target.rlPayBenefitTotal = finder.findRequiredViewAsType(source, R.id.rl_pay_benefit_total, "field 'rlPayBenefitTotal'", RelativeLayout.class);
      target.tvPayHuiRateChangePrice = finder.findRequiredViewAsType(source, R.id.tv_pay_hui_rate_change_price, "field 'tvPayHuiRateChangePrice'", TextView.class);
      target.tvPayHuiNyRate = finder.findRequiredViewAsType(source, R.id.tv_pay_hui_ny_rate, "field 'tvPayHuiNyRate'", TextView.class);
      target.tvPayHuiYhRate = finder.findRequiredViewAsType(source, R.id.tv_pay_hui_yh_rate, "field 'tvPayHuiYhRate'", TextView.class);
      target.tvPayHuiCheapPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_hui_cheap_price, "field 'tvPayHuiCheapPrice'", TextView.class);
      target.llPayHuiTel = finder.findRequiredViewAsType(source, R.id.ll_pay_hui_tel, "field 'llPayHuiTel'", LinearLayout.class);
      // Utils.getColor receives the theme so the color can be resolved against it. This value and
      // the three strings below are set once per bind, and unbind does not clear them.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.history_order = res.getString(R.string.history_order);
      target.no_coupon_use = res.getString(R.string.no_coupon_use);
      target.paying = res.getString(R.string.paying);
    }

    @Override
    public void unbind() {
      // Reading the field into a local lets the null check guard every later use of it in this
      // method.
      T target = this.target;
      // After the first unbind the target is null, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the activity's view fields read null. The activity's code,
      // including presenter callbacks, should not touch them past this point.
      target.titleYfpayActivity = null;
      target.llSubCouponYfpay = null;
      target.itemTvNumCouponYfpay = null;
      target.llAddCouponYfpay = null;
      target.tvPriceGoodsGrouppay = null;
      target.tvPriceTotalGoodsGrouppay = null;
      target.llGroupPay = null;
      target.llYfPay = null;
      target.llCouponList = null;
      target.llYfPayBenefit = null;
      target.nslvOrderDetailsHgpay = null;
      target.llHgPay = null;
      target.lvPayPaymethod = null;
      target.rlPayPaymethodMore = null;
      target.tvPaymethodMore = null;
      target.ivPaymethodMore = null;
      target.tvNyRate = null;
      target.tvYhRate = null;
      target.tvNyRateCheap = null;
      target.tvNyRateCheapTag = null;
      target.etPayPrice = null;
      target.etPayTel = null;
      target.llPaySelectCoupons = null;
      target.tvPayCouponsDesc = null;
      target.tvPayMerchantBenefit = null;
      target.tvPayMerchantBenefitLimit = null;
      target.tvPayNyBenefit = null;
      target.tvPayNyBenefitLimit = null;
      target.tvPayRealPrice = null;
      target.tvPayCheapPrice = null;
      target.rlPayMerchantBenefit = null;
      target.rlPayNyBenefit = null;
      target.llPayYfTel = null;
      target.llPayTgTel = null;
      target.btnPay = null;
      target.tvMoneyTag = null;
      target.tvRateChangeMoney = null;
      target.tvPayRealPriceTag = null;
      target.tvPayCheapPriceTag = null;
      target.tvTotalYfpayTAG = null;
      target.tvTotalYfpay = null;
      target.vMerchantBenefit = null;
      target.vNyBenefit = null;
      target.tvGroupMinus = null;
      target.tvGroupCount = null;
      target.tvGroupAdd = null;
      target.tvGroupName = null;
      target.rlPayBenefitTotal = null;
      target.tvPayHuiRateChangePrice = null;
      target.tvPayHuiNyRate = null;
      target.tvPayHuiYhRate = null;
      target.tvPayHuiCheapPrice = null;
      target.llPayHuiTel = null;

      // Each anonymous listener captures the final target parameter. Setting the listener to null
      // drops that reference from the retained view before the view reference itself is cleared.
      llSubCouponYfpayView.setOnClickListener(null);
      llSubCouponYfpayView = null;
      llAddCouponYfpayView.setOnClickListener(null);
      llAddCouponYfpayView = null;
      rlPayPaymethodMoreView.setOnClickListener(null);
      rlPayPaymethodMoreView = null;
      llPaySelectCouponsView.setOnClickListener(null);
      llPaySelectCouponsView = null;
      btnPayView.setOnClickListener(null);
      btnPayView = null;
      tvGroupMinusView.setOnClickListener(null);
      tvGroupMinusView = null;
      tvGroupAddView.setOnClickListener(null);
      tvGroupAddView = null;

      // Clearing target last is what arms the "already cleared" check at the top for any later
      // call.
      this.target = null;
    }
  }
}
