/*
 * Runs the password-reset screen, where the user enters a phone number, requests a code, then
 * enters the code and a new password and submits. A single TextWatcher on all three fields keeps
 * the submit view red and clickable only while none of them is empty. Code requests and
 * submissions go to the presenter made in init, which answers through findSendCode, findPassword
 * or findPasswordFailed with the parsed server reply. ButterKnife.bind has to run after
 * setContentView and before init, since init reads the bound views, colors and strings.
 */
package com.daldevia.ui.findpassword;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

public class FindPasswordActivity extends BaseActivity<FindPasswordContract.Presenter> implements FindPasswordContract.View {

    @BindView(R.id.tb_find_password_title)
    TitleBar tbActivityFindPasswordTitle;
    @BindView(R.id.cet_find_password_mobile_phone)
    ClearableEditText cetActivityFindPasswordMobilePhone;
    @BindView(R.id.svb_find_password_get_captcha)
    SendValidateButton svbActivityFindPasswordGetCaptcha;
    @BindView(R.id.cet_find_password_captcha)
    ClearableEditText cetActivityFindPasswordCaptcha;
    @BindView(R.id.cet_find_password_user_password)
    ClearableEditText cetActivityFindPasswordUserPassword;
    @BindView(R.id.tv_find_password_speediness_register)
    TextView tvActivityFindPasswordSpeedinessRegister;
    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_gray)
    int common_gray;
    @BindColor(R.color.common_white)
    int common_white;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.find_password)
    String find_password;
    @BindString(R.string.change_city)
    String change_city;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Binding needs the layout inflated by the line above; the fields stay null until it runs.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
        initListener();
        // mPresenter is read by onClick and judgeAuthCode whenever the user taps the submit view
        // or the code button.
        mPresenter = new FindPasswordPresenter(this);
    }

    private void initView() {
        initTitleBar();
        // Sets the enabled and disabled background, text and color, plus a disable time of 60;
        // findSendCode starts the button's countdown with startTickWork after a successful code
        // request.
        svbActivityFindPasswordGetCaptcha.setmEnableBackground(R.drawable.design_captcha_button_red_bg);
        svbActivityFindPasswordGetCaptcha.setmDisableBackground(R.drawable.design_captcha_button_default_bg);
        svbActivityFindPasswordGetCaptcha.setmEnableString(getResources().getString(R.string.login_get_captcha));
        svbActivityFindPasswordGetCaptcha.setmDisableString(getResources().getString(R.string.seconds_after_the_retransmission));
        svbActivityFindPasswordGetCaptcha.setmEnableColor(Color.rgb(255, 255, 255));
        svbActivityFindPasswordGetCaptcha.setmDisableColor(Color.rgb(255, 255, 255));
        svbActivityFindPasswordGetCaptcha.setmDisableTime(60);
        // Each field shares the same watcher, so an edit in any one of them re-checks all three.
        cetActivityFindPasswordMobilePhone.addTextChangedListener(mTextWatcher);
        cetActivityFindPasswordCaptcha.addTextChangedListener(mTextWatcher);
        cetActivityFindPasswordUserPassword.addTextChangedListener(mTextWatcher);
        // Binding the click made submit clickable; keep it off until the watcher sees all three fields.
        tvActivityFindPasswordSpeedinessRegister.setClickable(false);
    }

    private void initTitleBar() {
        tbActivityFindPasswordTitle.setBackgroundColor(common_white);
        tbActivityFindPasswordTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbActivityFindPasswordTitle.setLeftText(change_city);
        tbActivityFindPasswordTitle.setTitle(find_password);
        tbActivityFindPasswordTitle.setTitleSize(13);
        tbActivityFindPasswordTitle.setTitleColor(common_black);
        // The left side of the title bar closes the screen with no further action.
        tbActivityFindPasswordTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        // The code button goes through judgeAuthCode, which checks the phone field and the button
        // state before the presenter is called.
        svbActivityFindPasswordGetCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeAuthCode();
            }
        });
    }

    /**
     * Only afterTextChanged acts, and it ignores which Editable changed; for example, clearing the
     * captcha turns the submit view gray and unclickable even when phone and password are filled.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // TextUtils.isEmpty is false for whitespace, so a field holding just one space counts
            // as filled.
            if (!TextUtils.isEmpty(cetActivityFindPasswordMobilePhone.getText())
                    && !TextUtils.isEmpty(cetActivityFindPasswordCaptcha.getText())
                    && !TextUtils.isEmpty(cetActivityFindPasswordUserPassword.getText())) {
                tvActivityFindPasswordSpeedinessRegister.setBackgroundColor(common_red);
                tvActivityFindPasswordSpeedinessRegister.setClickable(true);
            } else {
                tvActivityFindPasswordSpeedinessRegister.setBackgroundColor(common_gray);
                tvActivityFindPasswordSpeedinessRegister.setClickable(false);
            }
        }
    };

    /**
     * Sends the raw text of the three fields with no trimming or format check. The only gate is
     * the clickable state, off at start and then set by mTextWatcher.
     */
    @OnClick(R.id.tv_find_password_speediness_register)
    public void onClick() {

        mPresenter.findPassword(cetActivityFindPasswordMobilePhone.getText().toString(), cetActivityFindPasswordCaptcha.getText().toString(), cetActivityFindPasswordUserPassword.getText().toString());
    }

    /**
     * Stores the phone text in mobile, then shows the empty-phone toast, sends the code request,
     * or shows the try-again toast when the button reports it is not clickable.
     */
    private void judgeAuthCode() {
        mobile = cetActivityFindPasswordMobilePhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(getResources().getString(R.string.phone_cannot_empty));
        } else if (svbActivityFindPasswordGetCaptcha.getClickble()) {
            mPresenter.findSendCode(mobile);
        } else {
            ToastUtil.showShort(getResources().getString(R.string.please_try_again_later));
        }
    }

    /**
     * CheckCode.isCheckCode decides success from the reply code; success shows a fixed toast and
     * closes the screen, and any other reply shows the server's msg and keeps the form.
     */
    @Override
    public void findPassword(BaseBean baseBean) {
        if (CheckCode.isCheckCode(this, baseBean.code)) {
            ToastUtil.showShort(R.string.find_password_sucess);
            finish();
        } else {
            ToastUtil.showShort(baseBean.msg);
        }
    }

    /**
     * Both branches show the server's msg; only a successful code also starts the button's tick.
     */
    @Override
    public void findSendCode(BaseBean baseBean) {
        if (CheckCode.isCheckCode(this, baseBean.code)) {
            svbActivityFindPasswordGetCaptcha.startTickWork();
            ToastUtil.showShort(baseBean.msg);
        } else {
            ToastUtil.showShort(baseBean.msg);
        }
    }

    /**
     * The presenter calls this for failures of both the reset and the code request, so both show
     * the same network-failure toast.
     */
    @Override
    public void findPasswordFailed() {
        ToastUtil.showShort(R.string.network_request_failed);
    }
}
