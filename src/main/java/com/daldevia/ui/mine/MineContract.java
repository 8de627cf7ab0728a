/*
 * Declares the MVP contract for the "mine" tab. The View receives the shortcut user, user stats,
 * user track and user information beans, and the Presenter starts each load. The Model fetches
 * each one and reports through an OnLoadListener, in the same pattern as the message contract.
 */
package com.daldevia.ui.mine;

import com.daldevia.api.OnLoadListener;
import com.daldevia.base.BasePresenter;
import com.daldevia.base.BaseView;
import com.daldevia.data.bean.ShortcutUser;
import com.daldevia.data.bean.UserInformation;
import com.daldevia.data.bean.UserStats;
import com.daldevia.data.bean.UserTrack;

import java.util.Map;

// 主页我的 契约
public class MineContract {

    interface View extends BaseView {
        void initShortcutUser(ShortcutUser shortcutUser);
        void initUserStatsData(UserStats userStatsData, boolean isRefresh);

        /**
         * 获取用户轨迹成功
         * @param userTrack  请求回来的bean
         * @param isDRefresh  是否下拉刷新
         */
        void initUserTrackData(UserTrack userTrack, boolean isDRefresh);
        void initInformationData(UserInformation informationData);

        /**
         * MinePresenter calls this only when the user track request fails, before it tries the
         * cached track.
         */
        void initFailed();


    }

    interface Presenter extends BasePresenter {
        void initShortcutUserData(int num);

        void initUserStatsData(String userid, String token, boolean isRefresh);

        /**
         * Longitude and latitude are passed as strings, exactly as given, together with page and
         * limit for paging.
         */
        void initUserTrackData(String userid, String token, String longitude, String latitude, int page, int limit, boolean isRefresh);
        /**
         * The information call takes all its request parameters in one map instead of named
         * arguments.
         */
        void initInformation(Map<String, String> map);

    }

    interface Model {
        void getShortcutUserData(OnLoadListener onLoadListener, int num);

        void getUserStatsData(OnLoadListener onLoadListener, String userid, String token);

        void getUserTrackData(OnLoadListener onLoadListener, String userid, String token, String longitude, String latitude, int page, int limit);

        void getInformation(OnLoadListener onLoadListener, Map<String, String> map);
    }

}
