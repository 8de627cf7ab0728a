/*
 * Connects the cash card view to CashModel. initCardDetail parses the returned JSON into a
 * CardList and hands it to the view with the pull-down flag, or calls initFailed if the request
 * fails. deleteCard parses the reply into a BaseBean and shows its msg as a toast, or shows a
 * network failure toast, without calling the view. Once onDestroy clears the view reference,
 * results that arrive later skip the view calls.
 */
package com.daldevia.ui.minecardroll.card.cashfragment;

import android.content.Context;
import android.util.Log;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CardList;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

import java.util.Map;

public class CashPresenter implements CashContract.Presenter {
    private Context context;
    CashContract.View cashView;
    CashContract.Model cashModel;

    public CashPresenter(Context context, CashContract.View cardView) {
        this.context = context;
        this.cashView = cardView;
        cashModel = new CashModel();
    }

    @Override
    public void initCardDetail(String user_id,String flag, final boolean ispulldown) {

        cashModel.getCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                CardList cardList = GsonTools.changeGsonToBean(json, CardList.class);
                // The null check drops the result if onDestroy ran before the reply came back.
                if (cashView != null) cashView.initGetCardData(cardList,ispulldown);
            }

            @Override
            public void onLoadFailed(String error) {
                if (cashView != null) cashView.initFailed();
                Log.e("===", "initDiscountDetail presentererror:" + error);
            }
        },user_id,flag);
    }

    @Override
    public void deleteCard(String user_id, Map<String, String> maps) {
        cashModel.deleteCard(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String json) {
                BaseBean baseBean = GsonTools.changeGsonToBean(json,BaseBean.class);
                // Toasts do not depend on the view, so this message appears even after onDestroy.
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
        // After this the listeners above see null and skip the view, but requests already sent
        // still run to the end.
        if (cashView != null) {
            this.cashView = null;
        }
    }
}
