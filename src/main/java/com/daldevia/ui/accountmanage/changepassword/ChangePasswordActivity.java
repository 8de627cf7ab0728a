/*
 * A password-change screen with three input fields, a confirm button and a title bar whose back
 * icon closes the screen. One shared TextWatcher re-reads all three fields on any edit, stores
 * their text and enables the button only when none is empty. onClick checks the new password with
 * StringUtil and against the repeated entry, then sends the token, old and new password to the
 * presenter. The presenter reports back through rePwdResult or rePwdFailed. onCreate must bind
 * views before init, because init reads the bound fields.
 */
package com.daldevia.ui.accountmanage.changepassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.StringUtil;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.ClearableEditText;
import com.daldevia.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * description：修改密码Activity
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordContract.Presenter> implements ChangePasswordContract.View {

    @BindView(R.id.tb_change_password_title)
    TitleBar tbChangePasswordTitle;
    @BindView(R.id.cet_change_password_original_password)
    ClearableEditText cetChangePasswordOriginalPassword;
    @BindView(R.id.cet_change_password_new_password)
    ClearableEditText cetChangePasswordNewPassword;
    @BindView(R.id.cet_change_password_again_import)
    ClearableEditText cetChangePasswordAgainImport;
    @BindView(R.id.btn_change_password_confirm)
    Button btnChangePasswordConfirm;
    @BindColor(R.color.common_white)
    int common_white;
    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.common_gray)
    int common_gray;
    @BindColor(R.color.common_red)
    int common_red;
    @BindString(R.string.change_password)
    String change_password;

    /**
     * These copies are written only by textWatcher and stay null until the first edit.
     */
    private String originalPassword;//原密码
    private String newPassword;//输入新密码
    private String againPassword;//再次输入

    /**
     * Created in initView; onClick uses it, so init must have run before any click.
     */
    private ChangePasswordPresenter mPresenter;



    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come before init, because initTitleBar and initView read the bound views,
        // colours and string.
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        initTitleBar();
        initView();
    }


    private void initView() {
        // The presenter keeps this activity as its view for result callbacks.
        mPresenter = new ChangePasswordPresenter(this);
        // All three fields share one watcher, and every call re-reads all of them, so the order of
        // registration does not matter.
        cetChangePasswordAgainImport.addTextChangedListener(textWatcher);
        cetChangePasswordOriginalPassword.addTextChangedListener(textWatcher);
        cetChangePasswordNewPassword.addTextChangedListener(textWatcher);
    }

    /**
     * 初始化titleBar
     */
    public void initTitleBar() {
        tbChangePasswordTitle.setBackgroundColor(common_white);
        tbChangePasswordTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbChangePasswordTitle.setTitle(change_password);
        tbChangePasswordTitle.setTitleSize(13.0F);
        tbChangePasswordTitle.setTitleColor(common_black);
        tbChangePasswordTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.this.finish();
            }
        });
    }

    /**
     * 点击确定按钮修改密码
     */
    @OnClick(R.id.btn_change_password_confirm)
    public void onClick() {
        // Rules are checked in order and the first failure shows a toast and returns, so the user
        // sees one message at a time; the match check runs only after the new password passes both
        // StringUtil checks.
        if (!StringUtil.checkPwd(newPassword)) {
            ToastUtil.showShort(R.string.pwd_not_expect);
            return;
        } else if (StringUtil.needEnhancePwd(newPassword)) {
            ToastUtil.showShort(R.string.pwd_simple_need_revise);
            return;
        }
        // The strings must match exactly, case included: "Abc1" against "abc1" shows
        // pwd_not_match.
        if (!newPassword.equals(againPassword)) {
            ToastUtil.showShort(R.string.pwd_not_match);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // A missing token is read with an empty-string default, so the map never holds null for
        // it.
        map.put("token", SharedPreferencesUtils.getInstance().getString("token", ""));
        // The original password is sent as typed.
        map.put("old", originalPassword);
        map.put("new", newPassword);
        mPresenter.rePwd(map);
    }

    /**
     * 修改密码结果
     */
    @Override
    public void rePwdResult(BaseBean baseBean) {
        // Only code 0 closes the screen; any other code shows the server's msg and keeps the
        // screen open for another try.
        if (baseBean.code == 0) {
            ToastUtil.showShort(R.string.save_success);
            finish();
        } else {
            ToastUtil.showShort(baseBean.msg);
        }
    }

    /**
     * 修改密码失败
     */
    @Override
    public void rePwdFailed() {
        // Used when the request itself fails, so a fixed message is shown.
        ToastUtil.showShort(R.string.network_request_failed);
    }

    /**
     * As a field initializer it exists before onCreate, so initView can register it.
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
            // Reads all three fields rather than s, which lets one watcher serve every field.
            originalPassword = cetChangePasswordOriginalPassword.getText().toString();
            newPassword = cetChangePasswordNewPassword.getText().toString();
            againPassword = cetChangePasswordAgainImport.getText().toString();
            // Whitespace counts as content; for example "a", "b" and "" leave the button grey and
            // disabled.
            if (originalPassword.length() > 0 && newPassword.length() > 0 && againPassword.length() > 0) {
                btnChangePasswordConfirm.setBackgroundColor(common_red);
                btnChangePasswordConfirm.setTextColor(common_white);
                btnChangePasswordConfirm.setEnabled(true);
            } else {
                // The disabled look uses a drawable background instead of a plain colour.
                btnChangePasswordConfirm.setBackgroundResource(R.drawable.design_default_bg);
                btnChangePasswordConfirm.setTextColor(common_gray);
                btnChangePasswordConfirm.setEnabled(false);
            }
        }
    };
}
