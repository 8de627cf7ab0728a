/*
 * Payment screen for three order flows, chosen by the "Type" intent extra: 1 builds an order from
 * a sparse array of dishes, 2 pays a typed amount to a merchant, and 4 buys one group item with a
 * quantity stepper. On start it asks PayPresenter for the merchant's payment methods, the user's
 * stored phone and a flow-specific quote. PayContract.View callbacks then fill prices, coupons,
 * benefits and the method list. The pay button saves an order, shows a loading dialog, and the
 * save callback either calls pay, which dispatches to payByWx or payByJD by the selected paytype,
 * or dismisses the dialog.
 */
package com.daldevia.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldevia.R;
import com.daldevia.adapter.GroupPayOrderNslvAdapter;
import com.daldevia.adapter.PaymethodAdapter;
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.GroupItem;
import com.daldevia.data.bean.OrderDishesItem;
import com.daldevia.data.bean.PayByJD;
import com.daldevia.data.bean.PayByWx;
import com.daldevia.data.bean.PaymethodBean;
import com.daldevia.data.bean.Rate;
import com.daldevia.data.bean.SaveOrder;
import com.daldevia.data.bean.UserTel;
import com.daldevia.data.bean.YfBanlance;
import com.daldevia.data.db.DbUserManager;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.ui.selectcoupons.SelectCouponsActivity;
import com.daldevia.util.AnimationUitl;
import com.daldevia.util.PriceUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.NoScrollListView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.LoadingDialog;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 支付中心
 */

