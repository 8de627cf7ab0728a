/*
 * Launch screen. Inside the callback given to checkPermission, it stores the device id, the
 * channel metadata and a user-agent string it builds in shared preferences. Then it shows a
 * four-page guide on the first launch, or waits two seconds and opens MainActivity on later
 * launches. The guide leaves only when its last page is tapped.
 */
package com.daldevia.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daldevia.R;
import com.daldevia.adapter.QuickStartAdapter;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.util.AppUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.permission.PermissionActivity;
import com.daldevia.widget.rollviewpager.OnItemClickListener;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.hintview.IconHintView;
import com.umeng.analytics.MobclickAgent;

public class QuickStartActivity extends PermissionActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the Umeng analytics SDK's automatic activity-duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                TelephonyManager telephonyManager= (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId needs READ_PHONE_STATE, which is one of the permissions requested
                // below.
                String deviceid= telephonyManager.getDeviceId();
                SharedPreferencesUtils.getInstance().saveString("device_id",deviceid);

                String channel =AppUtil.getAppMetaData(QuickStartActivity.this,"channel");
                // A missing channel is stored as an empty string, so neither the saved value nor
                // the user agent contains "null".
                if (channel==null){
                    channel="";
                }
                SharedPreferencesUtils.getInstance().saveString("channel",channel);

                String versionName= AppUtil.getVersionName(QuickStartActivity.this);

                String userid= SharedPreferencesUtils.getInstance().getString("user_id","");
                // This WebView is created only to read the platform's default user agent and is
                // never shown.
                WebView webView=new WebView(QuickStartActivity.this);
                webView.layout(0, 0, 0, 0);
                WebSettings settings=webView.getSettings();
                String ua = settings.getUserAgentString();
                // Appends the app fields to the default agent. For example, version 1.0, no stored
                // user id, device id abc and an empty channel give default + ";NYW/1.0:2::abc:".
                SharedPreferencesUtils.getInstance().saveString("user_agent",ua+";NYW/"+versionName+":2:"+userid+":"+deviceid+":"+channel);

                // The flag defaults to false, so the guide shows when nothing is stored yet. It is
                // set to true before the guide appears, which means leaving the guide early still
                // skips it next time.
                boolean isfirst= SharedPreferencesUtils.getInstance().getBoolean("first",false);
                if (!isfirst){
                    SharedPreferencesUtils.getInstance().saveBoolean("first",true);
                    setContentView(R.layout.activity_quick_start);

                    // There are four guide images, at positions 0 to 3.
                    int[] imgs={R.drawable.lanuch1,R.drawable.lanuch2,R.drawable.lanuch3,R.drawable.lanuch4};

                    RollPagerView rollPagerView = (RollPagerView) findViewById(R.id.roll_quick_start);
                    rollPagerView.setHintView(new IconHintView(QuickStartActivity.this, R.drawable.point_focus, R.drawable.point_normal));
                    QuickStartAdapter quickStartAdapter=new QuickStartAdapter(rollPagerView,QuickStartActivity.this,imgs);
                    rollPagerView.setAdapter(quickStartAdapter);
                    rollPagerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Position 3 is the fourth and last image, and only a tap there opens
                            // MainActivity and closes this screen.
                            if (position==3){
                                startActivity(new Intent(QuickStartActivity.this,MainActivity.class));
                                finish();
                            }
                        }
                    });

                }else{
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(QuickStartActivity.this,MainActivity.class));
                            finish();
                        }
                    },2000);
                }

            }
        }, R.string.ask_again, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA,Manifest.permission.VIBRATE,Manifest.permission.READ_PHONE_STATE);

    }
}
