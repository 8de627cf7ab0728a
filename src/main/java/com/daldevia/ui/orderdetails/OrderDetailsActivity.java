/*
 * Displays one order, keeps it refreshed and runs the actions its server-sent buttons offer.
 * onCreate binds the views, then init reads the token, user id, order id and list position,
 * creates the DetailsPresenter and starts a Timer. That Timer requests the order every five
 * seconds, and onStart requests it once more each time the screen comes to the front. The
 * presenter replies through initOrderData, initDeleteOrderDiscards or initFailed. initOrderData
 * fills the layout and turns the order's button list into tags whose codes open other screens,
 * show dialogs or send requests. The timer is created only in initView and is cancelled by
 * onPause, a rejected response or a failure. After any of these, the order is refreshed only by
 * onStart.
 */
package com.daldevia.ui.orderdetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daldevia.R;
import com.daldevia.adapter.OrderDetailTagAdapter;
import com.daldevia.adapter.OrderDetailsDiscountsAdapter;
import com.daldevia.adapter.OrderDetailsMenuAdapter;
import com.daldevia.api.RetrofitClient;
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.OrderDetail;
import com.daldevia.ui.booking.BookingActivity;
import com.daldevia.ui.comment.CommentActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.orderpay.OrderPayActivity;
import com.daldevia.ui.ordershow.OrderShowActivity;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.ui.refund.refundreason.RefundReasonActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.DomainUtil;
import com.daldevia.util.GsonTools;
import com.daldevia.util.PriceUtil;
import com.daldevia.util.PrintUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.CircleImageView;
import com.daldevia.widget.RecycleViewForScrollView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;
import com.daldevia.widget.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * Acts as the View side of DetailsContract: the presenter is constructed with this activity and
 * calls back into the init methods below.
 */
public class OrderDetailsActivity extends BaseActivity<DetailsContract.Presenter> implements DetailsContract.View {

