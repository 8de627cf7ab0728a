/*
 * Shows the details of one discount card and lets the user go on to pay at its merchant. On
 * creation it binds views, reads the saved token and user id, creates the presenter, and picks the
 * own-card or merchant-card request from the intent. The presenter then calls initGetCard or
 * initFailed. initGetCard fills the text fields, keeps the merchant id and name for the button,
 * and renders the card's usage notes from Markdown in the background.
 */
package com.daldevia.ui.minecardroll.card.minecarddiscount;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.MineCard;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.DomainUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.yydcdut.rxmarkdown.RxMDConfiguration;
import com.yydcdut.rxmarkdown.RxMarkdown;
import com.yydcdut.rxmarkdown.callback.OnLinkClickCallback;
import com.yydcdut.rxmarkdown.factory.TextFactory;
import com.yydcdut.rxmarkdown.loader.DefaultLoader;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineCardDiscountActivity extends BaseActivity<DiscountContract.Presenter> implements DiscountContract.View {

    @BindView(R.id.tb_card_discount_title)
    TitleBar tbCardDiscountTitle;
    @BindView(R.id.tv_card_cash_discount_name)
    TextView tvCardCashDiscountName;
    @BindView(R.id.tv_card_cash_discount_merchant_name)
    TextView tvCardCashDiscountMerchantName;
    @BindView(R.id.tv_card_cash_discount_expire_date)
    TextView tvCardCashDiscountExpireDate;
    @BindView(R.id.tv_card_cash_discount_current_money)
    TextView tvCardCashDiscountCurrentMoney;
    @BindView(R.id.tv_card_discount_use_direction)
    TextView tvCardDiscountUseDirection;
    @BindView(R.id.btn_card_discount_immediate_use)
    Button btnCardDiscountImmediateUse;
    @BindString(R.string.mine_card_discount)
    String mine_card_discount;
    @BindString(R.string.rmb_tag)
    String currency_symbol;
    @BindString(R.string.termination)
    String termination;
    @BindColor(R.color.common_black)
    int common_black;
    DiscountPresenter discountPresenter;
    private String token;
    private String userId;
    private String merchantId;
    private String merchantName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_card_discount);
        // Binding must come before init, because the presenter's start() styles the title bar
        // through tbCardDiscountTitle.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        initView();
    }

    private void initView() {
        // Missing preferences fall back to empty strings rather than null.
        token = SharedPreferencesUtils.getInstance().getString("token","");
        userId = SharedPreferencesUtils.getInstance().getString("user_id","");
        // A fresh presenter is made on each onCreate, so a recreated activity loads the card
        // again.
        discountPresenter = new DiscountPresenter(this);
        discountPresenter.start();
        Intent intent = getIntent();
        // Without a "cardid" extra the request goes out with -1, and without a "merchant" extra
        // the own-card request is used.
        long cardid = intent.getLongExtra("cardid", -1);
        boolean isMerchantCard = intent.getBooleanExtra("merchant",false);
        if (isMerchantCard) {
            // The merchant request takes no token, unlike the own-card request below.
            discountPresenter.initMerchantDiscountCardDetail(cardid,userId);
        }else {
            discountPresenter.initDiscountCardDetail(userId,cardid,token);
        }
    }

    @OnClick(R.id.btn_card_discount_immediate_use)
    public void onClick() {
        // Both values are set only by a successful initGetCard, so taps before the card has
        // loaded, or after a failed first load, do nothing.
        if (!TextUtils.isEmpty(merchantId) && !TextUtils.isEmpty(merchantName)) {
            Intent yfPayIntent = new Intent(this, PublicWebViewActivity.class);
            //对merchantname进行urlencode编码
            String encode = Uri.encode(merchantName);
            // The page URL carries mchid, the encoded name and the saved coordinates. For example,
            // the name "A B" becomes name=A%20B, and missing coordinates leave latitude= and
            // longitude= empty.
            yfPayIntent.putExtra("url_data", DomainUtil.getDomain("mapping_domain") + "view/order/youfu.html?mchid="+merchantId+"&name="+encode+"&latitude="+ SharedPreferencesUtils.getInstance().getString("latitude", "") + "&longitude=" +SharedPreferencesUtils.getInstance().getString("longitude", ""));
            startActivity(yfPayIntent);
        }
    }

    @Override
    public void initTitleBar() {
        // The title text and color come from the resources bound by the view binder.
        tbCardDiscountTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbCardDiscountTitle.setTitle(mine_card_discount);
        tbCardDiscountTitle.setTitleSize(13);
        tbCardDiscountTitle.setTitleColor(common_black);
        // The left icon acts as back and simply closes this screen.
        tbCardDiscountTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initGetCard(final MineCard mineCard) {
        // Nothing is shown unless CheckCode accepts the response code, and in that case
        // merchantName and merchantId stay unset, keeping the button inactive.
        if (CheckCode.isCheckCode(this,mineCard.code)) {
            merchantName = mineCard.data.merchant.name;
            merchantId = mineCard.data.merchant.mchid;
            tvCardCashDiscountName.setText(merchantName);
            tvCardCashDiscountMerchantName.setText(mineCard.data.title);
            tvCardCashDiscountExpireDate.setText(termination + mineCard.data.expiredate);
            // intValue drops any fraction, so a discount of 8.5 is shown as 8, and the
            // empty-string prefix turns the int into text.
            tvCardCashDiscountCurrentMoney.setText(""+mineCard.data.discount.intValue());
            final RxMDConfiguration rxMDConfiguration = new RxMDConfiguration.Builder(this)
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
                    .setDebug(true) // 是否是debug状态，debug状态会有log
                    .setOnLinkClickCallback(new OnLinkClickCallback() { // link点击回调
                        @Override
                        public void onLinkClicked(View view, String link) {
                        }
                    })
                    .build();
            // Parsing the notes runs on the computation scheduler and the result is delivered on
            // the main thread, which the setText in onNext requires.
            RxMarkdown.with(mineCard.data.explains, this)
                    .config(rxMDConfiguration)
                    .factory(TextFactory.create())
                    .intoObservable()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {
                        }

                        // A rendering error is ignored, leaving the usage text as it was.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            // BufferType.SPANNABLE keeps the Markdown styling spans attached to
                            // the text view's content.
                            tvCardDiscountUseDirection.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }
                    });
        }
    }

    @Override
    public void initMerchantCard(MineCard mineCard) {
    }

    @Override
    public void initFailed() {
        // Every failure, whether a network error or a failed body read, shows the same short
        // toast, and the presenter's error message is not passed here.
        ToastUtil.showShort(R.string.network_request_failed);
    }
}
