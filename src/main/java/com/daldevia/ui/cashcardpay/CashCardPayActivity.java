/*
 * Lets the user buy a chosen number of one merchant's cash cards and pay for them. onCreate reads
 * the session from preferences and the card from the intent, builds one shared params map, and
 * asks the presenter for payment methods, card details and the total price. The presenter answers
 * through the View callbacks below, which fill the screen. Quantity taps rewrite the product
 * detail in params and ask for the price again. The pay button adds the chosen paytype and
 * requests an order, then generateCashCardOrder calls pay(), which sends a JD or WeChat payment
 * request. The loading dialog shown on the pay tap is closed by whichever callback ends that
 * chain.
 */
package com.daldevia.ui.cashcardpay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldevia.R;
import com.daldevia.adapter.PaymethodForCashCardAdapter;
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.GroupItem;
import com.daldevia.data.bean.MineCard;
import com.daldevia.data.bean.PayByJD;
import com.daldevia.data.bean.PayByWx;
import com.daldevia.data.bean.PaymethodBean;
import com.daldevia.data.bean.SaveOrder;
import com.daldevia.data.bean.YfBanlance;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.util.AnimationUitl;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.NoScrollListView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.LoadingDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.yydcdut.rxmarkdown.RxMDConfiguration;
import com.yydcdut.rxmarkdown.RxMarkdown;
import com.yydcdut.rxmarkdown.callback.OnLinkClickCallback;
import com.yydcdut.rxmarkdown.factory.TextFactory;
import com.yydcdut.rxmarkdown.loader.DefaultLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles the cash card purchase screen as the view side of CashCardPayContract, and owns the
 * click handling for quantity, more methods and pay.
 */
