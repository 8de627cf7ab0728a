/*
 * Shows one refund order in detail. On creation it binds the layout's views and reads the saved
 * token, the user id and the order id from the launching intent. It then has the presenter set up
 * the title bar and request the record. When the record arrives, initRefundDetail checks the
 * response code; if it passes, it fills the image, order fields, quantity, amount, reason,
 * remarks, refund text and label tags. A failed request only shows a short toast.
 */
package com.daldevia.ui.refund.refunddetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.RefundDetail;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;
import com.daldevia.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailsActivity extends BaseActivity<DetailsContract.Presenter> implements DetailsContract.View {
    @BindView(R.id.tb_refund_details_title)
    TitleBar tbRefundDetailsTitle;
    @BindView(R.id.tv_refund_details_order_number)
    TextView tvRefundDetailsOrderNumber;
    @BindView(R.id.tv_refund_details_order_time)
    TextView tvRefundDetailsOrderTime;
    @BindView(R.id.iv_refund_details_activity_image)
    ImageView ivRefundDetailsActivityImage;
    @BindView(R.id.tv_refund_details_activity_name)
    TextView tvRefundDetailsActivityName;
    @BindView(R.id.tfl_refund_details_label)
    TagFlowLayout tflRefundDetailsLabel;
    @BindView(R.id.tv_refund_details_activity_number)
    TextView tvRefundDetailsActivityNumber;
    @BindView(R.id.ll_refund_details_activity_number)
    LinearLayout llRefundDetailsActivityNumber;
    @BindView(R.id.tv_refund_details_activity_all_money)
    TextView tvRefundDetailsActivityAllMoney;
    @BindView(R.id.tv_refund_details_cause)
    TextView tvRefundDetailsCause;
    @BindView(R.id.tv_refund_details_remarks)
    TextView tvRefundDetailsRemarks;
    @BindView(R.id.tv_refundcontent_refund_details)
    TextView tvRefundcontentRefundDetails;
    /**
     * Token and user id are read from shared preferences and default to empty strings when absent.
     */
    private String token;
    private String userId;
    /**
     * Kept for inflating one view per label tag in the tag adapter.
     */
    private LayoutInflater layoutInflater;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.refund_order_details)
    String refund_order_details;
    DetailsPresenter detailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        // Binding must come before init, since the presenter calls back into the bound title bar
        // during start.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        layoutInflater = LayoutInflater.from(this);
        // An intent without an orderid extra yields -1, which is still sent to the presenter.
        int orderid = getIntent().getIntExtra("orderid", -1);
        detailsPresenter = new DetailsPresenter(this);
        // start runs before the request so the title bar is set up first.
        detailsPresenter.start();
        detailsPresenter.initRefundDetailData(orderid, userId, token);
    }

    @Override
    public void initTitleBar() {
        tbRefundDetailsTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbRefundDetailsTitle.setTitle(refund_order_details);
        tbRefundDetailsTitle.setTitleSize(13);
        tbRefundDetailsTitle.setTitleColor(common_black);
        // The back arrow simply closes the screen.
        tbRefundDetailsTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initRefundDetail(RefundDetail refundDetail) {
        // Nothing is filled unless the response code passes CheckCode; otherwise the page keeps
        // its empty views.
        if (CheckCode.isCheckCode(this, refundDetail.code)) {
            Glide.with(this)
                    .load(refundDetail.getIndeximgurl())
                    .placeholder(R.drawable.ny_default_large)
                    .into(ivRefundDetailsActivityImage);
            tvRefundDetailsOrderNumber.setText(refundDetail.getOrdersn());
            tvRefundDetailsOrderTime.setText(refundDetail.getCreatetime());
            tvRefundDetailsActivityName.setText(refundDetail.getName());
            tvRefundcontentRefundDetails.setText(refundDetail.refundcontent);
            // A null total hides the quantity row but keeps its space, since INVISIBLE views still
            // take part in layout. Otherwise the total is shown as a whole number, e.g. 3.
            if (refundDetail.getTotal() == null) {
                llRefundDetailsActivityNumber.setVisibility(View.INVISIBLE);
            } else {
                tvRefundDetailsActivityNumber.setText("" + refundDetail.getTotal().intValue());
            }
            // The price is shown as a double after a yuan sign, so 25 reads as ¥25.0.
            tvRefundDetailsActivityAllMoney.setText("¥" + refundDetail.getPrice().doubleValue());
            tvRefundDetailsCause.setText(refundDetail.getReason());
            tvRefundDetailsRemarks.setText(refundDetail.getRemark());
            // Each label entry contributes its name, in order, to this tag list.
            List<String> lableTag = new ArrayList<>();//标签集合
            lableTag.clear();
            for (int j = 0; j < refundDetail.getLabel().size(); j++) {
                lableTag.add(refundDetail.getLabel().get(j).name);
            }
            // A new adapter replaces any previous one and builds one tag view per name.
            tflRefundDetailsLabel.setAdapter(new TagAdapter<String>(lableTag) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    // Inflating with the flow layout as parent but without attaching lets the item
                    // keep its layout params, while the flow layout places it itself.
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_coupons_all_label,
                            tflRefundDetailsLabel, false);
                    TextView tvTag = (TextView) layout.findViewById(R.id.tv_item_coupons_all_label);
                    tvTag.setText(tag);
                    return layout;
                }
            });
        }
    }

    @Override
    public void initFailed() {
        // The model's failure message is not shown; the toast uses a fixed string resource.
        ToastUtil.showShort(R.string.network_request_failed);
    }

}
