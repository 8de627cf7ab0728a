/*
 * Declares the contract for a merchant detail screen as three nested interfaces: a Model that
 * sends network requests and reports the raw response text through an OnLoadListener, a Presenter
 * that the screen calls to start each request, and a View that receives the parsed result. Each
 * kind of data flows from Presenter to Model, then through the listener and back to the matching
 * View method. Adding a new request therefore needs a method in all three interfaces. The View's
 * initTitleBar and initView are called by the presenter's start, not in answer to a request.
 */
package com.daldevia.ui.merchantinformation;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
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

import java.util.HashMap;

public class MerchantInformationContract {
    /**
     * Implemented by the screen. Each init method receives one bean parsed from a response, and
     * the presenter calls these only while it still holds a view.
     */
    interface View extends BaseView{
        void initTitleBar();
        void initView();
        void initMerchantInformation(MerchantInformation information);
        void initMerchantGroup(MerchantGroup merchantGroup);
        void initMerchantGoods(MerchantGoods merchantGoods);
        void initMerchantComments(MerchantComment merchantComment);
        void initMerchantCards(MerchantCards merchantCards);
        void initMerchantSubsidys(MerchantSubsidys merchantSubsidys);
        /**
         * The int is the typeFilter the presenter was asked for, not the type sent as the
         * request's first argument.
         */
        void initMerchantNearby(MerchantNearby merchantNearby, int type);
        void initMerchantSign(BaseBean signBean);
        void initMerchantAskWayCard(AskWayCard askWayCard);
        void receiveCoupon(Coupon coupon);
        /**
         * The int echoes the type given to the presenter's collectionMerchant, so the view can
         * match the result to the request that was made.
         */
        void collectionMerchant(BaseBean baseBean, int type);
    }
    interface Presenter extends BasePresenter{
        void initMerchantInformation(String mchid, HashMap<String, String> mapParames);
        void initMerchantGroup(String mchid, int id);
        void initMerchantGoods(String mchid, int id);
        void initMerchantComments(String mchid, int page, int limit);
        void initMerchantCards(String mchid, String userid);
        /**
         * Unlike the other Presenter methods this one is named with get. Its result still goes to
         * the view's initMerchantCards, the same method the userid variant uses.
         */
        void getMerchantCardsNoUserid(String mchid);
        void initMerchantSubsidys(String mchid, HashMap<String, String> mapParames);
        void initMerchantSubsidysNoUserid(String mchid);
        void initMerchantNearby(int type, int typeFilter, String cityid, String mchid, String longitude, String latitude);
        void initMerchantSign(String userid, String token, String mchid);
        void initMerchantAskWayCard(String mchid);
        void receiveCoupon(String userid, String token, String discountId);
        void collectionMerchant(String userid, String token, String mchid, int type);
    }
    /**
     * Each method takes the listener first and reports the response body as a string, leaving all
     * parsing to the caller.
     */
    interface Model{
        void getMerchantInformation(OnLoadListener listener, String mchid, HashMap<String, String> mapParames);
        void getMerchantGroupItem(OnLoadListener listener, String mchid, int id);
        void getMerchantGoodsItem(OnLoadListener listener, String mchid, int id);
        void getMerchantComments(OnLoadListener listener, String mchid, int page, int limit);
        void getMerchantCards(OnLoadListener listener, String mchid, String userid);
        void getMerchantCardsNoUserid(OnLoadListener listener, String mchid);
        void getMerchantSubsidys(OnLoadListener listener, String mchid, HashMap<String, String> mapParames);
        void getMerchantSubsidysNoUserid(OnLoadListener listener, String mchid);
        void getMerchantNearby(OnLoadListener listener, int type, int typeFilter, String cityid, String mchid, String longitude, String laitude);
        void getMerchantSign(OnLoadListener listener, String userid, String token, String mchid);
        void getMerchantAskWayCard(OnLoadListener listener, String mchid);
        void receiveCoupon(OnLoadListener listener, String userid, String token, String discountId);
        void collectionMerchant(OnLoadListener listener, String userid, String token, String mchid, int type);
    }
}
