/*
 * Fills the rows of a merchant list for a map's bottom panel through NYBaseAdapter, which hands
 * getItemView each row's SearchMerchant. A row shows the merchant's name, local name, consume,
 * distance, score rating and image. Its collect icon sends a collect-or-uncollect request for that
 * merchant through RetrofitClient, using the user id and token stored in SharedPreferencesUtils.
 * The response body is read, and its content is not used.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.api.RetrofitClient;
import com.daldevia.data.bean.SearchMerchant;
import com.daldevia.util.PriceUtil;
import com.daldevia.util.SharedPreferencesUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MapBottomAdapter extends NYBaseAdapter<SearchMerchant> {


    /**
     * The list and activity go straight to NYBaseAdapter, which supplies the mActivity used here
     * for inflating and for resources.
     */
    public MapBottomAdapter(List<SearchMerchant> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            final SearchMerchant model) {

        final ViewHolder holder;
        // New rows inflate map_bottom_item and store their looked-up views in a ViewHolder tag,
        // and recycled rows take the holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.map_bottom_item, null);
            holder = new ViewHolder();
            holder.iv_item_collect_merchant_commodity = (ImageView) convertView.findViewById(R.id.iv_item_collect_merchant_commodity);
            holder.iv_map_bottom_collect = (ImageView) convertView.findViewById(R.id.iv_map_bottom_collect);
            holder.tv_item_collect_merchant_name_translate = (TextView) convertView.findViewById(R.id.tv_item_collect_merchant_name_translate);
            holder.tv_item_collect_merchant_name = (TextView) convertView.findViewById(R.id.tv_item_collect_merchant_name);
            holder.tv_item_collect_merchant_mean_money = (TextView) convertView.findViewById(R.id.tv_item_collect_merchant_mean_money);
            holder.tv_item_collect_merchant_distance = (TextView) convertView.findViewById(R.id.tv_item_collect_merchant_distance);
            holder.rb_item_collect_merchant_service = (RatingBar) convertView.findViewById(R.id.rb_item_collect_merchant_service);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        {
            holder.tv_item_collect_merchant_name_translate.setText(model.getName());
            holder.tv_item_collect_merchant_name.setText(model.getLocalname());
            // Consume, distance and score are shown when present. If one is null, the recycled
            // view is cleared so it does not keep the value from the row it showed last.
            if (model.getConsume() != null)
                holder.tv_item_collect_merchant_mean_money.setText(mActivity.getResources().getString(R.string.per_capita) + PriceUtil.subZeroAndDot(model.getConsume()));
            else
                holder.tv_item_collect_merchant_mean_money.setText("");
            // Distance is shown as given, with no unit or formatting added here.
            if (model.getDistance() != null)
                holder.tv_item_collect_merchant_distance.setText(model.getDistance());
            else
                holder.tv_item_collect_merchant_distance.setText("");
            // floatValue turns the score object into the float that RatingBar takes.
            if (model.getScore() != null)
                holder.rb_item_collect_merchant_service.setRating(model.getScore().floatValue());
            else
                holder.rb_item_collect_merchant_service.setRating(0);
            // Glide loads into the recycled ImageView and replaces whatever the previous row
            // requested for it.
            Glide.with(mActivity).load(model.getIndeximgurl()).into(holder.iv_item_collect_merchant_commodity);

            // The listener is set on each bind and captures this row's model, so a recycled row's
            // icon acts on the merchant it now shows. The request sends the stored user_id and
            // token, or empty strings when they are absent, along with the merchant id in
            // plain-string form.
            holder.iv_map_bottom_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //收藏和取消收藏商户
                    RetrofitClient
                            .getInstance()

                            .createBaseApi()
                            .collectionOrUnCollectionMerchant(new Subscriber<ResponseBody>() {

                                // Neither completion nor an error changes the row or the icon.
                                @Override
                                public void onCompleted() {


                                }

                                @Override
                                public void onError(Throwable e) {


                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {

                                    try {
                                        // string() reads the whole body; the text is not used, and
                                        // a read failure is only printed.
                                        responseBody.string();

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, SharedPreferencesUtils.getInstance().getString("user_id", ""),
                                    SharedPreferencesUtils.getInstance().getString("token", ""), model.getMchid().toPlainString(), 1);

                }
            });

        }




        return convertView;
    }

    /**
     * Holds the row's looked-up views so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        ImageView iv_item_collect_merchant_commodity;
        ImageView iv_map_bottom_collect;
        TextView tv_item_collect_merchant_name_translate;
        TextView tv_item_collect_merchant_name;
        TextView tv_item_collect_merchant_mean_money;
        TextView tv_item_collect_merchant_distance;
        RatingBar rb_item_collect_merchant_service;
    }

}
