/*
 * Shows an order's payment screen. It reads the order and merchant values from the launching
 * intent, asks the presenter for the merchant's payment methods and the order detail, and fills
 * the views when the presenter calls back through the view interface. The payment list holds the
 * visible methods followed by the collapsed ones, and a "more" row flips the expanded flag read
 * through isExpandPayList. Tapping pay sends a request for the chosen paytype, 1 or 6. The reply
 * either hands off to the WeChat SDK or opens a web page, then closes this screen, or it shows a
 * failure toast.
 */
package com.daldevia.ui.orderpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.PaymethodForOrderAdapter;
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.OrderDetail;
import com.daldevia.data.bean.PayByJD;
import com.daldevia.data.bean.PayByWx;
import com.daldevia.data.bean.PaymethodBean;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.NoScrollListView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.LoadingDialog;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OrderPayActivity extends BaseActivity<OrderPayContract.Presenter> implements OrderPayContract.View {

    @BindView(R.id.title_yfpay_activity)
    TitleBar titleYfpayActivity;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.lv_pay_paymethod)
    NoScrollListView lvPayPaymethod;
    @BindView(R.id.tv_paymethod_more)
    TextView tvPaymethodMore;
    @BindView(R.id.iv_paymethod_more)
    ImageView ivPaymethodMore;
    @BindView(R.id.rl_pay_paymethod_more)
    RelativeLayout rlPayPaymethodMore;
    @BindView(R.id.tv_pay_real_price_tag)
    TextView tvPayRealPriceTag;
    @BindView(R.id.tv_pay_real_price)
    TextView tvPayRealPrice;
    @BindView(R.id.tv_pay_cheap_price_tag)
    TextView tvPayCheapPriceTag;
    @BindView(R.id.tv_pay_cheap_price)
    TextView tvPayCheapPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Set once from the intent in initView and reused for every pay request.
     */
    private String orderid;
    private String ordertype;
    private String userid;
    private String token;
    private int orderPosition;
    private String mchid;
    private String mchname;
    /**
     * Index into payList of the chosen method; it starts at 0, which matches paytype being taken
     * from payList's first entry when the methods load.
     */
    public int selectPosition;
    private LoadingDialog loadingDialog;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.paying)
    String paying;
    /**
     * Methods the server places behind the "more" row; once loaded they are appended to payList,
     * so payList ends up holding both groups.
     */
    List<PaymethodBean.PaymethodDesc> collapsePayList;
    List<PaymethodBean.PaymethodDesc> payList;
    public int getSelectPosition() {
        return selectPosition;
    }

    // 支付列表是否展开
    public boolean isExpandPayList() {
        return expandPayList;
    }

    // 支付列表是否处于展开状态
    public boolean expandPayList = false;
    /**
     * Number of methods shown before expanding; collapsed entries sit in payList from this index
     * on.
     */
    int visiblePayListSize;
    /**
     * Channel code used by pay(); it stays 0 until the methods load, and pay sends nothing for 0.
     */
    int paytype;
    PaymethodForOrderAdapter paymethodAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Binding must come after setContentView because the lookups search the inflated layout,
        // and initView then relies on the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Missing preferences give empty strings, which are still sent as they are in the
        // requests.
        userid = SharedPreferencesUtils.getInstance().getString("user_id", "");
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");

        // The order id is also written to preferences, so it stays available after this activity
        // closes.
        SharedPreferencesUtils.getInstance().saveString("orderid",orderid);

        ordertype = intent.getStringExtra("ordertype");
        orderPosition = intent.getIntExtra("orderPosition", -1);
        mchid = intent.getStringExtra("mchid");
        mchname = intent.getStringExtra("name");
        mPresenter = new OrderPayPresenter(this);
        // ordertype has to hold a decimal integer, because Integer.parseInt throws for a missing
        // extra or any other text.
        mPresenter.initMerchantPaymethod(mchid, Integer.parseInt(ordertype));
        // Both requests start together and may answer in either order; each callback fills only
        // its own views.
        mPresenter.getOrderDetail(orderid, token, userid);
        initTitleBar();

        // 添加点中监听器
        lvPayPaymethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes payList, which includes the appended collapsed entries, so
                // tapping one of those selects it directly; the list is redrawn after the change.
                selectPosition = position;
                paytype = payList.get(position).getPayType();
                paymethodAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initTitleBar() {
        titleYfpayActivity.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        titleYfpayActivity.setTitle(mchname);
        titleYfpayActivity.setTitleColor(common_black);
        titleYfpayActivity.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initMerchantPaymethod(PaymethodBean data) {

         // Type 3 and type 4 entries are removed from both lists before display, so those channels
         // are never offered on this screen.
         collapsePayList = data.data.getCollapselist();
         payList = data.data.getPaymentlist();
        if (payList!=null){
            // Removal goes through the iterator because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException.
            for (Iterator<PaymethodBean.PaymethodDesc> it = payList.iterator(); it.hasNext(); ) {
                PaymethodBean.PaymethodDesc item = it.next();
                if(item.getPayType() == 4){
                    it.remove();
                }else if(item.getPayType() == 3){
                    it.remove();
                }
            }
        }
        if (collapsePayList!=null){
            for (Iterator<PaymethodBean.PaymethodDesc> it = collapsePayList.iterator(); it.hasNext(); ) {
                PaymethodBean.PaymethodDesc item = it.next();
                if(item.getPayType() == 4){
                    it.remove();
                }else if(item.getPayType() == 3){
                    it.remove();
                }
            }
        }

        // A missing visible list becomes empty so that the move and the size checks below can run.
        if (payList==null){
            payList = new ArrayList<>();
        }
        // When no visible method survives filtering, the first collapsed one is promoted. For
        // example, payList [3] with collapse [6, 1] filters to [] and [6, 1], and then becomes [6]
        // and [1].
        if(payList.size()==0&&collapsePayList!=null&&collapsePayList.size()>0){
            payList.add(collapsePayList.get(0));
            collapsePayList.remove(0);
        }

        // Trace: payList [1, 3, 6] with collapse [4, 2] filters to [1, 6] and [2];
        // visiblePayListSize becomes 2, paytype becomes 1, and payList becomes [1, 6, 2]. If both
        // lists end empty, no adapter is set and paytype stays 0.
        if((payList!=null&&payList.size()!=0)||(collapsePayList!=null&&collapsePayList.size()!=0)){
            visiblePayListSize = payList.size();
            // Because of the promotion above, payList is non-empty whenever this branch runs, so
            // get(0) always has an entry.
            paytype = payList.get(0).getPayType();
            if (collapsePayList!=null&&collapsePayList.size()!=0){
                payList.addAll(collapsePayList);
            }else{
                // With nothing collapsed there is nothing to expand, so the more row is hidden.
                rlPayPaymethodMore.setVisibility(View.GONE);
            }



            paymethodAdapter = new PaymethodForOrderAdapter(payList, this);

            lvPayPaymethod.setAdapter(paymethodAdapter);
        }
    }

    @Override
    public void payByWx(PayByWx data) {
        if (data.code == 0) {
            // The request fields are copied one for one from the server reply and passed to the
            // SDK, and the screen closes without waiting for the payment result.
            PayReq request = new PayReq();
            request.appId = data.data.getAppid();
            request.partnerId = data.data.getPartnerid();
            request.prepayId = data.data.getPrepayid();
            request.packageValue = data.data.getPackagevalue();
            request.nonceStr = data.data.getNoncestr();
            request.timeStamp = data.data.getTimestamp();
            request.sign = data.data.getSign();
            NyApplication.getIntstance().getWxapi().sendReq(request);
            // This dialog was created and shown when pay was tapped for paytype 1 or 6.
            loadingDialog.dismiss();
            finish();
        } else{
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }
    }

    @Override
    public void payFailure() {
        loadingDialog.dismiss();
        ToastUtil.showShort(R.string.save_order_failure);
    }

    @Override
    public void payByJD(PayByJD data) {
        if (data.code == 0){
            Intent intent = new Intent(this,PublicWebViewActivity.class);
            intent.putExtra("url_title","京东支付");
            // The page address is the returned url joined to its query with "?".
            intent.putExtra("url_data",data.data.url+"?"+data.data.query);
            startActivity(intent);
            loadingDialog.dismiss();
            finish();

        } else {
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.save_order_failure);
        }
    }

    @Override
    public void getOrderDetail(OrderDetail data) {
        // Without data nothing is filled in, and the views keep their layout text.
        if (data.data!=null){
            OrderDetail orderDetail = data.data;
            String symbol = data.data.getSymbol();

            tvOrderName.setText(orderDetail.getMerchant().name);
            tvOrderPrice.setText(symbol+orderDetail.getPrice());
            tvPayRealPrice.setText(symbol+orderDetail.getPrice());
            // Concatenating with "" turns the value into text whatever its type.
            tvPayCheapPrice.setText(""+orderDetail.getRatespareprice());
            tvPayCheapPriceTag.setText(symbol);
        }
    }

    @OnClick({R.id.rl_pay_paymethod_more, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_paymethod_more:
                // The toggle only works once methods have loaded. Expanding hides the more row,
                // switches the arrow icon and sets the flag, and the list is redrawn after each
                // flip.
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
                // The request goes out first; the loading dialog is shown only for the two
                // channels that pay actually sends, so any other paytype opens no dialog.
                pay(orderid);
                if (paytype == 1 || paytype == 6) {
                    showDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        // A single dialog is created on the first tap and reused on later ones.
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(paying);
        }
        loadingDialog.show();
    }


    /**
     * Builds form parameters for the current paytype and hands them to the presenter, and any
     * other paytype sends nothing. Both channels share the same base fields; the paytype 1 request
     * also adds the stored openid.
     */
    public void pay(String orderid){
        switch (paytype){
            case 1://微信
                HashMap<String,String> WXParams = new HashMap<>();
                WXParams.put("title",mchname);
                WXParams.put("orderno",orderid);
                WXParams.put("userid",userid);
                WXParams.put("token",token);
                WXParams.put("extra","");
                WXParams.put("app","daldevia");
                WXParams.put("platform","app");
                WXParams.put("returl","http://h5.shop.example/jd/sucess");
                WXParams.put("failurl","http://h5.shop.example/jd/failure");
                String openid = SharedPreferencesUtils.getInstance().getString("openid","");
                // An empty or missing openid leaves the key out instead of sending an empty value.
                if(!TextUtils.isEmpty(openid)){
                    WXParams.put("openid",openid);
                }
                mPresenter.payByWx(WXParams);
                break;
            case 6://京东
                HashMap<String,String> JDParams = new HashMap<>();
                JDParams.put("title",mchname);
                JDParams.put("orderno",orderid);
                JDParams.put("userid",userid);
                JDParams.put("token",token);
                JDParams.put("extra","");
                JDParams.put("app","daldevia");
                JDParams.put("platform","app");
                JDParams.put("returl","http://h5.shop.example/jd/sucess");
                JDParams.put("failurl","http://h5.shop.example/jd/fail");
                mPresenter.payByJD(JDParams);
                break;
            default:
                break;
        }
    }
}
