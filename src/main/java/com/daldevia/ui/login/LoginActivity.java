/*
 * Runs the login screen, which has a phone-plus-captcha panel, an account-plus-password panel and
 * a WeChat sign-in entry. onCreate binds views, takes a snapshot of the stored WeChat code, reads
 * the isfinish and needReturn extras, and creates and starts the LoginPresenter. It then sets up
 * the animations, the captcha button and a TextWatcher that keeps the login button red and
 * clickable only while the account and password fields are both filled. Clicks reach onClick,
 * which sends password logins to presenter.normalLogin, starts WeChat authorization or opens other
 * screens; onResume notices a new WeChat code and asks the presenter to exchange it. The
 * LoginContract.View callbacks close the loading dialog that showDialog opened once a flow ends,
 * save token, user id, avatar and nickname on success, and finish with a result chosen by the two
 * extras.
 */
package com.daldevia.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.NormalLogin;
import com.daldevia.data.bean.WxLoginData;
import com.daldevia.ui.findpassword.FindPasswordActivity;
import com.daldevia.ui.register.RegisterActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.ClearableEditText;
import com.daldevia.widget.SendValidateButton;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.LoadingDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements View.OnClickListener, LoginContract.View {
    @BindView(R.id.tb_login_title)
    TitleBar tbActivityLoginTitle;//标题
    @BindView(R.id.cet_activity_login_mobile_phone)
    ClearableEditText cetActivityLoginMobilePhone;//获取手机号
    @BindView(R.id.svb_activity_login_get_captcha)
    SendValidateButton svbActivityLoginGetCaptcha;//按钮
    @BindView(R.id.et_activity_login_captcha)
    EditText etActivityLoginCaptcha;//验证码
    @BindView(R.id.ll_activity_login_no_password_speediness_login)
    LinearLayout llActivityLoginNoPasswordSpeedinessLogin;//快捷登陆

    @BindView(R.id.cet_login_account)
    ClearableEditText cetActivityLoginAccount;//账号
    @BindView(R.id.et_login_user_password)
    EditText etActivityLoginUserPassword;//密码
    @BindView(R.id.iv_login_look_user_password)
    ImageView ivActivityLoginLookUserPassword;//看密码（按钮图片）
    @BindView(R.id.ll_login_password_login)
    LinearLayout llActivityLoginPasswordLogin;//密码登陆
    @BindView(R.id.tv_login_forget_password)
    TextView tvActivityLoginForgetPassword;//忘记密码
    @BindView(R.id.tv_login_login)
    TextView tvActivityLoginLogin;//登陆
    @BindView(R.id.ll_login_wx_login)
    LinearLayout llActivityLoginWxLogin;//微信登陆
    @BindView(R.id.ll_login_qq_login)
    LinearLayout llActivityLoginQqLogin;//QQ登陆
    @BindView(R.id.ll_login_zfb_login)
    LinearLayout llActivityLoginMoreLogin;//更多登陆（支付宝）


    /**
     * Last phone number read by judgeAuthCode, rewritten on each captcha button click.
     */
    private String mobile;//手机号
    /**
     * The four slide animations are loaded once in initView and reused by loginMode; each
     * loginMode call replaces the listener on two of them.
     */
    private Animation anim_left_in_right;//左边进右
    private Animation anim_right_out_left;//右边出左
    private Animation anim_left_out_right;//左边出右
    private Animation anim_right_in_left;//右边进左
    /**
     * Both come from the launching intent's extras and default to false; normalLogin and WxLogin
     * check needReturn first, so when both are true the caller gets result code 2.
     */
    private boolean isfinish, needReturn;


    @BindColor(R.color.common_white)
    int common_white;//白色
    @BindColor(R.color.common_red)
    int common_red;//红色
    @BindColor(R.color.common_gray)
    int common_gray;//灰色
    @BindColor(R.color.common_black)
    int common_black;//黑色
    @BindColor(R.color.red_light)
    int red_light;//浅红色
    @BindString(R.string.login_title_content)
    String login_title_content;
    @BindString(R.string.login_title_right)
    String login_title_right;
    @BindString(R.string.login_get_captcha)
    String login_get_captcha;
    @BindString(R.string.seconds_after_the_retransmission)
    String seconds_after_the_retransmission;
    @BindString(R.string.login_account)
    String login_account;
    @BindString(R.string.login_shortcut_login)
    String login_shortcut_login;
    @BindString(R.string.change_city)
    String change_city;
    @BindString(R.string.phone_cannot_empty)
    String phone_cannot_empty;
    @BindString(R.string.please_try_again_later)
    String please_try_again_later;
    @BindString(R.string.loading_tip)
    String loading_tip;

    /**
     * Created lazily by showDialog and then reused; the result callbacks call dismiss on it
     * directly, so showDialog must have run before any of them.
     */
    private LoadingDialog loadingDialog;
    private UMShareAPI mShareAPI = null; //友盟分享API


    private IWXAPI api;
    /**
     * Copy of the stored "wx_login_code", taken in onCreate and updated in onResume; a code is
     * exchanged only when it differs from this value.
     */
    private String wxLoginCode;
    LoginPresenter presenter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        wxLoginCode = SharedPreferencesUtils.getInstance().getString("wx_login_code", "");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");//微信API
        Intent i = getIntent();
        isfinish = i.getBooleanExtra("isfinish", false);
        needReturn = i.getBooleanExtra("needReturn", false);
        mShareAPI = UMShareAPI.get(this);//初始化友盟分享
        // The presenter is created and started before init, so it exists before any click or
        // onResume can call into it.
        presenter = new LoginPresenter(this);
        presenter.start();
        init();



    }

    @Override
    protected void onResume() {
        super.onResume();
        //微信授权回来后，用新的code换取access_token
        String currentCode = SharedPreferencesUtils.getInstance().getString("wx_login_code", "");
        // Example: the copy is "" at onCreate and the stored code then becomes "abc"; the next
        // onResume sees a non-empty, different code, copies it into wxLoginCode and sends the
        // exchange, while later resumes with "abc" still stored skip it, so each code is exchanged
        // once.
        if (!TextUtils.isEmpty(currentCode)) {
            if (!currentCode.equals(wxLoginCode)) {
                wxLoginCode = currentCode;
                HashMap<String, String> map = new HashMap<>();
                map.put("appid", "YOUR_WX_APP_ID");
                map.put("secret", "YOUR_WX_APP_SECRET");
                map.put("code", wxLoginCode);
                map.put("grant_type", "authorization_code");
                // The dialog opens before the request and stays up through WxLoginData's success
                // path; WxLogin, WxLoginData's error path or LoginFailed closes it.
                showDialog();
                presenter.WxLoginData(map);
            }
        }

    }


    private void init() {
        initView();

    }



    private void initView() {
        anim_right_in_left = AnimationUtils.loadAnimation(this, R.anim.anim_right_in_left);
        anim_left_out_right = AnimationUtils.loadAnimation(this, R.anim.anim_left_out_right);
        anim_left_in_right = AnimationUtils.loadAnimation(this, R.anim.anim_left_in_right);
        anim_right_out_left = AnimationUtils.loadAnimation(this, R.anim.anim_right_out_left);
        // The captcha button gets separate backgrounds, labels and colors for its enabled and
        // disabled states; both text colors are white, so only the background and the label
        // change.
        svbActivityLoginGetCaptcha.setmEnableBackground(R.drawable.design_captcha_button_red_bg);
        svbActivityLoginGetCaptcha.setmDisableBackground(R.drawable.design_captcha_button_default_bg);
        svbActivityLoginGetCaptcha.setmEnableString(login_get_captcha);
        svbActivityLoginGetCaptcha.setmDisableString(seconds_after_the_retransmission);
        svbActivityLoginGetCaptcha.setmEnableColor(Color.rgb(255, 255, 255));
        svbActivityLoginGetCaptcha.setmDisableColor(Color.rgb(255, 255, 255));
        // The login button starts unclickable; only the TextWatcher or loginMode's animation
        // listeners make it clickable.
        tvActivityLoginLogin.setClickable(false);
        svbActivityLoginGetCaptcha.setmDisableTime(5);
        // One shared watcher is attached to both fields and re-checks both on every change, so
        // typing in either field updates the button.
        cetActivityLoginAccount.addTextChangedListener(textWatcher);
        etActivityLoginUserPassword.addTextChangedListener(textWatcher);

    }


    @Override
    @OnClick({R.id.svb_activity_login_get_captcha, R.id.fl_login_look_user_password, R.id.tv_login_forget_password, R.id.tv_login_login, R.id.ll_login_wx_login, R.id.ll_login_qq_login, R.id.ll_login_zfb_login})
    public void onClick(View view) {
        // Switches on the clicked view's id; the seven cases match the seven ids in @OnClick, and
        // any other id has no effect.
        switch (view.getId()) {
            case R.id.svb_activity_login_get_captcha:
                judgeAuthCode();
                break;
            case R.id.fl_login_look_user_password:
                lookPassword();
                break;
            case R.id.tv_login_forget_password:
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_login:
                // Both fields are trimmed before sending, so an account typed as "  bob " is sent
                // as "bob"; the dialog opens right after the presenter call.
                presenter.normalLogin(cetActivityLoginAccount.getText().toString().trim(), etActivityLoginUserPassword.getText().toString().trim());
                showDialog();
                break;
            case R.id.ll_login_wx_login:
                //防止重复点击
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Example with MIN_CLICK_DELAY_TIME at 800: taps at 10000 ms and 10500 ms send one
                // request, because 500 is not over 800, while a tap at 10900 ms passes and becomes
                // the new lastClickTime. The comparison is strict, so a tap exactly 800 ms later
                // is dropped; the first tap always passes because lastClickTime starts at 0.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    clickWxLogin();
                }
                break;
            case R.id.ll_login_qq_login:
               // The QQ and zfb entries only show a toast; no login starts from them.
               ToastUtil.showShort("点击QQ登入");
                break;
            case R.id.ll_login_zfb_login:
                ToastUtil.showShort("点击更多登入");
                break;
        }
    }

    private void showDialog() {
        // Only the first call builds the dialog and sets its loading tip; later calls show the
        // same instance again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(loading_tip);
        }
        loadingDialog.show();
    }

    /**
     * 验证码登录和密码登录切换动画
     */
    public void loginMode() {
        //输入框都有文字时登录为红色，否则为灰色
        cetActivityLoginAccount.setText(cetActivityLoginAccount.getText().toString());
        // Writing the account text back to itself fires the TextWatcher, and setting the selection
        // to the text's length puts the cursor at the end.
        cetActivityLoginAccount.setSelection(cetActivityLoginAccount.getText().toString().length());
        // The outgoing panel starts its animation and is hidden at once, while the incoming
        // panel's animation starts 100 ms later through mHandler.
        llActivityLoginNoPasswordSpeedinessLogin.startAnimation(anim_left_in_right);
        llActivityLoginNoPasswordSpeedinessLogin.setVisibility(View.INVISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llActivityLoginPasswordLogin.startAnimation(anim_right_out_left);
            }
        }, 100);
        llActivityLoginPasswordLogin.setVisibility(View.VISIBLE);

        // The button state and the login_account title are applied when this animation ends, not
        // now; this listener requires both account and password to be non-empty for red and
        // clickable.
        anim_right_out_left.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tbActivityLoginTitle.setTitle(login_account);
                if (!TextUtils.isEmpty(cetActivityLoginAccount.getText()) && !TextUtils.isEmpty(etActivityLoginUserPassword.getText())) {
                    tvActivityLoginLogin.setBackgroundColor(common_red);
                    tvActivityLoginLogin.setClickable(true);
                } else {
                    tvActivityLoginLogin.setBackgroundColor(common_gray);
                    tvActivityLoginLogin.setClickable(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        cetActivityLoginMobilePhone.setText(cetActivityLoginMobilePhone.getText().toString());
        cetActivityLoginMobilePhone.setSelection(cetActivityLoginMobilePhone.getText().toString().length());
        llActivityLoginPasswordLogin.startAnimation(anim_left_out_right);
        llActivityLoginPasswordLogin.setVisibility(View.INVISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llActivityLoginNoPasswordSpeedinessLogin.startAnimation(anim_right_in_left);
            }
        }, 100);
        llActivityLoginNoPasswordSpeedinessLogin.setVisibility(View.VISIBLE);

        // This listener checks phone and captcha instead and sets the login_shortcut_login title;
        // it replaces any listener an earlier call set on anim_right_in_left.
        anim_right_in_left.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tbActivityLoginTitle.setTitle(login_shortcut_login);
                if (!TextUtils.isEmpty(cetActivityLoginMobilePhone.getText()) && !TextUtils.isEmpty(etActivityLoginCaptcha.getText())) {
                    tvActivityLoginLogin.setBackgroundColor(common_red);
                    tvActivityLoginLogin.setClickable(true);
                } else {
                    tvActivityLoginLogin.setBackgroundColor(common_gray);
                    tvActivityLoginLogin.setClickable(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The left side shows the change_city text with a back icon and only finishes this screen; the
     * right action opens RegisterActivity.
     */
    @Override
    public void initTitleBar() {
        tbActivityLoginTitle.setBackgroundColor(common_white);
        tbActivityLoginTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbActivityLoginTitle.setLeftText(change_city);
        tbActivityLoginTitle.setTitle(login_title_content);
        tbActivityLoginTitle.setTitleSize(13);
        tbActivityLoginTitle.setTitleColor(common_black);
        tbActivityLoginTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The return value of addAction is cast to TextView so its size and color can be set; this
        // relies on a TextAction being shown as a TextView.
        TextView mTextView = (TextView) tbActivityLoginTitle.addAction(new TitleBar.TextAction(login_title_right) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(intent);

            }
        });
        mTextView.setTextSize(12);
        mTextView.setTextColor(red_light);
    }

    @Override
    public void normalLogin(NormalLogin normalLogin) {
        // Dismisses the dialog first whatever the outcome; on failure only the server's msg is
        // shown and the screen stays open.
        loadingDialog.dismiss();
        if (CheckCode.isCheckCode(this, normalLogin.code)) {
            // Saved under the keys token, user_id, head_img_url and nick_name; WxLogin writes the
            // same four keys, so either path leaves the same stored session.
            SharedPreferencesUtils.getInstance().saveString("token", normalLogin.data.token);
            SharedPreferencesUtils.getInstance().saveString("user_id", normalLogin.data.userid);
            SharedPreferencesUtils.getInstance().saveString("head_img_url", normalLogin.data.headimgurl);
            SharedPreferencesUtils.getInstance().saveString("nick_name", normalLogin.data.nickname);
            MobclickAgent.onProfileSignIn(normalLogin.data.userid);
            ToastUtil.showLong("登录成功");
            // Exit paths: needReturn gives result code 2 with an empty intent, otherwise isfinish
            // finishes with no result set, otherwise result code 98 is returned with the extra
            // position "3".
            if (needReturn) {
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            } else if (isfinish) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("position", "3");
                setResult(98, intent);
                finish();
            }
        }else {
            ToastUtil.showShort(normalLogin.msg);
        }
    }

    /**
     * Uses the same storage and exit rules as normalLogin; the analytics sign-in here is tagged
     * with the provider "WX".
     */
    @Override
    public void WxLogin(NormalLogin normalLogin) {
        loadingDialog.dismiss();
        if (CheckCode.isCheckCode(this, normalLogin.code)) {
            SharedPreferencesUtils.getInstance().saveString("token", normalLogin.data.token);
            SharedPreferencesUtils.getInstance().saveString("user_id", normalLogin.data.userid);
            SharedPreferencesUtils.getInstance().saveString("head_img_url", normalLogin.data.headimgurl);
            SharedPreferencesUtils.getInstance().saveString("nick_name", normalLogin.data.nickname);
            ToastUtil.showLong("登录成功");
            MobclickAgent.onProfileSignIn("WX", normalLogin.data.userid);
            if (needReturn) {
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            } else if (isfinish) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("position", "3");
                setResult(98, intent);
                finish();
            }
        } else {
            ToastUtil.showShort(normalLogin.msg);
        }

    }

    @Override
    public void WxLoginData(WxLoginData wxLoginData) {
        // A null errcode is treated as a successful token exchange; the loading dialog stays open
        // here and is closed later by WxLogin or LoginFailed.
        if (wxLoginData.getErrcode()==null){
            HashMap<String, String> mapData = new HashMap<>();
            // The openid is also saved to preferences before the app login request is built.
            SharedPreferencesUtils.getInstance().saveString("openid", wxLoginData.getOpenid());
            mapData.put("openid", wxLoginData.getOpenid());
            mapData.put("expiresin", wxLoginData.getExpires_in());
            mapData.put("scope", wxLoginData.getScope());
            mapData.put("refreshtoken", wxLoginData.getRefresh_token());
            mapData.put("accesstoken", wxLoginData.getAccess_token());
            mapData.put("unionid", "UNIONID");
            mapData.put("app", "daldevia");
            mapData.put("appid", "YOUR_WX_APP_ID");
            // uuid falls back to an empty string when no device_id is stored, and sceneid is added
            // only when a non-empty channel is stored, so that key is absent rather than empty.
            mapData.put("uuid", SharedPreferencesUtils.getInstance().getString("device_id", ""));
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("channel", ""))) {
                mapData.put("sceneid", SharedPreferencesUtils.getInstance().getString("channel", ""));
            }

            presenter.wxLogin(mapData);
        }else {
            loadingDialog.dismiss();
            ToastUtil.showShort(R.string.login_failure);
        }
    }

    /**
     * Shows the network failure message and closes the dialog; like the other callbacks, it needs
     * showDialog to have created loadingDialog.
     */
    @Override
    public void LoginFailed() {
        ToastUtil.showShort(R.string.network_request_failed);
        loadingDialog.dismiss();
    }




    private void clickWxLogin() {
        // Builds a WeChat authorization request with the snsapi_userinfo scope and a fixed state
        // string; sendReq hands it to the WeChat SDK, and onResume later looks for a new stored
        // wx_login_code.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }


    //登陆界面的TextWatcher监听
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Red and clickable only when both account and password are non-empty; for example,
            // clearing the password turns the button grey and unclickable even if the account is
            // filled.
            if (!TextUtils.isEmpty(cetActivityLoginAccount.getText()) && !TextUtils.isEmpty(etActivityLoginUserPassword.getText())) {
                tvActivityLoginLogin.setBackgroundColor(common_red);
                tvActivityLoginLogin.setClickable(true);
            } else {
                tvActivityLoginLogin.setBackgroundColor(common_gray);
                tvActivityLoginLogin.setClickable(false);
            }

        }
    };

    //切换密码明文/密文显示
    private void lookPassword() {
        // An input type of 1 is InputType.TYPE_CLASS_TEXT with no variation, the visible state set
        // by the else branch; each call flips between visible and hidden, and any other type is
        // treated as hidden and made visible.
        if ((etActivityLoginUserPassword.getInputType() == 1)) {
            etActivityLoginUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivActivityLoginLookUserPassword.setBackgroundResource(R.drawable.icon_default_eye);
            // The text is rewritten and the selection is set to its length after the type change,
            // so the cursor stays after the last character.
            etActivityLoginUserPassword.setText(etActivityLoginUserPassword.getText().toString());
            etActivityLoginUserPassword.setSelection(etActivityLoginUserPassword.getText().toString().length());
        } else {
            etActivityLoginUserPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            ivActivityLoginLookUserPassword.setBackgroundResource(R.drawable.icon_red_eye);
            etActivityLoginUserPassword.setText(etActivityLoginUserPassword.getText().toString());
            etActivityLoginUserPassword.setSelection(etActivityLoginUserPassword.getText().toString().length());
        }
    }

    private void judgeAuthCode() {
        // Three outcomes: an empty phone shows phone_cannot_empty, a clickable captcha button
        // starts its countdown, and otherwise please_try_again_later is shown.
        mobile = cetActivityLoginMobilePhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(phone_cannot_empty);
        } else if (svbActivityLoginGetCaptcha.getClickble()) {
            getIdentifyingCode(mobile);
        } else {
            ToastUtil.showShort(please_try_again_later);
        }
    }

    private void getIdentifyingCode(String mobile) {
        // Starts the button's tick countdown, configured in initView with disable time 5 and the
        // disabled label and background.
        svbActivityLoginGetCaptcha.startTickWork();

    }


    /**
     * Created when the activity is constructed, so it posts to that thread's looper, the main
     * thread; loginMode uses it for the 100 ms delayed animations.
     */
    Handler mHandler = new Handler();

    /**
     * Authorization callbacks: success shows a toast and logs the returned user data map, while
     * failure and cancel only show toasts.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
            Log.d("user_info", "user_info:" + data.toString());
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Callbacks for removing an authorization; each outcome only shows an English toast.
     */
    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        /**
         * @desc 删除授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "delete Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 删除授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "delete Authorize fail", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 删除授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "delete Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Time in milliseconds of the last accepted WeChat login tap; only the ll_login_wx_login case
     * reads and writes it.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds, exclusive, between two accepted WeChat login taps.
     */
    public static final int MIN_CLICK_DELAY_TIME = 800;

}
