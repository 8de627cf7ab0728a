/*
 * Connects the gift-card View to GiftModel. Each request passes an anonymous OnLoadListener whose
 * callbacks parse the raw JSON string with GsonTools and forward the result to the View. giftView
 * is the only shared state: onDestroy clears it, and the callbacks check it for null, so a reply
 * that arrives after the screen is gone does not reach the View. The Context given to the
 * constructor is stored but not read by any shown method.
 */
package com.daldevia.ui.minecardroll.card.giftfragment;

import android.content.Context;
import android.util.Log;

import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CardList;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;

import java.util.Map;

/**
 * 我的页礼品卡界面  presenter层
 */
public class GiftPresenter implements GiftContract.Presenter{
    /**
     * This is set to null by onDestroy, and the callbacks read it later, so each use checks it
     * first.
     */
    GiftContract.View giftView;
    GiftContract.Model giftModel;
    private Context context;

    public GiftPresenter(Context context,GiftContract.View cardView){
        this.context = context;
        this.giftView = cardView;
        giftModel = new GiftModel();
    }

    @Override
    public void initGiftDetail(String userid, String token, final boolean isRefresh) {
        giftModel.getCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                // The check runs before parsing, so no work is done once onDestroy has cleared the
                // View.
                if (giftView == null) {
                    return;
                }
                CardList cardList = GsonTools.changeGsonToBean(t, CardList.class);
                giftView.initGetCardData(cardList,isRefresh);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // The failure is always logged, even when the View is already gone.
                if (giftView != null) {
                    giftView.initFailed();
                }
                Log.e("===","initGiftDetail presentererror:"+errMsg);
            }
        },userid,token);
    }

    @Override
    public void deleteCard(String userid, Map<String, String> map) {
        giftModel.deleteCard(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                // The View gets the parsed BaseBean if it still exists, and the bean's msg is
                // shown as a toast either way.
                BaseBean baseBean = GsonTools.changeGsonToBean(t, BaseBean.class);
                if (giftView != null) {
                    giftView.deleteCard(baseBean);
                }
                // This runs even after onDestroy, because it does not use the View.
                ToastUtil.showShort(baseBean.msg);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // Every failure shows the same network-failure string, whatever errMsg holds, and
                // the View is not told.
                ToastUtil.showShort(R.string.network_request_failed);
            }
        },userid,map);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        if (giftView != null){
            giftView = null;
        }
    }
}
