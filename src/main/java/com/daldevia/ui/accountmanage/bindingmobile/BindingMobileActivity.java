/*
 * Shows a form where the user enters a phone number, requests a captcha for it, and then submits
 * the number and captcha to bind them. onCreate inflates the layout and lets the generated binder
 * fill the annotated fields. It then builds a MobilePresenter whose start calls back into
 * initTitleBar and initBtnBinding. Clicks go to the presenter, which sends requests through the
 * model and returns parsed replies to initGetCaptcha or initBingMobile. A shared TextWatcher keeps
 * the confirm button clickable only while both inputs are non-empty, and a successful bind returns
 * the number to the caller as a result extra.
 */
package com.daldevia.ui.accountmanage.bindingmobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.ClearableEditText;
import com.daldevia.widget.SendValidateButton;
import com.daldevia.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class BindingMobileActivity extends BaseActivity<MobileContract.Presenter> implements MobileContract.View {
    @BindView(R.id.tb_binding_mobile_title)
    TitleBar tbBindingMobileTitle;
    @BindView(R.id.cet_binding_mobile_mobile)
    ClearableEditText cetBindingMobileMobile;
    @BindView(R.id.svb_binding_mobile_get_captcha)
    SendValidateButton svbBindingMobileGetCaptcha;
    @BindView(R.id.et_binding_mobile_captcha)
    EditText etBindingMobileCaptcha;
    @BindView(R.id.btn_binding_mobile_confirm)
    Button btnBindingMobileConfirm;
    @BindString(R.string.binding_mobile)
    String binding_mobile;
    @BindString(R.string.phone_cannot_empty)
    String phone_cannot_empty;
    @BindString(R.string.please_try_again_later)
    String please_try_again_later;
    @BindString(R.string.login_get_captcha)
    String login_get_captcha;
    @BindString(R.string.seconds_after_the_retransmission)
    String seconds_after_the_retransmission;

    /**
     * Created in initView and held for the life of the screen; both click paths send their
     * requests through it.
     */
    MobilePresenter mobilePresenter;

    /**
     * Holds the number read at the most recent captcha or confirm click; initBingMobile returns
     * this value to the caller.
     */
    String mobile;

    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.common_white)
    int common_white;
    @BindColor(R.color.common_gray)
    int common_gray;
    @BindColor(R.color.common_red)
    int common_red;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_mobile);
        // This must run after setContentView, because the binder looks up views in the inflated
        // layout, and before init, because the presenter's start touches those views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        mobilePresenter = new MobilePresenter(this);
        mobilePresenter.start();
    }

    /**
     * Both ids share one handler, and the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.svb_binding_mobile_get_captcha, R.id.btn_binding_mobile_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.svb_binding_mobile_get_captcha:
                judgeAuthCode();
                break;
            case R.id.btn_binding_mobile_confirm:
                // The confirm click sends whatever is in both fields; the watcher below keeps the
                // button unclickable while either field is empty.
                mobile = cetBindingMobileMobile.getText().toString();
                // The keys code and mobile name the two parameters the bind request carries.
                Map<String, String> bindingMap = new HashMap<>();
                bindingMap.put("code", etBindingMobileCaptcha.getText().toString());
                bindingMap.put("mobile", mobile);
                mobilePresenter.postBindingMobile(bindingMap);
                break;
        }
    }

    @Override
    public void initTitleBar() {
        tbBindingMobileTitle.setBackgroundColor(common_white);
        tbBindingMobileTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbBindingMobileTitle.setTitle(binding_mobile);
        tbBindingMobileTitle.setTitleSize(13f);
        tbBindingMobileTitle.setTitleColor(common_black);
        tbBindingMobileTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without calling setResult.
                finish();
            }
        });
    }

    @Override
    public void initBtnBinding() {
        // Gives the SendValidateButton its enabled and disabled backgrounds, labels and text
        // colors (white in both states) and a disable time of 5.
        svbBindingMobileGetCaptcha.setmEnableBackground(R.drawable.design_captcha_button_red_bg);
        svbBindingMobileGetCaptcha.setmDisableBackground(R.drawable.design_captcha_button_default_bg);
        svbBindingMobileGetCaptcha.setmEnableString(login_get_captcha);
        svbBindingMobileGetCaptcha.setmDisableString(seconds_after_the_retransmission);
        svbBindingMobileGetCaptcha.setmEnableColor(Color.rgb(0xff, 0xff, 0xff));
        svbBindingMobileGetCaptcha.setmDisableColor(Color.rgb(0xff, 0xff, 0xff));
        svbBindingMobileGetCaptcha.setmDisableTime(5);

        // It starts out unclickable because both fields are empty at this point; the watcher
        // enables it once both have text.
        btnBindingMobileConfirm.setClickable(false);//将确认按钮的可点击状态设置为false
        //对验证码和手机号输入框设置输入监听、确认button设置是否可点击
        etBindingMobileCaptcha.addTextChangedListener(textWatcher);
        // One watcher serves both fields, so typing in either one re-checks both.
        cetBindingMobileMobile.addTextChangedListener(textWatcher);
    }

    @Override
    public void initBingMobile(BaseBean baseBean) {
        ToastUtil.showShort(baseBean.msg);
        // The server message is shown for every code; only code 0 returns RESULT_OK with the
        // number under the mobile extra and closes the screen.
        if (baseBean.code == 0) {
            Intent intent = new Intent();
            intent.putExtra("mobile", mobile);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initGetCaptcha(BaseBean baseBean) {
        if (baseBean.code==0){//发送验证码成功
            svbBindingMobileGetCaptcha.startTickWork();//开始倒计时
            ToastUtil.showShort(baseBean.msg);
        }else{
            // Clearing the captcha field also fires the watcher, which then disables the confirm
            // button again.
            ToastUtil.showShort(baseBean.msg);
            etBindingMobileCaptcha.setText("");
        }
    }

    /**
     * As a field initializer, the watcher already exists when initBtnBinding registers it; only
     * afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //验证码实时监听实现
            String phoneNum = cetBindingMobileMobile.getText().toString();
            String authCode = etBindingMobileCaptcha.getText().toString();

            // Example: mobile "138" with an empty captcha fails this test and leaves confirm gray
            // and unclickable; typing one captcha digit turns it red and clickable.
            if (authCode.length() > 0 && phoneNum.length() > 0) {

                //将是否可点击设置为true
                btnBindingMobileConfirm.setBackgroundColor(common_red);
                btnBindingMobileConfirm.setTextColor(common_white);
                btnBindingMobileConfirm.setClickable(true);
            } else {
                //将是否可点击设置为false
                btnBindingMobileConfirm.setBackgroundResource(R.drawable.design_default_bg);
                btnBindingMobileConfirm.setTextColor(common_gray);
                btnBindingMobileConfirm.setClickable(false);
            }
        }
    };

    //获取验证码
    private void judgeAuthCode() {
        // The number is read before the checks below, so mobile changes on every captcha click,
        // even one that sends nothing.
        mobile = cetBindingMobileMobile.getText().toString();
        // If the captcha button reports itself not clickable, the user is told to try later and
        // nothing is sent; an empty number is caught before any request is made.
        if (svbBindingMobileGetCaptcha.getClickble()) {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showShort(phone_cannot_empty);
            } else {
                Map<String, String> mobileMap = new HashMap<>();
                mobileMap.put("mobile", mobile);
                mobilePresenter.initCaptcha(mobileMap);
            }
        } else {
            ToastUtil.showShort(please_try_again_later);
        }
    }
}
