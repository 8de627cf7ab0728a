/*
 * Drives the merchant detail screen. Each request method asks the model to fetch data, and its
 * listener converts the returned JSON text into a bean with GsonTools and passes it to the
 * matching view method. The view reference is the only state shared between callbacks: onDestroy
 * clears it, and every success callback checks it first, so responses that arrive after teardown
 * are dropped. Completion events are ignored. Failures are logged for the information, group and
 * goods requests; for the other requests they are dropped, and in no case does the view hear of
 * them.
 */
package com.daldevia.ui.merchantinformation;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.AskWayCard;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.Coupon;
import com.daldevia.data.bean.MerchantCards;
import com.daldevia.data.bean.MerchantComment;
import com.daldevia.data.bean.MerchantGoods;
import com.daldevia.data.bean.MerchantGroup;
import com.daldevia.data.bean.MerchantInformation;
import com.daldevia.data.bean.MerchantNearby;
import com.daldevia.data.bean.MerchantSubsidys;
import com.daldevia.util.GsonTools;

import java.util.HashMap;

public class MerchantInformationPresenter implements MerchantInformationContract.Presenter {
    /**
     * onDestroy sets this field to null. Listeners read the field when their callback runs, not a
     * copy taken when the request began, so they see the cleared value.
     */
    MerchantInformationContract.View view;
    MerchantInformationMoedl model;
    /**
     * Keeps the given view and builds a new model. No request is made until a caller invokes one
     * of the request methods.
     */
    public MerchantInformationPresenter(MerchantInformationContract.View view) {
        this.view = view;
        model = new MerchantInformationMoedl();
    }

    @Override
    public void start() {
        // initView runs before initTitleBar; what each one sets up is decided by the view.
        view.initView();
        view.initTitleBar();
    }

    @Override
    public void onDestroy() {
        // Clearing view is what makes pending callbacks return early. The model reference is
        // cleared too, and every request method dereferences it, so none may be called after
        // onDestroy.
        if(view != null)
            view = null;
        if(model != null)
            model = null;
    }

