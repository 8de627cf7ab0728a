/*
 * Shows the user settings screen: a title bar, the current version, the app cache size, a row to
 * clear the cache and an area to check for updates. onCreate binds the views, then the presenter's
 * start calls back initTitleBar, and the cache size is read last. Clicks from both views reach
 * onClick. It either clears the cache and refreshes the size, or requests update info and may open
 * an UpdateDialog.
 */
package com.daldevia.ui.usersetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.api.RetrofitClient;
import com.daldevia.app.AppManager;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.CheckUpdate;
import com.daldevia.updateapk.UpdateDialog;
import com.daldevia.util.AppUtil;
import com.daldevia.util.DataCleanManager;
import com.daldevia.util.GsonTools;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class UserSettingActivity extends BaseActivity<UserSettingContract.Presenter> implements UserSettingContract.View {
    @BindView(R.id.tb_setting_title)
    TitleBar tbActivitySettingTitle;
    @BindView(R.id.tv_setting_cache)
    TextView tvActivitySettingCache;
    @BindView(R.id.ly_setting_delete_cache)
    LinearLayout lyActivitySettingDeleteCache;
    @BindView(R.id.tv_setting_now_version_number)
    TextView tvActivitySettingNowVersionNumber;
    @BindView(R.id.iv_new_version_inform)
    ImageView ivNewVersionInform;
    @BindColor(R.color.common_white)
    int common_white;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.user_setting)
    String user_setting;
    UserSettingPresenter settingPresenter;
    /**
     * Kept across update checks, so a new dialog is made only when none exists or the previous one
     * is no longer showing.
     */
    public UpdateDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        settingPresenter = new UserSettingPresenter(this);
        settingPresenter.start();
        getCacheData();
    }

    @OnClick({R.id.ly_setting_delete_cache, R.id.fl_setting_inspect_new_version})
    public void onClick(android.view.View view) {
        // Both ids come from the @OnClick list. Any other id falls through to default and does
        // nothing.
        switch (view.getId()) {

            case R.id.ly_setting_delete_cache:
                //清除缓存
                DataCleanManager.cleanCache(this);
                // The size is read again after cleaning, so the label shows the cleared cache
                // before the toast appears.
                getCacheData();
                ToastUtil.showShort("清除缓存成功");
                break;
            case R.id.fl_setting_inspect_new_version:
                //检测新版本
                checkUpdate();
                break;
            default:
                break;

        }
    }

    /**
     * Sends the current version name and the fixed value "2" to the update API. The result is
     * handled in the subscriber below, and a request error only shows a short toast.
     */
    private void checkUpdate() {
        Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("检查更新失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // An IOException while reading the body is printed, and no message is shown.
                    String result = responseBody.string();
                    CheckUpdate checkUpdate = GsonTools.changeGsonToBean(result, CheckUpdate.class);
                    // A non-zero code gives no feedback. A failed request is reported by onError.
                    if (checkUpdate.code == 0){
                        CheckUpdate data = checkUpdate.data;
                        // When an update exists, a dialog with the update URL and hint opens on
                        // whichever activity AppManager reports as current. Otherwise a short
                        // toast says the app is already on the latest version.
                        if (data.getIsupdate()){
                            //升级
                            if (updateDialog == null){
                                updateDialog = new UpdateDialog(AppManager.getAppManager().currentActivity(),data.getUrl(),data.getHint());
                                updateDialog.show();
                            }else if (!updateDialog.isShowing()){
                                updateDialog = new UpdateDialog(AppManager.getAppManager().currentActivity(),data.getUrl(),data.getHint());
                                updateDialog.show();
                            }

                        }else {
                            ToastUtil.showShort("当前已是最新版本");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        RetrofitClient.getInstance().createBaseApi().checkUpadate(subscriber,AppUtil.getVersionName(this),"2");
    }

    @Override
    public void initTitleBar() {
        tbActivitySettingTitle.setBackgroundColor(common_white);
        tbActivitySettingTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbActivitySettingTitle.setTitle(user_setting);
        tbActivitySettingTitle.setTitleSize(13);
        tbActivitySettingTitle.setTitleColor(common_black);
        tbActivitySettingTitle.setLeftClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        // The version label is filled here because the presenter calls initTitleBar after the
        // views are bound. A version name such as 1.2 shows as V1.2.
        tvActivitySettingNowVersionNumber.setText("V"+AppUtil.getVersionName(this));
    }

    /**
     * Any exception while measuring the cache is printed, and the label stays unchanged.
     */
    private void getCacheData() {
        try {
            String cacheSize = DataCleanManager.getAppCacheSize(this);
            tvActivitySettingCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
