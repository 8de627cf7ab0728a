/*
 * Renders a RecyclerView list of orders and turns each order's server-supplied buttons into
 * tappable tags that open a matching screen or run an action. onBindViewHolder fills a row from
 * one OrderSerialize in mData. It then builds three parallel lists (titles, codes, link URLs) from
 * the order's btnlist and installs a click listener that dispatches on the code string. Payment,
 * comment, refund and detail screens are started for a result on the host, so the Context passed
 * in must be an Activity. Deletion goes to the registered onDeleteItemClickListener, and the USE
 * action asks for confirmation in a dialog before calling the order-use API.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.api.RetrofitClient;
import com.daldevia.app.NyApplication;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.OrderSerialize;
import com.daldevia.ui.booking.BookingActivity;
import com.daldevia.ui.comment.CommentActivity;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.orderdetails.OrderDetailsActivity;
import com.daldevia.ui.orderpay.OrderPayActivity;
import com.daldevia.ui.ordershow.OrderShowActivity;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.ui.refund.refundreason.RefundReasonActivity;
import com.daldevia.util.DomainUtil;
import com.daldevia.util.GsonTools;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;
import com.daldevia.widget.flowlayout.TagFlowLayout;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * The base class's create and bind hooks carry an extra isItem flag, and getAdapterItemCount
 * reports the number of orders.
 */
public class OrderAdapter extends BaseRecyclerAdapter<OrderAdapter.MyViewHolder> {

    /**
     * Must be an Activity, because several tag actions cast it to Activity to call
     * startActivityForResult.
     */
    private Context context;
    /**
     * Backing list of orders, read by position at bind time and by orderPosition inside click
     * handlers, so it must not be null.
     */
    private List<OrderSerialize> mData;
    private LayoutInflater layoutInflater;
    private int type;
    /**
     * A single holder reused by the REFUND action: each REFUND tap overwrites its fields from the
     * tapped order before it is put into the Intent.
     */
    OrderSerialize orderSerialize;
    /**
     * Receives DELETE taps; while it is null, the DELETE tag does nothing.
     */
    private onDeleteItemClickListener itemClickListener;

    public interface onDeleteItemClickListener {

        /**
         * Called with the tapped tag view and the row's layout position captured at bind time, not
         * the tag's index.
         */
        void onDeleteClick(View view, int position);
    }

    public OrderAdapter(Context context, List<OrderSerialize> datas, int type) {
        this.context = context;
        this.mData = datas;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
        orderSerialize = new OrderSerialize();

    }

