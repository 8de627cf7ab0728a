/*
 * Connects the views, colors and strings that MerchantInfromationActivity declares to that
 * activity's fields, and routes taps on ten views to its single onClick method. bind asks the
 * Finder for the Context behind the source, takes its Resources and Theme, and hands everything to
 * InnerUnbinder, whose constructor does every lookup in one pass. The clickable views are also
 * kept inside InnerUnbinder, so unbind can detach their listeners after it nulls the view fields
 * on the target. bind must run after the activity's layout is set, because every lookup is
 * required and the Finder throws when an id is absent.
 */
package com.daldevia.ui.merchantinformation;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.daldevia.widget.ObservableScrollView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.flowlayout.TagFlowLayout;
import com.daldevia.widget.rollviewpager.RollPagerView;

import org.osmdroid.views.MapView;

public class MerchantInfromationActivity$$ViewBinder<T extends MerchantInfromationActivity> implements ViewBinder<T> {
  /**
   * Returns the InnerUnbinder directly; the caller keeps it and calls unbind once, when the views
   * should no longer be referenced.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The Context comes from the source through the Finder. Its Resources and Theme are passed on
    // so the constructor can resolve colors with theme support through Utils.getColor.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds a bound target until unbind. Besides the target it keeps only the views that received
   * click listeners, because the target has no field for five of them and unbind still has to
   * reach all ten.
   */
  protected static class InnerUnbinder<T extends MerchantInfromationActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and relies on that to detect
     * a second call.
     */
    protected T target;

    /**
     * Each of the ten *View fields holds a view that got a DebouncingOnClickListener in the
     * constructor. It is kept only so unbind can remove that listener and drop the reference.
     */
    private View rlMerchantInformationYfBuyView;

    private View llMerchantInformationNearbyMerchantView;

    private View llMerchantInformationNearbyDiscountPackageView;

    private View llMerchantSignInView;

    private View llMerchantCardMoreView;

    private View llRefreshMerchantNearbyView;

    private View llMerchantNavigationView;

    private View rlMerchantInformationAlbumView;

    private View rlMerchantInformationRoadView;

    private View tvMerchantMoreCommentsView;

