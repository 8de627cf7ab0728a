/*
 * Binds MineFragment to its inflated layout. bind builds an InnerUnbinder, and its constructor
 * does the work. It looks up each view by id, casts it to the declared type and stores it in the
 * fragment's field. It gives the twelve clickable views debounced listeners that all forward to
 * the fragment's single onClick, and it fills the color and string fields from resources. The
 * unbinder keeps its own references to those twelve clickable views so unbind can later detach
 * their listeners. unbind clears the view fields, removes the listeners and drops the target, so
 * it can run only once per bind and a second call throws.
 */
package com.daldevia.ui.mine;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.daldevia.widget.CircleImageView;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.XScrollView;

/**
 * T may be MineFragment or any subclass, because the binder touches only fields and the onClick
 * method that MineFragment declares.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The context is read from source twice, once for Resources and once for its Theme, because
    // the constructor needs both to resolve the themed color. The caller must keep the returned
    // Unbinder to undo these bindings later.
    return new MineFragment$$ViewBinder.InnerUnbinder<>(target, finder, source,
        finder.getContext(source).getResources(), finder.getContext(source).getTheme());
  }

  /**
   * Holds the bound fragment and the clickable views between bind and unbind; a null target marks
   * the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    protected T target;

    /**
     * Each of the twelve fields ending in View keeps a view that received a click listener so
     * unbind can remove it. This includes the wallet, card-volume and preferential-card rows,
     * which have no field on the fragment and would otherwise be unreachable.
     */
    private View rlMineInformationView;

    private View rlMineSettingView;

    private View llMineAccountManageView;

    private View rlMinePendingSettlementView;

    private View rlMinePendingUseView;

    private View rlMinePendingEvaluateView;

    private View rlMineRefundView;

    private View rlMineOrderView;

    private View civMainMineUserHeadView;

    private View rlMineMineWalletView;

    private View rlMineCardVolumeView;

    private View rlMinePreferentialCardView;

    /**
     * Every lookup goes through a required finder method, which throws during binding when the id
     * is missing from the layout. This way a layout mismatch fails here instead of leaving a null
     * field. The quoted descriptions name the field or method and only appear in that failure
     * message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // Views that need only a field use findRequiredViewAsType, which finds and casts in one
      // call.
      target.ivMainMineInformation = finder.findRequiredViewAsType(source, R.id.iv_main_mine_information, "field 'ivMainMineInformation'", ImageView.class);
      // Bound as a TextView to match the type declared on the fragment; if the layout used another
      // view class at this id, the cast would fail during binding.
      target.ivMineInformationNewInformation = finder.findRequiredViewAsType(source, R.id.iv_mine_information_new_information, "field 'ivMineInformationNewInformation'", TextView.class);
      // Views that need both a field and a listener are fetched once, cast for the field,
      // remembered for unbind and then given the listener. The same local view variable is reused
      // for each of them in turn.
      View view = finder.findRequiredView(source, R.id.rl_mine_information, "field 'rlMineInformation' and method 'onClick'");
      target.rlMineInformation = (RelativeLayout) finder.castView(view, R.id.rl_mine_information, "field 'rlMineInformation'");
      rlMineInformationView = view;
      // DebouncingOnClickListener drops a click that arrives before a previous one has finished
      // dispatching, so a fast double tap does not open two screens. doClick only forwards the
      // view, and the fragment's onClick tells the rows apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivMineSetting = finder.findRequiredViewAsType(source, R.id.iv_mine_setting, "field 'ivMineSetting'", ImageView.class);
      target.ivMineSettingNewInformation = finder.findRequiredViewAsType(source, R.id.iv_mine_setting_new_information, "field 'ivMineSettingNewInformation'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_mine_setting, "field 'rlMineSetting' and method 'onClick'");
      target.rlMineSetting = (RelativeLayout) finder.castView(view, R.id.rl_mine_setting, "field 'rlMineSetting'");
      rlMineSettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvMineUserName = finder.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'tvMineUserName'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_mine_account_manage, "field 'llMineAccountManage' and method 'onClick'");
      target.llMineAccountManage = (LinearLayout) finder.castView(view, R.id.ll_mine_account_manage, "field 'llMineAccountManage'");
      llMineAccountManageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivMinePendingSettlement = finder.findRequiredViewAsType(source, R.id.iv_mine_pending_settlement, "field 'ivMinePendingSettlement'", ImageView.class);
      target.tvMinePendingSettlement = finder.findRequiredViewAsType(source, R.id.tv_mine_pending_settlement, "field 'tvMinePendingSettlement'", TextView.class);
      target.tvMinePendingSettlementNewInformation = finder.findRequiredViewAsType(source, R.id.tv_mine_pending_settlement_new_information, "field 'tvMinePendingSettlementNewInformation'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_mine_pending_settlement, "field 'rlMinePendingSettlement' and method 'onClick'");
      target.rlMinePendingSettlement = (RelativeLayout) finder.castView(view, R.id.rl_mine_pending_settlement, "field 'rlMinePendingSettlement'");
      rlMinePendingSettlementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivMinePendingUse = finder.findRequiredViewAsType(source, R.id.iv_mine_pending_use, "field 'ivMinePendingUse'", ImageView.class);
      target.tvMinePendingUse = finder.findRequiredViewAsType(source, R.id.tv_mine_pending_use, "field 'tvMinePendingUse'", TextView.class);
      target.tvMinePendingUseNewInformation = finder.findRequiredViewAsType(source, R.id.tv_mine_pending_use_new_information, "field 'tvMinePendingUseNewInformation'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_mine_pending_use, "field 'rlMinePendingUse' and method 'onClick'");
      target.rlMinePendingUse = (RelativeLayout) finder.castView(view, R.id.rl_mine_pending_use, "field 'rlMinePendingUse'");
      rlMinePendingUseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivMinePendingEvaluate = finder.findRequiredViewAsType(source, R.id.iv_mine_pending_evaluate, "field 'ivMinePendingEvaluate'", ImageView.class);
      target.tvMinePendingEvaluate = finder.findRequiredViewAsType(source, R.id.tv_mine_pending_evaluate, "field 'tvMinePendingEvaluate'", TextView.class);
      target.tvMinePendingEvaluateNewInformation = finder.findRequiredViewAsType(source, R.id.tv_mine_pending_evaluate_new_information, "field 'tvMinePendingEvaluateNewInformation'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_mine_pending_evaluate, "field 'rlMinePendingEvaluate' and method 'onClick'");
      target.rlMinePendingEvaluate = (RelativeLayout) finder.castView(view, R.id.rl_mine_pending_evaluate, "field 'rlMinePendingEvaluate'");
      rlMinePendingEvaluateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivMineRefund = finder.findRequiredViewAsType(source, R.id.iv_mine_refund, "field 'ivMineRefund'", ImageView.class);
      target.tvMineRefund = finder.findRequiredViewAsType(source, R.id.tv_mine_refund, "field 'tvMineRefund'", TextView.class);
      target.ivMineRefundNewInformation = finder.findRequiredViewAsType(source, R.id.iv_mine_refund_new_information, "field 'ivMineRefundNewInformation'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_mine_refund, "field 'rlMineRefund' and method 'onClick'");
      target.rlMineRefund = (RelativeLayout) finder.castView(view, R.id.rl_mine_refund, "field 'rlMineRefund'");
      rlMineRefundView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivMineOrder = finder.findRequiredViewAsType(source, R.id.iv_mine_order, "field 'ivMineOrder'", ImageView.class);
      target.tvMineOrder = finder.findRequiredViewAsType(source, R.id.tv_mine_order, "field 'tvMineOrder'", TextView.class);
      target.tvMineOrderNewInformation = finder.findRequiredViewAsType(source, R.id.tv_mine_order_new_information, "field 'tvMineOrderNewInformation'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_mine_order, "field 'rlMineOrder' and method 'onClick'");
      target.rlMineOrder = (RelativeLayout) finder.castView(view, R.id.rl_mine_order, "field 'rlMineOrder'");
      rlMineOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvMineCardVolume = finder.findRequiredViewAsType(source, R.id.tv_mine_card_volume, "field 'tvMineCardVolume'", TextView.class);
      target.tvMineCardVolumeNumber = finder.findRequiredViewAsType(source, R.id.tv_mine_card_volume_number, "field 'tvMineCardVolumeNumber'", TextView.class);
      // The coupon fields are looked up by the preferential-card ids, so tvMineCoupon and
      // tvMineCouponNumber are the texts of the preferential-card row.
      target.tvMineCoupon = finder.findRequiredViewAsType(source, R.id.tv_mine_preferential_card, "field 'tvMineCoupon'", TextView.class);
      target.tvMineCouponNumber = finder.findRequiredViewAsType(source, R.id.tv_mine_preferential_card_number, "field 'tvMineCouponNumber'", TextView.class);
      target.tvMineBalance = finder.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'tvMineBalance'", TextView.class);
      target.tvMineBalanceNumber = finder.findRequiredViewAsType(source, R.id.tv_mine_balance_number, "field 'tvMineBalanceNumber'", TextView.class);
      // The balance row is bound only as a field and gets no click listener.
      target.rlMineBalance = finder.findRequiredViewAsType(source, R.id.rl_mine_balance, "field 'rlMineBalance'", RelativeLayout.class);
      target.tvMineMineWallet = finder.findRequiredViewAsType(source, R.id.tv_mine_mine_wallet, "field 'tvMineMineWallet'", TextView.class);
      target.ivMineFootprint = finder.findRequiredViewAsType(source, R.id.iv_mine_footprint, "field 'ivMineFootprint'", ImageView.class);
      target.llMineFootprintTitle = finder.findRequiredViewAsType(source, R.id.ll_mine_footprint_title, "field 'llMineFootprintTitle'", LinearLayout.class);
      target.rvMineFootprintData = finder.findRequiredViewAsType(source, R.id.rv_mine_footprint_data, "field 'rvMineFootprintData'", RecyclerView.class);
      target.rvMineFunctionGather = finder.findRequiredViewAsType(source, R.id.rv_mine_function_gather, "field 'rvMineFunctionGather'", RecyclerView.class);
      // The avatar is bound as a CircleImageView and also forwards clicks; onClick handles it in
      // the same case as the account-manage row.
      view = finder.findRequiredView(source, R.id.civ_main_mine_user_head, "field 'civMainMineUserHead' and method 'onClick'");
      target.civMainMineUserHead = (CircleImageView) finder.castView(view, R.id.civ_main_mine_user_head, "field 'civMainMineUserHead'");
      civMainMineUserHeadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The refresh and scroll containers are only bound as fields; the fragment configures their
      // behaviour itself in initView.
      target.xfvMineAllRefreshData = finder.findRequiredViewAsType(source, R.id.xfv_mine_all_refresh_data, "field 'xfvMineAllRefreshData'", XRefreshView.class);
      target.xsvMineAllRefreshData = finder.findRequiredViewAsType(source, R.id.xsv_mine_all_refresh_data, "field 'xsvMineAllRefreshData'", XScrollView.class);
      // These three rows are looked up only to attach a click listener, so no castView is needed
      // and only the unbinder keeps a reference to them.
      view = finder.findRequiredView(source, R.id.rl_mine_mine_wallet, "method 'onClick'");
      rlMineMineWalletView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_mine_card_volume, "method 'onClick'");
      rlMineCardVolumeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_mine_preferential_card, "method 'onClick'");
      rlMinePreferentialCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });

      // Resource values are resolved once at bind time and are not touched by unbind. The theme
      // passed to Utils.getColor lets a color defined through the theme resolve for this context.
      target.line = Utils.getColor(res, theme, R.color.line);
      target.fragment_mine_pending_settlement = res.getString(R.string.fragment_mine_pending_settlement);
      target.fragment_mine_pending_use = res.getString(R.string.fragment_mine_pending_use);
      target.fragment_mine_pending_evaluate = res.getString(R.string.fragment_mine_pending_evaluate);
      target.all_order = res.getString(R.string.all_order);
    }

    /**
     * Order matters: the view fields are cleared first, then the listeners are detached, then
     * target is dropped.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // The check against a repeated call is needed because the listener fields below are already
      // null after a first unbind, and calling setOnClickListener on them would otherwise fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMainMineInformation = null;
      target.ivMineInformationNewInformation = null;
      target.rlMineInformation = null;
      target.ivMineSetting = null;
      target.ivMineSettingNewInformation = null;
      target.rlMineSetting = null;
      target.tvMineUserName = null;
      target.llMineAccountManage = null;
      target.ivMinePendingSettlement = null;
      target.tvMinePendingSettlement = null;
      target.tvMinePendingSettlementNewInformation = null;
      target.rlMinePendingSettlement = null;
      target.ivMinePendingUse = null;
      target.tvMinePendingUse = null;
      target.tvMinePendingUseNewInformation = null;
      target.rlMinePendingUse = null;
      target.ivMinePendingEvaluate = null;
      target.tvMinePendingEvaluate = null;
      target.tvMinePendingEvaluateNewInformation = null;
      target.rlMinePendingEvaluate = null;
      target.ivMineRefund = null;
      target.tvMineRefund = null;
      target.ivMineRefundNewInformation = null;
      target.rlMineRefund = null;
      target.ivMineOrder = null;
      target.tvMineOrder = null;
      target.tvMineOrderNewInformation = null;
      target.rlMineOrder = null;
      target.tvMineCardVolume = null;
      target.tvMineCardVolumeNumber = null;
      target.tvMineCoupon = null;
      target.tvMineCouponNumber = null;
      target.tvMineBalance = null;
      target.tvMineBalanceNumber = null;
      target.rlMineBalance = null;
      target.tvMineMineWallet = null;
      target.ivMineFootprint = null;
      target.llMineFootprintTitle = null;
      target.rvMineFootprintData = null;
      target.rvMineFunctionGather = null;
      target.civMainMineUserHead = null;
      target.xfvMineAllRefreshData = null;
      target.xsvMineAllRefreshData = null;

      // Removing each listener releases the anonymous listener, which reaches the fragment through
      // target and would keep it alive as long as the view does.
      rlMineInformationView.setOnClickListener(null);
      rlMineInformationView = null;
      rlMineSettingView.setOnClickListener(null);
      rlMineSettingView = null;
      llMineAccountManageView.setOnClickListener(null);
      llMineAccountManageView = null;
      rlMinePendingSettlementView.setOnClickListener(null);
      rlMinePendingSettlementView = null;
      rlMinePendingUseView.setOnClickListener(null);
      rlMinePendingUseView = null;
      rlMinePendingEvaluateView.setOnClickListener(null);
      rlMinePendingEvaluateView = null;
      rlMineRefundView.setOnClickListener(null);
      rlMineRefundView = null;
      rlMineOrderView.setOnClickListener(null);
      rlMineOrderView = null;
      civMainMineUserHeadView.setOnClickListener(null);
      civMainMineUserHeadView = null;
      rlMineMineWalletView.setOnClickListener(null);
      rlMineMineWalletView = null;
      rlMineCardVolumeView.setOnClickListener(null);
      rlMineCardVolumeView = null;
      rlMinePreferentialCardView.setOnClickListener(null);
      rlMinePreferentialCardView = null;

      // Clearing target last is what the null check at the top of unbind relies on to detect a
      // second call.
      this.target = null;
    }
  }
}