    public void setItemClickListener(onDeleteItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Swaps in the new list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound.
     */
    public void setData(List<OrderSerialize> datas) {
        mData = datas;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        // Holders built here skip all view lookups because isitem is false, so their view fields
        // stay null and must not be bound as order rows.
        return new MyViewHolder(view, false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Order rows inflate item_mine_orders with attachToRoot false, which leaves adding the
        // view to RecyclerView, and they look up all child views once.
        MyViewHolder myViewHolder = new MyViewHolder(layoutInflater.inflate(R.layout.item_mine_orders, parent, false), true);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {

        // Captured once when the row is bound. Every tag-click handler below indexes mData with
        // this value rather than the tag index, so the action targets the order this row showed at
        // bind time.
        final int orderPosition = holder.getLayoutPosition();
        if (mData.get(position).merchant != null) {
            // The image and name are set only when merchant exists, and Glide shows the default
            // placeholder until the image loads.
            Glide.with(context).load(mData.get(position).merchant.indeximgurl).placeholder(R.drawable.ny_default_large).into(holder.iv_item_pending_settlement_activity_image);
            holder.tv_item_pending_settlement_activity_name.setText(mData.get(position).merchant.name);
        }
        if (mData.get(position).total == null) {
            // INVISIBLE rather than GONE keeps the tip's space, so the row layout does not shift
            // for orders without a total.
            holder.tv_item_activity_number_tip.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_item_activity_number_tip.setVisibility(View.VISIBLE);
            // The total is rendered as its int value, so a total of 3 shows as "3".
            holder.tv_item_pending_settlement_activity_number.setText("" + mData.get(position).total.intValue());
        }

        // The price is prefixed with the ¥ sign, and its text is whatever string concatenation
        // produces for price.
        holder.tv_item_pending_settlement_activity_all_money.setText("\u00A5" + mData.get(position).price);
        //商家标签
        List<OrderSerialize.Label> labellist = mData.get(position).labellist;
        // A null or empty list clears the label layout.
        if (labellist != null && labellist.size() > 0) {
            holder.tfl_item_pending_label.setAdapter(new OrderTagAdapter(labellist, context));
        } else {
            holder.tfl_item_pending_label.setAdapter(new OrderTagAdapter(new ArrayList<OrderSerialize.Label>(), context));
        }

        holder.tv_item_order_status.setText(mData.get(position).statusname);
        // Without a status name, the time line shows only statustime. Otherwise it reads name,
        // colon, time, so "Paid" and "12:30" give "Paid: 12:30".
        if (mData.get(position).statusname == null || TextUtils.isEmpty(mData.get(position).statusname)) {
            holder.tv_item_pending_settlement_use_time.setText(mData.get(position).statustime);
        } else {
            holder.tv_item_pending_settlement_use_time.setText(mData.get(position).statusname + ": " + mData.get(position).statustime);
        }
        // The three lists share one index: the tag at index i shows btnTagTitle[i], and a tap on
        // it is resolved through btnTagCode[i] and btnTagUrl[i].
        final List<String> btnTagTitle = new ArrayList<>();
        final List<String> btnTagCode = new ArrayList<>();
        final List<String> btnTagUrl = new ArrayList<>();
        btnTagTitle.clear();
        btnTagCode.clear();
        btnTagUrl.clear();
        // Walks btnlist from last to first, so tags appear in the reverse of the server order. For
        // example, btnlist [PAY, DELETE] gives tags [DELETE, PAY], and tapping tag 0 runs DELETE.
        // btnlist must not be null.
        for (int i = mData.get(position).btnlist.size() - 1; i >= 0; i--) {
            btnTagTitle.add(mData.get(position).btnlist.get(i).title);
            btnTagCode.add(mData.get(position).btnlist.get(i).code);
            btnTagUrl.add(mData.get(position).btnlist.get(i).linkurl);
        }
        holder.tfl_item_pending_settlement_activity_tag.setAdapter(new TagAdapter<String>(btnTagTitle) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                // The tag is inflated with a null parent, so the layout_ attributes on the root of
                // item_pending_settlement_tag are not applied.
                View layout = layoutInflater.inflate(R.layout.item_pending_settlement_tag, null);
                TextView tvTag = (TextView) layout.findViewById(R.id.tv_item_pending_tag);
                tvTag.setText(tag);
                return layout;
            }
        });

        // Here position is the tag index within btnTagTitle and hides the bind position. It only
        // selects the code and URL; the order always comes from orderPosition.
        holder.tfl_item_pending_settlement_activity_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Codes are matched exactly and case-sensitively. A code that matches no branch
                // falls through every test, and the tap does nothing.
                if ("DELETE".equals(btnTagCode.get(position))) {            //DELETE  标记为删除订单
                    if (itemClickListener != null) {
                        itemClickListener.onDeleteClick(view, orderPosition);
                    }
                } else if ("COMMENT".equals(btnTagCode.get(position))) {    //COMMENT  评论
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("orderPosition", orderPosition);
                    // COMMENT falls back to an order id of "0" when the id is null, where the
                    // other actions fall back to an empty string. toPlainString avoids exponent
                    // notation, so 1E+3 is sent as "1000".
                    intent.putExtra("orderid", mData.get(orderPosition).getOrderid() == null ? "0" : mData.get(orderPosition).getOrderId().toPlainString());
                    intent.putExtra("merchantName", mData.get(orderPosition).getMerchant().name);
                    ((Activity) context).startActivityForResult(intent, 95);

                } else if ("PAY".equals(btnTagCode.get(position))) {        //PAY  支付
                    Intent intent = new Intent(context, OrderPayActivity.class);
                    intent.putExtra("orderid", mData.get(orderPosition).getOrderid() == null ? "" : mData.get(orderPosition).getOrderid().toPlainString());
                    intent.putExtra("mchid", mData.get(orderPosition).getMerchant().mchid == null ? "" : mData.get(orderPosition).getMerchant().mchid.toPlainString());
                    intent.putExtra("name", mData.get(orderPosition).getMerchant().name);
                    intent.putExtra("ordertype", mData.get(orderPosition).getOrdetype());
                    intent.putExtra("orderPosition", orderPosition);
                    ((Activity) context).startActivityForResult(intent, 95);

                } else if ("USE".equals(btnTagCode.get(position))) {
                    // USE first asks for confirmation in a custom-layout dialog; confirming calls
                    // the API, and cancelling only closes the dialog.
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.use_confirm_dialog, null);
                    Dialog dialog = new AlertDialog.Builder(context).create();
                    dialog.show();
                    // setContentView must follow show(): AlertDialog installs its own content when
                    // first shown, which would replace a layout set before that.
                    dialog.getWindow().setContentView(layout);
                    TextView tv_exist_confirm = (TextView) layout.findViewById(R.id.tv_exist_confirm);  //dialog 的 确定
                    TextView tv_exist_cancle = (TextView) layout.findViewById(R.id.tv_exist_cancle);   //dialog 的 取消
                    tv_exist_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming calls the order-use API with the order id as a long, plus
                            // user_id and token read from SharedPreferences, each defaulting to an
                            // empty string. getOrderId must be non-null here.
                            RetrofitClient.getInstance().createBaseApi().orderUse(new Subscriber<ResponseBody>() {

                                @Override
                                public void onCompleted() {
                                    // The dialog closes only when the request completes; onError
                                    // shows a toast and does not dismiss it.
                                    dialog.dismiss();
                                    Log.i("===", "onCompleted: ");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("===", "onError: " + e.getMessage());
                                    ToastUtil.showShort(R.string.network_request_failed);
                                }

                                @Override
                                public void onNext(ResponseBody result) {
                                    try {
                                        String GetInformation;
                                        // ResponseBody.string() reads and consumes the whole body,
                                        // so it can be called only once; its IOException goes to
                                        // the catch below.
                                        GetInformation = result.string();
                                        BaseBean infoBean = GsonTools.changeGsonToBean(GetInformation, BaseBean.class);
                                        // A response code of 0 means success: it opens the order's
                                        // show screen and sets the application-wide update-order
                                        // flag. Any other code shows the server's msg as a toast.
                                        if (infoBean.code == 0) {
                                            Intent intent = new Intent(context, OrderShowActivity.class);
                                            intent.putExtra("orderid", mData.get(orderPosition).getOrderId() == null ? "" : mData.get(orderPosition).getOrderId().toPlainString());       //订单（消费卡片-产品）
                                            intent.putExtra("name", mData.get(orderPosition).getMerchant().name);
                                            context.startActivity(intent);
                                            NyApplication.getIntstance().setUpdateOrder(true);
                                        } else {
                                            ToastUtil.showShort(infoBean.msg);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ToastUtil.showShort(R.string.network_request_failed);
                                    }
                                }
                            }, mData.get(orderPosition).getOrderId().longValue(), SharedPreferencesUtils.getInstance().getString("user_id", ""),
                                    SharedPreferencesUtils.getInstance().getString("token", ""));
                        }
                    });
                    tv_exist_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                } else if ("CARDUSE".equals(btnTagCode.get(position))) {    //CARDUSE (通行证 -合作方)
                    //合作方商品 打开订单支付 webview
                    Intent yfPayIntent = new Intent(context, PublicWebViewActivity.class);
                    String encode = Uri.encode(mData.get(orderPosition).getMerchant().name);
                    String mchid = mData.get(orderPosition).getMerchant().mchid.toPlainString();
                    // Builds the partner web page URL from the mapping_domain base, the merchant
                    // id, the URI-encoded name and the saved latitude and longitude, which are
                    // empty when not saved. A name "A B" is sent as "A%20B". mchid must not be
                    // null here.
                    yfPayIntent.putExtra("url_data", DomainUtil.getDomain("mapping_domain") + "view/order/youfu.html?mchid=" + mchid + "&name=" + encode
                            + "&latitude=" + SharedPreferencesUtils.getInstance().getString("latitude", "") + "&longitude=" + SharedPreferencesUtils.getInstance().getString("longitude", ""));
                    context.startActivity(yfPayIntent);

                } else if ("REFUND".equals(btnTagCode.get(position))) {     //REFUND (通行证-退款按钮)
                    // Only these seven fields are copied into the shared orderSerialize; any other
                    // field keeps what an earlier REFUND tap or the constructor left.
                    orderSerialize.setOrdersn(mData.get(orderPosition).getOrdersn());
                    orderSerialize.setStatustime(mData.get(orderPosition).getStatustime());
                    orderSerialize.setMerchant(mData.get(orderPosition).merchant);
                    orderSerialize.setTotal(mData.get(orderPosition).total);
                    orderSerialize.setPrice(mData.get(orderPosition).price);
                    orderSerialize.setLabellist(mData.get(orderPosition).labellist);
                    orderSerialize.setOrderId(mData.get(orderPosition).orderid);

                    Intent intent = new Intent(context, RefundReasonActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("orderSerialize", orderSerialize);
                    intent.putExtras(mBundle);
                    intent.putExtra("orderPosition", orderPosition);
                    ((Activity) context).startActivityForResult(intent, 95);

                } else if ("APPOINT".equals(btnTagCode.get(position))) {        //预约

                    Intent intent = new Intent(context, BookingActivity.class);
                    // The Serializable cast gives the conditional a common type, so
                    // putExtra(String, Serializable) is chosen. The extra is an Integer when mchid
                    // exists and an empty String otherwise, so whoever reads it must handle both
                    // types.
                    intent.putExtra("mchid", mData.get(orderPosition).getMerchant().mchid == null ? "" : (Serializable) Integer.valueOf(mData.get(orderPosition).getMerchant().mchid.intValue()));
                    intent.putExtra("orderid", mData.get(orderPosition).getOrderId() == null ? "" : mData.get(orderPosition).getOrderId().toPlainString());
                    intent.putExtra("mchname", mData.get(orderPosition).getMerchant().name);
                    context.startActivity(intent);

                } else if ("SHOW".equals(btnTagCode.get(position))) {   //SHOW
                    //订单（消费卡片-产品）
                    Intent intent = new Intent(context, OrderShowActivity.class);
                    // SHOW passes the order id with no fallback, so getOrderId must be non-null
                    // for this code.
                    intent.putExtra("orderid", mData.get(orderPosition).getOrderId().toPlainString());
                    intent.putExtra("name", mData.get(orderPosition).getMerchant().name);
                    context.startActivity(intent);

                } else if ("DAOPAY".equals(btnTagCode.get(position))) {    //DAOPAY
                    //合作方商品 打开订单支付 webview
                    Intent yfPayIntent = new Intent(context, PublicWebViewActivity.class);
                    String encode = Uri.encode(mData.get(orderPosition).getMerchant().name);
                    String mchid = mData.get(orderPosition).getMerchant().mchid.toPlainString();
                    // DAOPAY opens the same partner URL as CARDUSE, built the same way.
                    yfPayIntent.putExtra("url_data", DomainUtil.getDomain("mapping_domain") + "view/order/youfu.html?mchid=" + mchid + "&name=" + encode
                            + "&latitude=" + SharedPreferencesUtils.getInstance().getString("latitude", "") + "&longitude=" + SharedPreferencesUtils.getInstance().getString("longitude", ""));
                    context.startActivity(yfPayIntent);

                } else if ("VIEWDETAIL".equals(btnTagCode.get(position))) {   //VIEWDETAIL  打开按钮链接

                    // VIEWDETAIL opens the tag's own link only when it is non-empty; a null or
                    // empty linkurl makes the tap a no-op.
                    if (!TextUtils.isEmpty(btnTagUrl.get(position))) {
                        Intent intent = new Intent(context, MappingActivity.class);
                        intent.putExtra("url_data", btnTagUrl.get(position));
                        context.startActivity(intent);
                    }
                }
                // Returns false for every code, whichever branch ran.
                return false;
            }
        });

        // Tapping the row body opens the order details. Unlike the tag handlers, this uses the
        // bind-time position captured by the closure.
        holder.ll_item_orders_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("orderid", mData.get(position).getOrderId() == null ? "" : mData.get(position).getOrderId().toPlainString());
                intent.putExtra("orderPosition", position);
                ((Activity) context).startActivityForResult(intent, 95);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // The item count comes straight from mData, which must be non-null.
        return mData.size();
    }

    /**
     * Caches the child views of an order row. When isitem is false, none are looked up and every
     * field stays null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_pending_settlement_activity_image;
        TextView tv_item_pending_settlement_activity_name;
        TextView tv_item_pending_settlement_activity_number;
        TextView tv_item_activity_number_tip;
        TextView tv_item_pending_settlement_activity_all_money;
        TextView tv_item_pending_settlement_use_time;
        TextView tv_item_order_status;
        TagFlowLayout tfl_item_pending_settlement_activity_tag;
        TagFlowLayout tfl_item_pending_label;
        LinearLayout rl_item_pending_settlement_activity_all_money;
        LinearLayout ll_item_orders_details;

        public MyViewHolder(View itemView, boolean isitem) {
            super(itemView);

            if (isitem) {
                iv_item_pending_settlement_activity_image = (ImageView) itemView.findViewById(R.id.iv_item_pending_settlement_activity_image);
                tv_item_pending_settlement_activity_name = (TextView) itemView.findViewById(R.id.tv_item_pending_settlement_activity_name);
                tv_item_pending_settlement_activity_number = (TextView) itemView.findViewById(R.id.tv_item_pending_settlement_activity_number);
                tv_item_activity_number_tip = (TextView) itemView.findViewById(R.id.tv_item_activity_number_tip);
                tv_item_pending_settlement_activity_all_money = (TextView) itemView.findViewById(R.id.tv_item_pending_settlement_activity_all_money);
                tv_item_pending_settlement_use_time = (TextView) itemView.findViewById(R.id.tv_item_pending_settlement_use_time);
                tv_item_order_status = (TextView) itemView.findViewById(R.id.tv_item_order_status);
                tfl_item_pending_settlement_activity_tag = (TagFlowLayout) itemView.findViewById(R.id.tfl_item_pending_settlement_activity_tag);
                tfl_item_pending_label = (TagFlowLayout) itemView.findViewById(R.id.tfl_item_pending_label);
                rl_item_pending_settlement_activity_all_money = (LinearLayout) itemView.findViewById(R.id.rl_item_pending_settlement_activity_all_money);
                ll_item_orders_details = (LinearLayout) itemView.findViewById(R.id.ll_item_orders_details);
            }

        }
    }

}
