/*
 * Shows one card's details, its rules text rendered from markdown and a confirm row, and sends a
 * gift request when that row is clicked. onCreate sets the layout and binds views and resources.
 * It then reads the stored token and user id and the intent extras, and asks GiftPresenter for
 * either the merchant or the user card detail. Results come back through the GiftContract.View
 * methods. initGetCard fills the text views and may replace cardid, and onClick sends the gift
 * with the current cardid. userGiftCard shows the outcome and, on success, greys the confirm row
 * and passes the used position to CardGiftFragment.
 */
package com.daldevia.ui.minecardroll.card.minecardgift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineCard;
import com.daldevia.ui.minecardroll.card.giftfragment.CardGiftFragment;
import com.daldevia.util.CheckCode;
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

public class MineCardGiftActivity extends BaseActivity<GiftContract.Presenter> implements GiftContract.View {

    @BindView(R.id.tb_card_gift_title)
    TitleBar tbCardGiftTitle;
    @BindView(R.id.tv_card_gift_discount_name)
    TextView tvCardGiftDiscountName;
    @BindView(R.id.tv_card_cash_gift_original_money)
    TextView tvCardCashGiftOriginalMoney;
    @BindView(R.id.tv_card_gift_discount_sell_number)
    TextView tvCardGiftDiscountSellNumber;
    @BindView(R.id.iv_card_gift_bar_code)
    ImageView ivCardGiftBarCode;
    @BindView(R.id.tv_card_gift_bar_code)
    TextView tvCardGiftBarCode;
    @BindView(R.id.ll_card_gift_clerk_confirm)
    LinearLayout llCardGiftClerkConfirm;
    @BindView(R.id.tv_card_gift_shop_name_zh)
    TextView tvCardGiftShopNameZh;
    @BindView(R.id.tv_card_gift_shop_name)
    TextView tvCardGiftShopName;
    @BindView(R.id.tv_card_gift_use_period)
    TextView tvCardGiftUsePeriod;
    @BindView(R.id.tv_card_gift_activity_rules)
    TextView tvCardGiftActivityRules;
    @BindView(R.id.tv_card_gift_confirm)
    TextView tvCardGiftConfirm;
    @BindView(R.id.tv_card_gift_confirm_local)
    TextView tvCardGiftConfirmLocal;

