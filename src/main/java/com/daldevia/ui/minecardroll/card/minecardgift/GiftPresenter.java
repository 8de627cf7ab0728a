/*
 * Connects the gift screen to GiftModel. Each request method hands the model an anonymous
 * OnLoadListener: on success it converts the response with GsonTools and passes the bean to the
 * view, and on any failure it calls initFailed. Completion callbacks are ignored. The view
 * reference lives in a field that onDestroy sets to null.
 */
package com.daldevia.ui.minecardroll.card.minecardgift;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MineCard;
import com.daldevia.util.GsonTools;

public class GiftPresenter implements GiftContract.Presenter {
    GiftContract.View giftView;
    GiftContract.Model giftModel;

    /**
     * Each presenter creates its own GiftModel, and the caller supplies the view.
     */
    public GiftPresenter(GiftContract.View CashView) {
        this.giftView = CashView;
        giftModel = new GiftModel();
    }

    @Override
    public void start() {
        // start only sets up the title bar. Loading the card is a separate call the view makes
        // afterwards.
        giftView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (giftView != null) {
            giftView = null;
        }
    }

    @Override
    public void initGiftCardDetail(String userId, long usercardid, String token) {
        giftModel.getMineCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The response string is converted to a MineCard, and the view decides from its
                // code whether to show it.
                MineCard card = GsonTools.changeGsonToBean(result, MineCard.class);
                giftView.initGetCard(card);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // Every request reports failure to the view.
                giftView.initFailed();
            }
        }, userId, usercardid, token);
    }

    @Override
    public void initMerchantGiftCardDetail(long usercardid, String userId) {
        giftModel.getMerchantCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // Merchant cards are also shown through initGetCard, the same view method used for
                // the user's own cards.
                MineCard card = GsonTools.changeGsonToBean(result, MineCard.class);
                giftView.initGetCard(card);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                giftView.initFailed();
            }
        },usercardid,userId);
    }

    @Override
    public void userGiftCard(String userId, long cardid, String token) {
        giftModel.userGiftCard(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The gift result is read only as a BaseBean, and the view uses its message and
                // code.
                BaseBean baseBean = GsonTools.changeGsonToBean(result, BaseBean.class);
                giftView.userGiftCard(baseBean);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                giftView.initFailed();
            }
        },userId,cardid,token);
    }
}
