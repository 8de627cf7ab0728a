/*
 * Connects the discount card view to DiscountModel. initDiscountDetail parses the JSON reply into
 * a CardList and gives it to the view with the pull-down flag, or calls initFailed if the request
 * fails. deleteCard parses the reply into a BaseBean, hands it to the view's deleteCard, then
 * toasts its msg, and shows a network failure toast if the request fails. Each view call is
 * guarded, so replies that arrive after onDestroy are not passed to the view.
 */
package com.daldevia.ui.minecardroll.card.discountfragment;

import android.content.Context;
import android.util.Log;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CardList;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

import java.util.Map;

public class DiscountPresenter implements DiscountContract.Presenter {
    private Context context;
    DiscountContract.View discountView;
    DiscountContract.Model discountModel;

    public DiscountPresenter(Context context, DiscountContract.View cardView) {
        this.context = context;
        this.discountView = cardView;
        discountModel = new DiscountModel();
    }

    @Override
    public void initDiscountDetail(String user_id,String flag, final boolean ispulldown) {

        discountModel.getCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                CardList cardList = GsonTools.changeGsonToBean(json, CardList.class);
                // Skipped when onDestroy has already cleared the view.
                if (discountView != null) {
                    discountView.initGetCardData(cardList,ispulldown);
                }
            }

            @Override
            public void onLoadFailed(String error) {
                if (discountView != null) {
                    discountView.initFailed();
                }
                // The failure is logged whether or not a view is still attached.
                Log.e("===", "initDiscountDetail presentererror:" + error);
            }
        },user_id,flag);
    }

    @Override
    public void deleteCard(String user_id, Map<String, String> maps) {
        discountModel.deleteCard(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                BaseBean baseBean = GsonTools.changeGsonToBean(json,BaseBean.class);
                if (discountView != null) {
                    // The view is told about the reply first, then the server's msg is toasted.
                    discountView.deleteCard(baseBean);
                }
                // This toast runs even when the view has been cleared.
                ToastUtil.showShort(baseBean.msg);

            }

            @Override
            public void onLoadFailed(String error) {
                ToastUtil.showShort(R.string.network_request_failed);
            }
        }, user_id, maps);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Clearing the reference does not cancel requests in flight; their listeners just find the
        // view null.
        if (discountView != null) {
            this.discountView = null;
        }
    }
}
