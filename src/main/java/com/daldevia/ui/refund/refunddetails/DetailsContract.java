/*
 * Declares the roles for the refund detail screen: a model that fetches data and reports through a
 * load listener, a view that fills the page, and a presenter linking them.
 */
package com.daldevia.ui.refund.refunddetails;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.RefundDetail;

public class DetailsContract {
    interface Model{
        /**
         * Results come back only through the listener, never as a return value.
         */
        void getRefundDetailData(OnLoadListener onLoadListener, int orderid, String userid, String token);
    }
    interface View extends BaseView{
        //填充数据
        void initRefundDetail(RefundDetail refundDetail);
        //填充抬头栏
        void initTitleBar();
        //提示刷新失败
        void initFailed();
    }
    interface Presenter extends BasePresenter{
        //填充退款详情数据
        void initRefundDetailData(int orderid, String userid, String token);
    }
}