    /**
     * The binder resolves these at bind time. common_dark_gray marks the confirm row after a
     * successful gift, and common_black colors the title.
     */
    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;
    @BindString(R.string.mine_card_gift)
    String mine_card_gift;
    @BindString(R.string.termination)
    String termination;
    GiftPresenter giftPresenter;
    private String token;
    private String userId;
    /**
     * Starts as the intent's card id and may be replaced by usercardid from the detail response.
     * onClick sends whatever value it holds at that moment.
     */
    private long cardid;
    /**
     * The list position passed to CardGiftFragment after a successful gift. It is -1 when the
     * intent does not supply one.
     */
    private int positionForUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it. bind
        // must run before init, because the title bar setup uses the bound fields.
        setContentView(R.layout.activity_mine_card_gift);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // Both values fall back to an empty string when nothing is stored, and they are sent as
        // they are.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        giftPresenter = new GiftPresenter(this);
        // start calls back into initTitleBar right away, before any card data is requested.
        giftPresenter.start();
        Intent intent = getIntent();
        // A missing extra gives cardid -1, which is sent in the request unchanged.
        cardid = intent.getLongExtra("cardid", -1);
        positionForUse = intent.getIntExtra("positionForUse", -1);
        // The merchant flag picks the request. Merchant details are fetched with only the card id
        // and user id, while user card details also carry the token.
        boolean isMerchantCard = intent.getBooleanExtra("merchant", false);
        if (isMerchantCard) {
            giftPresenter.initMerchantGiftCardDetail(cardid, userId);
        } else {
            giftPresenter.initGiftCardDetail(userId, cardid, token);
        }

    }

    @Override
    public void initTitleBar() {
        tbCardGiftTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbCardGiftTitle.setTitle(mine_card_gift);
        tbCardGiftTitle.setTitleSize(13);
        tbCardGiftTitle.setTitleColor(common_black);
        tbCardGiftTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initGetCard(MineCard card) {
        // Nothing is shown unless CheckCode.isCheckCode accepts the response code. Otherwise the
        // views keep what they showed before.
        if (CheckCode.isCheckCode(this, card.code)) {
            // usercardid is a nullable object, so it is checked before being unboxed into cardid.
            // For example, an intent cardid of 5 and a response usercardid of 42 make the next
            // gift request use 42.
            if (card.data.usercardid != null) cardid = card.data.usercardid;
            tvCardGiftDiscountName.setText(card.data.merchant.name);
            tvCardCashGiftOriginalMoney.setText(card.data.title);
            // The termination prefix is joined directly to the expiry text with no separator.
            tvCardGiftDiscountSellNumber.setText(termination + card.data.expiredate);
            tvCardGiftConfirm.setText(card.data.btn.title);
            tvCardGiftConfirmLocal.setText(card.data.btn.localtitle);
            tvCardGiftShopNameZh.setText(card.data.merchant.name);
            tvCardGiftShopName.setText(card.data.merchant.localname);
            tvCardGiftUsePeriod.setText(card.data.expiredate);
            // The markdown styling is rebuilt on every call. Links in the rules text are
            // underlined in red, but clicking them does nothing.
            RxMDConfiguration rxMDConfiguration = new RxMDConfiguration.Builder(this).setDefaultImageSize(100, 100)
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
            // explains is rendered on a computation thread, and the result is set on the main
            // thread, since a TextView may only be changed there.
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

                        // A rendering error is ignored, and the rules text view stays unchanged.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            tvCardGiftActivityRules.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }
                    });
        }
    }

    @Override
    public void initMerchantCard(MineCard card) {
        // Same as initGetCard, except the button titles are not set.
        if (CheckCode.isCheckCode(this, card.code)) {
            // Replaces cardid the same way as initGetCard, with the same null check.
            if (card.data.usercardid != null) cardid = card.data.usercardid;
            tvCardGiftDiscountName.setText(card.data.merchant.name);
            tvCardCashGiftOriginalMoney.setText(card.data.title);
            tvCardGiftDiscountSellNumber.setText(termination + card.data.expiredate);
            tvCardGiftShopNameZh.setText(card.data.merchant.name);
            tvCardGiftShopName.setText(card.data.merchant.localname);
            tvCardGiftUsePeriod.setText(card.data.expiredate);
            RxMDConfiguration rxMDConfiguration = new RxMDConfiguration.Builder(this).setDefaultImageSize(100, 100)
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
            // Rendered and delivered on the same threads as in initGetCard.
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
                            tvCardGiftActivityRules.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }
                    });
        }
    }

    @Override
    public void userGiftCard(BaseBean card) {
        // The server message is shown whether or not the code passes the check.
        ToastUtil.showShort(card.msg);
        if (CheckCode.isCheckCode(this, card.code)) {
            // Only an accepted code greys the confirm row and passes positionForUse, which may be
            // -1, to CardGiftFragment.getInstance().
            llCardGiftClerkConfirm.setBackgroundColor(common_dark_gray);
            CardGiftFragment.getInstance().updateUi(positionForUse);
        }
    }

    @Override
    public void initFailed() {
        // Every request failure, whether a load or a gift, ends here with the same toast and no
        // retry.
        ToastUtil.showShort(R.string.network_request_failed);
    }

    /**
     * The binder wires this through a debouncing listener. A click before the detail arrives sends
     * the intent's cardid.
     */
    @OnClick(R.id.ll_card_gift_clerk_confirm)
    public void onClick() {
        giftPresenter.userGiftCard(userId, cardid, token);
    }
}