public class PayActivity extends BaseActivity<PayContract.Presenter>
        implements PayContract.View {
    @BindView(R.id.title_yfpay_activity)
    TitleBar titleYfpayActivity;
    @BindView(R.id.ll_sub_coupon_yfpay)
    LinearLayout llSubCouponYfpay;
    @BindView(R.id.item_tv_num_coupon_yfpay)
    TextView itemTvNumCouponYfpay;
    @BindView(R.id.ll_add_coupon_yfpay)
    LinearLayout llAddCouponYfpay;
    @BindView(R.id.tv_price_goods_grouppay)
    TextView tvPriceGoodsGrouppay;
    @BindView(R.id.tv_price_total_goods_grouppay)
    TextView tvPriceTotalGoodsGrouppay;
    @BindView(R.id.ll_group_pay)
    LinearLayout llGroupPay;
    @BindView(R.id.ll_yf_pay)
    LinearLayout llYfPay;
    @BindView(R.id.ll_coupon_list)
    LinearLayout llCouponList;
    @BindView(R.id.ll_yf_pay_benefit)
    LinearLayout llYfPayBenefit;
    @BindView(R.id.nslv_order_details_hgpay)
    NoScrollListView nslvOrderDetailsHgpay;
    @BindView(R.id.ll_hg_pay)
    LinearLayout llHgPay;

    /**
     * Created in initView before any presenter call. The constructor receives this activity, and
     * replies come back through the PayContract.View methods below.
     */
    PayPresenter mPresenter;
    @BindView(R.id.lv_pay_paymethod)
    NoScrollListView lvPayPaymethod;
    @BindView(R.id.rl_pay_paymethod_more)
    RelativeLayout rlPayPaymethodMore;
    @BindView(R.id.tv_paymethod_more)
    TextView tvPaymethodMore;
    @BindView(R.id.iv_paymethod_more)
    ImageView ivPaymethodMore;

    /**
     * Methods the server puts behind the "more" row. Entries with pay type 4 are removed, and
     * after initMerchantPaymethod they are also appended to the end of payList.
     */
    List<PaymethodBean.PaymethodDesc> collapsePayList;
    /**
     * After initMerchantPaymethod this holds the visible methods followed by the collapsed ones.
     * The adapter shows it, and list click positions index into it.
     */
    List<PaymethodBean.PaymethodDesc> payList;
    /**
     * Stays null until initMerchantPaymethod finds at least one usable method.
     */
    PaymethodAdapter paymethodAdapter;
    @BindView(R.id.tv_ny_rate)
    TextView tvNyRate;
    @BindView(R.id.tv_yh_rate)
    TextView tvYhRate;
    @BindView(R.id.tv_ny_rate_cheap)
    TextView tvNyRateCheap;
    @BindView(R.id.tv_ny_rate_cheap_tag)
    TextView tvNyRateCheapTag;
    @BindView(R.id.et_pay_price)
    EditText etPayPrice;
    @BindView(R.id.et_pay_tel)
    EditText etPayTel;
    @BindView(R.id.ll_pay_select_coupons)
    LinearLayout llPaySelectCoupons;
    @BindView(R.id.tv_pay_coupons_desc)
    TextView tvPayCouponsDesc;
    @BindView(R.id.tv_pay_merchant_benefit)
    TextView tvPayMerchantBenefit;
    @BindView(R.id.tv_pay_merchant_benefit_limit)
    TextView tvPayMerchantBenefitLimit;
    @BindView(R.id.tv_pay_ny_benefit)
    TextView tvPayNyBenefit;
    @BindView(R.id.tv_pay_ny_benefit_limit)
    TextView tvPayNyBenefitLimit;
    @BindView(R.id.tv_pay_real_price)
    TextView tvPayRealPrice;
    @BindView(R.id.tv_pay_cheap_price)
    TextView tvPayCheapPrice;
    @BindView(R.id.rl_pay_merchant_benefit)
    RelativeLayout rlPayMerchantBenefit;
    @BindView(R.id.rl_pay_ny_benefit)
    RelativeLayout rlPayNyBenefit;
    @BindView(R.id.ll_pay_yf_tel)
    LinearLayout llPayYfTel;
    @BindView(R.id.ll_pay_tg_tel)
    LinearLayout llPayTgTel;
    @BindView(R.id.btn_pay)
    Button btnPay;
    //支付方式
    private Intent intent;
    /**
     * Flow selector read from the "Type" extra, separate from paytype below. Only 1, 2 and 4 have
     * branches; with any other value no flow section is shown and no quote is requested.
     */
    private int PayType = 0;
    /**
     * userid and token default to the empty string when nothing is stored. They are added to every
     * request map.
     */
    String userid;
    private String mchid;
    String token;
    private String mchname;
    @BindString(R.string.history_order)
    String history_order;
    @BindString(R.string.no_coupon_use)
    String no_coupon_use;
    @BindColor(R.color.common_black)
    int common_black;
    @BindView(R.id.tv_money_tag)
    TextView tvMoneyTag;
    @BindView(R.id.tv_rate_change_money)
    TextView tvRateChangeMoney;
    @BindView(R.id.tv_pay_real_price_tag)
    TextView tvPayRealPriceTag;
    @BindView(R.id.tv_pay_cheap_price_tag)
    TextView tvPayCheapPriceTag;
    @BindView(R.id.tv_total_yfpay_TAG)
    TextView tvTotalYfpayTAG;
    @BindView(R.id.tv_total_yfpay)
    TextView tvTotalYfpay;
    @BindView(R.id.v_merchant_benefit)
    View vMerchantBenefit;
    @BindView(R.id.v_ny_benefit)
    View vNyBenefit;
    /**
     * rateny and rateyh stay null until a balance reply sets them. The amount watcher skips its
     * local preview while either is null, and initNyPrice and initYhPrice divide by them.
     */
    BigDecimal rateny;
    BigDecimal rateyh;
    private String localSymbol;
    //团购
    @BindView(R.id.tv_group_minus)
    TextView tvGroupMinus;
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;
    @BindView(R.id.tv_group_add)
    TextView tvGroupAdd;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    /**
     * Starts at 1. Only the minus and add handlers change it, and each change also writes it into
     * groupItem's num.
     */
    private int groupCount =1;
    private String tuanname;
    private String itemid;
    /**
     * Unit price parsed from the "price" extra in flow 4. The displayed total is groupPrice
     * multiplied by groupCount.
     */
    private BigDecimal groupPrice;
    @BindView(R.id.rl_pay_benefit_total)
    RelativeLayout rlPayBenefitTotal;
    private GroupItem groupItem;
    /**
     * Quote map for flow 2, created in switchTypePay. The amount watcher reuses it and overwrites
     * "price" on every edit.
     */
    private HashMap<String, String> params;
    private Gson gson;
    private String symbol;
    /**
     * Quote map for flow 4. Its productdetail is reserialized after each quantity change, and the
     * map is rebuilt from scratch when a coupon is chosen.
     */
    private HashMap<String, String> groupParams;
    /**
     * Null until a quote reply or a coupon pick sets it; "0" marks an explicit no-coupon choice.
     * Request builders add it only when it is non-empty.
     */
    private String couponid;
    /**
     * The coupon block from the latest quote reply, which may be null. It is handed whole to
     * SelectCouponsActivity.
     */
    YfBanlance.OrderCoupon ordercoupon;
    /**
     * Created on the first showDialog call and reused for every later pay attempt.
     */
    private LoadingDialog loadingDialog;
    @BindString(R.string.paying)
    String paying;
    //惠购
    @BindView(R.id.tv_pay_hui_rate_change_price)
    TextView tvPayHuiRateChangePrice;
    @BindView(R.id.tv_pay_hui_ny_rate)
    TextView tvPayHuiNyRate;
    @BindView(R.id.tv_pay_hui_yh_rate)
    TextView tvPayHuiYhRate;
    @BindView(R.id.tv_pay_hui_cheap_price)
    TextView tvPayHuiCheapPrice;
    private HashMap<String, String> huiParams;
    /**
     * JSON of the flow 1 goods list, built once in switchTypePay. It is reused as productdetail
     * for every flow 1 quote and for the order save.
     */
    private String huiDesc;
    private String coupontitle;
    @BindView(R.id.ll_pay_hui_tel)
    LinearLayout llPayHuiTel;
    /**
     * Code of the selected payment method, separate from PayType. It starts at 0, takes the first
     * list entry's type in initMerchantPaymethod and changes on list clicks; pay() dispatches on
     * it.
     */
    int paytype;
    /**
     * Number of payList entries that existed before the collapsed methods were appended.
     */
    int visiblePayListSize;

    /**
     * Public accessor for the expansion flag that the "more" row toggles.
     */
    public boolean isExpandPayList() {
        return expandPayList;
    }

    /**
     * Public accessor for the list position last clicked.
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    public boolean expandPayList = false;
    /**
     * Defaults to 0, which matches paytype being taken from payList.get(0) when the method list
     * arrives.
     */
    public int selectPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks up required
        // views in the inflated layout. initView then uses those bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Reads the session from shared preferences and the flow, merchant id and name from the
     * intent. It then hooks up input listeners and starts the requests. The presenter is created
     * first because every later step may call it.
     */
    private void initView() {
        mPresenter = new PayPresenter(this);
        userid = SharedPreferencesUtils.getInstance().getString("user_id", "");
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        intent = getIntent();
        PayType = intent.getIntExtra("Type", 0);
        mchid = intent.getStringExtra("mchid");
        mchname = intent.getStringExtra("name");
        // The watcher sends a flow 2 quote on every amount edit and updates the local rate
        // preview.
        etPayPrice.addTextChangedListener(watcher);
        // payList is still null here. The list gets no adapter until initMerchantPaymethod runs,
        // so there are no rows to click before that.
        lvPayPaymethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                paytype = payList.get(position).getPayType();
                // Redraws the rows after the selection moves. paytype is already updated, so the
                // next pay uses the new method.
                paymethodAdapter.notifyDataSetChanged();
            }
        });
        // Three requests start here: payment methods, stored phone, and then the flow quote inside
        // switchTypePay.
        mPresenter.initMerchantPaymethod(mchid, PayType);
        mPresenter.getUserTel(userid, token);
        initTitleBar();
        switchTypePay();
    }

    private void initTitleBar() {
        titleYfpayActivity.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        // The title is the "name" extra, which pay() also sends as the order title.
        titleYfpayActivity.setTitle(mchname);
        titleYfpayActivity.setTitleColor(common_black);
        titleYfpayActivity.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the section for the current flow, reads that flow's extras and sends its first quote
     * request. On this first run couponid is still null, so the coupon checks add nothing.
     */
    private void switchTypePay() {
        switch (PayType) {
            //惠购
            case 1:
                gson = new Gson();
                Bundle bundle = intent.getExtras();
                localSymbol = intent.getStringExtra("localsymbol");
                // The "extra" entry must hold a SparseArray of OrderDishesItem. Each value becomes
                // a GroupItem; for example, an item with id 1200 and count 3 becomes a GroupItem
                // with id "1200" and num 3.
                SparseArray<OrderDishesItem> selectGoods = bundle.getSparseParcelableArray("extra");
                Log.e("xxx", "HG_PAY_TYPE:" + gson.toJson(selectGoods));
                llHgPay.setVisibility(View.VISIBLE);
                // The adapter is given the same sparse array and the local symbol.
                nslvOrderDetailsHgpay.setAdapter(new GroupPayOrderNslvAdapter(selectGoods,
                        this,localSymbol));
                List<GroupItem> goods = new ArrayList<>();
                for (int i = 0; i < selectGoods.size(); i++) {
                    OrderDishesItem orderDishesItem = selectGoods.valueAt(i);
                    GroupItem groupItem = new GroupItem();
                    groupItem.setNum(new BigDecimal(orderDishesItem.getCount()));
                    groupItem.setId(orderDishesItem.getItemid().toPlainString());
                    goods.add(groupItem);
                }
                HashMap<String, String> huiParams = new HashMap<>();
                huiParams.put("userid", userid);
                huiParams.put("token", token);
                huiDesc = gson.toJson(goods);
                Log.e("xxx", "productdetail:" + huiDesc);
                huiParams.put("productdetail", huiDesc);
                if (couponid != null && !TextUtils.isEmpty(couponid)) {
                    huiParams.put("couponid", couponid);
                }
                mPresenter.initHuiBanlance(huiParams);
                break;
            //阜阳
            case 2:
                // Flow 2 sends its first quote with price "0". initYfBanlance treats a reply
                // without olocalprice as this rate setup.
                llYfPay.setVisibility(View.VISIBLE);
                params = new HashMap<>();
                params.put("userid", userid);
                params.put("token", token);
                params.put("mchid",""+mchid);
                params.put("price","0");
                mPresenter.initYfBanlance(params);
                break;
            case 4:
                gson = new Gson();
                tuanname = intent.getStringExtra("tuanname");
                itemid = intent.getStringExtra("itemid");
                Log.e("xxx", "itemid:" + itemid);
                symbol = intent.getStringExtra("symbol");
                localSymbol = intent.getStringExtra("localsymbol");
                // Both price labels show "0" with the symbol from the intent until the first group
                // quote reply fills them.
                tvPayRealPriceTag.setText(symbol);
                tvPayCheapPriceTag.setText(symbol);
                tvPayCheapPrice.setText("0");
                tvPayRealPrice.setText("0");
                itemid = intent.getStringExtra("itemid");
                // The "price" extra must parse as a BigDecimal. Otherwise the constructor throws
                // NumberFormatException.
                groupPrice = new BigDecimal(intent.getStringExtra("price"));
                groupItem = new GroupItem();
                groupItem.setId(itemid);
                groupItem.setNum(new BigDecimal(groupCount));
                groupParams = new HashMap<>();
                groupParams.put("userid", userid);
                groupParams.put("token", token);
                // Unlike flow 1, productdetail here is one serialized GroupItem, not a list.
                groupParams.put("productdetail", gson.toJson(groupItem));
                if (couponid != null && !TextUtils.isEmpty(couponid)) {
                    groupParams.put("couponid", couponid);
                }
                mPresenter.initGroupBanlance(groupParams);
                tvGroupName.setText(tuanname);
                // Before any change both labels show the unit price, because the count is 1.
                tvPriceGoodsGrouppay.setText(symbol + groupPrice.toPlainString());
                tvPriceTotalGoodsGrouppay.setText(symbol + groupPrice.toPlainString());
                llGroupPay.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.ll_sub_coupon_yfpay, R.id.ll_add_coupon_yfpay, R.id.tv_group_add, R.id.tv_group_minus,
            R.id.ll_pay_select_coupons, R.id.rl_pay_paymethod_more, R.id.btn_pay})
    public void onClick(View view) {
        // The seven ids here must match the clickable views wired in the view binder.
        switch (view.getId()) {
            // The coupon count text is parsed as an int and held between 0 and 100. Sub at 0 and
            // add at 100 change nothing. Neither branch sends a request.
            case R.id.ll_sub_coupon_yfpay:
                int countsub = Integer.parseInt(itemTvNumCouponYfpay.getText().toString());
                if (countsub > 0) {
                    itemTvNumCouponYfpay.setText("" + --countsub);
                }
                break;
            case R.id.ll_add_coupon_yfpay:
                int countadd = Integer.parseInt(itemTvNumCouponYfpay.getText().toString());
                if (countadd < 100) {
                    itemTvNumCouponYfpay.setText("" + ++countadd);
                }
                break;
            // Each step decrements groupCount, redraws the total, reserializes groupItem and
            // requests a new quote. Going from 2 to 1 also hides the minus view. Example: a unit
            // price of 12.50 at count 3 shows symbol + "37.50".
            case R.id.tv_group_minus:
                if (groupCount == 2) {//2 -> 1 | 缩小 item
                    tvGroupCount.setText("" + --groupCount);
                    tvPriceTotalGoodsGrouppay.setText(symbol + groupPrice.multiply(new BigDecimal(groupCount)).toPlainString());
                    tvGroupMinus.setAnimation(AnimationUitl.getHiddenAnimation());
                    tvGroupMinus.setVisibility(View.GONE);
                    groupItem.setNum(new BigDecimal(groupCount));
                    groupParams.put("productdetail", gson.toJson(groupItem));
                    mPresenter.initGroupBanlance(groupParams);
                } else {
                    tvGroupCount.setText("" + --groupCount);
                    tvPriceTotalGoodsGrouppay.setText(symbol + groupPrice.multiply(new BigDecimal(groupCount)).toPlainString());
                    groupItem.setNum(new BigDecimal(groupCount));
                    groupParams.put("productdetail", gson.toJson(groupItem));
                    mPresenter.initGroupBanlance(groupParams);
                }
                break;
            case R.id.tv_group_add:
                // Going from 1 to 2 brings the minus view back with the show animation. The code
                // sets no upper bound on the count.
                if (groupCount == 1) {//1->2|放大item
                    tvGroupCount.setText("" + ++groupCount);
                    tvPriceTotalGoodsGrouppay.setText(symbol + groupPrice.multiply(new BigDecimal(groupCount)).toPlainString());
                    tvGroupMinus.setAnimation(AnimationUitl.getShowAnimation());
                    tvGroupMinus.setVisibility(View.VISIBLE);
                    groupItem.setNum(new BigDecimal(groupCount));
                    groupParams.put("productdetail", gson.toJson(groupItem));
                    mPresenter.initGroupBanlance(groupParams);
                } else {
                    // The pre-increment inside multiply means the total already uses the new count
                    // before tvGroupCount is updated.
                    tvPriceTotalGoodsGrouppay.setText(symbol + groupPrice.multiply(new BigDecimal(++groupCount)).toPlainString());
                    tvGroupCount.setText("" + groupCount);
                    groupItem.setNum(new BigDecimal(groupCount));
                    groupParams.put("productdetail", gson.toJson(groupItem));
                    mPresenter.initGroupBanlance(groupParams);
                }
                break;
            case R.id.ll_pay_select_coupons:
                // Passes the current ordercoupon, possibly null, as "extra". The choice comes back
                // to onActivityResult under request code 91.
                Intent intent = new Intent(view.getContext(), SelectCouponsActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("extra", ordercoupon);
                intent.putExtras(mBundle);
                startActivityForResult(intent, 91);
                break;
            case R.id.rl_pay_paymethod_more:
                // Does nothing until the method list has entries. Expanding hides the "more" row
                // and turns its arrow up. The other branch turns the arrow back down and clears
                // the flag. The adapter is then told to redraw.
                if (payList != null && payList.size() > 0) {
                    if (expandPayList) {
                        ivPaymethodMore.setImageResource(R.drawable.icon_red_down);
                        expandPayList = false;
                    } else {
                        rlPayPaymethodMore.setVisibility(View.GONE);
                        ivPaymethodMore.setImageResource(R.drawable.icon_red_up);
                        expandPayList = true;
                    }
                    paymethodAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_pay:
                // A user with no number on record types it into this flow's phone row.
                View telRow = PayType == 1 ? llPayHuiTel : PayType == 2 ? llPayYfTel : llPayTgTel;
                // The phone is saved only when this flow's phone row is visible, which means
                // getUserTel found no stored number. The input is looked up inside that row, so
                // the value read is the one under this flow's row, not whatever etPayTel bound.
                if (telRow.getVisibility() == View.VISIBLE) {
                    mPresenter.saveUserTel(userid, token, ((EditText) telRow.findViewById(R.id.et_pay_tel)).getText().toString());
                }
                switch (PayType) {
                    case 4: {
                        // Every save calls showDialog, which creates the dialog
                        // that the save and payment callbacks later dismiss.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("userid", userid);
                        params.put("token", token);
                        // paytype is the method picked in the list, sent as a decimal string.
                        params.put("paytype", "" + paytype);
                        params.put("productdetail", gson.toJson(groupItem));
                        if (couponid != null && !TextUtils.isEmpty(couponid)) {
                            params.put("couponid", couponid);
                        }
                        mPresenter.saveGroupOrder(params);
                        showDialog();
                        break;
                    }
                    case 1: {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("userid", userid);
                        params.put("token", token);
                        params.put("paytype", "" + paytype);
                        // Reuses the goods JSON built in switchTypePay, so the order matches the
                        // items that were quoted.
                        params.put("productdetail",huiDesc);
                        if (couponid != null && !TextUtils.isEmpty(couponid)) {
                            params.put("couponid", couponid);
                        }
                        mPresenter.saveHuiOrder(params);
                        showDialog();

                        break;
                    }
                    case 2: {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("userid", userid);
                        params.put("token", token);
                        params.put("mchid",""+mchid);
                        params.put("paytype", "" + paytype);
                        // An empty amount shows a hint and leaves the case before saving, so no
                        // dialog appears.
                        if (TextUtils.isEmpty(etPayPrice.getText().toString())) {
                            ToastUtil.showShort(R.string.pay_amount_hint);
                            break;
                        }
                        // The typed amount must parse as a number; an empty field is rejected above.
                        params.put("price", new BigDecimal(etPayPrice.getText().toString()).toPlainString());
                        mPresenter.saveYfOrder(params);
                        showDialog();
                        break;
                    }

                }
            default:
                break;
        }
    }

    @Override
    public void initMerchantPaymethod(PaymethodBean data) {
        collapsePayList = data.data.getCollapselist();
        payList = data.data.getPaymentlist();
        if (payList != null) {
            Iterator<PaymethodBean.PaymethodDesc> iterator = payList.iterator();
            while (iterator.hasNext()) {
                PaymethodBean.PaymethodDesc next = iterator.next();
                if (next.getPayType() == 4) {
                    iterator.remove();
                }
            }
        }
        if (collapsePayList != null) {
            Iterator<PaymethodBean.PaymethodDesc> iterator = collapsePayList.iterator();
            while (iterator.hasNext()) {
                PaymethodBean.PaymethodDesc next = iterator.next();
                if (next.getPayType() == 4) {
                    iterator.remove();
                }
            }
        }
        // Promoting one entry keeps at least one method visible whenever any usable method exists.
        if ((payList == null || payList.size() == 0) && collapsePayList != null && collapsePayList.size() > 0) {
            if (payList == null) {
                payList = new ArrayList<>();
            }
            payList.add(collapsePayList.get(0));
            collapsePayList.remove(0);
        }
        // With no usable method there is no adapter, and paytype keeps 0, which pay() treats as no
        // payment.
        if ((payList == null || payList.size() == 0) &&
                (collapsePayList == null || collapsePayList.size() == 0)) {
            return;
        }
        // Recorded before the collapsed entries are appended, so it counts only the visible part.
        visiblePayListSize = payList.size();
        paytype = payList.get(0).getPayType();
        // With nothing collapsed there is nothing to expand, so the "more" row is hidden.
        if (collapsePayList == null || collapsePayList.size() == 0) {
            rlPayPaymethodMore.setVisibility(View.GONE);
        } else {
            payList.addAll(collapsePayList);
        }
        paymethodAdapter = new PaymethodAdapter(payList, this);
        lvPayPaymethod.setAdapter(paymethodAdapter);
    }

    @Override
    public void initRate(Rate data) {
    }

    @Override
    public void initYfBanlance(YfBanlance data) {
        if(data.data.getOlocalprice()==null){
            rateny = data.data.getNyrate();
            rateyh = data.data.getYhrate();
            symbol = data.data.getSymbol();
            localSymbol = data.data.getLocalsymbol();
            tvMoneyTag.setText(localSymbol);
            tvPayCheapPriceTag.setText(symbol);
            tvPayRealPriceTag.setText(symbol);
            tvNyRateCheapTag.setText(symbol);
            tvTotalYfpayTAG.setText(symbol);
            tvNyRateCheap.setText("0");
            tvPayCheapPrice.setText("0");
            tvPayRealPrice.setText("0");
            tvTotalYfpay.setText("0");
            tvRateChangeMoney.setText(localSymbol + "0" + " = " + symbol + "0");
            tvNyRate.setText(rateny.toPlainString());
            tvYhRate.setText(rateyh.toPlainString());
        }
        // The match compares plain strings. A reply of 12.50 for a typed "12.5" gives "12.50"
        // against "12.5", so that reply is ignored.
        if(data.data.getOlocalprice() != null && !TextUtils.isEmpty(etPayPrice.getText().toString()) && data.data.getOlocalprice().toPlainString().equals(new BigDecimal(etPayPrice.getText().toString()).toPlainString())) {
            BigDecimal nuanyouspareprice = data.data.getNuanyouspareprice();
            if (nuanyouspareprice != null) {
                tvPayCheapPrice.setText(nuanyouspareprice.toPlainString());
            }
            BigDecimal price = data.data.getPrice();
            if (price != null) {
                tvPayRealPrice.setText(price.toPlainString());
            }
            ordercoupon = data.data.getOrdercoupon();
            if (ordercoupon != null) {
                YfBanlance.UseCoupon usecoupon = ordercoupon.getUsecoupon();
                if (usecoupon != null) {
                    // Storing the applied coupon's id means the next quote or save sends it, until
                    // a new pick replaces it.
                    couponid = usecoupon.getCouponid().toPlainString();
                    tvPayCouponsDesc.setText(usecoupon.getTitle());
                }
            }
            // Each benefit shows its row, divider and text when present and hides its row when absent.
            YfBanlance.Benefit merchantbenefit = data.data.getMerchantbenefit();
            if (merchantbenefit != null) {
                String content = merchantbenefit.getContent();
                String limit = merchantbenefit.getLimit();
                rlPayMerchantBenefit.setVisibility(View.VISIBLE);
                vMerchantBenefit.setVisibility(View.VISIBLE);
                if (content != null) {
                    tvPayMerchantBenefit.setText(content);
                }
                if (limit != null) {
                    tvPayMerchantBenefitLimit.setText(limit);
                }
                rlPayBenefitTotal.setVisibility(View.VISIBLE);
            } else {
                rlPayMerchantBenefit.setVisibility(View.GONE);
            }
            YfBanlance.Benefit nuanyoubenefit = data.data.getNuanyoubenefit();
            if (nuanyoubenefit != null) {
                String content = nuanyoubenefit.getContent();
                String limit = nuanyoubenefit.getLimit();
                rlPayNyBenefit.setVisibility(View.VISIBLE);
                vNyBenefit.setVisibility(View.VISIBLE);
                if (content != null) {
                    tvPayNyBenefit.setText(content);
                }
                if (limit != null) {
                    tvPayNyBenefitLimit.setText(limit);
                }
                rlPayBenefitTotal.setVisibility(View.VISIBLE);
            } else {
                rlPayNyBenefit.setVisibility(View.GONE);
            }
            //数据填充完成后，对数据进行判断，如果两个数据都为空，则直接隐藏布局
            if (merchantbenefit == null && nuanyoubenefit == null) {
                rlPayBenefitTotal.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initGroupBanlance(YfBanlance data) {
        if (data != null) {
            BigDecimal nuanyouspareprice = data.data.getNuanyouspareprice();
            if (nuanyouspareprice != null) {
                tvPayCheapPrice.setText(nuanyouspareprice.toPlainString());
            }
            BigDecimal price = data.data.getPrice();
            if (price != null) {
                tvPayRealPrice.setText(price.toPlainString());
            }
            ordercoupon = data.data.getOrdercoupon();
            if (ordercoupon != null) {
                YfBanlance.UseCoupon usecoupon = ordercoupon.getUsecoupon();
                if (usecoupon != null) {
                    couponid = usecoupon.getCouponid().toPlainString();
                    tvPayCouponsDesc.setText(usecoupon.getTitle());
                }
            }

        }
    }

    @Override
    public void initHuiBanlance(YfBanlance data) {
        if (data != null) {
            rateny = data.data.getNyrate();
            rateyh = data.data.getYhrate();
            symbol = data.data.getSymbol();
            localSymbol = data.data.getLocalsymbol();
            tvPayHuiRateChangePrice.setText(localSymbol + PriceUtil.subZeroAndDot(data.data.getOlocalprice()) + " = "
                    + symbol + initNyPrice(data.data.getOlocalprice().toPlainString()));
            tvPayHuiNyRate.setText(rateny.toPlainString());
            tvPayHuiYhRate.setText(rateyh.toPlainString());
            // The prices here are shown with the symbol prefixed. Flow 4 sets the same two labels
            // without it, because its tag views already show the symbol.
            tvPayHuiCheapPrice.setText(symbol + data.data.getRatespareprice().toPlainString());
            tvPayRealPrice.setText(symbol + data.data.getPrice().toPlainString());
            tvPayCheapPrice.setText(symbol + data.data.getNuanyouspareprice().toPlainString());
            ordercoupon = data.data.getOrdercoupon();
            if (ordercoupon != null) {
                YfBanlance.UseCoupon usecoupon = ordercoupon.getUsecoupon();
                if (usecoupon != null) {
                    couponid = usecoupon.getCouponid().toPlainString();
                    tvPayCouponsDesc.setText(usecoupon.getTitle());
                }
            }
        }
    }

    @Override
    public void saveYfOrder(SaveOrder data) {
        if(data.data!=null){
            SharedPreferencesUtils.getInstance().saveString("orderid",data.data.getOrderid().toPlainString());
            pay(data.data.getOrderid());
        } else {
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }

    }

    @Override
    public void saveGroupOrder(SaveOrder data) {
        if (data.code == 0) {
            SharedPreferencesUtils.getInstance().saveString("orderid",data.data.getOrderid()
                    .toPlainString());
            pay(data.data.getOrderid());
            DbUserManager.initDatabase(this).deleteShoppingCarGoodsByMchid
                    (Long.parseLong(mchid));
        } else {
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }
    }

    @Override
    public void saveHuiOrder(SaveOrder data) {
        if (data.code == 0) {
            SharedPreferencesUtils.getInstance().saveString("orderid",data.data.getOrderid()
                    .toPlainString());
            pay(data.data.getOrderid());
            DbUserManager.initDatabase(this).deleteShoppingCarGoodsByMchid
                    (Long.parseLong(mchid));
        } else {
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }

    }

    @Override
    public void saveOrderFailed() {
        loadingDialog.dismiss();
        ToastUtil.showShort(R.string.save_order_failure);
    }

    @Override
    public void saveUserTel(BaseBean data) {

    }

    @Override
    public void getUserTel(UserTel data) {
        if (data.getData() != null) {
            switch (PayType) {
                case 1:
                    llPayHuiTel.setVisibility(View.GONE);
                    break;
                case 2:
                    llPayYfTel.setVisibility(View.GONE);
                    break;
                case 4:
                    llPayTgTel.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (PayType) {
                case 1:
                    llPayHuiTel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    llPayYfTel.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    llPayTgTel.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    public void payByWx(PayByWx data) {
        if (data.code == 0) {
            PayReq request = new PayReq();
            request.appId = data.data.getAppid();
            request.partnerId = data.data.getPartnerid();
            request.prepayId = data.data.getPrepayid();
            request.packageValue = data.data.getPackagevalue();
            request.nonceStr = data.data.getNoncestr();
            request.timeStamp = data.data.getTimestamp();
            request.sign = data.data.getSign();
            NyApplication.getIntstance().getWxapi().sendReq(request);
            loadingDialog.dismiss();
            finish();
        } else {
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }

    }

    @Override
    public void payByJD(PayByJD data) {
        if (data.code == 0) {
            Intent intent = new Intent(PayActivity.this, PublicWebViewActivity.class);
            intent.putExtra("url_title", "京东支付");
            intent.putExtra("url_data", data.data.url + "?" + data.data.query);
            startActivity(intent);
            finish();
            loadingDialog.dismiss();
        } else {
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }

    }

    /**
     * paytype 1 goes through payByWx and 6 through payByJD; any other value starts no payment
     * and closes the loading dialog.
     * openid is sent only when one is stored.
     */
    public void pay( BigDecimal orderid) {
        // The two branches build the same map apart from the failurl value and the optional
        // openid.
        HashMap<String, String> params;
        switch (paytype) {
            case 1:
                params = new HashMap<>();
                params.put("title", mchname);
                params.put("orderno", orderid.toPlainString());
                params.put("userid", userid);
                params.put("token", token);
                params.put("extra", "");
                params.put("app", "daldevia");
                params.put("platform", "app");
                params.put("returl", "http://h5.m.shop.example/jd/sucess");
                params.put("failurl", "http://h5.m.shop.example/jd/failure");
                String openid = SharedPreferencesUtils.getInstance().getString("openid", "");
                if (!TextUtils.isEmpty(openid)) {
                    params.put("openid", openid);
                }
                mPresenter.payByWx(params);
                break;
            case 6:
                params = new HashMap<>();
                params.put("title", mchname);
                params.put("orderno", orderid.toPlainString());
                params.put("userid", userid);
                params.put("token", token);
                params.put("extra", "");
                params.put("app", "daldevia");
                params.put("platform", "app");
                params.put("returl", "http://h5.m.shop.example/jd/sucess");
                params.put("failurl", "http://h5.m.shop.example/jd/fail");
                mPresenter.payByJD(params);
                break;
            default:
                loadingDialog.dismiss();
                break;
        }
    }

    /**
     * Creates the dialog once, with the paying string as its title, and reuses it. Each later call
     * just shows it again.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(paying);
        }
        loadingDialog.show();
    }


    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Limits the amount to two decimals and drops a leading dot. Example: "12.345" loses its
        // fifth character and becomes "12.34". Editing s inside this method triggers it again with
        // the new text.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                String temp = s.toString();
                int d = temp.indexOf(".");
                if (d >= 0) {
                    if (temp.length() - d - 1 > 2) {
                        s.delete(d + 3, d + 4);
                    } else if (d == 0) {
                        // A lone "." becomes empty after this delete. The re-check below then
                        // skips the request.
                        s.delete(d, d + 1);
                    }
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    // Each surviving edit writes the amount into the flow 2 quote map and sends a
                    // new quote. Replies are matched to the typed text in initYfBanlance.
                    params.put("price", new BigDecimal(s.toString()).toPlainString());
                    mPresenter.initYfBanlance(params);
                }
                // Until the first balance reply sets the rates, only the server prices the amount.
                if (!TextUtils.isEmpty(s.toString()) && rateny != null && rateyh != null) {
                    // The cheap value is the yh price minus the ny price, floored at 0. Example:
                    // 100 with rateyh 6 and rateny 6.5 gives 16.67 − 15.38 = 1.29.
                    BigDecimal nyPrice = initNyPrice(s.toString());
                    BigDecimal yhPrice = initYhPrice(s.toString());
                    BigDecimal subtract = yhPrice.subtract(nyPrice);
                    if (subtract.doubleValue() > 0) {
                        tvNyRateCheap.setText(subtract.toPlainString());
                    } else {
                        tvNyRateCheap.setText("0");
                    }
                    tvRateChangeMoney.setText(localSymbol + s.toString() + "=" + symbol + nyPrice.toPlainString());
                }
            }
        }
    };

    /**
     * Divides the amount by rateyh, rounding half up to 2 decimal places. A zero rate makes divide
     * throw ArithmeticException.
     */
    private BigDecimal initYhPrice(String price) {
        BigDecimal bigDecimal = new BigDecimal(price);
        BigDecimal rmbPrice = bigDecimal.divide(rateyh, 2, BigDecimal.ROUND_HALF_UP);
        return rmbPrice;

    }

    /**
     * Same as initYhPrice but with rateny. Both throw NumberFormatException if the text is not a
     * number.
     */
    private BigDecimal initNyPrice(String price) {
        BigDecimal bigDecimal = new BigDecimal(price);
        BigDecimal rmbPrice = bigDecimal.divide(rateny, 2, BigDecimal.ROUND_HALF_UP);
        return rmbPrice;
    }

    /**
     * Only RESULT_SELECT_COUPON from request 91 is handled. useCoupon true means no coupon:
     * couponid becomes "0" and is sent explicitly. Only cases 1 and 4 recompute; case 2 only
     * updates the label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 91 && resultCode == SelectCouponsActivity.RESULT_SELECT_COUPON) {
            // When the result code matches, data must be non-null, because the extra is read from
            // it directly.
            boolean useCoupon = data.getBooleanExtra("useCoupon", false);
            if (useCoupon) {
                couponid = "0";
                tvPayCouponsDesc.setText(R.string.no_coupon_use);
                switch (PayType) {
                    case 1:
                        HashMap<String, String> huiParams = new HashMap<>();
                        huiParams.put("userid", userid);
                        huiParams.put("token", token);
                        Log.e("xxx", "productdetail:" + huiDesc);
                        huiParams.put("productdetail", huiDesc);
                        // Here "0" is always sent, so the quote is told explicitly that no coupon
                        // applies.
                        huiParams.put("couponid", couponid);
                        mPresenter.initHuiBanlance(huiParams);
                        break;
                    case 4:
                        // Rebuilding the map drops any couponid key carried over from an earlier
                        // quote.
                        groupParams = new HashMap<>();
                        groupParams.put("userid", userid);
                        groupParams.put("token", token);
                        groupParams.put("productdetail", gson.toJson(groupItem));
                        groupParams.put("couponid", couponid);
                        mPresenter.initGroupBanlance(groupParams);
                        break;
                }
            } else {
                // The picked coupon's id and title come from the result extras. An empty id is
                // left out of the new quote request.
                couponid = data.getStringExtra("couponid");
                coupontitle = data.getStringExtra("coupontitle");
                tvPayCouponsDesc.setText(coupontitle);
                switch (PayType) {
                    case 1:
                        HashMap<String, String> huiParams = new HashMap<>();
                        huiParams.put("userid", userid);
                        huiParams.put("token", token);
                        Log.e("xxx", "productdetail:" + huiDesc);
                        huiParams.put("productdetail", huiDesc);
                        if (couponid != null && !TextUtils.isEmpty(couponid)) {
                            huiParams.put("couponid", couponid);
                        }
                        mPresenter.initHuiBanlance(huiParams);
                        break;
                    case 4:
                        groupParams = new HashMap<>();
                        groupParams.put("userid", userid);
                        groupParams.put("token", token);
                        groupParams.put("productdetail", gson.toJson(groupItem));
                        if (couponid != null && !TextUtils.isEmpty(couponid)) {
                            groupParams.put("couponid", couponid);
                        }
                        mPresenter.initGroupBanlance(groupParams);
                        break;
                }
            }
        }
    }


}
