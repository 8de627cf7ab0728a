/*
 * Screen for editing the user's nickname, laid out in the MVP style: a text watcher enables the
 * confirm button only while the field has text, and a tap sends the token and new name through
 * ChangeUsernamePresenter. The presenter reports back through changeUsername or
 * changeUsernameFailed. On a zero result code the activity returns the new name to its caller and
 * closes.
 */
package com.daldevia.ui.accountmanage.ChangeUsername;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.daldevia.ui.accountmanage.AccountManageActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.ClearableEditText;
import com.daldevia.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ChangeUsernameActivity extends BaseActivity<ChangeUsernameContract.Presenter> implements ChangeUsernameContract.View {

    @BindView(R.id.tb_change_username_title)
    TitleBar tbChangeUsernameTitle;
    @BindView(R.id.cet_change_username)
    ClearableEditText cetChangeUsername;
    @BindView(R.id.btn_change_username_confirm)
    Button btnChangeUsernameConfirm;

    @BindColor(R.color.common_white)
    int common_white;
    @BindColor(R.color.common_black)
    int common_black;
    @BindColor(R.color.common_gray)
    int common_gray;
    @BindColor(R.color.common_red)
    int common_red;

    @BindString(R.string.change_username)
    String change_username;
    @BindString(R.string.save_success)
    String save_success;
    @BindString(R.string.save_failed)
    String save_failed;

    /**
     * This is created in init(), so it is null until onCreate has run.
     */
    private ChangeUsernamePresenter mPresenter;
    /**
     * The name is captured at click time, so the value returned to the caller is the one that was
     * sent, even if the field is edited while the request runs.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_username);
        // Binding must come before init(), which reads the bound views and the colour and string
        // fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initTitleBar();
        // Until the first edit, the button keeps whatever enabled state and style the layout gives
        // it.
        cetChangeUsername.addTextChangedListener(textWatcher);
        mPresenter = new ChangeUsernamePresenter(this);
    }

    private void initTitleBar() {
        tbChangeUsernameTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbChangeUsernameTitle.setTitle(change_username);
        tbChangeUsernameTitle.setTitleSize(13f);
        tbChangeUsernameTitle.setTitleColor(common_black);
        tbChangeUsernameTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
            // TextUtils.isEmpty checks only the length, so a name of just spaces still enables the
            // button. For example, typing "a" turns it red and enabled, and deleting back to ""
            // grays it out and disables it.
            if (!TextUtils.isEmpty(s.toString())) {
                btnChangeUsernameConfirm.setBackgroundColor(common_red);
                btnChangeUsernameConfirm.setTextColor(common_white);
                btnChangeUsernameConfirm.setEnabled(true);
            } else {
                btnChangeUsernameConfirm.setBackgroundResource(R.drawable.design_default_bg);
                btnChangeUsernameConfirm.setTextColor(common_gray);
                btnChangeUsernameConfirm.setEnabled(false);
            }
        }
    };

    @OnClick(R.id.btn_change_username_confirm)
    public void onClick() {
        Map<String, String> map = new HashMap<>();
        username = cetChangeUsername.getText().toString();
        // The token comes from shared preferences and defaults to "" when none is stored.
        map.put("token", SharedPreferencesUtils.getInstance().getString("token", ""));
        map.put("nickname", username);
        // The call returns at once, and the outcome arrives later in changeUsername or
        // changeUsernameFailed below.
        mPresenter.changeUsername(map);

    }

    @Override
    public void changeUsername(BaseBean baseBean) {
        // Only code 0 is acted on; any other code shows no message and leaves the screen open.
        if (baseBean.code == 0) {
            ToastUtil.showShort(save_success);
            // The result Intent carries the new name under "newUsername" for the activity that
            // started this one for a result.
            Intent intent = new Intent(this, AccountManageActivity.class);
            intent.putExtra("newUsername", username);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void changeUsernameFailed() {
        // Called for both transport errors and failures to read the response body.
        ToastUtil.showShort(R.string.network_request_failed);

    }
}
