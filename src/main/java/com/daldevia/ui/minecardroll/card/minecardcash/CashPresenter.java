/*
 * Drives the card-redeem View. start sets up the title bar. Each load method asks CashModel for
 * one card, parses the returned JSON into a MineCard and passes it to View.initGetCard, or calls
 * View.initFailed on any failure. Both the user-card path and the merchant-card path end in
 * initGetCard, so the View shows either kind of card the same way.
 */
package com.daldevia.ui.minecardroll.card.minecardcash;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.MineCard;
import com.daldevia.util.GsonTools;

/**
 * 我的页面的卡卷兑换界面
 */
public class CashPresenter implements CashContract.Presenter{
    CashContract.View cashView;
    CashContract.Model cashModel;

    /**
     * The View must be non-null here, since start calls it without a check.
     */
    public CashPresenter(CashContract.View iView){
        this.cashView=iView;
        cashModel = new CashModel();
    }

    @Override
    public void start() {
        cashView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (cashView != null){
            cashView = null;
        }
    }

    @Override
    public void initCashCardDetail(String userid, long cardid, String token) {
        cashModel.getMineCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                // MineCard is built straight from the raw string, and checking its response code
                // is left to the View.
                MineCard mineCard = GsonTools.changeGsonToBean(t, MineCard.class);
                cashView.initGetCard(mineCard);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                cashView.initFailed();
            }
        },userid,cardid,token);
    }

    @Override
    public void initMerchantCashCardDetail(long cardid, String userid) {
        cashModel.getMerchantCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                MineCard mineCard = GsonTools.changeGsonToBean(t, MineCard.class);
                // The merchant result also goes to initGetCard, not to initMerchantCard.
                cashView.initGetCard(mineCard);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                cashView.initFailed();
            }
        },cardid,userid);
    }
}