    @Override
    public void initMerchantInformation(String mchid, HashMap<String, String> mapParames) {
        model.getMerchantInformation(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                // This guards against responses that arrive after onDestroy; without it the view
                // call below would throw on a null reference.
                if (view == null)
                    return;
                // GsonTools maps the raw JSON text into the bean class, and whatever it returns is
                // passed to the view as is.
                MerchantInformation merchantInformation = GsonTools.changeGsonToBean(result, MerchantInformation.class);
                view.initMerchantInformation(merchantInformation);

            }

            @Override
            public void onLoadFailed(String errMsg) {
                // The failure is logged with the request name in the message, and the view is not
                // told.
                Log.e("xxx", "initMerchantInformationerrMsg:"+errMsg);
            }
        }, mchid, mapParames);
    }

    @Override
    public void initMerchantGroup(String mchid, int id) {
        model.getMerchantGroupItem(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                MerchantGroup merchantGroup = GsonTools.changeGsonToBean(result, MerchantGroup.class);
                view.initMerchantGroup(merchantGroup);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // The group request logs its failure the same way as initMerchantInformation does.
                Log.e("xxx", "initMerchantGrouperrMsg:"+errMsg);
            }
        }, mchid, id);
    }

    @Override
    public void initMerchantGoods(String mchid, int id) {
        model.getMerchantGoodsItem(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                MerchantGoods merchantGoods = GsonTools.changeGsonToBean(result, MerchantGoods.class);
                view.initMerchantGoods(merchantGoods);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                Log.e("xxx", "initMerchantGoodsMsg:"+errMsg);
            }
        }, mchid, id);

    }

    @Override
    public void initMerchantComments(String mchid, int page, int limit) {
        model.getMerchantComments(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                MerchantComment merchantComment = GsonTools.changeGsonToBean(result, MerchantComment.class);
                // The view receives only the parsed comments; page and limit are not passed along
                // with them.
                view.initMerchantComments(merchantComment);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, mchid, page, limit);
    }

    @Override
    public void initMerchantCards(String mchid, String userid) {
        model.getMerchantCards(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                MerchantCards merchantCards = GsonTools.changeGsonToBean(result, MerchantCards.class);
                // The cards bean goes to the same view method that getMerchantCardsNoUserid uses.
                view.initMerchantCards(merchantCards);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, mchid, userid);

    }

    @Override
    public void getMerchantCardsNoUserid(String mchid) {
        model.getMerchantCardsNoUserid(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                MerchantCards merchantCards = GsonTools.changeGsonToBean(result, MerchantCards.class);
                // Because both card requests deliver here, the view cannot tell from the call
                // which of the two produced the cards.
                view.initMerchantCards(merchantCards);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, mchid);
    }

    @Override
    public void initMerchantSubsidys(String mchid, HashMap<String, String> mapParames) {
        model.getMerchantSubsidys(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                MerchantSubsidys merchantSubsidys = GsonTools.changeGsonToBean(result, MerchantSubsidys.class);
                view.initMerchantSubsidys(merchantSubsidys);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, mchid, mapParames);
    }

    @Override
    public void initMerchantSubsidysNoUserid(String mchid) {
        model.getMerchantSubsidysNoUserid(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                MerchantSubsidys merchantSubsidys = GsonTools.changeGsonToBean(result, MerchantSubsidys.class);
                // As with the card requests, both subsidy variants deliver into
                // initMerchantSubsidys.
                view.initMerchantSubsidys(merchantSubsidys);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, mchid);
    }

    /**
     * typeFilter is final because the anonymous listener captures it. It is sent with the request
     * and then handed back to the view, while type is only sent.
     */
    @Override
    public void initMerchantNearby(int type, final int typeFilter, String cityid, String mchid, String longitude, String laitude) {
        model.getMerchantNearby(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                MerchantNearby merchantNearby = GsonTools.changeGsonToBean(result, MerchantNearby.class);
                // For example, a call with type 1 and typeFilter 3 ends in
                // initMerchantNearby(bean, 3).
                view.initMerchantNearby(merchantNearby, typeFilter);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, type, typeFilter, cityid, mchid, longitude, laitude);
    }

    @Override
    public void initMerchantSign(String userid, String token, String mchid) {
        model.getMerchantSign(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                // The sign response is parsed into BaseBean rather than a class of its own.
                BaseBean baseBean = GsonTools.changeGsonToBean(result, BaseBean.class);
                view.initMerchantSign(baseBean);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, userid, token, mchid);
    }

    @Override
    public void initMerchantAskWayCard(String mchid) {
        model.getMerchantAskWayCard(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                // The ask-way card result is parsed into AskWayCard and delivered only while the
                // view is still set.
                AskWayCard askWayCard = GsonTools.changeGsonToBean(result, AskWayCard.class);
                view.initMerchantAskWayCard(askWayCard);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, mchid);
    }

    @Override
    public void receiveCoupon(String userid, String token, String discountId) {
        model.receiveCoupon(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                Coupon coupon = GsonTools.changeGsonToBean(result, Coupon.class);
                // The coupon bean is parsed from the response text returned for the given
                // discountId.
                view.receiveCoupon(coupon);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, userid, token, discountId);
    }

    /**
     * type is final so the listener can return it to the view with the parsed BaseBean; for
     * example, type 2 comes back as collectionMerchant(bean, 2).
     */
    @Override
    public void collectionMerchant(String userid, String token, String mchid, final int type) {
        model.collectionMerchant(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String result) {
                if (view == null)
                    return;
                BaseBean baseBean = GsonTools.changeGsonToBean(result, BaseBean.class);
                view.collectionMerchant(baseBean, type);
            }

            @Override
            public void onLoadFailed(String errMsg) {

            }
        }, userid, token, mchid, type);
    }
}
