/*
 * Shows one group-buy item. onCreate reads the item id, merchant name and merchant id from the
 * launching intent, adds the user's stored coordinates when both are present, and asks the
 * presenter for the item detail and for other items. The results come back through the view
 * methods initMerchantGroupDetail and initMerchantOtherGroup, which fill the header, prices,
 * markdown notes, tags and package grid, or the list of other items. The detail result also stores
 * the price, name, symbols and detail object that onClick hands to the payment screen. Tapping
 * another item restarts this screen with that item's id.
 */
package com.daldevia.ui.merchantgroupsetdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.adapter.GroupDetailTagAdapter;
import com.daldevia.adapter.GroupSetAdapter;
import com.daldevia.adapter.MerchantGroupDetailAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.MerchantGroup;
import com.daldevia.data.bean.MerchantGroupDetail;
import com.daldevia.ui.pay.PayActivity;
import com.daldevia.ui.share.ShareActivity;
import com.daldevia.util.CheckLoginStatus;
import com.daldevia.util.PriceUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.UiUtil;
import com.daldevia.widget.ListItemDecoration;
import com.daldevia.widget.RecycleViewDivider;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.flowlayout.TagFlowLayout;
import com.yydcdut.rxmarkdown.RxMDConfiguration;
import com.yydcdut.rxmarkdown.RxMarkdown;
import com.yydcdut.rxmarkdown.callback.OnLinkClickCallback;
import com.yydcdut.rxmarkdown.factory.TextFactory;
import com.yydcdut.rxmarkdown.loader.DefaultLoader;

