/*
 * Works with ManagePresenter in a request-and-callback loop. onCreate reads the token and user id,
 * starts the presenter and asks for the profile, and the presenter answers through the
 * ManageContract.View methods below. A head image change runs as a chain of activity results:
 * camera or album, then a bitmap saved to a file for ClipActivity, then the clipped file uploaded
 * as a multipart body. Results from the nickname and mobile screens update their text views
 * directly, without fetching the profile again.
 */
package com.daldevia.ui.accountmanage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.UserInformation;
import com.daldevia.ui.accountmanage.ChangeUsername.ChangeUsernameActivity;
import com.daldevia.ui.accountmanage.bindingmobile.BindingMobileActivity;
import com.daldevia.ui.accountmanage.changepassword.ChangePasswordActivity;
import com.daldevia.ui.mine.MineFragment;
import com.daldevia.ui.otheraccountbinding.OtherAccountBindingActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.CheckLoginStatus;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.CircleImageView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.LoadingDialog;
import com.daldevia.widget.dialog.UploadHeadDialog;
import com.daldevia.widget.uploadhead.ClipActivity;
import com.daldevia.widget.uploadhead.ImageTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Account screen: head image, nickname and bound mobile of the signed-in user, with links to
 * change the nickname and password, bind a mobile number or other accounts, and logout.
 * A new head image is taken with the camera or picked from the album, clipped in ClipActivity and
 * uploaded. A new nickname or head image is also pushed to MineFragment; logout returns result 98
 * with "position" "0" to MainActivity (request 99), which then shows the home tab.
 */
public class AccountManageActivity extends BaseActivity<ManageContract.Presenter> implements ManageContract.View {
    /**
     * onActivityResult dispatches on these request codes, so each must stay distinct.
     */
    private static final int REQUEST_CHANGE_USERNAME = 1;
    private static final int REQUEST_BINDING_MOBILE = 2;
    private static final int REQUEST_TAKE_PHOTO = 3;
    private static final int REQUEST_PICK_PHOTO = 4;
    private static final int REQUEST_CLIP_HEAD = 5;

    /**
     * Bound in onCreate after setContentView, and null before that.
     */
    TitleBar tbAccountManageTitle;
    CircleImageView civAccountManageHead;
    TextView tvAccountManageUsername;
    TextView tvAccountManageMobile;

    /**
     * Both are read once in onCreate with an empty default, so a signed-out user sends empty
     * values.
     */
    private String token;
    private String userId;
    /**
     * The clipped head image being uploaded; shown once the server accepts it.
     */
    private String headPath;
    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private UploadHeadDialog uploadHeadDialog;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        tbAccountManageTitle = (TitleBar) findViewById(R.id.tb_account_manage_title);
        civAccountManageHead = (CircleImageView) findViewById(R.id.civ_account_manage_head);
        tvAccountManageUsername = (TextView) findViewById(R.id.tv_account_manage_username);
        tvAccountManageMobile = (TextView) findViewById(R.id.tv_account_manage_mobile);
        LinearLayout llAccountManageHead = (LinearLayout) findViewById(R.id.ll_account_manage_head);
        LinearLayout llAccountManageUsername = (LinearLayout) findViewById(R.id.ll_account_manage_username);
        LinearLayout llAccountManagePassword = (LinearLayout) findViewById(R.id.ll_account_manage_password);
        LinearLayout llAccountManageMobile = (LinearLayout) findViewById(R.id.ll_account_manage_mobile);
        LinearLayout llAccountManageOtherBinding = (LinearLayout) findViewById(R.id.ll_account_manage_other_binding);
        Button btnAccountManageLogout = (Button) findViewById(R.id.btn_account_manage_logout);

        // Read before the presenter starts, because the first profile request needs the token.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");

        llAccountManageHead.setOnClickListener(onClickListener);
        llAccountManageUsername.setOnClickListener(onClickListener);
        llAccountManagePassword.setOnClickListener(onClickListener);
        llAccountManageMobile.setOnClickListener(onClickListener);
        llAccountManageOtherBinding.setOnClickListener(onClickListener);
        btnAccountManageLogout.setOnClickListener(onClickListener);

