/*
 * Shows one order's details. onCreate reads the order id and merchant name from the launching
 * Intent, the user id and token from shared preferences, and the city from the cache, then asks
 * OrderShowPresenter for order details, a banner list and user stats. The presenter answers
 * through the three View callbacks, each of which checks the response code with CheckCode before
 * it fills views, toggles visibility or builds adapters. The two buttons route through onClick.
 * Returning from CommentActivity with the expected result repeats the same three requests, which
 * is why orderid, userid, token and cityid are kept as fields.
 */
package com.daldevia.ui.ordershow;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.GoodsOrderShowAdapter;
import com.daldevia.adapter.OrderShowRollAdapter;
import com.daldevia.adapter.VouchcardOrderSHowAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.Btn;
import com.daldevia.data.bean.HomeTopBanners;
import com.daldevia.data.bean.OrderShow;
import com.daldevia.data.bean.UserStats;
import com.daldevia.ui.comment.CommentActivity;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.CheckCode;
import com.daldevia.util.PriceUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.widget.FullListView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.NySecretaryDialog;
import com.daldevia.widget.rollviewpager.OnItemClickListener;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.List;

public class OrderShowActivity extends BaseActivity<OrderShowContract.Presenter> implements
        OrderShowContract.View {

    @BindView(R.id.order_show_titlebar)
    TitleBar orderShowTitlebar;
    @BindView(R.id.tv_order_show_time)
    TextView tvOrderShowTime;
    @BindView(R.id.order_show_roll)
    RollPagerView orderShowRoll;
    @BindView(R.id.btn_order_show_around)
    Button btn_order_show_around;
    @BindView(R.id.btn_order_show_undecided)
    Button btn_order_show_undecided;
    @BindView(R.id.tv_order_show_order_code)
    TextView tvOrderShowOrderCode;
    @BindView(R.id.tv_order_show_order_merchant_name)
    TextView tvOrderShowOrderMerchantName;
    @BindView(R.id.tv_order_show_order_price)
    TextView tvOrderShowOrderPrice;
    @BindView(R.id.tv_order_show_status)
    TextView tvOrderShowStatus;
    @BindView(R.id.tv_nycodelocalname_title_ordershow)
    TextView tvNycodelocalnameTitleOrdershow;
    @BindView(R.id.tv_mchlocalname_title_ordershow)
    TextView tvMchlocalnameTitleOrdershow;
    @BindView(R.id.tv_mchlocalreduce_title_order_show)
    TextView tvMchlocalreduceTitleOrderShow;
    @BindView(R.id.tv_mchlocalreduce_order_show)
    TextView tvMchlocalreduceOrderShow;
    @BindView(R.id.tv_localprice_title_ordershow)
    TextView tvLocalpriceTitleOrdershow;
    @BindView(R.id.fl_mchlocalreduce_order_show)
    FrameLayout flMchlocalreduceOrderShow;
    @BindView(R.id.tv_vouchcard_title_order_show)
    TextView tvVouchcardTitleOrderShow;
    @BindView(R.id.lv_vouchcard_order_show)
    FullListView lvVouchcardOrderShow;
    @BindView(R.id.fl_vouchcard_order_show)
    FrameLayout flVouchcardOrderShow;
    @BindView(R.id.tv_itemlocalname_ordershow)
    TextView tvItemlocalnameOrdershow;
    @BindView(R.id.tv_totallocalname_ordershow)
    TextView tvTotallocalnameOrdershow;
    @BindView(R.id.tv_totalprice_ordershow)
    TextView tvTotalpriceOrdershow;
    @BindView(R.id.lv_goods_ordershow)
    FullListView lvGoodsOrdershow;
    @BindView(R.id.ll_order_goods)
    LinearLayout llOrderGoods;
    @BindView(R.id.ll_localprice_ordershow)
    LinearLayout llLocalpriceOrdershow;
    @BindView(R.id.v_line_localprice_ordershow)
    View vLineLocalpriceOrdershow;
    @BindView(R.id.ll_order_show_coupon_price)
    LinearLayout llOrderShowCouponPrice;
    /**
     * Color ints filled in at bind time, used for the title text and for the two spans of the
     * order code.
     */
    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.common_white)
    int common_white;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;
    @BindColor(R.color.red_light)
    int  red_light;
    /**
     * From the "orderid" Intent extra; reused by the reload in onActivityResult and passed on to
     * CommentActivity.
     */
    private String orderid;
    private ACache mCache;
    /**
     * Title text and the merchantName extra for CommentActivity; null when the Intent has no
     * "name" extra.
     */
    private String mchname;
    private String cityid;
    /**
     * userid and token default to the empty string when missing from preferences and are sent to
     * the presenter unchanged.
     */
    private String userid;
    private String token;
    /**
     * Replaced on each banner response; the item click listener reads this field at click time, so
     * a click indexes the latest list.
     */
    private ArrayList<HomeTopBanners.HomeTopBannersDesc> bannerlist;
    /**
     * Set from each order detail response; onClick reads only its first entry.
     */
    private List<Btn> btnlist;

    @BindView(R.id.rl_order_show_coupon)
    RelativeLayout rl_order_show_coupon;
    @BindView(R.id.tv_order_show_coupon_price)
    TextView tv_order_show_coupon_price;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which finds the ids in the inflated
        // layout, and bind must come before the presenter calls because their callbacks write to
        // the bound views.
        setContentView(R.layout.activity_order_show);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mCache = ACache.get(this);
        orderid = intent.getStringExtra("orderid");
        mchname = intent.getStringExtra("name");
        userid = SharedPreferencesUtils.getInstance().getString("user_id", "");
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        cityid = mCache.getAsString("city");
        // Each of the three callbacks touches its own views, so the order in which the responses
        // arrive does not matter to this class.
        mPresenter = new OrderShowPresenter(this);
        mPresenter.start();
        mPresenter.initOrderDetailsData(orderid, userid, token);
        mPresenter.initOrderShowRoll(cityid, "youfu");
        mPresenter.getUserStats(userid,token);

    }

    @Override
    public void initTitleBar() {
        // Uses mchname, so it must run after onCreate has read the Intent; the back arrow only
        // finishes the activity.
        orderShowTitlebar.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        orderShowTitlebar.setTitle(mchname);
        orderShowTitlebar.setTitleColor(common_black);
        orderShowTitlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderShowActivity.this.finish();
            }
        });

    }

    @Override
    public void initOrderDetailsData(OrderShow data) {
        // When CheckCode rejects the code, everything below is skipped and the layout keeps its
        // default text and visibility.
        if (CheckCode.isCheckCode(this, data.code)) {
            OrderShow result = data.data;
            tvOrderShowStatus.setText(result.getOrderdetailword().getConfirmlocalname());
            tvNycodelocalnameTitleOrdershow.setText(result.getOrderdetailword().getNycodelocalname());
            tvMchlocalnameTitleOrdershow.setText(result.getOrderdetailword().getMchlocalname());
            tvLocalpriceTitleOrdershow.setText(result.getOrderdetailword().getOrderpricelocalname());
            //设置优抚折扣
            String priceSymbol;
            // The symbol comes from localsymbol, or from localsymbolend when localsymbol is null
            // or empty; the same priceSymbol then formats every amount on the page.
            if (TextUtils.isEmpty(result.getLocalsymbol())) {
                priceSymbol = result.getLocalsymbolend();
            } else {
                priceSymbol = result.getLocalsymbol();
            }
            String mchreduce = PriceUtil.getRoundPrice(priceSymbol, result.getMchlocalreduce());
            // The reduction row is shown only when the rounded amount is non-empty and not the
            // string "0"; otherwise its visibility is left as laid out.
            if (!TextUtils.isEmpty(mchreduce)&&!mchreduce.equals("0")) {
                flMchlocalreduceOrderShow.setVisibility(View.VISIBLE);
                tvMchlocalreduceTitleOrderShow.setText(result.getOrderdetailword().getOrdermchreducename());
                // With 円 the symbol follows the amount, as in "500円"; any other symbol precedes
                // it, as in "$5". The total and the order price below use the same rule.
                if (priceSymbol.equals("円")) {
                    tvMchlocalreduceOrderShow.setText(mchreduce + priceSymbol);
                } else {
                    tvMchlocalreduceOrderShow.setText(priceSymbol + mchreduce);
                }
            }
            //设置代金卡列表
            if (result.getOrdervouchcardlist().size() > 0) {
                // An empty vouch card list leaves the section as laid out; the adapter gets
                // priceSymbol so its rows format amounts the same way.
                flVouchcardOrderShow.setVisibility(View.VISIBLE);
                tvVouchcardTitleOrderShow.setText(result.getOrderdetailword()
                        .getVouchcardname());
                VouchcardOrderSHowAdapter vouchcardOrderSHowAdapter = new VouchcardOrderSHowAdapter(
                        result.getOrdervouchcardlist(), this);
                vouchcardOrderSHowAdapter.setPriceSymbol(priceSymbol);
                lvVouchcardOrderShow.setAdapter(vouchcardOrderSHowAdapter);
            }
            //商品类型订单详情的数据处理
            if (result.getOrdertype() == 1 && result.getItemdetails().size() > 0) {
                // Order type 1 with at least one item switches to the goods view: the single local
                // price row and its divider are hidden and the goods list with its total is shown
                // instead. Other order types keep the price row.
                llLocalpriceOrdershow.setVisibility(View.GONE);
                vLineLocalpriceOrdershow.setVisibility(View.GONE);
                llOrderGoods.setVisibility(View.VISIBLE);
                tvItemlocalnameOrdershow.setText(result.getOrderdetailword()
                        .getItemlocalname());
                tvTotallocalnameOrdershow.setText(result.getOrderdetailword()
                        .getTotallocalname());
                if (priceSymbol.equals("円")) {
                    tvTotalpriceOrdershow.setText(PriceUtil.getRoundPrice(priceSymbol, result.getLocalprice()) + priceSymbol);
                } else {
                    tvTotalpriceOrdershow.setText(priceSymbol + PriceUtil.getRoundPrice(priceSymbol, result.getLocalprice()));
                }
                GoodsOrderShowAdapter goodsOrderShowAdapter = new GoodsOrderShowAdapter(
                        priceSymbol, this, result.getItemdetails());
                lvGoodsOrdershow.setAdapter(goodsOrderShowAdapter);
            }

            //订单号标黑
            String headTipStr = result.getOrdercode().substring(0, result.getOrdercode().length() - 5);
            // The code is split five characters from the end, so the last five get red_light and
            // the rest get common_dark_gray; for example "A1234567890" gives head "A12345" and
            // foot "67890". The substring bounds need an order code of at least five characters.
            String footTipStr = result.getOrdercode().substring(result.getOrdercode().length() - 5, result.getOrdercode().length());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(headTipStr + footTipStr);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(common_dark_gray);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(red_light);
            stringBuilder.setSpan(blackSpan, 0, headTipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(redSpan, headTipStr.length(), headTipStr.length() + footTipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderShowOrderCode.setText(stringBuilder);
            tvOrderShowTime.setText(result.getPaytime());

            //待定按钮
            btnlist = result.getBtnlist();
            // Only the first server-provided button is used for the title; a null or empty list
            // hides the button.
            if (btnlist != null && btnlist.size() > 0) {
                btn_order_show_undecided.setText(btnlist.get(0).getTitle());
                btn_order_show_undecided.setVisibility(View.VISIBLE);
            } else {
                btn_order_show_undecided.setVisibility(View.GONE);
            }

            OrderShow.MerchantBasis merchant = result.getMerchant();
            tvOrderShowOrderMerchantName.setText(merchant.getLocalname());
            // The header price uses the same placement rule and the same localprice as the goods
            // total.
            if (priceSymbol.equals("円")) {
                tvOrderShowOrderPrice.setText(PriceUtil.getRoundPrice(priceSymbol, result.getLocalprice()) + priceSymbol);
            } else {
                tvOrderShowOrderPrice.setText(priceSymbol + PriceUtil.getRoundPrice(priceSymbol, result.getLocalprice()));
            }
        }
    }


    @Override
    public void initOrderShowRoll(HomeTopBanners data) {
        // When the banner list is null or empty the roll keeps its laid-out visibility.
        if (CheckCode.isCheckCode(this, data.code)) {
            bannerlist = data.data.getBannerlist();
            if (bannerlist != null && bannerlist.size() > 0) {
                orderShowRoll.setVisibility(View.VISIBLE);
                Log.e("xxx", "bannerlist:" + bannerlist.size());
                OrderShowRollAdapter orderShowRollAdapter = new OrderShowRollAdapter(orderShowRoll, this, bannerlist);
                // A single banner gets no hint view, so no indicator is drawn for one page; more
                // than one banner uses the focus and normal point drawables.
                if (bannerlist.size() == 1) {
                    orderShowRoll.setHintView(null);
                } else {
                    orderShowRoll.setHintView(new IconHintView(this, R.drawable.point_focus, R.drawable.point_normal));
                }
                orderShowRoll.setAdapter(orderShowRollAdapter);
                orderShowRoll.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (bannerlist.size() > 0) {
                            // A link of exactly ".createwindow" opens a dialog showing the banner
                            // image instead of navigating; any other link goes to MappingActivity
                            // as "url_data".
                            if (bannerlist.get(position).getLinkurl().equals(".createwindow")) {
                                NySecretaryDialog nySecretaryDialog = new NySecretaryDialog(OrderShowActivity.this, bannerlist.get(position).getImgurl());
                                nySecretaryDialog.show();
                            } else {
                                Intent intent = new Intent(OrderShowActivity.this, MappingActivity.class);
                                intent.putExtra("url_data", bannerlist.get(position).getLinkurl());
                                startActivity(intent);
                            }
                        }

                    }
                });
            }
        }
    }

    @Override
    public void getUserStats(UserStats userStats) {
        // The coupon row appears only for a positive unused coupon amount; a zero or null amount
        // leaves it as laid out. toPlainString avoids exponent notation, so a value held as 1E+1
        // prints as "10元".
        if(CheckCode.isCheckCode(this,userStats.code)){
            UserStats data = userStats.data;
            if(data.unusecouponprice!=null&&data.unusecouponprice.doubleValue()>0.0){
                tv_order_show_coupon_price.setText(data.unusecouponprice.toPlainString()+"元");
                rl_order_show_coupon.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.btn_order_show_around, R.id.btn_order_show_undecided})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens MerchantsActivity with no extras.
            case R.id.btn_order_show_around:
                Intent intent = new Intent(view.getContext(),MerchantsActivity.class);
                startActivity(intent);
                break;
            // Acts only when the first button's code is "COMMENT"; any other code does nothing.
            // CommentActivity is started for a result with request code 33, which onActivityResult
            // matches.
            case R.id.btn_order_show_undecided:
                //只处理第一个按钮
                if (btnlist.get(0).getCode().equals("COMMENT")) {
                    Intent commentIntent = new Intent(this, CommentActivity.class);
                    commentIntent.putExtra("orderid", orderid);//订单id
                    commentIntent.putExtra("merchantName", mchname);
                    this.startActivityForResult(commentIntent, 33);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 33 with result code 32; any other result leaves the page as it
        // is. The three requests repeat those in onCreate, so the callbacks run again over views
        // that still hold the previous state.
        if(requestCode == 33&&resultCode == 32){
            mPresenter.initOrderDetailsData(orderid, userid, token);
            mPresenter.initOrderShowRoll(cityid, "youfu");
            mPresenter.getUserStats(userid, token);
        }
    }

}
