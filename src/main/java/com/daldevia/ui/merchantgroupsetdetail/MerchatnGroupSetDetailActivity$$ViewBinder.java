/*
 * Binds the activity's views, colors and strings to its fields and attaches the submit-button
 * click handler, then undoes the view bindings on unbind. bind takes the Resources and Theme from
 * the source's context and passes them to InnerUnbinder, whose constructor does every lookup in
 * one pass. Each required lookup fails when its id is absent from the source, so the layout must
 * contain every id listed here. unbind nulls the same view fields, detaches the click listener and
 * drops the target, and may run only once.
 */
package com.daldevia.ui.merchantgroupsetdetail;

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
import com.daldevia.widget.flowlayout.TagFlowLayout;

public class MerchatnGroupSetDetailActivity$$ViewBinder<T extends com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The context comes from the source, so the colors below resolve against that source's theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the submit view on its own so unbind can still remove its listener after
     * target.tvGroupSetSubmit has been set to null.
     */
    private View tvGroupSetSubmitView;

    /**
     * Each description string names the field (and, for the submit view, the method), so a failed
     * lookup reports which binding could not be made.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      target.titleGroupSetDetail = finder.findRequiredViewAsType(source, R.id.title_group_set_detail, "field 'titleGroupSetDetail'", TitleBar.class);
      target.ivGroupSetDetail = finder.findRequiredViewAsType(source, R.id.iv_group_set_detail, "field 'ivGroupSetDetail'", ImageView.class);
      target.tvMerchantGroupName = finder.findRequiredViewAsType(source, R.id.tv_merchant_group_name, "field 'tvMerchantGroupName'", TextView.class);
      target.tvMerchantGroupFeedbackrate = finder.findRequiredViewAsType(source, R.id.tv_merchant_group_feedbackrate, "field 'tvMerchantGroupFeedbackrate'", TextView.class);
      target.tvMerchantGroupAddress = finder.findRequiredViewAsType(source, R.id.tv_merchant_group_address, "field 'tvMerchantGroupAddress'", TextView.class);
      target.tvMerchantGroupDistance = finder.findRequiredViewAsType(source, R.id.tv_merchant_group_distance, "field 'tvMerchantGroupDistance'", TextView.class);
      target.rvMerchantGroupSet = finder.findRequiredViewAsType(source, R.id.rv_merchant_group_set, "field 'rvMerchantGroupSet'", RecyclerView.class);
      target.rvMerchantOtherGroup = finder.findRequiredViewAsType(source, R.id.rv_merchant_other_group, "field 'rvMerchantOtherGroup'", RecyclerView.class);
      // The submit view is fetched untyped first because it serves two bindings: the cast field
      // and the click listener.
      view = finder.findRequiredView(source, R.id.tv_group_set_submit, "field 'tvGroupSetSubmit' and method 'onClick'");
      target.tvGroupSetSubmit = finder.castView(view, R.id.tv_group_set_submit, "field 'tvGroupSetSubmit'");
      tvGroupSetSubmitView = view;
      // The debouncing listener suppresses rapid repeated clicks, then forwards to the target's
      // no-argument onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
      target.tvPurchaseNotes = finder.findRequiredViewAsType(source, R.id.tv_purchase_notes, "field 'tvPurchaseNotes'", TextView.class);
      target.llMerchantGroupDetail = finder.findRequiredViewAsType(source, R.id.ll_merchant_Group_detail, "field 'llMerchantGroupDetail'", LinearLayout.class);
      target.llMerchantGroupOther = finder.findRequiredViewAsType(source, R.id.ll_merchant_group_other, "field 'llMerchantGroupOther'", LinearLayout.class);
      target.tvMerchantGroupDetailPrice = finder.findRequiredViewAsType(source, R.id.tv_merchant_group_detail_price, "field 'tvMerchantGroupDetailPrice'", TextView.class);
      target.tflMerchantGroupDetailTag = finder.findRequiredViewAsType(source, R.id.tfl_merchant_group_detail_tag, "field 'tflMerchantGroupDetailTag'", TagFlowLayout.class);
      target.tvGroupDetailOprice = finder.findRequiredViewAsType(source, R.id.tv_group_detail_oprice, "field 'tvGroupDetailOprice'", TextView.class);
      target.llGroupDetailNotes = finder.findRequiredViewAsType(source, R.id.ll_group_detail_notes, "field 'llGroupDetailNotes'", LinearLayout.class);
      target.tvGroupDetailDescLocalPrice = finder.findRequiredViewAsType(source, R.id.tv_group_detail_desc_local_price, "field 'tvGroupDetailDescLocalPrice'", TextView.class);
      target.tvGroupDetailDescPrice = finder.findRequiredViewAsType(source, R.id.tv_group_detail_desc_price, "field 'tvGroupDetailDescPrice'", TextView.class);
      // Colors resolve through the theme-aware helper and strings through Resources; unbind leaves
      // these int and String fields unchanged, since only the view fields are cleared.
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.line = Utils.getColor(res, theme, R.color.line);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.sale_count = res.getString(R.string.sale_count);
      target.search_suggest_distance = res.getString(R.string.search_suggest_distance);
      target.feedbackrate = res.getString(R.string.feedbackrate);
      target.fen = res.getString(R.string.fen);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is set to null at the end of unbind, so a second call throws here instead of
      // nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleGroupSetDetail = null;
      target.ivGroupSetDetail = null;
      target.tvMerchantGroupName = null;
      target.tvMerchantGroupFeedbackrate = null;
      target.tvMerchantGroupAddress = null;
      target.tvMerchantGroupDistance = null;
      target.rvMerchantGroupSet = null;
      target.rvMerchantOtherGroup = null;
      target.tvGroupSetSubmit = null;
      target.tvPurchaseNotes = null;
      target.llMerchantGroupDetail = null;
      target.llMerchantGroupOther = null;
      target.tvMerchantGroupDetailPrice = null;
      target.tflMerchantGroupDetailTag = null;
      target.tvGroupDetailOprice = null;
      target.llGroupDetailNotes = null;
      target.tvGroupDetailDescLocalPrice = null;
      target.tvGroupDetailDescPrice = null;

      // Uses the stored view, because the target's field was already set to null a few lines
      // above.
      tvGroupSetSubmitView.setOnClickListener(null);
      tvGroupSetSubmitView = null;

      this.target = null;
    }
  }
}
