/*
 * Shows the signed-in user's profile page: order counters, balance, coupon and card counts, a
 * shortcut grid and a paged list of recently visited merchants. onCreateView binds views, reads
 * the token, user id and coordinates from shared preferences, and calls init, which creates the
 * MinePresenter and sends the first requests. onStart then requests the stats on every start, so
 * the presenter must already exist by then. The presenter answers through the MineContract.View
 * callbacks, which check the response code before filling views. The page, limit and netFail
 * fields coordinate pull-to-refresh and load-more with the footprint callback.
 */
package com.daldevia.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.adapter.MineFlowFunctionAdapter;
import com.daldevia.adapter.MineFootprintAdapter;
import com.daldevia.base.BaseLazyMainFragment;
import com.daldevia.data.bean.ShortcutUser;
import com.daldevia.data.bean.UserInformation;
import com.daldevia.data.bean.UserStats;
import com.daldevia.data.bean.UserTrack;
import com.daldevia.ui.accountmanage.AccountManageActivity;
import com.daldevia.ui.coupons.CouponsActivity;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.message.MessageActivity;
import com.daldevia.ui.minecardroll.MineCardRollActivity;
import com.daldevia.ui.minewallet.MineWalletActivity;
import com.daldevia.ui.order.OrderActivity;
import com.daldevia.ui.refund.RefundActivity;
import com.daldevia.ui.usersetting.UserSettingActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.util.subclass.SimpleDividerItemDecoration;
import com.daldevia.widget.CircleImageView;
import com.daldevia.widget.RecycleViewDivider;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.XScrollView;
import com.daldevia.widget.refreshview.footer.CustomerFooter;
import com.daldevia.widget.uploadhead.ImageTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseLazyMainFragment<MineContract.Presenter> implements MineContract.View {
    /**
     * Cached instance shared by every getInstance call; once created, the same object is returned
     * on later calls, and its arguments bundle is empty.
     */
    private static MineFragment fragment = null;

    /**
     * Creates the fragment only on the first call while the cached field is still null.
     */
    public static MineFragment getInstance() {
        if (fragment == null) {
            Bundle bundle = new Bundle();
            fragment = new MineFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Created in init and replaced in onRefreshAllData; onStart and the refresh listener always
     * use whichever instance is current.
     */
    MinePresenter minePresenter;
    /**
     * The three pending-order strings and all_order are sent as the orderTitle extra when onClick
     * opens OrderActivity.
     */
    @BindString(R.string.fragment_mine_pending_settlement)
    String fragment_mine_pending_settlement;
    @BindString(R.string.fragment_mine_pending_use)
    String fragment_mine_pending_use;
    @BindString(R.string.fragment_mine_pending_evaluate)
    String fragment_mine_pending_evaluate;
    @BindString(R.string.all_order)
    String all_order;
    /**
     * Resolved color handed to the divider of the footprint list.
     */
    @BindColor(R.color.line)
    int line;
    /**
     * All views below are filled by ButterKnife.bind in onCreateView and are valid only between
     * that call and unbind.
     */
    @BindView(R.id.iv_main_mine_information)
    ImageView ivMainMineInformation;
    @BindView(R.id.iv_mine_information_new_information)
    TextView ivMineInformationNewInformation;
    @BindView(R.id.rl_mine_information)
    RelativeLayout rlMineInformation;
    @BindView(R.id.iv_mine_setting)
    ImageView ivMineSetting;
    @BindView(R.id.iv_mine_setting_new_information)
    TextView ivMineSettingNewInformation;
    @BindView(R.id.rl_mine_setting)
    RelativeLayout rlMineSetting;
    @BindView(R.id.tv_mine_user_name)
    TextView tvMineUserName;
    @BindView(R.id.ll_mine_account_manage)
    LinearLayout llMineAccountManage;
    @BindView(R.id.iv_mine_pending_settlement)
    ImageView ivMinePendingSettlement;
    @BindView(R.id.tv_mine_pending_settlement)
    TextView tvMinePendingSettlement;
    @BindView(R.id.tv_mine_pending_settlement_new_information)
    TextView tvMinePendingSettlementNewInformation;
    @BindView(R.id.rl_mine_pending_settlement)
    RelativeLayout rlMinePendingSettlement;
    @BindView(R.id.iv_mine_pending_use)
    ImageView ivMinePendingUse;
    @BindView(R.id.tv_mine_pending_use)
    TextView tvMinePendingUse;
    @BindView(R.id.tv_mine_pending_use_new_information)
    TextView tvMinePendingUseNewInformation;
    @BindView(R.id.rl_mine_pending_use)
    RelativeLayout rlMinePendingUse;
    @BindView(R.id.iv_mine_pending_evaluate)
    ImageView ivMinePendingEvaluate;
    @BindView(R.id.tv_mine_pending_evaluate)
    TextView tvMinePendingEvaluate;
    @BindView(R.id.tv_mine_pending_evaluate_new_information)
    TextView tvMinePendingEvaluateNewInformation;
    @BindView(R.id.rl_mine_pending_evaluate)
    RelativeLayout rlMinePendingEvaluate;
    @BindView(R.id.iv_mine_refund)
    ImageView ivMineRefund;
    @BindView(R.id.tv_mine_refund)
    TextView tvMineRefund;
    @BindView(R.id.iv_mine_refund_new_information)
    TextView ivMineRefundNewInformation;
    @BindView(R.id.rl_mine_refund)
    RelativeLayout rlMineRefund;
    @BindView(R.id.iv_mine_order)
    ImageView ivMineOrder;
    @BindView(R.id.tv_mine_order)
    TextView tvMineOrder;
    @BindView(R.id.tv_mine_order_new_information)
    TextView tvMineOrderNewInformation;
    @BindView(R.id.rl_mine_order)
    RelativeLayout rlMineOrder;
    @BindView(R.id.tv_mine_card_volume)
    TextView tvMineCardVolume;
    @BindView(R.id.tv_mine_card_volume_number)
    TextView tvMineCardVolumeNumber;
    @BindView(R.id.tv_mine_preferential_card)
    TextView tvMineCoupon;
    @BindView(R.id.tv_mine_preferential_card_number)
    TextView tvMineCouponNumber;
    @BindView(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @BindView(R.id.tv_mine_balance_number)
    TextView tvMineBalanceNumber;
    @BindView(R.id.rl_mine_balance)
    RelativeLayout rlMineBalance;
    @BindView(R.id.tv_mine_mine_wallet)
    TextView tvMineMineWallet;
    @BindView(R.id.iv_mine_footprint)
    ImageView ivMineFootprint;
    @BindView(R.id.ll_mine_footprint_title)
    LinearLayout llMineFootprintTitle;
    @BindView(R.id.rv_mine_footprint_data)
    RecyclerView rvMineFootprintData;
    @BindView(R.id.rv_mine_function_gather)
    RecyclerView rvMineFunctionGather;
    @BindView(R.id.civ_main_mine_user_head)
    CircleImageView civMainMineUserHead;
    @BindView(R.id.xfv_mine_all_refresh_data)
    XRefreshView xfvMineAllRefreshData;
    @BindView(R.id.xsv_mine_all_refresh_data)
    XScrollView xsvMineAllRefreshData;

    /**
     * Read from shared preferences in onCreateView and again in onRefreshAllData; a missing key
     * yields an empty string. init skips the footprint and profile requests unless both token and
     * userId are non-empty.
     */
    private String token;
    private String userId;
    private String longitude;
    private String latitude;
    /**
     * page starts at 1 and limit is the footprint page size. Load-more raises page before it
     * requests. A rejected page steps page back with a floor of 1: if page 3 fails, page returns
     * to 2, and the next load-more asks for 3 again.
     */
    private int page = 1;
    private int limit = 5;
    /**
     * Set by initFailed and cleared just before each load-more request. If it is true when a
     * load-more reply with items arrives, those items are dropped.
     */
    private boolean netFail = false;
    /**
     * Balance text from the last successful stats response, forwarded to the wallet screen; it
     * stays empty until such a response arrives.
     */
    private String balanceStr = "";
    List<UserTrack.MerchantDetail> merchantList;    //足迹集合
    private MineFootprintAdapter mineFootprintAdapter; //足迹适配器

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_mine, container, false);
        // Binding must happen before init, because initView configures the bound RecyclerViews and
        // refresh view right away.
        ButterKnife.bind(this, view);
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so the counters are requested
        // again each time with isRefresh false.
        minePresenter.initUserStatsData(userId, token, false);
    }

    /**
     * initView runs before the presenter exists. This works because it only registers listeners
     * that reach minePresenter later, when the user pulls or scrolls.
     */
    private void init() {
        initView();
        minePresenter = new MinePresenter(getContext(), this);
        minePresenter.initShortcutUserData(8);
        // The shortcut grid is always requested; footprints and profile need both stored login
        // values. The first footprint request uses isRefresh true so its reply replaces the list.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            minePresenter.initUserTrackData(userId, token, longitude, latitude, page, limit, true);
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            minePresenter.initInformation(map);
        }
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The footprint adapter is built on merchantList itself, so the later clear and addAll calls
     * in initUserTrackData change the list it holds. The shortcut grid gets its adapter only when
     * initShortcutUser succeeds.
     */
    @Override
    public void initView() {
        merchantList = new ArrayList<>();
        mineFootprintAdapter = new MineFootprintAdapter(merchantList, getContext());
        mineFootprintAdapter.setOnItemClickListener(new MineFootprintAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                // The merchant id is unboxed and sent as a decimal string, so 42 becomes "42";
                // position indexes the same merchantList the adapter shows.
                intent.putExtra("mchid", merchantList.get(position).mchid.intValue() + "");
                startActivity(intent);
            }
        });

        // The shortcut grid lays out four items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvMineFunctionGather.setLayoutManager(gridLayoutManager);
        rvMineFunctionGather.addItemDecoration(new SimpleDividerItemDecoration(getContext(), null, 1));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMineFootprintData.setLayoutManager(linearLayoutManager);
        // The vertical divider uses the bound line color at a thickness argument of 1.
        rvMineFootprintData.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, line, 1));
        rvMineFootprintData.setAdapter(mineFootprintAdapter);

        //配置XRefreshView
        xfvMineAllRefreshData.setPullLoadEnable(true);
        // Both pull directions are enabled and load-more starts automatically, so onLoadMore can
        // fire without an explicit pull.
        xfvMineAllRefreshData.setPullRefreshEnable(true);
        xfvMineAllRefreshData.setAutoLoadMore(true);
        xfvMineAllRefreshData.setPinnedTime(100);
        xfvMineAllRefreshData.setCustomFooterView(new CustomerFooter(getContext()));
        //刷新监听
        xfvMineAllRefreshData.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                minePresenter.initShortcutUserData(8);
                minePresenter.initUserStatsData(userId, token, true);
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                minePresenter.initInformation(map);
                page = 1;
                minePresenter.initUserTrackData(userId, token, longitude, latitude, page, limit, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page advances before the request, and netFail is cleared so that a failure from
                // an earlier request does not discard this page's result.
                page++;
                netFail = false;
                minePresenter.initUserTrackData(userId, token, longitude, latitude, page, limit, false);
            }
        });
    }

    /**
     * Re-reads the login values from preferences and builds a fresh presenter, so a changed login
     * takes effect. Unlike init, it sends the footprint and profile requests without checking that
     * token and userId are present.
     */
    public void onRefreshAllData() {
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        minePresenter = new MinePresenter(getContext(), this);
        minePresenter.initUserStatsData(userId, token, true);
        minePresenter.initShortcutUserData(8);
        page = 1;
        minePresenter.initUserTrackData(userId, token, longitude, latitude, page, limit, true);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        minePresenter.initInformation(map);
    }

    /**
     * Each case opens one screen. The order rows all open OrderActivity and differ only by
     * orderType: 0 for all orders, and 1, 2 and 3 for the settlement, use and evaluate rows. Each
     * also sends the matching bound string as its title.
     */
    @OnClick({R.id.rl_mine_information, R.id.rl_mine_setting, R.id.ll_mine_account_manage, R.id.rl_mine_pending_settlement, R.id.rl_mine_pending_use, R.id.rl_mine_refund, R.id.rl_mine_pending_evaluate, R.id.rl_mine_order, R.id.rl_mine_mine_wallet, R.id.rl_mine_card_volume, R.id.rl_mine_preferential_card, R.id.civ_main_mine_user_head})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            //跳转消息页面
            case R.id.rl_mine_information:
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;

            //跳转设置页面
            case R.id.rl_mine_setting:
                intent = new Intent(getActivity(), UserSettingActivity.class);
                startActivity(intent);
                break;

            //个人信息页面
            case R.id.tv_mine_user_name:
            case R.id.ll_mine_account_manage:
            case R.id.civ_main_mine_user_head:
                //跳转个人信息页面
                intent = new Intent(getActivity(), AccountManageActivity.class);
                // Started through the hosting activity with request code 99, so the result is
                // delivered to the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 99);
                break;

            //订单页面
            //待付款
            case R.id.rl_mine_pending_settlement:
                //跳转待付款
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("orderType", 1);
                intent.putExtra("orderTitle", fragment_mine_pending_settlement);
                startActivity(intent);
                break;

            //未使用
            case R.id.rl_mine_pending_use:
                //跳转待使用
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("orderType", 2);
                intent.putExtra("orderTitle", fragment_mine_pending_use);
                startActivity(intent);
                break;

            //待评价
            case R.id.rl_mine_pending_evaluate:
                //跳转待评价
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("orderType", 3);
                intent.putExtra("orderTitle", fragment_mine_pending_evaluate);
                startActivity(intent);
                break;

            //退款、售后
            case R.id.rl_mine_refund:
                //跳转到退款、售后
                intent = new Intent(getActivity(), RefundActivity.class);
                startActivity(intent);
                break;

            //全部订单
            case R.id.rl_mine_order:
                //跳转到全部订单
                intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra("orderType", 0);
                intent.putExtra("orderTitle", all_order);
                startActivity(intent);
                break;

            //卡捲
            case R.id.rl_mine_card_volume:
                //跳转到卡捲
                intent = new Intent(getActivity(), MineCardRollActivity.class);
                startActivity(intent);
                break;

            //优惠券
            case R.id.rl_mine_preferential_card:
                //跳转到优惠券
                intent = new Intent(getActivity(), CouponsActivity.class);
                startActivity(intent);
                break;

            //我的钱包
            case R.id.rl_mine_mine_wallet:
                //跳转到我的钱包
                intent = new Intent(getActivity(), MineWalletActivity.class);
                // Sends the balance text captured from the last stats response; it is empty if no
                // stats response has succeeded yet.
                intent.putExtra("balanceStr", balanceStr);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    //快捷方式
    @Override
    public void initShortcutUser(final ShortcutUser shortcutUser) {
        // CheckCode.isCheckCode gates the update, so a rejected code leaves the grid with its
        // previous adapter. Each successful response builds a new adapter over the shortcut list
        // it carries.
        if (CheckCode.isCheckCode(getActivity(), shortcutUser.code)) {
            MineFlowFunctionAdapter mineFlowFunctionAdapter = new MineFlowFunctionAdapter(getActivity(), shortcutUser.data.shortcutlist);
            rvMineFunctionGather.setAdapter(mineFlowFunctionAdapter);
            mineFlowFunctionAdapter.setOnItemClickListener(new MineFlowFunctionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Entries without a linkurl ignore taps; the others open MappingActivity with
                    // the entry's link and title, read from the list captured in shortcutUser.
                    if (shortcutUser.data.shortcutlist.get(position).linkurl != null) {
                        Intent intent = new Intent(getActivity(), MappingActivity.class);
                        intent.putExtra("url_data", shortcutUser.data.shortcutlist.get(position).linkurl);
                        intent.putExtra("url_title", shortcutUser.data.shortcutlist.get(position).getTitle());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    //用户统计信息
    @Override
    public void initUserStatsData(UserStats userStats, boolean isRefresh) {
        // Fills the counters only when the response code passes. Each order and message badge is
        // hidden at 0 and shown with its number otherwise, so an unpayordernum of 3 shows "3" on
        // the settlement badge. Null coupon or card counts leave the old text in place. isRefresh
        // is not used here.
        if (CheckCode.isCheckCode(getActivity(), userStats.code)) {

            //余额
            balanceStr = userStats.data.balance + "";
            // The balance is stored as text so the wallet click can forward exactly what is
            // displayed, minus the ¥ prefix.
            tvMineBalanceNumber.setText("¥" + balanceStr);

            //优惠卷
            if (userStats.data.unusecouponnum != null) {
                tvMineCouponNumber.setText(userStats.data.unusecouponnum + "");
            }
            //卡捲
            if (userStats.data.unusecardnum != null) {
                tvMineCardVolumeNumber.setText(userStats.data.unusecardnum + "");
            }

            if (userStats.data.unpayordernum == 0) {
                //待支付订单
                tvMinePendingSettlementNewInformation.setVisibility(View.GONE);
            } else {
                tvMinePendingSettlementNewInformation.setVisibility(View.VISIBLE);
                //待支付订单数目
                tvMinePendingSettlementNewInformation.setText(userStats.data.unpayordernum + "");
            }

            if (userStats.data.unuseordernum == 0) {
                //待使用订单
                tvMinePendingUseNewInformation.setVisibility(View.GONE);
            } else {
                tvMinePendingUseNewInformation.setVisibility(View.VISIBLE);
                //待使用订单数目
                tvMinePendingUseNewInformation.setText(userStats.data.unuseordernum + "");
            }
            if (userStats.data.uncommentordernum == 0) {
                //待评价订单
                tvMinePendingEvaluateNewInformation.setVisibility(View.GONE);
            } else {
                tvMinePendingEvaluateNewInformation.setVisibility(View.VISIBLE);
                //待评价订单数目
                tvMinePendingEvaluateNewInformation.setText(userStats.data.uncommentordernum + "");
            }
            if (userStats.data.refundordernum == 0) {
                //退款、售后
                ivMineRefundNewInformation.setVisibility(View.GONE);
            } else {
                ivMineRefundNewInformation.setVisibility(View.VISIBLE);
                //退款、售后订单数目
                ivMineRefundNewInformation.setText(userStats.data.refundordernum + "");
            }
            if (userStats.data.unreadmessagenum == 0) {
                //未读消息
                ivMineInformationNewInformation.setVisibility(View.GONE);
            } else {
                ivMineInformationNewInformation.setVisibility(View.VISIBLE);
                //未读消息数目
                ivMineInformationNewInformation.setText(userStats.data.unreadmessagenum + "");
            }
        }
    }

    //足迹
    @Override
    public void initUserTrackData(UserTrack userTrack, boolean isRefresh) {
        // Serves both refresh and load-more replies, told apart by isRefresh. A refresh clears
        // merchantList first. A load-more appends to it, unless netFail was set by a failure
        // reported since the load-more began.
        if (CheckCode.isCheckCode(getActivity(), userTrack.code)) {    //校验信息码
            List<UserTrack.MerchantDetail> list = null;
            if (userTrack.data.merchantlist != null) {
                list = userTrack.data.merchantlist;
            }
            // The footprint title follows the server total rather than the number of items in this
            // reply.
            if (userTrack.data.total > 0) {
                llMineFootprintTitle.setVisibility(View.VISIBLE);
            } else {
                llMineFootprintTitle.setVisibility(View.GONE);
            }
            if (isRefresh) {
                merchantList.clear();
                if (list == null || list.size() == 0) {
                    mineFootprintAdapter.setData(merchantList);
                    xfvMineAllRefreshData.stopRefresh();
                } else {
                    // Load-more stays open only while the server total exceeds what arrived. For
                    // example, total 12 with 5 items keeps it open, while total 4 with 4 items
                    // marks loading as complete.
                    if (userTrack.data.total > list.size()) {
                        xfvMineAllRefreshData.setLoadComplete(false);
                    } else {
                        xfvMineAllRefreshData.setLoadComplete(true);
                    }
                    merchantList.addAll(list);
                    mineFootprintAdapter.setData(merchantList);
                    xfvMineAllRefreshData.stopRefresh();
                }
            } else {
                // An empty load-more page ends paging by marking loading as complete.
                if (list == null || list.size() == 0) {
                    xfvMineAllRefreshData.stopLoadMore(true);
                    xfvMineAllRefreshData.setLoadComplete(true);
                } else {
                    xfvMineAllRefreshData.stopLoadMore();
                    // Because of the early return, these items are discarded and the same page is
                    // requested again on the next load-more.
                    if (netFail) {
                        page = Math.max(1, page - 1);
                        return;
                    }
                    merchantList.addAll(list);
                    mineFootprintAdapter.setData(merchantList);
                }
            }
        } else if (isRefresh) {
            xfvMineAllRefreshData.stopRefresh();
        } else {
            page = Math.max(1, page - 1);
            xfvMineAllRefreshData.stopLoadMore();
        }
    }

    //个人信息
    @Override
    public void initInformationData(UserInformation information) {
        // An empty or null headImgUrl falls back to the bundled default avatar; Glide loads either
        // image into the circular view without blocking the caller.
        if (CheckCode.isCheckCode(getActivity(), information.code)) {
            if (TextUtils.isEmpty(information.data.headImgUrl)) {
                Glide.with(getActivity()).load(R.drawable.icon_user_default_head).into(civMainMineUserHead);
            } else {
                Glide.with(getActivity()).load(information.data.headImgUrl).into(civMainMineUserHead);
            }

            tvMineUserName.setText(information.data.nickname);
        }
    }

    @Override
    public void initFailed() {
        netFail = true;
        xfvMineAllRefreshData.stopRefresh();
        xfvMineAllRefreshData.stopLoadMore();
        ToastUtil.showShort(R.string.network_request_failed);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies a change made on another screen without a new request. The key newUsername sets the
     * name text, and tempHeadiconPath passes s to ImageTools.getLoacalBitmap and shows the result
     * as the avatar. Any other key is ignored, and a null key throws because equals is called on
     * it.
     */
    public void updateUi(String key, String s) {
        //更新用户名
        if (key.equals("newUsername")) {
            tvMineUserName.setText(s);
        }
        //更新头像
        if (key.equals("tempHeadiconPath")) {
            civMainMineUserHead.setImageBitmap(ImageTools.getLoacalBitmap(s));
        }
    }
}