public class CashCardPayActivity extends BaseActivity<CashCardPayContract.Presenter> implements CashCardPayContract.View {
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.rmb_tag)
    String rmb_tag;
    @BindString(R.string.paying)
    String paying;
    @BindString(R.string.mine_card_cash)
    String mine_card_cash;
    @BindView(R.id.tb_cash_card_pay_title)
    TitleBar tbCashCardPayTitle;
    @BindView(R.id.tv_card_cash_shop_current_money_number)
    TextView tvCardCashShopCurrentMoneyNumber;
    @BindView(R.id.tv_card_cash_shop_name)
    TextView tvCardCashShopName;
    @BindView(R.id.tv_card_cash_shop_original_money)
    TextView tvCardCashShopOriginalMoney;
    @BindView(R.id.tv_card_cash_shop_sell_number)
    TextView tvCardCashShopSellNumber;
    @BindView(R.id.tv_group_minus)
    TextView tvGroupMinus;
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;
    @BindView(R.id.tv_group_add)
    TextView tvGroupAdd;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.lv_pay_paymethod)
    NoScrollListView lvPayPaymethod;
    @BindView(R.id.tv_paymethod_more)
    TextView tvPaymethodMore;
    @BindView(R.id.iv_paymethod_more)
    ImageView ivPaymethodMore;
    @BindView(R.id.rl_pay_paymethod_more)
    RelativeLayout rlPayPaymethodMore;
    @BindView(R.id.tv_cash_card_price_tag)
    TextView tvCashCardPriceTag;
    @BindView(R.id.tv_cash_card_price)
    TextView tvCashCardPrice;
    /**
     * Session values read once in onCreate. Both default to empty strings when preferences hold
     * nothing.
     */
    private String userid;
    private String token;
    private String mchid;
    private String mchname;
    /**
     * Card id from the intent. It is 0 when the "cardid" extra is missing.
     */
    private long cardid;
    private GroupItem groupItem;
    /**
     * Shared request map sent to both the price request and the order request. It is changed in
     * place, so later calls see the latest productdetail and paytype.
     */
    private HashMap<String, String> params;
    /**
     * Number of cards to buy. It starts at 1 and is changed only by the minus and add clicks.
     */
    private int cashCardCount = 1;
    private LoadingDialog loadingDialog;
    private PaymethodForCashCardAdapter paymethodAdapter;
    /**
     * Methods the server lists behind the "more" row. The non-collapsed methods are appended to
     * payList once they load.
     */
    List<PaymethodBean.PaymethodDesc> collapsePayList;
    List<PaymethodBean.PaymethodDesc> payList;
    /**
     * Number of leading payList entries that were not collapsed, recorded before the collapsed
     * ones are appended.
     */
    int visiblePayListSize;
    /**
     * Selected payment type. It stays 0 until methods load, and 0 falls into pay()'s default
     * branch.
     */
    int paytype;
    /**
     * Index into payList of the tapped method. It starts at 0, matching the first entry whose type
     * becomes the default paytype.
     */
    public int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_card_pay);
        ButterKnife.bind(this);
        userid = SharedPreferencesUtils.getInstance().getString("user_id", "");
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        Intent intent = getIntent();
        mchid = intent.getStringExtra("mchid");
        mchname = intent.getStringExtra("mchname");
        cardid = intent.getLongExtra("cardid", 0);
        groupItem = new GroupItem();
        // The id is sent as a string, for example cardid 0 gives "0".
        groupItem.setId(cardid + "");
        groupItem.setNum(new BigDecimal(cashCardCount));
        params = new HashMap<>();
        params.put("userid", userid);
        params.put("token", token);
        // paytype is still 0 here. The pay click overwrites this entry with the real choice.
        params.put("paytype", paytype + "");

        // Product detail is a JSON snapshot of groupItem, so it must be rewritten after every
        // quantity change.
        params.put("productdetail", new Gson().toJson(groupItem));
        initView();
        // The presenter is created after initView, and the three requests below need it.
        mPresenter = new CashCardPayPresenter(this);
        mPresenter.initMerchantPaymethod(mchid, 8);
        //从卡券详情界面获取优惠卡基本信息，和购买描述信息
        mPresenter.initDiscountCardDetail(cardid, userid);
        // First price request, for a quantity of 1.
        mPresenter.getCashCardBanlance(params);
    }

    private void initView() {
        tbCashCardPayTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbCashCardPayTitle.setTitle(mine_card_cash);
        tbCashCardPayTitle.setTitleSize(13f);
        tbCashCardPayTitle.setTitleColor(common_black);
        tbCashCardPayTitle.setLeftClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        finish();
                                                    }
                                                }

        );
        // Tapping a row stores its position and type, then refreshes the adapter so it can redraw
        // the selection. The position indexes payList, which includes the appended collapsed
        // entries.
        lvPayPaymethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                paytype = payList.get(position).getPayType();
                paymethodAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void initMerchantPaymethod(PaymethodBean data) {

        // Both lists come straight from the response and may be null, so each step below checks
        // for null.
        collapsePayList = data.data.getCollapselist();
        payList = data.data.getPaymentlist();
        // pay type 4 is not offered here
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
        // If filtering leaves no main methods, the first collapsed one is promoted. For example,
        // an empty payList with collapsed [A,B] becomes payList [A] and collapsed [B].
        if ((payList == null || payList.size() == 0) && collapsePayList != null && collapsePayList.size() > 0) {
            if (payList == null) {
                payList = new ArrayList<>();
            }
            payList.add(collapsePayList.get(0));
            collapsePayList.remove(0);
        }
        if ((payList != null && payList.size() != 0) || (collapsePayList != null && collapsePayList.size() != 0)) {
            // Measured before appending. For example, payList [A] with collapsed [B,C] gives
            // visiblePayListSize 1 and payList [A,B,C].
            visiblePayListSize = payList.size();
            // The default choice is the first main method, which matches selectPosition 0.
            paytype = payList.get(0).getPayType();
            if (collapsePayList != null && collapsePayList.size() != 0) {
                payList.addAll(collapsePayList);


            } else {
                // With nothing collapsed there is nothing more to show, so the "more" row is
                // hidden.
                rlPayPaymethodMore.setVisibility(View.GONE);
            }
            // The adapter gets the combined list and this activity.
            paymethodAdapter = new PaymethodForCashCardAdapter(payList, this);
            lvPayPaymethod.setAdapter(paymethodAdapter);
        }

    }


    @Override
    public void payByWx(PayByWx data) {
        // On success, a WeChat PayReq is filled from the server's signed fields and sent through
        // the app-wide API. The dialog closes on both paths.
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
        } else {
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }

    }

    @Override
    public void payByJD(PayByJD data) {
        if (data.code == 0) {
            // Opens the JD payment page in the in-app web view. The address is url, "?" and query
            // joined, so "u" and "a=1" give "u?a=1".
            Intent intent = new Intent(this, PublicWebViewActivity.class);
            intent.putExtra("url_title", "京东支付");
            intent.putExtra("url_data", data.data.url + "?" + data.data.query);
            startActivity(intent);
            // The dialog is closed after the web view is started; on failure a toast is shown
            // instead.
            loadingDialog.dismiss();
        } else {
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }
    }


    /**
     * Starts payment for a created order. Only paytype 6 (JD flow) and 1 (WeChat flow) send a
     * request; any other value starts nothing and closes the loading dialog.
     */
    public void pay(BigDecimal orderid) {

        // toPlainString keeps the order number free of exponent form; for example, BigDecimal 1E+3
        // becomes "1000".
        switch (paytype) {
            case 6:
                HashMap<String, String> JDParams = new HashMap<>();
                JDParams.put("title", mchname);
                JDParams.put("orderno", orderid.toPlainString());
                JDParams.put("userid", userid);
                JDParams.put("token", token);
                JDParams.put("extra", "");
                JDParams.put("app", "exampleapp");
                JDParams.put("platform", "app");
                JDParams.put("returl", "http://h5.m.shop.example/jd/sucess");
                JDParams.put("failurl", "http://h5.m.shop.example/jd/fail");
                mPresenter.payByJD(JDParams);
                break;
            case 1:
                HashMap<String, String> WXParams = new HashMap<>();
                WXParams.put("title", mchname);
                WXParams.put("orderno", orderid.toPlainString());
                WXParams.put("userid", userid);
                WXParams.put("token", token);
                WXParams.put("extra", "");
                WXParams.put("app", "exampleapp");
                WXParams.put("platform", "app");
                WXParams.put("returl", "http://h5.m.shop.example/jd/sucess");
                WXParams.put("failurl", "http://h5.m.shop.example/jd/failure");
                // The openid is sent only when one is stored and it is non-empty.
                String openid = SharedPreferencesUtils.getInstance().getString("openid", "");
                if (!TextUtils.isEmpty(openid)) {
                    WXParams.put("openid", openid);
                }
                mPresenter.payByWx(WXParams);

                break;
            default:
                loadingDialog.dismiss();
                break;
        }
    }


    @Override
    public void getCashCardBanlance(YfBanlance data) {
        // A non-zero code leaves the previously shown price unchanged.
        if (data.code == 0) {
            tvCashCardPrice.setText(data.data.getPrice().toPlainString());
        }
    }

    @Override
    public void initDiscountCardDetail(MineCard card) {
        if (card.code == 0) {
            // Prices are shown with the currency tag in front, for example tag plus "9.9".
            tvCardCashShopCurrentMoneyNumber.setText(rmb_tag + card.data.price);
            tvCardCashShopOriginalMoney.setText(rmb_tag + card.data.oprice);
            tvCardCashShopName.setText(card.data.merchant.name);
            // Style settings used to render the card's markdown explanation.
            RxMDConfiguration rxMDConfiguration = new RxMDConfiguration.Builder(this)
                    .setDefaultImageSize(100, 100)
                    .setBlockQuotesColor(Color.LTGRAY)
                    .setHeader1RelativeSize(1.3f)
                    .setHeader2RelativeSize(1.2f)
                    .setHeader3RelativeSize(1.2f)
                    .setHeader4RelativeSize(1.2f)
                    .setHeader5RelativeSize(1.1f)
                    .setHeader6RelativeSize(1.1f)
                    .setHorizontalRulesColor(Color.LTGRAY)
                    .setInlineCodeBgColor(Color.LTGRAY)
                    .setCodeBgColor(Color.LTGRAY)
                    .setTodoColor(Color.DKGRAY)
                    .setTodoDoneColor(Color.DKGRAY)
                    .setUnOrderListColor(Color.BLACK)
                    .setLinkColor(Color.RED)
                    .setLinkUnderline(true)
                    .setRxMDImageLoader(new DefaultLoader(this))
                    .setDebug(true)
                    .setOnLinkClickCallback(new OnLinkClickCallback() {
                        @Override
                        public void onLinkClicked(View view, String link) {
                        }
                    })
                    .build();
            // Rendering runs on the computation scheduler, and the result is delivered on the main
            // thread, where it is safe to set on the TextView.
            RxMarkdown.with(card.data.explains, this)
                    .config(rxMDConfiguration)
                    .factory(TextFactory.create())
                    .intoObservable()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            // SPANNABLE keeps the markdown styling spans in the text.
                            tvDirection.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }

                    });
        }


    }

    @Override
    public void generateCashCardOrder(SaveOrder saveOrder) {
        if (saveOrder.code == 0) {
            // The order id is saved to preferences before the payment starts. The same id is then
            // passed to pay().
            SharedPreferencesUtils.getInstance().saveString("orderid", saveOrder.data.getOrderid().toPlainString());
            pay(saveOrder.data.getOrderid());
        } else {
            // A server-side failure closes the dialog opened by the pay click and tells the user.
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }
    }

    @Override
    public void saveOrderFailed() {
        loadingDialog.dismiss();
        ToastUtil.showShort(R.string.save_order_failure);
    }

    /**
     * The dialog is created once, with its title, and reused by every later pay click.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(paying);
        }
        loadingDialog.show();
    }

    /**
     * Exposes whether the collapsed methods are currently expanded.
     */
    public boolean isExpandPayList() {
        return expandPayList;
    }

    /**
     * Toggled only by the "more" row click.
     */
    public boolean expandPayList = false;

    /**
     * Exposes the selected row index set by item taps.
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Shared handler for the quantity buttons, the "more" row and the pay button. Clicks come
     * through the debounced listeners set by the binder.
     */
    @OnClick({R.id.tv_group_minus, R.id.tv_group_add, R.id.btn_pay, R.id.rl_pay_paymethod_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_group_minus:
                // Going from 2 to 1 also hides the minus control with an animation. Higher counts
                // just decrement, and both paths re-request the price.
                if (cashCardCount == 2) {
                    cashCardCount--;
                    groupItem.setNum(new BigDecimal(cashCardCount));
                    tvGroupMinus.setAnimation(AnimationUitl.getHiddenAnimation());
                    tvGroupMinus.setVisibility(View.GONE);
                    tvGroupCount.setText(cashCardCount + "");
                    // The JSON is built again from the updated groupItem, then the new total is
                    // requested.
                    params.put("productdetail", new Gson().toJson(groupItem));
                    mPresenter.getCashCardBanlance(params);

                } else {
                    cashCardCount--;
                    groupItem.setNum(new BigDecimal(cashCardCount));
                    tvGroupCount.setText(cashCardCount + "");
                    params.put("productdetail", new Gson().toJson(groupItem));
                    mPresenter.getCashCardBanlance(params);


                }
                break;
            case R.id.tv_group_add:

                // Going from 1 to 2 also shows the minus control again. Higher counts just
                // increment, and both paths re-request the price.
                if (cashCardCount == 1) {
                    cashCardCount++;
                    groupItem.setNum(new BigDecimal(cashCardCount));
                    tvGroupMinus.setAnimation(AnimationUitl.getShowAnimation());
                    tvGroupMinus.setVisibility(View.VISIBLE);
                    tvGroupCount.setText(cashCardCount + "");
                    params.put("productdetail", new Gson().toJson(groupItem));
                    mPresenter.getCashCardBanlance(params);

                } else {
                    cashCardCount++;
                    groupItem.setNum(new BigDecimal(cashCardCount));
                    tvGroupCount.setText(cashCardCount + "");
                    params.put("productdetail", new Gson().toJson(groupItem));
                    mPresenter.getCashCardBanlance(params);


                }
                break;
            case R.id.rl_pay_paymethod_more:
                // Only acts once a method list exists.
                if (payList != null && payList.size() > 0) {
                    // Expanding hides the "more" row and turns the arrow up, while collapsing
                    // turns it down. Either way, the adapter is refreshed so the list redraws with
                    // the new flag.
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
                // The chosen paytype is written just before the order request, because params was
                // built with 0. The dialog then stays open until the order or payment callbacks
                // close it.
                params.put("paytype", paytype + "");
                mPresenter.generateCashCardOrder(params);
                showDialog();
                break;
        }
    }
}
