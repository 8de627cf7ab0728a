/*
 * Loads the "mine" tab through MineModel and keeps a local JSON cache as an offline fallback. On
 * success each call parses the body with GsonTools, shows it on the View and stores the raw string
 * in DbJsonCacheManager. The key is the bean class name plus "_Mine". On failure it reads that
 * same key and shows the cached copy only when a non-empty value exists and the view is still set.
 * The user track call caches only refresh results and calls initFailed before the cached fallback.
 */
package com.daldevia.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.ShortcutUser;
import com.daldevia.data.bean.UserInformation;
import com.daldevia.data.bean.UserStats;
import com.daldevia.data.bean.UserTrack;
import com.daldevia.data.db.DbJsonCacheManager;
import com.daldevia.data.db.dbbean.NyJsonCache;
import com.daldevia.util.GsonTools;

import java.util.Map;

public class MinePresenter implements MineContract.Presenter {

    MineContract.View mineView;
    MineContract.Model mineModel;

    private Context context;

    /**
     * The Model is built here, so each presenter has its own MineModel.
     */
    public MinePresenter(Context context,MineContract.View mineView) {
        this.context = context;
        this.mineView = mineView;
        mineModel = new MineModel();
    }


    @Override
    public void start() {


    }

    /**
     * Clears the view. Each cache fallback checks mineView for null before using it.
     */
    @Override
    public void onDestroy() {
        if (mineView != null) {
            mineView = null;
        }
    }

    @Override
    public void initShortcutUserData(int num) {
        // num goes to the request as given, without any checks.
        mineModel.getShortcutUserData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String t) {
                ShortcutUser shortcutTool = GsonTools.changeGsonToBean(t, ShortcutUser.class);
                mineView.initShortcutUser(shortcutTool);
                // The raw JSON is cached, not the bean, under a key like
                // "com.daldevia.data.bean.ShortcutUser_Mine". onLoadFailed reads the same key, so
                // both must change together.
                DbJsonCacheManager.getInstance().saveJsonByKey(ShortcutUser.class.getName() + "_Mine",t);

            }

            @Override
            public void onLoadFailed(String errMsg) {
                // A missing row gives null and an empty stored value is skipped, so before any
                // successful load nothing reaches the view.
                NyJsonCache nyJsonCache = DbJsonCacheManager.getInstance().queryJsonCacheByKey(ShortcutUser.class.getName() + "_Mine");
                if(nyJsonCache != null){
                    String result = nyJsonCache.getValue();
                    if(!TextUtils.isEmpty(result)){
                        ShortcutUser shortcutTool = GsonTools.changeGsonToBean(result, ShortcutUser.class);
                        // The network call may fail after onDestroy has cleared the view, so the
                        // cached result is shown only while a view is attached.
                        if(mineView != null){
                            mineView.initShortcutUser(shortcutTool);
                        }
                    }
                }
            }
        }, num);
    }

    @Override
    public void initUserStatsData(String userid, String token,final boolean isRefresh) {
        mineModel.getUserStatsData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String t) {
                UserStats userStats = GsonTools.changeGsonToBean(t, UserStats.class);
                mineView.initUserStatsData(userStats, isRefresh);
                // Same key scheme, here "com.daldevia.data.bean.UserStats_Mine"; onLoadFailed
                // below reads it back.
                DbJsonCacheManager.getInstance().saveJsonByKey(UserStats.class.getName() + "_Mine",t);

            }

            @Override
            public void onLoadFailed(String errMsg) {
                NyJsonCache nyJsonCache = DbJsonCacheManager.getInstance().queryJsonCacheByKey(UserStats.class.getName() + "_Mine");
                if(nyJsonCache != null){
                    String result = nyJsonCache.getValue();
                    if(!TextUtils.isEmpty(result)){
                        UserStats userStats = GsonTools.changeGsonToBean(result, UserStats.class);
                        if(mineView != null){
                            // Cached stats always go to the view with isRefresh false, whatever
                            // the caller passed.
                            mineView.initUserStatsData(userStats,false);
                        }
                    }
                }
            }
        }, userid, token);
    }

    @Override
    public void initUserTrackData(String userid, String token, String longitude, String latitude, int page, int limit, final boolean isDRefresh) {

        mineModel.getUserTrackData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String t) {

                UserTrack userTrack = GsonTools.changeGsonToBean(t, UserTrack.class);
                mineView.initUserTrackData(userTrack,isDRefresh);
                // Only refresh results are saved. The cache therefore keeps the page fetched on
                // the last refresh, not later pages loaded with other page values.
                if(isDRefresh) {
                    DbJsonCacheManager.getInstance().saveJsonByKey(UserTrack.class.getName() + "_Mine",t);
                }
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // initFailed runs before the cache lookup, so in one failure the view can get a
                // failure signal and then cached data.
                mineView.initFailed();
                NyJsonCache nyJsonCache = DbJsonCacheManager.getInstance().queryJsonCacheByKey(UserTrack.class.getName() + "_Mine");
                if(nyJsonCache != null){
                    String result = nyJsonCache.getValue();
                    if(!TextUtils.isEmpty(result)){
                        UserTrack userTrack = GsonTools.changeGsonToBean(result, UserTrack.class);
                        if(mineView != null){
                            // The caller's flag is passed on here. A failed load of a later page
                            // can therefore hand the view the cached refresh page with isDRefresh
                            // false.
                            mineView.initUserTrackData(userTrack,isDRefresh);
                        }
                    }
                }
            }
        }, userid, token, longitude, latitude, page, limit);
    }

    @Override
    public void initInformation(Map<String, String> map) {

        // The map goes to the Model unchanged and becomes the request parameters.
        mineModel.getInformation(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                UserInformation userInformation = GsonTools.changeGsonToBean(t,UserInformation.class);
                mineView.initInformationData(userInformation);
                // The save runs after the view update, as on the other success paths.
                DbJsonCacheManager.getInstance().saveJsonByKey(UserInformation.class.getName() + "_Mine",t);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                // Only this call logs the error text; the other failure paths ignore errMsg.
                Log.e("===","initInformation presentererror:"+errMsg);
                // Falls back to the JSON stored under
                // "com.daldevia.data.bean.UserInformation_Mine" by the last success.
                NyJsonCache nyJsonCache = DbJsonCacheManager.getInstance().queryJsonCacheByKey(UserInformation.class.getName() + "_Mine");
                if(nyJsonCache != null){
                    String result = nyJsonCache.getValue();
                    if(!TextUtils.isEmpty(result)){
                        UserInformation userInformation = GsonTools.changeGsonToBean(result, UserInformation.class);
                        if(mineView != null){
                            mineView.initInformationData(userInformation);
                        }
                    }
                }
            }
        },map);
    }
}