    /**
     * Performs all lookups in order and assigns each result straight into the target's
     * package-visible fields. If a required id is missing from the source, the Finder throws, and
     * the fields after it stay unassigned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // Scratch reference reused for every view that needs both a field and a click listener, or
      // only a listener.
      View view;
      // findRequiredViewAsType combines the lookup with a cast to the given class. The quoted
      // description is used only in the error message when the view is missing or has another
      // type.
      target.merchantInformationTitlebar = finder.findRequiredViewAsType(source, R.id.merchant_information_titlebar, "field 'merchantInformationTitlebar'", TitleBar.class);
      target.merchantInformationRollView = finder.findRequiredViewAsType(source, R.id.merchant_information_rollView, "field 'merchantInformationRollView'", RollPagerView.class);
      target.tvMerchantName = finder.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
      target.tvMerchantNativename = finder.findRequiredViewAsType(source, R.id.tv_merchant_nativename, "field 'tvMerchantNativename'", TextView.class);
      target.rbMerchantScore = finder.findRequiredViewAsType(source, R.id.rb_merchant_score, "field 'rbMerchantScore'", RatingBar.class);
      target.tvMerchantConsume = finder.findRequiredViewAsType(source, R.id.tv_merchant_consume, "field 'tvMerchantConsume'", TextView.class);
      target.tflMerchantTag = finder.findRequiredViewAsType(source, R.id.tfl_merchant_tag, "field 'tflMerchantTag'", TagFlowLayout.class);
      target.rvMerchantCard = finder.findRequiredViewAsType(source, R.id.rv_merchant_card, "field 'rvMerchantCard'", RecyclerView.class);
      // A field that is also a click target goes through four steps: it is found once as a plain
      // View, cast to the field's declared type with castView, remembered for unbind, and only
      // then given its listener. The other field-plus-click views repeat the same steps.
      view = finder.findRequiredView(source, R.id.rl_merchant_information_yf_buy, "field 'rlMerchantInformationYfBuy' and method 'onClick'");
      target.rlMerchantInformationYfBuy = finder.castView(view, R.id.rl_merchant_information_yf_buy, "field 'rlMerchantInformationYfBuy'");
      rlMerchantInformationYfBuyView = view;
      // The debouncing listener drops a click that follows another one too quickly, so a rapid
      // double tap reaches target.onClick once. Every listener here calls the same onClick, which
      // switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.osvMerchantInformation = finder.findRequiredViewAsType(source, R.id.osv_merchant_information, "field 'osvMerchantInformation'", ObservableScrollView.class);
      // The placeholder is bound as a plain View, so no cast or type check takes place for it.
      target.vPlaceholder = finder.findRequiredView(source, R.id.v_placeholder, "field 'vPlaceholder'");
      target.rvMerchantOnlineOrder = finder.findRequiredViewAsType(source, R.id.rv_merchant_online_order, "field 'rvMerchantOnlineOrder'", RecyclerView.class);
      target.rvMerchantGroupSet = finder.findRequiredViewAsType(source, R.id.rv_merchant_group_set, "field 'rvMerchantGroupSet'", RecyclerView.class);
      target.rvMerchantComment = finder.findRequiredViewAsType(source, R.id.rv_merchant_comment, "field 'rvMerchantComment'", RecyclerView.class);
      target.rlMerchantInformationYf = finder.findRequiredViewAsType(source, R.id.rl_merchant_information_yf, "field 'rlMerchantInformationYf'", RelativeLayout.class);
      target.tvMerchantTel = finder.findRequiredViewAsType(source, R.id.tv_merchant_tel, "field 'tvMerchantTel'", TextView.class);
      target.tvMerchantTime = finder.findRequiredViewAsType(source, R.id.tv_merchant_time, "field 'tvMerchantTime'", TextView.class);
      target.tvMerchantStatus = finder.findRequiredViewAsType(source, R.id.tv_merchant_status, "field 'tvMerchantStatus'", TextView.class);
      target.llMerchantInformation = finder.findRequiredViewAsType(source, R.id.ll_merchant_information, "field 'llMerchantInformation'", LinearLayout.class);
      target.tvMerchantSubsidys = finder.findRequiredViewAsType(source, R.id.tv_merchant_subsidys, "field 'tvMerchantSubsidys'", TextView.class);
      target.ivMerchantInformationNearbyMerchant = finder.findRequiredViewAsType(source, R.id.iv_merchant_information_nearby_merchant, "field 'ivMerchantInformationNearbyMerchant'", ImageView.class);
      target.tvMerchantInformationNearbyMerchant = finder.findRequiredViewAsType(source, R.id.tv_merchant_information_nearby_merchant, "field 'tvMerchantInformationNearbyMerchant'", TextView.class);
      // Same pattern for the nearby-merchant tab: the target field receives the cast LinearLayout,
      // and the local field keeps the same object for unbind.
      view = finder.findRequiredView(source, R.id.ll_merchant_information_nearby_merchant, "field 'llMerchantInformationNearbyMerchant' and method 'onClick'");
      target.llMerchantInformationNearbyMerchant = finder.castView(view, R.id.ll_merchant_information_nearby_merchant, "field 'llMerchantInformationNearbyMerchant'");
      llMerchantInformationNearbyMerchantView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivMerchantInformationNearbyDiscountPackage = finder.findRequiredViewAsType(source, R.id.iv_merchant_information_nearby_discount_package, "field 'ivMerchantInformationNearbyDiscountPackage'", ImageView.class);
      target.tvMerchantInformationNearbyDiscountPackage = finder.findRequiredViewAsType(source, R.id.tv_merchant_information_nearby_discount_package, "field 'tvMerchantInformationNearbyDiscountPackage'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_merchant_information_nearby_discount_package, "field 'llMerchantInformationNearbyDiscountPackage' and method 'onClick'");
      target.llMerchantInformationNearbyDiscountPackage = finder.castView(view, R.id.ll_merchant_information_nearby_discount_package, "field 'llMerchantInformationNearbyDiscountPackage'");
      llMerchantInformationNearbyDiscountPackageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rvMerchantInformationNearby = finder.findRequiredViewAsType(source, R.id.rv_merchant_information_nearby, "field 'rvMerchantInformationNearby'", RecyclerView.class);
      target.tvMerchantAddress = finder.findRequiredViewAsType(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'", TextView.class);
      target.tvMerchantSignInCount = finder.findRequiredViewAsType(source, R.id.tv_merchant_sign_in_count, "field 'tvMerchantSignInCount'", TextView.class);
      target.tvMerchantDistance = finder.findRequiredViewAsType(source, R.id.tv_merchant_distance, "field 'tvMerchantDistance'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_merchant_sign_in, "field 'llMerchantSignIn' and method 'onClick'");
      target.llMerchantSignIn = finder.castView(view, R.id.ll_merchant_sign_in, "field 'llMerchantSignIn'");
      llMerchantSignInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_merchant_card_more, "field 'llMerchantCardMore' and method 'onClick'");
      target.llMerchantCardMore = finder.castView(view, R.id.ll_merchant_card_more, "field 'llMerchantCardMore'");
      llMerchantCardMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.llMerchantCard = finder.findRequiredViewAsType(source, R.id.ll_merchant_card, "field 'llMerchantCard'", LinearLayout.class);
      target.llMerchantOnline = finder.findRequiredViewAsType(source, R.id.ll_merchant_online, "field 'llMerchantOnline'", LinearLayout.class);
      target.llMerchantGroup = finder.findRequiredViewAsType(source, R.id.ll_merchant_group, "field 'llMerchantGroup'", LinearLayout.class);
      target.llMerchantComment = finder.findRequiredViewAsType(source, R.id.ll_merchant_comment, "field 'llMerchantComment'", LinearLayout.class);
      target.ivMerchantInformation = finder.findRequiredViewAsType(source, R.id.iv_merchant_information, "field 'ivMerchantInformation'", ImageView.class);
      target.tvMerchantIntro = finder.findRequiredViewAsType(source, R.id.tv_merchant_intro, "field 'tvMerchantIntro'", TextView.class);
      target.mapMerchantIntro = finder.findRequiredViewAsType(source, R.id.map_merchant_intro, "field 'mapMerchantIntro'", MapView.class);
      target.ivMerchantIntro = finder.findRequiredViewAsType(source, R.id.iv_merchant_intro, "field 'ivMerchantIntro'", ImageView.class);
      // From here on the views carry only a click binding. The target has no field for them, so
      // the local field is the only reference unbind will have.
      view = finder.findRequiredView(source, R.id.ll_refresh_merchant_nearby, "method 'onClick'");
      llRefreshMerchantNearbyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_merchant_navigation, "method 'onClick'");
      llMerchantNavigationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_merchant_information_album, "method 'onClick'");
      rlMerchantInformationAlbumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_merchant_information_road, "method 'onClick'");
      rlMerchantInformationRoadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_merchant_more_comments, "method 'onClick'");
      tvMerchantMoreCommentsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });

      // Colors and strings are read once, at bind time, and colors use the theme captured in bind.
      // unbind leaves these values in place because they hold no view references.
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.line = Utils.getColor(res, theme, R.color.line);
      target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
      target.merchant_tel = res.getString(R.string.merchant_tel);
      target.merchant_time = res.getString(R.string.merchant_time);
      target.every_single = res.getString(R.string.every_single);
      target.first_single = res.getString(R.string.first_single);
      target.sign_in = res.getString(R.string.sign_in);
      target.per_capita = res.getString(R.string.per_capita);
      target.signing = res.getString(R.string.signing);
      target.loading = res.getString(R.string.loading);
    }

    /**
     * Must be called at most once per InnerUnbinder. It clears the target's fields first, then the
     * listeners, then its own target reference.
     */
    @Override
    public void unbind() {
      // Reading target into a local lets the null check and all the clearing work on one snapshot
      // before this.target is dropped at the end.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the view fields stops the activity from referencing the views. Any activity code
      // that runs later and touches these fields will see null.
      target.merchantInformationTitlebar = null;
      target.merchantInformationRollView = null;
      target.tvMerchantName = null;
      target.tvMerchantNativename = null;
      target.rbMerchantScore = null;
      target.tvMerchantConsume = null;
      target.tflMerchantTag = null;
      target.rvMerchantCard = null;
      target.rlMerchantInformationYfBuy = null;
      target.osvMerchantInformation = null;
      target.vPlaceholder = null;
      target.rvMerchantOnlineOrder = null;
      target.rvMerchantGroupSet = null;
      target.rvMerchantComment = null;
      target.rlMerchantInformationYf = null;
      target.tvMerchantTel = null;
      target.tvMerchantTime = null;
      target.tvMerchantStatus = null;
      target.llMerchantInformation = null;
      target.tvMerchantSubsidys = null;
      target.ivMerchantInformationNearbyMerchant = null;
      target.tvMerchantInformationNearbyMerchant = null;
      target.llMerchantInformationNearbyMerchant = null;
      target.ivMerchantInformationNearbyDiscountPackage = null;
      target.tvMerchantInformationNearbyDiscountPackage = null;
      target.llMerchantInformationNearbyDiscountPackage = null;
      target.rvMerchantInformationNearby = null;
      target.tvMerchantAddress = null;
      target.tvMerchantSignInCount = null;
      target.tvMerchantDistance = null;
      target.llMerchantSignIn = null;
      target.llMerchantCardMore = null;
      target.llMerchantCard = null;
      target.llMerchantOnline = null;
      target.llMerchantGroup = null;
      target.llMerchantComment = null;
      target.ivMerchantInformation = null;
      target.tvMerchantIntro = null;
      target.mapMerchantIntro = null;
      target.ivMerchantIntro = null;

      // Each listener is removed before its reference is dropped. The anonymous listener captures
      // target, so otherwise the view would keep the activity reachable.
      rlMerchantInformationYfBuyView.setOnClickListener(null);
      rlMerchantInformationYfBuyView = null;
      llMerchantInformationNearbyMerchantView.setOnClickListener(null);
      llMerchantInformationNearbyMerchantView = null;
      llMerchantInformationNearbyDiscountPackageView.setOnClickListener(null);
      llMerchantInformationNearbyDiscountPackageView = null;
      llMerchantSignInView.setOnClickListener(null);
      llMerchantSignInView = null;
      llMerchantCardMoreView.setOnClickListener(null);
      llMerchantCardMoreView = null;
      llRefreshMerchantNearbyView.setOnClickListener(null);
      llRefreshMerchantNearbyView = null;
      llMerchantNavigationView.setOnClickListener(null);
      llMerchantNavigationView = null;
      rlMerchantInformationAlbumView.setOnClickListener(null);
      rlMerchantInformationAlbumView = null;
      rlMerchantInformationRoadView.setOnClickListener(null);
      rlMerchantInformationRoadView = null;
      tvMerchantMoreCommentsView.setOnClickListener(null);
      tvMerchantMoreCommentsView = null;

      // Clearing target last makes a second unbind call hit the IllegalStateException above,
      // instead of dereferencing view fields that are already null.
      this.target = null;
    }
  }
}
