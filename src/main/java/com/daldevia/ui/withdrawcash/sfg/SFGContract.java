/*
 * Declares the three roles of the coupon-withdrawal screen. The model issues the network calls and
 * reports raw results through OnLoadListener. The presenter is driven by the view and parses those
 * results. The view is called back by the presenter with parsed beans.
 */
package com.daldevia.ui.withdrawcash.sfg;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.UserStats;
import com.daldevia.data.bean.WithdrawConfig;

import java.util.Map;

public class SFGContract {

    /**
     * View层
     */
    interface View extends BaseView {
        //顺风购优惠券提现
        void initWithdraw(BaseBean bean);

        /**
         * Invoked only for a failed withdrawal; the config and wallet requests have no failure
         * callback.
         */
        void initFailed();
        //获取顺风购优惠券比例
        void initWithdrawConfig(WithdrawConfig withdrawsfg);
        //获取用户钱包信息
        void initUserStatsData(UserStats data);
    }

    /**
     * Presenter层
     */
    interface Presenter extends BasePresenter {
        //顺风购优惠券提现
        void initWithdrawData(String userId, Map<String, String> maps);
        //获取用户钱包信息
        void initUserStatsData(String userId, String token);
    }

    /**
     * Model层
     */

    interface Model {
        //获取用户钱包信息
        void getUserStatsData(OnLoadListener loadListener, String userId, String token);
        //顺风购优惠券提现
        void postWithdrawData(OnLoadListener loadListener, String userId, Map<String, String> maps);
        //获取顺风购优惠券比例
        void getWithdrawConfig(OnLoadListener loadListener);

    }
}
