/*
 * Shows the user's coupons in a pull-to-refresh list split into four groups: available or expired,
 * each either universal or limited to designated shops. onCreate reads the token and user_id from
 * shared preferences, starts the presenter (which sets up the title bar) and requests coupons; the
 * presenter answers through initCoupons or initFailed. The flags isAvailable and isUniversal pick
 * which of four backing lists the adapter shows. Each tab click updates the flags, repaints the
 * tab highlights and rebuilds the adapter. Tapping an available coupon opens the merchant screen,
 * and tapping an expired one offers to delete it.
 */
package com.daldevia.ui.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.PreferentialCardAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.Coupons;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.footer.CustomerFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponsActivity extends BaseActivity<CouponsContract.Presenter> implements CouponsContract.View {
    @BindView(R.id.tb_coupons_card_title)
    TitleBar tbCouponsTitle;
    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;
    @BindString(R.string.fragment_mine_preferential_card)
    String fragment_mine_preferential_card;
    @BindView(R.id.tv_coupons_employ)
    TextView tvCouponsEmploy;
    @BindView(R.id.v_coupons_employ)
    View vCouponsEmploy;
    @BindView(R.id.tv_coupons_overdue)
    TextView tvCouponsOverdue;
    @BindView(R.id.v_coupons_overdue)
    View vCouponsOverdue;
    @BindView(R.id.ll_coupons_overdue)
    LinearLayout llCouponsOverdue;
    @BindView(R.id.iv_coupons_universal_volume)
    ImageView ivCouponsUniversalVolume;
    @BindView(R.id.tv_coupons_universal_volume)
    TextView tvCouponsUniversalVolume;
    @BindView(R.id.ll_coupons_universal_volume)
    LinearLayout llCouponsUniversalVolume;
    @BindView(R.id.iv_coupons_designated_shop_volume)
    ImageView ivCouponsDesignatedShopVolume;
    @BindView(R.id.tv_coupons_designated_shop_volume)
    TextView tvCouponsDesignatedShopVolume;
    @BindView(R.id.ll_coupons_designated_shop_volume)
    LinearLayout llCouponsDesignatedShopVolume;
    @BindView(R.id.rv_coupons_content)
    RecyclerView rvCouponsContent;
    @BindView(R.id.xrv_refresh_coupons)
    XRefreshView xrvRefreshCoupons;

    PreferentialCardAdapter preferentialCardAdapter;
    /**
     * Created in init before any request; the refresh listener and the delete dialog call through
     * it later.
     */
    CouponsPresenter couponsPresenter;
    /**
     * Read once in onCreate with an empty-string default. A refresh reuses these values without
     * rereading preferences.
     */
    private String token;
    private String userId;


    /**
     * The four group lists are only cleared and refilled in place, never reassigned, so
     * couponsData can alias one of them and stay current across refreshes.
     */
    private List<Coupons.Coupon> overdueUniversalData = new ArrayList<>();//过期全部
    private List<Coupons.Coupon> overdueDesignatedData = new ArrayList<>();//过期指定
    private List<Coupons.Coupon> employDesignatedData = new ArrayList<>();//可用指定
    private List<Coupons.Coupon> employUniversalData = new ArrayList<>();//可用全部
    /**
     * Points at whichever of the four lists is selected rather than holding a copy. Removing an
     * item through it also removes it from that backing list.
     */
    private List<Coupons.Coupon> couponsData = new ArrayList<>();//显示的卡券
    /**
     * Passed straight to the adapter. The designated-shop tab sets it true and every other tab
     * sets it false.
     */
    private boolean isUse = false;
    //true = available card / false = overdue card
    private boolean isAvailable = true;
    //true = universal card / false = Specifies the card
    private boolean isUniversal = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_card);
        // Binding must come before init, because init runs the presenter's start, which reaches
        // tbCouponsTitle, and initView uses the list and refresh views.
        ButterKnife.bind(this);
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        init();
    }

    private void init() {
        couponsPresenter = new CouponsPresenter(this);
        couponsPresenter.start();
        initView();
        // The loading state is shown before the first request, and both initCoupons and initFailed
        // dismiss it.
        xrvRefreshCoupons.showLoading();
        couponsPresenter.getCoupons(userId, token);
    }

    private void initView() {
        initAdapter();
        rvCouponsContent.setLayoutManager(new LinearLayoutManager(this));
        rvCouponsContent.setItemAnimator(new DefaultItemAnimator());
        if ((preferentialCardAdapter.getCustomLoadMoreView()) == null) {
            preferentialCardAdapter.setCustomLoadMoreView(new CustomerFooter(this));
        }
        xrvRefreshCoupons.setPullRefreshEnable(true);
        // initAdapter switches this empty view on or off depending on whether the selected list
        // has items.
        xrvRefreshCoupons.setEmptyView(R.layout.layout_no_data_coupons);
        xrvRefreshCoupons.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // A pull repeats the same request. Its result arrives through initCoupons, which
                // rebuilds the adapter for the tab currently selected.
                couponsPresenter.getCoupons(userId, token);
            }
        });

    }

    /**
     * Picks the list from the two flags, toggles the empty view and replaces the adapter with a
     * new one on every call. For example, isAvailable false with isUniversal true selects
     * overdueUniversalData. The four branches cover every combination of the flags, so couponsData
     * is always reassigned.
     */
    private void initAdapter() {
        //Judging whether it is available or not for the list data displayed
        if (isAvailable && isUniversal) {
            couponsData = employUniversalData;
        } else if (isAvailable && !isUniversal) {
            couponsData = employDesignatedData;
        } else if (!isAvailable && isUniversal) {
            couponsData = overdueUniversalData;
        } else if (!isAvailable && !isUniversal) {
            couponsData = overdueDesignatedData;
        }
        if (couponsData == null || couponsData.size() == 0) {
            xrvRefreshCoupons.enableEmptyView(true);
        } else {
            xrvRefreshCoupons.enableEmptyView(false);
        }
        preferentialCardAdapter = new PreferentialCardAdapter(isAvailable, couponsData, CouponsActivity.this, isUse);
        preferentialCardAdapter.setOnItemClickListener(new PreferentialCardAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Available coupons open the merchant screen; expired ones open a delete prompt.
                if (isAvailable) {//是可用的卡券
                    Intent intent = new Intent(CouponsActivity.this, MerchantInfromationActivity.class);

                    // If merchantlist is empty, the extra is an empty string. Otherwise the first
                    // merchant's mchid is sent, formatted with toPlainString.
                    String mchid = "";
                    if (couponsData.get(position).merchantlist.size() > 0) {
                        mchid = couponsData.get(position).merchantlist.get(0).mchid.toPlainString();
                    }
                    intent.putExtra("mchid", mchid);
                    startActivity(intent);
                } else {
                    DeleteDialog deleteDialog = new DeleteDialog(CouponsActivity.this);
                    deleteDialog.show();
                    deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
                        @Override
                        public void onDeleteClickListener(View v) {
                            deleteDialog.dismiss();
                            // The delete request carries the coupon id and the token in the map,
                            // with userId passed separately.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("couponid", couponsData.get(position).couponid + "");
                            map.put("token", token);
                            couponsPresenter.deletCoupons(userId, map);
                            // The row is removed locally right after the request is sent, without
                            // waiting for the reply; the presenter only turns that reply into a
                            // toast.
                            couponsData.remove(position);
                            preferentialCardAdapter.notifyItemRemoved(position);
                        }
                    });
                }
            }
        });
        rvCouponsContent.setAdapter(preferentialCardAdapter);
    }

    /**
     * The four rows share this handler and are told apart by id. The employ and overdue tabs set
     * the availability flag and reset to the universal view. The universal and designated tabs
     * keep the current availability and change only isUniversal and isUse. For example, on the
     * expired tab, tapping designated leaves isAvailable false, sets isUniversal false and isUse
     * true, so initAdapter shows overdueDesignatedData.
     */
    @OnClick({R.id.ll_coupons_employ, R.id.ll_coupons_overdue, R.id.ll_coupons_universal_volume, R.id.ll_coupons_designated_shop_volume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_coupons_employ:
                isUniversal = true;
                initShowCardEmploy();
                if (employUniversalData != null) {
                    isAvailable = true;
                    isUse = false;
                    initAdapter();
                }
                break;
            case R.id.ll_coupons_overdue:
                isUniversal = true;

                initShowCardOverdue();
                if (overdueUniversalData != null) {
                    isAvailable = false;
                    isUse = false;
                    initAdapter();
                }
                break;
            case R.id.ll_coupons_universal_volume:
                isUniversal = true;

                initShowUniversalCard();
                if (isAvailable) {
                    if (employUniversalData != null) {
                        isUse = false;
                        initAdapter();
                    }
                } else {
                    if (overdueUniversalData != null) {
                        isUse = false;
                        initAdapter();
                    }

                }

                break;
            case R.id.ll_coupons_designated_shop_volume:
                isUniversal = false;
                initShowDesignatedShop();
                if (isAvailable) {
                    if (employDesignatedData != null) {
                        isUse = true;
                        initAdapter();
                    }
                } else {
                    if (overdueDesignatedData != null) {
                        isUse = true;
                        initAdapter();
                    }

                }

                break;
        }
    }

    /**
     * Called from the presenter's start, so the views must already be bound. The left arrow
     * finishes the activity.
     */
    @Override
    public void initTitleBar() {
        tbCouponsTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbCouponsTitle.setTitle(fragment_mine_preferential_card);
        tbCouponsTitle.setTitleSize(13);
        tbCouponsTitle.setTitleColor(common_black);
        tbCouponsTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The selection of the card effect
     */
    public void initShowCardEmploy() {
        vCouponsEmploy.setVisibility(View.VISIBLE);
        // The unselected indicator is INVISIBLE, which keeps its layout space. The type highlight
        // is also reset to universal, matching onClick setting isUniversal to true for this tab.
        vCouponsOverdue.setVisibility(View.INVISIBLE);

        tvCouponsEmploy.setTextColor(common_red);
        tvCouponsOverdue.setTextColor(common_dark_gray);

        tvCouponsUniversalVolume.setTextColor(common_red);
        ivCouponsUniversalVolume.setBackgroundResource(R.drawable.icon_choice_universal_volume);

        tvCouponsDesignatedShopVolume.setTextColor(common_dark_gray);
        ivCouponsDesignatedShopVolume.setBackgroundResource(R.drawable.icon_default_designated_shop_volume);
    }

    /**
     * Select the overdue card effect
     */
    public void initShowCardOverdue() {
        vCouponsEmploy.setVisibility(View.INVISIBLE);
        vCouponsOverdue.setVisibility(View.VISIBLE);


        tvCouponsOverdue.setTextColor(common_red);
        tvCouponsEmploy.setTextColor(common_dark_gray);
        // The same reset to the universal highlight as the available tab, for the same reason.
        tvCouponsUniversalVolume.setTextColor(common_red);
        ivCouponsUniversalVolume.setBackgroundResource(R.drawable.icon_choice_universal_volume);
        tvCouponsDesignatedShopVolume.setTextColor(common_dark_gray);
        ivCouponsDesignatedShopVolume.setBackgroundResource(R.drawable.icon_default_designated_shop_volume);
    }

    /**
     * Select the effect of the universal card
     */
    public void initShowUniversalCard() {
        // Changes only the type highlight and leaves the available/expired indicator as it was.
        tvCouponsUniversalVolume.setTextColor(common_red);
        ivCouponsUniversalVolume.setBackgroundResource(R.drawable.icon_choice_universal_volume);

        tvCouponsDesignatedShopVolume.setTextColor(common_dark_gray);
        ivCouponsDesignatedShopVolume.setBackgroundResource(R.drawable.icon_default_designated_shop_volume);
    }

    /**
     * Shows the effect of the designated shop volume
     */
    public void initShowDesignatedShop() {

        tvCouponsDesignatedShopVolume.setTextColor(common_red);
        ivCouponsDesignatedShopVolume.setBackgroundResource(R.drawable.icon_choice_designated_shop_volume);

        tvCouponsUniversalVolume.setTextColor(common_dark_gray);
        ivCouponsUniversalVolume.setBackgroundResource(R.drawable.icon_default_universal_volume);
    }

    @Override
    public void initCoupons(Coupons coupons) {
        // Loading is dismissed before the code check. stopRefresh and the data update run only
        // when CheckCode accepts the code.
        xrvRefreshCoupons.dismissLoading();
        if (CheckCode.isCheckCode(CouponsActivity.this, coupons.code)) {

            // Clearing in place keeps couponsData pointing at a live list. initAdapter then
            // rebuilds the list for the current tab from the refilled data.
            employUniversalData.clear();
            employDesignatedData.clear();
            overdueUniversalData.clear();
            overdueDesignatedData.clear();

            xrvRefreshCoupons.stopRefresh();
            employUniversalData.addAll(coupons.data.availablegroup.commonlist);
            employDesignatedData.addAll(coupons.data.availablegroup.merchantlist);//指定商
            overdueUniversalData.addAll(coupons.data.unavailablegroup.commonlist);
            overdueDesignatedData.addAll(coupons.data.unavailablegroup.merchantlist);
            initAdapter();
        }

    }

    @Override
    public void initFailed() {
        // Ends both the initial loading state and any pull-to-refresh, leaving the current lists
        // as they were.
        xrvRefreshCoupons.dismissLoading();
        xrvRefreshCoupons.stopRefresh();
        ToastUtil.showShort(R.string.network_request_failed);

    }
}
