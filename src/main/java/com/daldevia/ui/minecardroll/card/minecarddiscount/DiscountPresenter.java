/*
 * Connects the discount-card view to DiscountModel. Each load request passes a listener to the
 * model, and that listener either parses a successful body into a MineCard with GsonTools and
 * hands it to the view, or tells the view the load failed. The view is supplied at construction
 * and cleared in onDestroy, and start() only sets up the title bar.
 */
package com.daldevia.ui.minecardroll.card.minecarddiscount;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.MineCard;
import com.daldevia.util.GsonTools;

public class DiscountPresenter implements DiscountContract.Presenter {

    DiscountContract.View discountView;
    DiscountContract.Model discountModel;

    public DiscountPresenter(DiscountContract.View cashView){
        this.discountView = cashView;
        discountModel = new DiscountModel();
    }

    @Override
    public void start() {
        discountView.initTitleBar();
    }

    @Override
    public void onDestroy() {
        if (discountView != null){
            discountView = null;
        }
    }

    @Override
    public void initDiscountCardDetail(String userid, long cardid, String token) {
        discountModel.getMineCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // The whole response, including its status code, is parsed here, and the view's
                // initGetCard decides whether that code means success.
                MineCard mineCard = GsonTools.changeGsonToBean(result, MineCard.class);
                discountView.initGetCard(mineCard);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                discountView.initFailed();
            }
        },userid,cardid,token);
    }

    @Override
    public void initMerchantDiscountCardDetail(long cardid, String userid) {
        discountModel.getMerchantCardDetail(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                MineCard mineCard = GsonTools.changeGsonToBean(result, MineCard.class);
                // Merchant-card results go through the same initGetCard path as the user's own
                // cards.
                discountView.initGetCard(mineCard);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                discountView.initFailed();
            }
        },cardid,userid);
    }
}
