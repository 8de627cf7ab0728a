/*
 * Lists payment methods for the order pay screen in a recycled list view, with the owning activity
 * supplying both the visible row count and the selected row. Each row shows the method's name and
 * a bundled icon picked by pay type. It also shows a checkbox ticked only at the selected
 * position, and an intro line that appears only when the method has one.
 */
package com.daldevia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.PaymethodBean;
import com.daldevia.ui.orderpay.OrderPayActivity;

import java.util.List;

public class PaymethodForOrderAdapter extends NYBaseAdapter<PaymethodBean.PaymethodDesc> {

    OrderPayActivity mContext;

    public PaymethodForOrderAdapter(List<PaymethodBean.PaymethodDesc> listModel, OrderPayActivity context) {
        super(listModel, context);
        mContext = context;
    }

    @Override
    public int getCount() {

        // A collapsed list shows just the first two methods. An expanded list shows every method
        // the list holds.
        return mContext.isExpandPayList() ? mListModel.size() : 2;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, PaymethodBean.PaymethodDesc model) {
        ViewHolder holder = null;
        // The first time a row is built, its child views are looked up once and kept in the holder
        // set as the view's tag.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.paymethod_list_item, null);
            holder = new ViewHolder();

            holder.iv_paymethod = (ImageView) convertView.findViewById(R.id.iv_paymethod);
            holder.tv_paymethod = (TextView) convertView.findViewById(R.id.tv_paymethod);
            holder.cb_paymethod = (CheckBox) convertView.findViewById(R.id.cb_paymethod);
            holder.tv_paymethod_info = (TextView) convertView.findViewById(R.id.tv_paymethod_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置文字
        holder.tv_paymethod.setText(mListModel.get(position).getName());
        //设置图片
        switch (mListModel.get(position).getPayType()) {
            // The icon comes only from this switch: pay types 1, 2, 3 and 6 each get their own
            // drawable. Any other type leaves the recycled background unchanged.
            case 1:
                holder.iv_paymethod.setBackgroundResource(R.drawable.icon_wx_pay);
                break;
            case 2:
                holder.iv_paymethod.setBackgroundResource(R.drawable.icon_binding_zfb);
                break;
            case 3:
                holder.iv_paymethod.setBackgroundResource(R.drawable.icon_df_pay);
                break;
            case 6:
                holder.iv_paymethod.setBackgroundResource(R.drawable.icon_jd_pay);
                break;
            default:
                break;
        }

        // The checked state is recomputed on each bind from the activity's selected position.
        if (mContext.getSelectPosition() == position) {
            holder.cb_paymethod.setChecked(true);
        } else {
            holder.cb_paymethod.setChecked(false);
        }

        if(!TextUtils.isEmpty(mListModel.get(position).getIntro())){
            holder.tv_paymethod_info.setText(mListModel.get(position).getIntro());
            holder.tv_paymethod_info.setVisibility(View.VISIBLE);
        } else {
            // The intro text is left as it was; hiding the view is enough, because it is rewritten
            // before being shown again.
            holder.tv_paymethod_info.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        ImageView iv_paymethod;
        TextView tv_paymethod;
        CheckBox cb_paymethod;
        TextView tv_paymethod_info;
    }

}