import java.math.BigDecimal;
import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchatnGroupSetDetailActivity extends BaseActivity<MerchantGroupSetDetailContract.Presenter> implements MerchantGroupSetDetailContract.View {
    @BindView(R.id.title_group_set_detail)
    TitleBar titleGroupSetDetail;
    @BindView(R.id.iv_group_set_detail)
    ImageView ivGroupSetDetail;
    @BindView(R.id.tv_merchant_group_name)
    TextView tvMerchantGroupName;
    @BindView(R.id.tv_merchant_group_feedbackrate)
    TextView tvMerchantGroupFeedbackrate;
    @BindView(R.id.tv_merchant_group_address)
    TextView tvMerchantGroupAddress;
    @BindView(R.id.tv_merchant_group_distance)
    TextView tvMerchantGroupDistance;
    @BindView(R.id.rv_merchant_group_set)
    RecyclerView rvMerchantGroupSet;
    @BindView(R.id.rv_merchant_other_group)
    RecyclerView rvMerchantOtherGroup;
    @BindView(R.id.tv_group_set_submit)
    TextView tvGroupSetSubmit;
    @BindView(R.id.tv_purchase_notes)
    TextView tvPurchaseNotes;
    @BindView(R.id.ll_merchant_Group_detail)
    LinearLayout llMerchantGroupDetail;
    @BindView(R.id.ll_merchant_group_other)
    LinearLayout llMerchantGroupOther;
    @BindView(R.id.tv_merchant_group_detail_price)
    TextView tvMerchantGroupDetailPrice;//商家团购单的团购价
    @BindView(R.id.tfl_merchant_group_detail_tag)
    TagFlowLayout tflMerchantGroupDetailTag;
    @BindView(R.id.tv_group_detail_oprice)
    TextView tvGroupDetailOprice;
    @BindView(R.id.ll_group_detail_notes)
    LinearLayout llGroupDetailNotes;
    @BindView(R.id.tv_group_detail_desc_local_price)
    TextView tvGroupDetailDescLocalPrice;//本地币种价格
    @BindView(R.id.tv_group_detail_desc_price)
    TextView tvGroupDetailDescPrice;//团购价格

    /**
     * Parsed with Integer.parseInt for the other-items request and for sharing, so it must be a
     * numeric string; a missing extra makes parseInt throw.
     */
    private String groupid;// 商家商品ID
    /**
     * Starts as the intent value and is replaced by the merchant id from the detail response once
     * that arrives.
     */
    private String mchid;// 商家id
    private String mchname;// 商家名称
    /**
     * groupPrice, groupName, symbol and localSymbol stay null until a successful detail response
     * fills them for onClick.
     */
    private BigDecimal groupPrice;
    private String groupName;
    private String symbol;
    private String localSymbol;
    private MerchantGroupDetail merchantGroupDetail;
    /**
     * Both are empty strings when nothing is stored, which leaves them out of the detail request.
     */
    private String latitude, longitude;//我的地址（经纬度）通过SharedPreferences获取

    @BindString(R.string.sale_count)
    String sale_count;
    @BindString(R.string.search_suggest_distance)
    String search_suggest_distance;
    @BindString(R.string.feedbackrate)
    String feedbackrate;
    @BindString(R.string.fen)
    String fen;

    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;
    /**
     * Divider color for the other-items list.
     */
    @BindColor(R.color.line)
    public int line;
    @BindColor(R.color.common_black)
    public int common_black;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks every view up in the
        // current content view.
        setContentView(R.layout.activity_merchatn_group_set_detail);
        ButterKnife.bind(this);
        // 获取到从商家列表传过来的值（商家团购商品ID,商家名称,商家ID）
        Intent intent = getIntent();
        groupid = intent.getStringExtra("itemid");
        mchname = intent.getStringExtra("name");
        mchid = intent.getStringExtra("mchid");
        // The presenter has to exist before start and before the two requests below.
        mPresenter=new MerchantGroupSetDetailPresenter(this);
        // 获取用户经纬度
        latitude = SharedPreferencesUtils.getInstance().getString("latitude","");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude","");
        mPresenter.start();
        // String concatenation turns a missing id into the text "null" rather than storing a null
        // value.
        HashMap<String, String> params = new HashMap();
        params.put("itemid", "" + groupid);
        // Coordinates are sent only when both are non-empty. For example, latitude "31.2" with an
        // empty longitude sends only itemid. Both branches make the same call and differ only in
        // params.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            params.put("latitude", latitude);// 用户经纬度
            params.put("longitude", longitude);
            mPresenter.initMerchantGroupDetail(params);
        }else {
            mPresenter.initMerchantGroupDetail(params);
        }

        // groupid is parsed here, so a non-numeric id throws before this request is made.
        mPresenter.initMerchantOtherGroup(Integer.parseInt(groupid),2);
    }

    @Override
    public void initTitleBar() {
        // The title shows the merchant name from the intent, not the name from the detail
        // response.
        titleGroupSetDetail.setBackgroundColor(getResources().getColor(R.color.common_white));
        titleGroupSetDetail.setLeftImageResource(R.drawable.icon_toolbar_back_red);
        titleGroupSetDetail.setTitle(mchname);
        titleGroupSetDetail.setTitleColor(common_black);
        titleGroupSetDetail.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share screen receives the item id as an int under "goodsId", parsed again from
        // groupid.
        titleGroupSetDetail.addAction(new TitleBar.ImageAction(R.drawable.icon_merchant_share) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(view.getContext(), ShareActivity.class);
                intent.putExtra("goodsId", Integer.parseInt(groupid));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initMerchantOtherGroup(final MerchantGroup data) {
        // The section stays in its layout's default state unless the code is 0 and the list is
        // non-empty.
        if (data.code == 0 && data.data.getItemlist() != null && data.data.getItemlist().size() > 0) {
            llMerchantGroupOther.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMerchantOtherGroup.setLayoutManager(manager);
            // Decorations are added on each call, so running this again on the same view would
            // stack dividers.
            rvMerchantOtherGroup.addItemDecoration(new ListItemDecoration(this, 0));
            rvMerchantOtherGroup.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, line, 1));
            MerchantGroupDetailAdapter merchantGroupDetailAdapter = new MerchantGroupDetailAdapter(this, data.data.getItemlist(), data.data.getSymbol());
            rvMerchantOtherGroup.setAdapter(merchantGroupDetailAdapter);
            merchantGroupDetailAdapter.setOnItemClickLitener(new MerchantGroupDetailAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens a fresh instance of this screen with the tapped item's id, the name and
                    // merchant id, then finishes this one so Back skips it.
                    Intent intent = new Intent(view.getContext(), MerchatnGroupSetDetailActivity.class);
                    // toPlainString keeps the id free of exponent form. For example, 1E+3 is
                    // passed as "1000", so the next screen can parse it as an int.
                    intent.putExtra("itemid", data.data.getItemlist().get(position).getItemid().toPlainString());
                    intent.putExtra("name", mchname);
                    intent.putExtra("mchid", mchid);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void initMerchantGroupDetail(MerchantGroupDetail data) {
        // A nonzero code shows nothing and leaves merchantGroupDetail null, so the submit button
        // then does nothing for a logged-in user.
        if (data.code == 0) {
            merchantGroupDetail = data.data;
            // Overwrites the intent's merchant id, so the payment screen and taps on other items
            // use the server's value.
            mchid = merchantGroupDetail.getMerchant().getMchid().toPlainString();
            if (merchantGroupDetail.getLabellist() != null && merchantGroupDetail.getLabellist().size() > 0) {
                GroupDetailTagAdapter groupDetailTagAdapter = new GroupDetailTagAdapter(MerchatnGroupSetDetailActivity.this, merchantGroupDetail.getLabellist());
                tflMerchantGroupDetailTag.setAdapter(groupDetailTagAdapter);
            }
            // 团购商品详情(富文本解析)
            if (merchantGroupDetail.getNotice() != null && !TextUtils.isEmpty(merchantGroupDetail.getNotice())) {
                RxMDConfiguration rxMDConfiguration = new RxMDConfiguration.Builder(MerchatnGroupSetDetailActivity.this)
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
                        .setRxMDImageLoader(new DefaultLoader(MerchatnGroupSetDetailActivity.this))
                        .setDebug(true)
                        .setOnLinkClickCallback(new OnLinkClickCallback() {
                            @Override
                            public void onLinkClicked(View view, String link) {

                            }
                        })
                        .build();
                // Parsing runs on the computation scheduler and the text is set on the main thread
                // as spannable. onError does nothing, so the notes view keeps its layout text when
                // parsing fails.
                RxMarkdown.with(data.data.getNotice(), MerchatnGroupSetDetailActivity.this)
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
                                tvPurchaseNotes.setText(charSequence, TextView.BufferType.SPANNABLE);
                            }
                        });
            } else {
                // Without a notice, the whole notes block is hidden rather than left empty.
                llGroupDetailNotes.setVisibility(View.GONE);
            }
            // toPlainString keeps the price's scale. For example, symbol "¥" with price 12.50
            // shows "¥12.50".
            tvMerchantGroupDetailPrice.setText(data.data.getSymbol() + data.data.getPrice().toPlainString());
            // Strike-through is added to the paint's existing flags, which are kept.
            tvGroupDetailOprice.getPaint().setFlags(tvGroupDetailOprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvGroupDetailOprice.setText(data.data.getSymbol() + data.data.getOprice().toPlainString());
            // getPrice was already dereferenced above, so groupPrice is non-null whenever
            // merchantGroupDetail is set, and onClick relies on this.
            groupPrice = merchantGroupDetail.getPrice();
            groupName = merchantGroupDetail.getName();
            symbol = merchantGroupDetail.getSymbol();
            localSymbol = merchantGroupDetail.getLocalsymbol();
            MerchantGroupDetail.Merchant merchant = merchantGroupDetail.getMerchant();
            tvMerchantGroupAddress.setText(merchant.getAddress());
            // The distance is shown after the localized label, with no unit added here.
            tvMerchantGroupDistance.setText(search_suggest_distance + merchant.getDistance());
            UiUtil.changeFeedBack(tvMerchantGroupFeedbackrate,feedbackrate +  PriceUtil.subZeroAndDot(merchantGroupDetail.getFeedbackrate()) + "%");
            tvMerchantGroupName.setText(groupName);
            // Glide loads the header image asynchronously, tied to this activity's lifecycle.
            Glide.with(this).load(merchantGroupDetail.getIndeximgurl()).into(ivGroupSetDetail);
            // 商品套餐
            if (merchantGroupDetail.getItemlist() != null && merchantGroupDetail.getItemlist().size() > 0) {
                llMerchantGroupDetail.setVisibility(View.VISIBLE);
                // Each summary line is hidden on its own when its local amount is null. Otherwise
                // it reads local symbol and amount, " = ", then main symbol and amount. For
                // example, "A", 10, "B", 70 gives "总价值A10 = B70".
                if(merchantGroupDetail.getOlocalprice()==null){
                    tvGroupDetailDescLocalPrice.setVisibility(View.GONE);
                }else{
                    // 总价值
                    tvGroupDetailDescLocalPrice.setText("总价值" + localSymbol + merchantGroupDetail.getOlocalprice() + " = " + symbol + merchantGroupDetail.getOprice());
                }
                if(merchantGroupDetail.getLocalprice()==null){
                    tvGroupDetailDescPrice.setVisibility(View.GONE);
                }else{
                    //团购价
                    tvGroupDetailDescPrice.setText("团购价" + localSymbol + merchantGroupDetail.getLocalprice() + " = " + symbol + merchantGroupDetail.getPrice());
                }
                // 套餐详情(三个一排)
                GridLayoutManager gridLayoutManagerSet = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
                rvMerchantGroupSet.setLayoutManager(gridLayoutManagerSet);
                // ListItemDecoration gets 1 here and 0 for the other-items list.
                rvMerchantGroupSet.addItemDecoration(new ListItemDecoration(this, 1));
                GroupSetAdapter groupSetAdapter = new GroupSetAdapter(this, merchantGroupDetail.getItemlist(), symbol,localSymbol);
                rvMerchantGroupSet.setAdapter(groupSetAdapter);
                groupSetAdapter.setOnItemClickLitener(new GroupSetAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_group_set_submit)
    public void onClick() {
        // Logged-out users are handed to CheckLoginStatus.FinshLogin instead of the payment
        // screen.
        if (CheckLoginStatus.CheckLogin()) {
            // Waits for a successful detail response, since the price, name and symbols passed
            // below come only from it.
            if (merchantGroupDetail != null) {
                Intent intentGroupPurchasepayActivity = new Intent(this, PayActivity.class);
                intentGroupPurchasepayActivity.putExtra("Type", 4);
                intentGroupPurchasepayActivity.putExtra("name", mchname);// 商家名称
                // The item id is the intent value, while mchid below may already hold the server's
                // value.
                intentGroupPurchasepayActivity.putExtra("itemid", "" + groupid);
                intentGroupPurchasepayActivity.putExtra("tuanname", groupName);
                // The price is passed as a plain decimal string, keeping its scale as in the
                // displayed price.
                intentGroupPurchasepayActivity.putExtra("price", groupPrice.toPlainString());
                intentGroupPurchasepayActivity.putExtra("symbol", symbol);
                intentGroupPurchasepayActivity.putExtra("mchid", mchid);
                intentGroupPurchasepayActivity.putExtra("localsymbol", localSymbol);
                startActivity(intentGroupPurchasepayActivity);
            }
        } else {
            CheckLoginStatus.FinshLogin(this);
        }
    }
}
