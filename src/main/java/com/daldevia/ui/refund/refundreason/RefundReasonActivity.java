/*
 * Shows an order's summary for a refund request, lets the user pick a reason and type a remark,
 * and submits both through RefundReasonPresenter. onCreate binds the views and reaches initView,
 * which reads the stored token and user id and starts the presenter. Starting the presenter sets
 * up the title bar and fetches the reason list into reasonsData. initView then fills the summary
 * from whichever order object the intent carries. Tapping the reason row opens a dialog over
 * reasonsData, and its choice is written into tvRefundReason, which the commit handler reads. The
 * presenter answers through initOrderRefund or initFailed, and both close the loading dialog.
 */
package com.daldevia.ui.refund.refundreason;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.OrderDetail;
import com.daldevia.data.bean.OrderSerialize;
import com.daldevia.ui.refund.refundapplysucceed.RefundApplySucceedActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.LoadingDialog;
import com.daldevia.widget.dialog.RefundReasonDialog;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;
import com.daldevia.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundReasonActivity extends BaseActivity<RefundReasonContract.Presenter> implements RefundReasonContract.View {
    @BindView(R.id.tb_refund_apply_title)
    TitleBar tbRefundApplyTitle;
    @BindView(R.id.tv_refund_apply_order_number)
    TextView tvRefundApplyOrderNumber;
    @BindView(R.id.tv_refund_apply_order_time)
    TextView tvRefundApplyOrderTime;
    @BindView(R.id.iv_refund_apply_activity_image)
    ImageView ivRefundApplyActivityImage;
    @BindView(R.id.tv_refund_apply_activity_name)
    TextView tvRefundApplyActivityName;
    @BindView(R.id.tfl_refund_reason_label)
    TagFlowLayout tflRefundReason;
    @BindView(R.id.tv_refund_apply_activity_number)
    TextView tvRefundApplyActivityNumber;
    @BindView(R.id.tv_refund_apply_activity_all_money)
    TextView tvRefundApplyActivityAllMoney;
    @BindView(R.id.ed_refund_apply_remarks)
    EditText edRefundApplyRemarks;
    @BindView(R.id.btn_refund_apply_commit_apply)
    Button btnRefundApplyCommitApply;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.iv_refund_reason)
    ImageView ivRefundReason;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.mine_refund_apply)
    String mine_refund_apply;
    @BindString(R.string.refunding)
    String refunding;
    /**
     * Created in initView; this is the presenter that the click handler calls to submit the
     * refund.
     */
    RefundReasonPresenter reasonPresenter;
    /**
     * The token and user id are read from SharedPreferences in initView and sent with each refund
     * request; they are empty strings when nothing is stored.
     */
    private String token;
    private String userId;
    private LoadingDialog loadingDialog;
    private LayoutInflater layoutInflater;
    /**
     * Stays null until initRefundReason delivers the reason list.
     */
    List<String> reasonsData;
    private OrderDetail orderDetail;
    private OrderSerialize orderSerialize;
    private int orderPosition;
    /**
     * Replaced with a new dialog each time the reason row is tapped.
     */
    private RefundReasonDialog reasonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_reason);
        ButterKnife.bind(this);
        // Defaults to -1 when the caller passes no position. After a successful refund the value
        // is saved under "order_positon_delete", the name AllOrderActivity reads.
        orderPosition = getIntent().getIntExtra("orderPosition",-1);
        init();


    }


    private void init() {
        initView();
    }

    private void initView() {
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        layoutInflater = LayoutInflater.from(this);
        reasonPresenter = new RefundReasonPresenter(this);
        // start calls initTitleBar right away and begins the reason-list request, so the title bar
        // is set up here, before the order data is shown.
        reasonPresenter.start();
        Intent intent = getIntent();
        // Two intent extras can describe the order; orderSerialize takes precedence, and
        // orderDetail is used only when orderSerialize is absent.
        orderSerialize = (OrderSerialize) intent.getSerializableExtra("orderSerialize");
        orderDetail = (OrderDetail) intent.getSerializableExtra("orderDetailData");

        if (orderSerialize == null) {
            tvRefundApplyOrderNumber.setText(orderDetail.getOrdersn());
            tvRefundApplyOrderTime.setText(orderDetail.getStatustime());
            tvRefundApplyActivityName.setText(orderDetail.getMerchant().name);
            // Concatenating an empty string makes the value a String, so the String overload of
            // setText is used.
            tvRefundApplyActivityNumber.setText(orderDetail.getTotal() + "");
            Glide.with(this).load(orderDetail.getMerchant().indeximgurl).placeholder(R.drawable.ny_default_large).into(ivRefundApplyActivityImage);
            tvRefundApplyActivityAllMoney.setText(orderDetail.getPrice() + "");
            // Collects just the label names; the adapter below turns each name into one tag view.
            List<String> lableTag = new ArrayList<>();
            lableTag.clear();
            for (int i = 0; i < orderDetail.label.size(); i++) {
                lableTag.add(orderDetail.label.get(i).name);
            }
            tflRefundReason.setAdapter(new TagAdapter<String>(lableTag) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    // Passing the parent with attachToRoot false gives the item layout params for
                    // the flow layout without adding it; the view returned here is what the
                    // adapter supplies for that tag.
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_coupons_all_label, tflRefundReason, false);
                    TextView tvTag = (TextView) layout.findViewById(R.id.tv_item_coupons_all_label);
                    tvTag.setText(tag);
                    return layout;
                }
            });
        } else {
            tvRefundApplyOrderNumber.setText(orderSerialize.getOrdersn());
            tvRefundApplyOrderTime.setText(orderSerialize.getStatustime());
            tvRefundApplyActivityName.setText(orderSerialize.getMerchant().name);
            tvRefundApplyActivityNumber.setText(orderSerialize.getTotal() + "");
            Glide.with(this).load(orderSerialize.getMerchant().indeximgurl).placeholder(R.drawable.ny_default_large).into(ivRefundApplyActivityImage);
            tvRefundApplyActivityAllMoney.setText(orderSerialize.getPrice() + "");

            List<String> lableTag = new ArrayList<>();
            lableTag.clear();
            // Same as the branch above, except that the names come from labellist.
            for (int i = 0; i < orderSerialize.labellist.size(); i++) {
                lableTag.add(orderSerialize.labellist.get(i).name);
            }
            tflRefundReason.setAdapter(new TagAdapter<String>(lableTag) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_coupons_all_label, tflRefundReason, false);
                    TextView tvTag = (TextView) layout.findViewById(R.id.tv_item_coupons_all_label);
                    tvTag.setText(tag);
                    return layout;
                }
            });
        }

    }

    @Override
    public void initTitleBar() {
        tbRefundApplyTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbRefundApplyTitle.setTitle(mine_refund_apply);
        tbRefundApplyTitle.setTitleSize(13);
        tbRefundApplyTitle.setTitleColor(common_black);
        // The back arrow simply closes the activity without submitting.
        tbRefundApplyTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.ll_refund_reason, R.id.btn_refund_apply_commit_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refund_apply_commit_apply:
                // The reason is read from the text of tvRefundReason, which only the dialog sets,
                // so empty text means no reason has been picked yet; the toast asks the user to
                // choose one.
                if (TextUtils.isEmpty(tvRefundReason.getText().toString())) {
                    ToastUtil.showShort("请选择退款原因");
                } else if (TextUtils.isEmpty(edRefundApplyRemarks.getText().toString())) {
                    ToastUtil.showShort("请输入退款备注");
                } else {
                    // Form parameters sent with the refund request; the order id travels as a
                    // separate argument.
                    Map<String, String> maps = new HashMap<>();
                    maps.put("userid", userId);
                    maps.put("token", token);
                    maps.put("refundremark", edRefundApplyRemarks.getText().toString());
                    maps.put("refundreason", tvRefundReason.getText().toString());
                    if (orderSerialize == null) {
                        // A null order id is sent as 0.
                        reasonPresenter.initOrderRefundData(orderDetail.orderid != null ? orderDetail.orderid.intValue() : 0, maps);
                    } else {
                        reasonPresenter.initOrderRefundData(orderSerialize.getOrderId() != null ? orderSerialize.getOrderId().intValue() : 0, maps);
                    }
                    // The loading dialog is shown after the request has started; initOrderRefund
                    // and initFailed dismiss it.
                    showLoadingDialog();
                }
                break;
            case R.id.ll_refund_reason:
                showRefundReasonDialog();
                break;
        }
    }

    private void showLoadingDialog() {
        // Created on the first submit and reused after that, titled with the refunding string.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(refunding);
        }
        loadingDialog.show();
    }

    @Override
    public void initRefundReason(List<String> refundReasons) {
        // Created on the first delivery; reasons from any later call are appended, not replaced.
        if (reasonsData == null) {
            reasonsData = new ArrayList<>();
        }
        reasonsData.addAll(refundReasons);

    }

    @Override
    public void initOrderRefund(BaseBean baseBean) {
        // A code of 0 in the response body means success; any other code shows the server's msg in
        // a toast.
        if (baseBean.code == 0) {
            loadingDialog.dismiss();
            // Flags the order list for refresh and saves the order's position before opening the
            // success screen and closing this one.
            NyApplication.getIntstance().setUpdateOrder(true);
            SharedPreferencesUtils.getInstance().saveInt("order_positon_delete",orderPosition);
            Intent intent = new Intent(this, RefundApplySucceedActivity.class);
            startActivity(intent);
            finish();
            NyApplication.getIntstance().setUpdateOrder(true);
        } else {
            loadingDialog.dismiss();
            ToastUtil.showShort(baseBean.msg);
        }
    }

    @Override
    public void initFailed() {
        // Null-checked because this also runs when the reason-list request fails, before any
        // submit has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtil.showShort(R.string.network_request_failed);
    }

    private void showRefundReasonDialog() {
        // A new dialog is built on each tap from the current reasonsData.
        reasonDialog = new RefundReasonDialog(this, reasonsData);
        reasonDialog.show();
        // The listener is set after show; picking a reason closes the dialog and puts the text
        // into tvRefundReason, where the commit handler reads it.
        reasonDialog.setListener(new RefundReasonDialog.initOnClickListener() {
            @Override
            public void setOnItemClick(String content) {
                reasonDialog.dismiss();
                tvRefundReason.setText(content);
            }
        });
    }
}