    @BindView(R.id.tb_order_details_title)
    TitleBar tbOrderDetailsTitle;
    @BindView(R.id.iv_order_details_type)
    ImageView ivOrderDetailsType;
    @BindView(R.id.tv_order_details_state)
    TextView tvOrderDetailsState;
    @BindView(R.id.tv_order_details_time)
    TextView tvOrderDetailsTime;
    @BindView(R.id.iv_order_details_shop_image)
    CircleImageView ivOrderDetailsShopImage;
    @BindView(R.id.iv_order_details_shop_name)
    TextView ivOrderDetailsShopName;
    @BindView(R.id.ll_order_details_shop)
    LinearLayout llOrderDetailsShop;
    @BindView(R.id.ll_order_details_shop_service)
    LinearLayout llOrderDetailsShopService;
    @BindView(R.id.rv_order_details_menu_content)
    RecyclerView rvOrderDetailsMenuContent;
    @BindView(R.id.tv_order_details_total)
    TextView tvOrderDetailsTotal;
    @BindView(R.id.ll_order_details_order_details)
    LinearLayout llOrderDetailsOrderDetails;
    @BindView(R.id.tv_order_details_pay_type)
    TextView tvOrderDetailsPayType;
    @BindView(R.id.tv_order_details_pay_time)
    TextView tvOrderDetailsPayTime;
    @BindView(R.id.ll_order_details_shop_proposal)
    LinearLayout llOrderDetailsShopProposal;
    @BindView(R.id.tfl_order_details_shop_activity_tag)
    TagFlowLayout tflOrderDetailsShopActivityTag;
    @BindView(R.id.ll_order_details_group)
    LinearLayout llOrderDetailsGroup;
    @BindView(R.id.ll_order_details_menu_title)
    LinearLayout llOrderDetailsMenuTitle;
    @BindView(R.id.tv_order_details_subtotal)
    TextView tvOrderDetailsSubtotal;
    @BindView(R.id.ll_order_details_subtotal)
    LinearLayout llOrderDetailsSubtotal;
    @BindView(R.id.tv_order_details_transition_money)
    TextView tvOrderDetailsTransitionMoney;
    @BindView(R.id.tv_order_details_spare_money)
    TextView tvOrderDetailsSpareMoney;
    @BindView(R.id.ll_order_details_transition)
    LinearLayout llOrderDetailsTransition;
    @BindView(R.id.ll_order_details_btn)
    LinearLayout llOrderDetailsBtn;
    @BindView(R.id.rb_order_details_shop_service)
    RatingBar rbOrderDetailsShopService;
    @BindView(R.id.v_evaluate_line)
    View vEvaluateLine;
    @BindView(R.id.iv_loading_airport)
    ImageView ivLoadingAirport;
    @BindView(R.id.fl_loading)
    FrameLayout layoutLoadingProgressbar;
    @BindView(R.id.ll_spare_money_order_detail)
    LinearLayout llSpareMoneyOrderDetail;
    @BindView(R.id.iv_barcode)
    ImageView ivBarcode;
    @BindView(R.id.ll_verify_barcode)
    LinearLayout llVerifyBarcode;
    @BindView(R.id.tv_barcoe)
    TextView tvBarcoe;
    @BindView(R.id.tfl_order_details_label)
    TagFlowLayout tflOrderDetailsLabel;
    @BindView(R.id.tv_order_ordersn)
    TextView tvOrderOrdersn;
    @BindView(R.id.fvsv_order_details)
    RecycleViewForScrollView fvsvOrderDetails;
    @BindView(R.id.tv_username_mail_orderdetail)
    TextView tvUsernameMailOrderdetail;
    @BindView(R.id.tv_tel_mail_orderdetail)
    TextView tvTelMailOrderdetail;
    @BindView(R.id.tv_address_mail_orderdetail)
    TextView tvAddressMailOrderdetail;
    @BindView(R.id.rl_mail_orderdetail)
    RelativeLayout rlMailOrderdetail;
    @BindView(R.id.tv_order_details_postagermb)
    TextView tvOrderDetailsPostagermb;
    @BindView(R.id.ll_order_details_postagermb)
    LinearLayout llOrderDetailsPostagermb;
    @BindView(R.id.rl_order_details_tag)
    RelativeLayout rlOrderDetailsTag;
    /**
     * Filled only when the REFUND tag is tapped, with the few fields copied from orderDetails, and
     * then handed to the refund screen.
     */
    OrderDetail orderDetailData;
    LayoutInflater layoutInflater;
    /**
     * Starts as an empty OrderDetail and is replaced by numData.data on every accepted response.
     * All click handlers read whichever response arrived last.
     */
    OrderDetail orderDetails = new OrderDetail();
    String merchantName;