        mPresenter = new ManagePresenter(this, this);
        // start() calls back initTitleBar.
        mPresenter.start();
        // Only the token is sent; the answer arrives in initInformationData.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        mPresenter.initInformation(params);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves every row and the logout button, telling them apart by view id;
            // any other id does nothing.
            switch (view.getId()) {
                case R.id.ll_account_manage_head:
                    showUploadHeadDialog();
                    break;
                case R.id.ll_account_manage_username:
                    // Started for a result so that the new nickname comes back in the newUsername
                    // extra.
                    startActivityForResult(new Intent(AccountManageActivity.this, ChangeUsernameActivity.class), REQUEST_CHANGE_USERNAME);
                    break;
                case R.id.ll_account_manage_password:
                    // The password and other-account screens are started without a request code,
                    // since this screen reads nothing back from them.
                    startActivity(new Intent(AccountManageActivity.this, ChangePasswordActivity.class));
                    break;
                case R.id.ll_account_manage_mobile:
                    startActivityForResult(new Intent(AccountManageActivity.this, BindingMobileActivity.class), REQUEST_BINDING_MOBILE);
                    break;
                case R.id.ll_account_manage_other_binding:
                    startActivity(new Intent(AccountManageActivity.this, OtherAccountBindingActivity.class));
                    break;
                case R.id.btn_account_manage_logout:
                    logout();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The dialog offers the camera (common) or the album (local); either picture goes on to
     * ClipActivity.
     */
    private void showUploadHeadDialog() {
        // Built and wired only on the first tap; later taps show the same dialog.
        if (uploadHeadDialog == null) {
            uploadHeadDialog = new UploadHeadDialog(this);
            uploadHeadDialog.setListener(new UploadHeadDialog.initOnClickListener() {
                @Override
                public void onUploadHeadCommonClickListener(View view) {
                    // Each choice closes the dialog before starting the picker, so it is not
                    // showing when this screen resumes.
                    uploadHeadDialog.dismiss();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                }

                @Override
                public void onUploadHeadLocalClickListener(View view) {
                    uploadHeadDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_PICK_PHOTO);
                }
            });
        }
        uploadHeadDialog.show();
    }

