/*
 * Registration screen: the user enters a phone number, requests a captcha, types it with a
 * password and submits. One watcher on all three text fields makes the submit text red and
 * clickable only when every field is non-empty, and gray and unclickable otherwise. onClick either
 * asks the presenter for a captcha or validates the form and hands it a mobile/code/password map.
 * The presenter calls back into initTitleBar on start, into initGetCaptcha with the parsed captcha
 * reply, and into netconnectFailed on any load failure.
 */
package com.daldevia.ui.register;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.CheckCode;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.ClearableEditText;
import com.daldevia.widget.SendValidateButton;
import com.daldevia.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterContract.Presenter> implements RegisterContract.View {
    /**
     * Created in initView and used for every request; it keeps this activity as its view.
     */
    RegisterPresenter registerPresenter;

    @BindView(R.id.tb_register_title)
    TitleBar tbActivityRegisterTitle;//标题栏
    @BindView(R.id.cetregister_mobile_phone)
    ClearableEditText cetActivityRegisterMobilePhone;//手机号码
    @BindView(R.id.svb_register_get_captcha)
    SendValidateButton svbActivityRegisterGetCaptcha;//获取验证码
    @BindView(R.id.et_register_captcha)
    EditText etActivityRegisterCaptcha;//验证码
    @BindView(R.id.et_register_user_password)
    EditText etActivityRegisterUserPassword;//输入密码
    @BindView(R.id.tv_register_speediness_register)
    TextView tvActivityRegisterSpeedinessRegister;//极速注册
    @BindColor(R.color.common_white)
    int whitecolor;
    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_gray)
    int common_gray;


    @BindString(R.string.phone_cannot_empty)
    String phone_cannot_empty;
    @BindString(R.string.please_try_again_later)
    String please_try_again_later;

    /**
     * The phone number read at the last captcha request.
     */
    private String mobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the views exist, and precede init, which uses the
        // bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // start calls back into initTitleBar, so the title bar is set up here, after binding.
        registerPresenter = new RegisterPresenter(this);
        registerPresenter.start();

        svbActivityRegisterGetCaptcha.setmEnableBackground(R.drawable.design_captcha_button_red_bg);
        svbActivityRegisterGetCaptcha.setmDisableBackground(R.drawable.design_captcha_button_default_bg);
        svbActivityRegisterGetCaptcha.setmEnableString(getResources().getString(R.string.login_get_captcha));
        svbActivityRegisterGetCaptcha.setmDisableString(getResources().getString(R.string.seconds_after_the_retransmission));
        svbActivityRegisterGetCaptcha.setmEnableColor(Color.rgb(255, 255, 255));
        svbActivityRegisterGetCaptcha.setmDisableColor(Color.rgb(255, 255, 255));
        // The button gets its enabled and disabled backgrounds, texts and colors before first use;
        // the disable time is passed to the widget as 5.
        svbActivityRegisterGetCaptcha.setmDisableTime(5);

        // Binding already attached a click listener, which makes the view clickable, so it is
        // switched off here until the watcher sees all three fields filled. Its background stays
        // as laid out until the first text change.
        tvActivityRegisterSpeedinessRegister.setClickable(false);
        // One watcher on all three fields, so editing any of them rechecks the whole form.
        etActivityRegisterUserPassword.addTextChangedListener(textWatcher);
        etActivityRegisterCaptcha.addTextChangedListener(textWatcher);
        cetActivityRegisterMobilePhone.addTextChangedListener(textWatcher);

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks all three fields, not only the one that changed. For example, phone and
            // password filled with the captcha empty gives gray and unclickable.
            if (!TextUtils.isEmpty(cetActivityRegisterMobilePhone.getText()) && !TextUtils.isEmpty(etActivityRegisterCaptcha.getText()) && !TextUtils.isEmpty(etActivityRegisterUserPassword.getText())) {
                tvActivityRegisterSpeedinessRegister.setBackgroundColor(common_red);
                tvActivityRegisterSpeedinessRegister.setClickable(true);
            } else {
                tvActivityRegisterSpeedinessRegister.setBackgroundColor(common_gray);
                tvActivityRegisterSpeedinessRegister.setClickable(false);
            }
        }
    };


    @OnClick({R.id.svb_register_get_captcha, R.id.tv_register_speediness_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.svb_register_get_captcha:
                judgeAuthCode();
                break;
            case R.id.tv_register_speediness_register:
                // The watcher already requires non-empty fields, but the checks run again on
                // click, and the password length rule is enforced only here.
                if (TextUtils.isEmpty(cetActivityRegisterMobilePhone.getText().toString())) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etActivityRegisterCaptcha.getText().toString())) {
                    ToastUtil.showShort("验证码不能为空");
                    return;
                }
                // Length counts characters: "12345" (5) is rejected with a toast, while "123456"
                // (6) passes.
                if (etActivityRegisterUserPassword.getText().length() < 6) {
                    ToastUtil.showShort(R.string.pwd_not_expect);
                    return;
                }
                // The presenter passes this map as it is to the model's register request.
                Map<String, String> registerMap = new HashMap<String, String>();
                registerMap.put("mobile", cetActivityRegisterMobilePhone.getText().toString());
                registerMap.put("code", etActivityRegisterCaptcha.getText().toString());
                registerMap.put("password", etActivityRegisterUserPassword.getText().toString());
                registerPresenter.initRegisterData(registerMap);
                break;

        }
    }

    /**
     * 获取验证码
     */
    private void judgeAuthCode() {
        // Reads the number fresh on each request instead of relying on the watcher state.
        mobile = cetActivityRegisterMobilePhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(phone_cannot_empty);
        } else {
            // When the button reports it is not clickable, no request is sent and the user is
            // asked to try again later.
            if (svbActivityRegisterGetCaptcha.getClickble()) {
                Map<String, String> mobileMap = new HashMap<String, String>();
                mobileMap.put("mobile", mobile);
                registerPresenter.initCaptcha(mobileMap);
            } else {
                ToastUtil.showShort(please_try_again_later);
            }

        }

    }

    @Override
    public void initTitleBar() {
        // Runs from the presenter's start, so it needs the bound title bar and the bound white
        // color.
        tbActivityRegisterTitle.setBackgroundColor(whitecolor);
        tbActivityRegisterTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbActivityRegisterTitle.setLeftText(getResources().getString(R.string.change_city));
        tbActivityRegisterTitle.setTitle(getResources().getString(R.string.register_immediately));
        tbActivityRegisterTitle.setTitleSize(13f);
        tbActivityRegisterTitle.setTitleColor(getResources().getColor(R.color.common_black));
        // The left button only closes this screen.
        tbActivityRegisterTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }

    @Override
    public void initGetCaptcha(BaseBean baseBean) {
        // Only an accepted code starts the button's tick work, so a refused request leaves the
        // button as it was. The server message is shown in both cases.
        if (CheckCode.isCheckCode(this, baseBean.code)) {
            svbActivityRegisterGetCaptcha.startTickWork();
            ToastUtil.showShort(baseBean.msg);
        } else {
            ToastUtil.showShort(baseBean.msg);
        }
    }

    @Override
    public void netconnectFailed() {
        // Called both for request errors and for failures reading the response body.
        ToastUtil.showShort(R.string.network_request_failed);
    }

}