    /**
     * 订单id
     */
    private String orderId;
    /**
     * 用户id
     */
    private String userId;
    private String token;
    /**
     * Created in initView, which runs from onCreate before onStart. So both onStart and the timer
     * task find it already set.
     */
    DetailsPresenter detailsPresenter;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.order_details)
    String order_details;
    /**
     * Reset to false on each accepted response and set to true only when that response's button
     * list contains the code COMMENT. It gates the shop-service click.
     */
    private boolean isEvaluate;
    @BindString(R.string.refund_apply_order_number)
    String refund_apply_order_number;
    /**
     * Set to null after each cancel so the checks elsewhere skip a second cancel. A cancelled
     * java.util.Timer cannot schedule again, and only initView creates one.
     */
    private Timer timer;
    // 进入界面的item位置
    private int orderPosition;
    /**
     * btnTagTitle and btnTagCode are parallel lists: index i in both describes the tag shown at
     * position i. Both are rebuilt only when the button list has entries.
     */
    private ArrayList<String> btnTagTitle;
    private ArrayList<String> btnTagCode;

    /**
     * Copied from the merchant on each accepted response for the web-page URL built by the CARDUSE
     * and DAOPAY tags.
     */
    private String mchname;
    private BigDecimal mchid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up every
        // view in it, and before init, which uses the bound ivLoadingAirport.
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on first entry and again whenever the activity returns to the front. After onPause
        // has cancelled the timer, this single request is the only refresh.
        detailsPresenter.initOrderDetailsData(orderId, userId, token);
    }

    private void init() {
        // Glide plays the loading animation as a GIF. DiskCacheStrategy.SOURCE caches the original
        // resource data rather than transformed frames.
        Glide.with(this).load(R.drawable.icon_airport_loading).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoadingAirport);
        initView();
    }

    private void initView() {
        // Both credentials fall back to an empty string when nothing is stored. They are read once
        // here and reused for every poll.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        layoutInflater = LayoutInflater.from(this);
        Intent mIntent = getIntent();
        orderId = mIntent.getStringExtra("orderid");
        orderPosition = mIntent.getIntExtra("orderPosition", -1);
        detailsPresenter = new DetailsPresenter(this);
        detailsPresenter.start();
        orderDetailData = new OrderDetail();

        // The first run comes five seconds after scheduling and then repeats every five seconds.
        // java.util.Timer runs the task on its own background thread, not the main thread.
        timer = new Timer();
        // 每五秒刷新一次订单数据
        timer.schedule(task, 5000, 5000);
    }

    /**
     * Built when the activity object is constructed, before onCreate. A TimerTask can be scheduled
     * only once, which holds here because initView runs once per instance.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            detailsPresenter.initOrderDetailsData(orderId, userId, token);
        }
    };

    @OnClick({R.id.ll_order_details_shop_service, R.id.ll_order_details_shop_proposal, R.id.ll_order_details_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_order_details_shop:
                Intent mIntent = new Intent(OrderDetailsActivity.this, MerchantInfromationActivity.class);
                // toPlainString avoids exponent notation: a mchid of new BigDecimal("1E+3") is
                // sent as "1000", not "1E+3".
                mIntent.putExtra("mchid", orderDetails.getMerchant().mchid.toPlainString());
                startActivity(mIntent);
                break;
            case R.id.ll_order_details_shop_service:
                // A tap is ignored unless the last accepted response offered a COMMENT button. In
                // that same case the row is hidden, so normally it cannot be tapped.
                if (isEvaluate) {
                    Intent serviceIntent = new Intent(this, CommentActivity.class);
                    serviceIntent.putExtra("orderid", orderId);
                    serviceIntent.putExtra("merchantName", orderDetails.merchant.name);
                    startActivity(serviceIntent);
                }
                break;
            case R.id.ll_order_details_shop_proposal:

                break;
        }
    }

    @Override
    public void initTitleBar() {
        tbOrderDetailsTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbOrderDetailsTitle.setTitle(order_details);
        tbOrderDetailsTitle.setTitleSize(13);
        tbOrderDetailsTitle.setTitleColor(common_black);
        tbOrderDetailsTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailsActivity.this.finish();
            }
        });
        // The content stays INVISIBLE, keeping its layout space, until the first accepted response
        // makes it VISIBLE in initOrderData.
        fvsvOrderDetails.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initOrderData(OrderDetail numData) {
        // The loading overlay goes away on every reply, whether CheckCode accepts its code or not.
        layoutLoadingProgressbar.setVisibility(View.GONE);
        // CheckCode.isCheckCode decides from numData.code whether the response is used. When it is
        // rejected, the else branch at the end only stops polling and leaves the screen as it was.
        if (CheckCode.isCheckCode(this, numData.code)) {
            orderDetails = numData.data;

            mchname = orderDetails.merchant.name;
            mchid = orderDetails.merchant.mchid;
            // 如果有展示码，需要展示
            if (orderDetails.verifycode != null) {
                // A null status or verifytype becomes -1, which never matches the values tested
                // next, so the barcode stays hidden.
                int status = orderDetails.status == null ? -1 : orderDetails.status.intValue();
                int verifytype = orderDetails.verifytype == null ? -1 : orderDetails.verifytype.intValue();
                if (status == 1 && verifytype == 2) {
                    // The section is hidden before the barcode is created. If
                    // PrintUtil.CreateBarCode throws, the exception is printed and the section
                    // stays hidden.
                    llVerifyBarcode.setVisibility(View.GONE);
                    try {
                        Bitmap bitmapDrawable = PrintUtil.CreateBarCode(orderDetails.verifycode);
                        // 每四位数字后插入一个空格
                        tvBarcoe.setText(orderDetails.verifycode.replaceAll("\\d{4}(?!$)", "$0 "));
                        ivBarcode.setImageBitmap(bitmapDrawable);
                        llVerifyBarcode.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    llVerifyBarcode.setVisibility(View.GONE);
                }
            } else {
                llVerifyBarcode.setVisibility(View.GONE);
            }

            fvsvOrderDetails.setVisibility(View.VISIBLE);
            tvOrderDetailsState.setText(orderDetails.getStatusname());
            tvOrderDetailsTime.setText(orderDetails.getStatustime());
            final String priceSymbol = orderDetails.getSymbol();
            // The symbol and price are joined as they are, with no formatting or rounding here.
            tvOrderDetailsTotal.setText(priceSymbol + orderDetails.getPrice());
            List<OrderDetail.Label> labellist = orderDetails.getLabel();
            // The label adapter is replaced only when the list has entries. An empty list leaves
            // whatever adapter an earlier refresh installed.
            if (labellist.size() > 0) {
                tflOrderDetailsLabel.setAdapter(new OrderDetailTagAdapter(labellist, this));
            }
            Glide.with(this)
                    .load(orderDetails.getMerchant().indeximgurl)
                    .placeholder(R.drawable.ny_default_large)
                    .centerCrop()
                    .into(ivOrderDetailsShopImage);
            ivOrderDetailsShopName.setText(orderDetails.merchant.name);
            // 换汇订单
            if ("2".equals(orderDetails.ordertype)) {
                llOrderDetailsSubtotal.setVisibility(View.GONE);
                llOrderDetailsGroup.setVisibility(View.GONE);
                llOrderDetailsTransition.setVisibility(View.VISIBLE);
                String localsymbol = orderDetails.getLocalsymbol();
                // Builds "local symbol + local price + ' = ' + symbol + oprice". The rounding of
                // the local price, and how it depends on the symbol, is left to
                // PriceUtil.getRoundPrice.
                tvOrderDetailsTransitionMoney.setText(localsymbol +
                        PriceUtil.getRoundPrice(localsymbol, orderDetails.getOlocalprice()) +
                        " = " +
                        priceSymbol +
                        orderDetails.oprice);
                // The spare-money row is shown only for an amount above zero; zero or a negative
                // value hides it.
                if (orderDetails.getRatespareprice() > 0.00) {
                    llSpareMoneyOrderDetail.setVisibility(View.VISIBLE);
                    tvOrderDetailsSpareMoney.setText(priceSymbol + orderDetails.getRatespareprice());
                } else {
                    llSpareMoneyOrderDetail.setVisibility(View.GONE);
                }
            } else {
                llOrderDetailsSubtotal.setVisibility(View.VISIBLE);
                llOrderDetailsGroup.setVisibility(View.VISIBLE);
                llOrderDetailsTransition.setVisibility(View.GONE);
                // The menu list is rebuilt from the item details on every accepted response. The
                // local symbol is passed in, but setOrderMenuAdapterData does not use it.
                setOrderMenuAdapterData(orderDetails.getItemdetails(), orderDetails.getLocalsymbol());
                tvOrderDetailsSubtotal.setText(priceSymbol + orderDetails.getPrice());
            }
            if (orderDetails.ordertype.equals("9")) {
                //邮寄
                rlMailOrderdetail.setVisibility(View.VISIBLE);
                // The mail rows are shown from the order's userlogistics fields. No line in this
                // method hides these rows or the postage row again for other order types.
                tvAddressMailOrderdetail.setText(orderDetails.userlogistics.addressdetail);
                tvTelMailOrderdetail.setText(orderDetails.userlogistics.tel);
                tvUsernameMailOrderdetail.setText(orderDetails.userlogistics.username);
                //邮费
                llOrderDetailsPostagermb.setVisibility(View.VISIBLE);
                // Postage text is set only when a value exists, and toPlainString keeps it free of
                // exponent notation.
                if (orderDetails.postagermb != null) {
                    tvOrderDetailsPostagermb.setText(orderDetails.postagermb.toPlainString());
                }
            }


            tvOrderOrdersn.setText(refund_apply_order_number + orderDetails.getOrdersn());
            tvOrderDetailsPayType.setText(orderDetails.getPaytypename());
            tvOrderDetailsPayTime.setText(orderDetails.getCreatetime());

            // isEvaluate is reset before the scan. This way a refresh whose buttons no longer
            // include COMMENT also disables the shop-service click.
            isEvaluate = false;
            // A null list and an empty list both hide the button row and skip rebuilding the tag
            // lists.
            if (orderDetails.btnlist == null) {
                llOrderDetailsBtn.setVisibility(View.GONE);
            } else if (orderDetails.btnlist.size() == 0) {
                llOrderDetailsBtn.setVisibility(View.GONE);
            } else {
                llOrderDetailsBtn.setVisibility(View.VISIBLE);
                btnTagTitle = new ArrayList<String>();
                btnTagCode = new ArrayList<String>();
                btnTagTitle.clear();
                btnTagCode.clear();
                // The loop walks backwards, so tags appear in reverse server order. For btnlist
                // [PAY, DELETE], position 0 is DELETE and position 1 is PAY, in both lists.
                for (int i = orderDetails.btnlist.size() - 1; i >= 0; i--) {
                    btnTagTitle.add(orderDetails.btnlist.get(i).title);
                    btnTagCode.add(orderDetails.btnlist.get(i).code);
                    if ("COMMENT".equals(orderDetails.btnlist.get(i).code)) {
                        isEvaluate = true;
                    }
                }
            }
            // 判断有无评论按钮
            if (!isEvaluate) {
                llOrderDetailsShopService.setVisibility(View.GONE);
                vEvaluateLine.setVisibility(View.GONE);
            } else {
                llOrderDetailsShopService.setVisibility(View.VISIBLE);
                vEvaluateLine.setVisibility(View.VISIBLE);
            }

            // When the response has no buttons, btnTagTitle keeps the list from an earlier
            // response, or null if none arrived yet, and the adapter receives that.
            tflOrderDetailsShopActivityTag.setAdapter(new TagAdapter<String>(btnTagTitle) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflates with attachToRoot false: the TagFlowLayout supplies layout
                    // parameters, and the flow layout adds the returned view itself.
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_pending_settlement_tag,
                            tflOrderDetailsShopActivityTag, false);
                    TextView tvTag = (TextView) layout.findViewById(R.id.tv_item_pending_tag);
                    tvTag.setText(s);
                    return layout;
                }
            });

            // A new listener is installed on each accepted response. position indexes btnTagCode,
            // which lines up with the titles built in the same loop.
            tflOrderDetailsShopActivityTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, final int position, FlowLayout parent) {
                    // Each branch compares the tapped tag's code with one literal. A code none of
                    // them match does nothing.
                    if ("COMMENT".equals(btnTagCode.get(position))) {
                        Intent intent = new Intent(OrderDetailsActivity.this, CommentActivity.class);
                        intent.putExtra("orderid", orderId);
                        intent.putExtra("merchantName", orderDetails.merchant.name);
                        intent.putExtra("orderPosition", orderPosition);
                        startActivity(intent);
                    } else if ("PAY".equals(btnTagCode.get(position))) {
                        Intent intent = new Intent(OrderDetailsActivity.this, OrderPayActivity.class);
                        // Null ids are sent as empty strings; the others use toPlainString to
                        // avoid exponent notation.
                        String str = orderDetails.getOrderid() == null ? "" : orderDetails.getOrderid().toPlainString();
                        String str2 = orderDetails.getMerchant().mchid == null ? "" : orderDetails.getMerchant().mchid.toPlainString();
                        intent.putExtra("orderid", str);
                        intent.putExtra("mchid", str2);
                        intent.putExtra("name", orderDetails.getMerchant().name);
                        intent.putExtra("ordertype", orderDetails.ordertype);
                        startActivity(intent);
                    } else if ("USE".equals(btnTagCode.get(position))) {
                        // The dialog is shown before its window content is set, because
                        // AlertDialog installs its own content when first shown. That would
                        // replace a layout set earlier.
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.use_confirm_dialog, null);
                        final Dialog dialog = new AlertDialog.Builder(OrderDetailsActivity.this).create();

                        dialog.show();
                        dialog.getWindow().setContentView(linearLayout);
                        final TextView tv_exist_confirm = (TextView) linearLayout.findViewById(R.id.tv_exist_confirm);
                        TextView tv_exist_cancle = (TextView) linearLayout.findViewById(R.id.tv_exist_cancle);

                        tv_exist_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order id is sent as a long. The user id and token are read
                                // again from preferences rather than taken from the fields.
                                RetrofitClient.getInstance().createBaseApi().orderUse(new Subscriber<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {
                                        // The dialog closes only when the request completes. On an
                                        // error it stays open and a toast reports the failure.
                                        dialog.dismiss();
                                        Log.i("===", "onCompleted: ");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("===", "onError: " + e.getMessage());
                                        ToastUtil.showShort(R.string.network_request_failed);
                                    }

                                    @Override
                                    public void onNext(ResponseBody appVersionBean) {
                                        try {
                                            // The body is read as text and parsed into BaseBean. A
                                            // code of 0 counts as success, and any other code
                                            // shows the server's msg.
                                            String str = appVersionBean.string();
                                            BaseBean baseBean = GsonTools.changeGsonToBean(str, BaseBean.class);
                                            if (baseBean.code == 0) {
                                                // On success it stores orderPosition under
                                                // order_positon_use and raises the application's
                                                // update flag before opening OrderShowActivity.
                                                SharedPreferencesUtils.getInstance().saveInt("order_positon_use", orderPosition);
                                                NyApplication.getIntstance().setUpdateOrder(true);
                                                Intent intent = new Intent(OrderDetailsActivity.this, OrderShowActivity.class);
                                                String str1 = orderDetails.getOrderid() == null ? "" : orderDetails.getOrderid().toPlainString();
                                                intent.putExtra("orderid", str1);
                                                intent.putExtra("name", orderDetails.getMerchant().name);
                                                startActivity(intent);
                                                NyApplication.getIntstance().setUpdateOrder(true);
                                            } else {
                                                ToastUtil.showShort(baseBean.msg);

                                            }

                                        } catch (IOException e) {
                                            // Reading the response body can throw IOException.
                                            // That case is reported with the same network-failure
                                            // toast as onError.
                                            e.printStackTrace();
                                            ToastUtil.showShort(R.string.network_request_failed);
                                        }
                                    }
                                }, orderDetails.getOrderid().longValue(), SharedPreferencesUtils.getInstance().getString("user_id", ""), SharedPreferencesUtils.getInstance().getString("token", ""));
                            }
                        });

                        tv_exist_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else if ("REFUND".equals(btnTagCode.get(position))) {
                        // Only these seven fields are copied. Bundle.putSerializable below carries
                        // the object, so OrderDetail must be Serializable.
                        orderDetailData.setOrdersn(orderDetails.getOrdersn());
                        orderDetailData.setStatustime(orderDetails.getStatustime());
                        orderDetailData.setMerchant(orderDetails.getMerchant());
                        orderDetailData.setTotal(orderDetails.getTotal());
                        orderDetailData.setPrice(orderDetails.getPrice());
                        orderDetailData.setLabel(orderDetails.getLabel());
                        orderDetailData.setOrderid(orderDetails.getOrderid());
                        Log.d("xxx", "orderDetail.getOrderid()：" + orderDetails.getOrderid());
                        Intent intent = new Intent(getApplicationContext(), RefundReasonActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("orderDetailData", orderDetailData);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    } else if ("APPOINT".equals(btnTagCode.get(position))) {
                        Intent begintent = new Intent(getApplicationContext(), BookingActivity.class);
                        // Each ternary mixes an int with a String, so the call resolves to the
                        // Serializable overload of putExtra. The extra is a String when the id is
                        // present and the Integer 0 otherwise.
                        begintent.putExtra("mchid", orderDetails.getMerchant().mchid == null ? 0 : orderDetails.getMerchant().mchid.toPlainString());
                        begintent.putExtra("orderid", orderDetails.getOrderid() == null ? 0 : orderDetails.getOrderid().toPlainString());
                        begintent.putExtra("mchname", orderDetails.getMerchant().name);
                        startActivity(begintent);
                    } else if ("DELETE".equals(btnTagCode.get(position))) {
                        final DeleteDialog deleteDialog = new DeleteDialog(OrderDetailsActivity.this);
                        deleteDialog.show();
                        deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
                            @Override
                            public void onDeleteClickListener(View view) {
                                deleteDialog.dismiss();
                                // The delete request goes through the presenter, and its reply
                                // arrives at initDeleteOrderDiscards. The update flag is raised
                                // right after sending, before that reply.
                                detailsPresenter.initDeleteOrderDiscards(orderId, userId, token);
                                NyApplication.getIntstance().setUpdateOrder(true);
                            }
                        });
                    } else if ("CARDUSE".equals(btnTagCode.get(position))) {
                        Intent yfPayIntent = new Intent(view.getContext(), PublicWebViewActivity.class);
                        // Uri.encode escapes characters such as spaces and '&' in the merchant
                        // name. For example, "A&B" becomes "A%26B", which keeps it from splitting
                        // the query string.
                        String encode = Uri.encode(mchname);

                        yfPayIntent.putExtra("url_data", DomainUtil.getDomain("mapping_domain") + "view/order/youfu.html?mchid=" + String.valueOf(mchid) + "&name=" + encode + "&latitude=" + SharedPreferencesUtils.getInstance().getString("latitude", "") + "&longitude=" + SharedPreferencesUtils.getInstance().getString("longitude", ""));

                        startActivity(yfPayIntent);

                    } else if ("SHOW".equals(btnTagCode.get(position))) {
                        Intent showIntent = new Intent(OrderDetailsActivity.this, OrderShowActivity.class);
                        showIntent.putExtra("orderid", orderId + "");
                        showIntent.putExtra("name", orderDetails.getMerchant().name);
                        startActivity(showIntent);
                    } else if ("DAOPAY".equals(btnTagCode.get(position))) {
                        // Shows a toast naming the code, then opens the same web page as CARDUSE,
                        // with mchid written through toPlainString.
                        ToastUtil.showShort("点击了" + btnTagCode.get(position));
                        Intent yfPayIntent = new Intent(view.getContext(), PublicWebViewActivity.class);
                        String encode = Uri.encode(mchname);
                        yfPayIntent.putExtra("url_data", DomainUtil.getDomain("mapping_domain") + "view/order/youfu.html?mchid=" + mchid.toPlainString() + "&name=" + encode + "&latitude=" + SharedPreferencesUtils.getInstance().getString("latitude", "") + "&longitude=" + SharedPreferencesUtils.getInstance().getString("longitude", ""));
                        startActivity(yfPayIntent);
                    }


                    return false;
                }
            });
        } else {
            // A rejected response stops the five-second polling. Only onStart requests the order
            // again after this.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    public void initDeleteOrderDiscards(BaseBean msg) {
        // A code of 0 means the order was deleted. The position is saved under
        // order_positon_delete before the screen closes, and any other code shows the server's
        // message.
        if (msg.code == 0) {
            ToastUtil.showShort("删除订单成功！");
            NyApplication.getIntstance().setUpdateOrder(true);
            SharedPreferencesUtils.getInstance().saveInt("order_positon_delete", orderPosition);
            finish();
        } else {
            ToastUtil.showShort(msg.msg);
        }
    }


    @Override
    public void initFailed() {
        ToastUtil.showShort(R.string.network_request_failed);
        // The failure path also ends polling, so repeated failures do not repeat the toast every
        // five seconds.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置适配器数据
     */
    private void setOrderMenuAdapterData(List<OrderDetail.OrderItem> orderItemsData, String localsymbol) {
        // A new adapter and vertical LinearLayoutManager are set on every call, replacing the list
        // shown by an earlier refresh.
        OrderDetailsMenuAdapter menuAdapter = new OrderDetailsMenuAdapter(orderItemsData, this);
        rvOrderDetailsMenuContent.setLayoutManager(new LinearLayoutManager(this));
        rvOrderDetailsMenuContent.setAdapter(menuAdapter);
    }

    /**
     * 创建优惠适配器
     */
    private void setDiscountAdapterData(List<OrderDetail.Discount> discounts, String symbol) {
        new OrderDetailsDiscountsAdapter(discounts, this, symbol);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops whenever the screen leaves the foreground. On return, onStart requests the
        // order once, but the timer is not recreated.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