    /**
     * Clears the stored login and sends MainActivity back to the home tab.
     */
    private void logout() {
        // Besides clearing the login status, the cached head image URL and nickname are
        // overwritten with empty strings.
        CheckLoginStatus.clearStatus();
        SharedPreferencesUtils.getInstance().saveString("head_img_url", "");
        SharedPreferencesUtils.getInstance().saveString("nick_name", "");
        Intent intent = new Intent();
        intent.putExtra("position", "0");
        // Note that 98 differs from RESULT_OK, so the caller receives it as a distinct logout
        // code.
        setResult(98, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch reads the returned Intent, so a cancelled screen or an empty result is
        // ignored; a cancelled clip, for example, uploads nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHANGE_USERNAME:
                // The same name goes to the view, the stored nick_name and MineFragment, so all
                // three agree.
                String newUsername = data.getStringExtra("newUsername");
                tvAccountManageUsername.setText(newUsername);
                SharedPreferencesUtils.getInstance().saveString("nick_name", newUsername);
                MineFragment.getInstance().updateUi("newUsername", newUsername);
                break;
            case REQUEST_BINDING_MOBILE:
                tvAccountManageMobile.setText(data.getStringExtra("mobile"));
                break;
            case REQUEST_TAKE_PHOTO:
                // Without an output file the camera hands back the picture itself under "data".
                Bundle extras = data.getExtras();
                // The instanceof check also rejects a missing extra or one that is not a Bitmap.
                if (extras != null && extras.get("data") instanceof Bitmap) {
                    clipHead((Bitmap) extras.get("data"));
                }
                break;
            case REQUEST_PICK_PHOTO:
                Uri uri = data.getData();
                if (uri != null) {
                    // readBitmap may return null, which clipHead turns into a toast.
                    clipHead(readBitmap(uri));
                }
                break;
            case REQUEST_CLIP_HEAD:
                // Kept in a field because the upload answer arrives later in initUploadHeadImg,
                // which displays this file.
                headPath = data.getStringExtra("path");
                uploadHead(headPath);
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the full image through the content resolver. It returns null if the URI cannot be
     * opened, and BitmapFactory also returns null for data it cannot decode. The stream is closed
     * in finally either way.
     */
    private Bitmap readBitmap(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the picture where ClipActivity keeps its files and opens it there for clipping.
     */
    private void clipHead(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.showShort(R.string.image_loading_failed);
            return;
        }
        // The millisecond timestamp gives each source picture its own name, for example
        // 1234567890123_source.png under ClipHeadPhoto/cache on external storage.
        String path = Environment.getExternalStorageDirectory() + "/ClipHeadPhoto" + "/cache/"
                + System.currentTimeMillis() + "_source.png";
        // The bitmap must be on disk before ClipActivity starts, because only its path is passed
        // along.
        ImageTools.savePhotoToSDCard(bitmap, path);
        Intent intent = new Intent(this, ClipActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, REQUEST_CLIP_HEAD);
    }

    private void uploadHead(String path) {
        File file = new File(path);
        // Only the request body is built here; the presenter receives it together with the token
        // and user id.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Stays shown until initUploadHeadImg or initUploadFaliure dismisses it.
        loadingDialog.show();
        mPresenter.initUploadHeadImg(token, userId, fileBody);
    }

    /**
     * Called from mPresenter.start(). The back arrow finishes without setting a result, so the
     * caller sees a cancel.
     */
    @Override
    public void initTitleBar() {
        tbAccountManageTitle.setBackgroundColor(getResources().getColor(R.color.common_white));
        tbAccountManageTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbAccountManageTitle.setTitle(R.string.account_manage);
        tbAccountManageTitle.setTitleSize(13f);
        tbAccountManageTitle.setTitleColor(getResources().getColor(R.color.common_black));
        tbAccountManageTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initInformationData(UserInformation userInformation) {
        // The fields are filled only when CheckCode.isCheckCode accepts the code; otherwise the
        // screen keeps what it already shows.
        if (CheckCode.isCheckCode(this, userInformation.code)) {
            UserInformation data = userInformation.data;
            // An empty head image URL shows the default head.
            if (TextUtils.isEmpty(data.headImgUrl)) {
                Glide.with(this).load(R.drawable.icon_user_default_head).into(civAccountManageHead);
            } else {
                Glide.with(this).load(data.headImgUrl).into(civAccountManageHead);
            }
            tvAccountManageUsername.setText(data.nickname);
            // An empty mobile shows the not-bound text instead of a blank line.
            if (TextUtils.isEmpty(data.mobile)) {
                tvAccountManageMobile.setText(R.string.not_bound);
            } else {
                tvAccountManageMobile.setText(data.mobile);
            }
        }
    }

    @Override
    public void initSaveUserInformaitonData(BaseBean baseBean) {
        // The server message is shown whatever the code; on success the profile is requested again
        // so the screen shows the saved values.
        ToastUtil.showShort(baseBean.msg);
        if (CheckCode.isCheckCode(this, baseBean.code)) {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            mPresenter.initInformation(params);
        }
    }

    @Override
    public void netconnetFailed() {
        ToastUtil.showShort(R.string.network_request_failed);
    }

    @Override
    public void initUploadHeadImg(BaseBean baseBean) {
        // Dismissed before the code is checked, so the spinner also closes when the server rejects
        // the upload.
        loadingDialog.dismiss();
        ToastUtil.showShort(baseBean.msg);
        if (CheckCode.isCheckCode(this, baseBean.code)) {
            // The new head is read back from the local clipped file rather than downloaded from
            // the server.
            civAccountManageHead.setImageBitmap(ImageTools.getLoacalBitmap(headPath));
            // MineFragment receives the local path under the tempHeadiconPath key.
            MineFragment.getInstance().updateUi("tempHeadiconPath", headPath);
        }
    }

    @Override
    public void initUploadFaliure() {
        // The presenter shows the failure message.
        loadingDialog.dismiss();
    }
}
