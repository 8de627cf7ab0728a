/*
 * Shows one redeemable card. onCreate inflates the layout and binds views with ButterKnife.
 * initView then reads token and user_id from SharedPreferencesUtils, starts CashPresenter, and
 * requests either the merchant card or the user's own card, depending on the "merchant" extra. The
 * presenter calls back into initGetCard, which fills in the name, prices and quantity, stores the
 * merchant's id and name, and renders the markdown usage notes on the computation scheduler. The
 * button then opens PublicWebViewActivity with a URL built from the stored merchant fields and the
 * saved location. Until a card has loaded, those fields are empty and a tap does nothing.
 */
package com.daldevia.ui.minecardroll.card.minecardcash;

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

/**
 * 我的卡券兑换
 */

public class MineCardCashActivity extends BaseActivity<CashContract.Presenter> implements CashContract.View{

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.tb_card_cash_title)
    TitleBar tbCardCashTitle;
    @BindView(R.id.tv_card_cash_shop_name)
    TextView tvCardCashShopName;
    @BindView(R.id.tv_card_cash_shop_original_money)
    TextView tvCardCashShopOriginalMoney;
    @BindView(R.id.tv_card_cash_shop_sell_number)
    TextView tvCardCashShopSellNumber;
    @BindView(R.id.tv_card_cash_shop_have_number)
    TextView tvCardCashShopHaveNumber;
    @BindView(R.id.tv_card_cash_use_direction)
    TextView tvCardCashUseDirection;
    @BindView(R.id.btn_card_cash_immediate_use)
    Button btnCardCashImmediateUse;
    @BindView(R.id.tv_card_cash_shop_current_money_number)
    TextView tvCardCashShopCurrentMoneyNumber;

    /**
     * These resource values are bound at the same time as the views.
     */
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.mine_card_cash)
    String mine_card_cash;
    @BindString(R.string.rmb_tag)
    String currency_symbol;
    @BindString(R.string.order_menu_quantity)
    String order_menu_quantity;
    /**
     * Read once in initView, and each defaults to an empty string if nothing is stored.
     */
    private String token,userId;
    /**
     * Set only by initGetCard from the loaded card, and onClick needs both to be non-empty.
     */
    private String merchantId;
    private String merchantName;
    /**
     * Created in initView and used only there.
     */
    CashPresenter cashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_card_cash);
        // bind must follow setContentView, because it looks up views in the inflated layout, and
        // must come before init, because presenter.start uses the title bar.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        cashPresenter = new CashPresenter(this);
        cashPresenter.start();
        Intent intent = getIntent();
        // A missing cardid extra gives -1, and that value is still sent with the request.
        long cardid = intent.getLongExtra("cardid", -1);
        // A missing merchant extra means false, so the user-card path with the token is taken.
        boolean isMerchantCard = intent.getBooleanExtra("merchant", false);
        if (isMerchantCard){
            cashPresenter.initMerchantCashCardDetail(cardid,userId);
        }else {
            cashPresenter.initCashCardDetail(userId,cardid, token);
        }
    }
    @OnClick(R.id.btn_card_cash_immediate_use)
    public void onClick(){
        // The tap is ignored before a card loads, and also if the loaded card had no merchant name
        // or id.
        if (TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(merchantName)) {
            return;
        }
        Intent yfPayIntent = new Intent(MineCardCashActivity.this, PublicWebViewActivity.class);
        // The name is URI-encoded so spaces or non-ASCII characters do not break the query string.
        // mchid, latitude and longitude are added as they are, and a missing coordinate becomes an
        // empty parameter.
        String encode = Uri.encode(merchantName);
        yfPayIntent.putExtra("url_data", DomainUtil.getDomain("mapping_domain") + "view/order/youfu.html?mchid=" + merchantId + "&name=" + encode
                + "&latitude=" + SharedPreferencesUtils.getInstance().getString("latitude", "")
                + "&longitude=" + SharedPreferencesUtils.getInstance().getString("longitude", ""));
        startActivity(yfPayIntent);
    }

    @Override
    public void initTitleBar() {
        tbCardCashTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbCardCashTitle.setTitle(mine_card_cash);
        tbCardCashTitle.setTitleSize(13);
        tbCardCashTitle.setTitleColor(common_black);
        // The left image closes the screen.
        tbCardCashTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initGetCard(MineCard mineCard) {
        // Nothing on the screen changes unless CheckCode.isCheckCode accepts the response code.
        if (CheckCode.isCheckCode(this, mineCard.code)){
            // A null count is shown as the quantity label plus "0", not the text "null".
            if (mineCard.data.num == null){
                tvCardCashShopSellNumber.setText(order_menu_quantity+"0");
            }else {
                tvCardCashShopSellNumber.setText(order_menu_quantity+String.valueOf(mineCard.data.num));
            }
            // Stored for onClick, and mineCard.data.merchant must be present here.
            merchantName = mineCard.data.merchant.name;
            merchantId = mineCard.data.merchant.mchid;

            tvCardCashShopName.setText(merchantName);
            // Prices are shown as the currency symbol followed by String.valueOf of the value,
            // with no formatting, so 12.5 shows as the symbol then 12.5.
            tvCardCashShopOriginalMoney.setText(currency_symbol+String.valueOf(mineCard.data.oprice));
            tvCardCashShopCurrentMoneyNumber.setText(currency_symbol+String.valueOf(mineCard.data.price));
            // Sets the markdown style for the usage notes: header sizes are relative to the body
            // text, and links are red and underlined.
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
                        // The handler is empty, so tapping a link in the notes has no effect.
                        @Override
                        public void onLinkClicked(View view, String link) {

                        }
                    })
                    .build();
            // Rendering runs on the computation scheduler and the result is set on the main
            // thread, because a TextView may only be changed there.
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

                        // A rendering error leaves the usage-notes text as it was.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            // SPANNABLE keeps the markdown spans, so the styles and links stay in
                            // the text.
                            tvCardCashUseDirection.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }
                    });
        }
    }

    @Override
    public void initMerchantCard(MineCard mineCard) {

    }

    @Override
    public void initFailed() {
        ToastUtil.showShort(R.string.network_request_failed);
    }
}
