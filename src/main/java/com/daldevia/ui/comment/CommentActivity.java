/*
 * Screen where the user rates and reviews an order, optionally adding up to five photos. Sending
 * takes one or two steps. With photos, compressed copies are uploaded first, and
 * initUploadImgData, on a good code, stores the reply's data as JSON in returnData and then posts
 * the comment; without photos, the comment is posted at once. Both paths show a loading dialog,
 * which initOrderComment and initOrderCommentFailed dismiss. On success, an app-wide update flag
 * is set, the order's position is saved and the activity finishes with result 32. Photos are
 * chosen through PhotoPicker and come back in onActivityResult.
 */
package com.daldevia.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldevia.R;
import com.daldevia.adapter.CommentAdapter;
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.util.BitmapUtil;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.CommentGridView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文件描述：评论订单
 */
public class CommentActivity extends BaseActivity<CommentContract.Presenter> implements CommentContract.View {

    @BindView(R.id.tb_evaluate_title)
    TitleBar tbEvaluateTitle;
    @BindView(R.id.rb_evaluate_service_attitude)
    RatingBar rbEvaluateServiceAttitude;
    @BindView(R.id.et_evaluate_content)
    EditText etEvaluateContent;
    @BindView(R.id.btn_evaluate_commit)
    Button btnEvaluateCommit;
    @BindView(R.id.rl_evaluate_submit_img_comment)
    RelativeLayout rlEvaluateSubmitImgComment;
    @BindView(R.id.gv_evaluate_image)
    CommentGridView gvEvaluateImage;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.commenting_tip)
    String commenting_tip;
    /**
     * Read from shared preferences in initView; empty if never saved.
     */
    private String token;
    private String userId;
    /**
     * Position passed in by the caller, or -1 if the extra is missing; it is saved back under
     * order_positon_comment after a successful comment.
     */
    private int orderPosition;
    /**
     * Kept as a string and parsed with Integer.parseInt at posting time, so a missing or
     * non-numeric id throws at that point.
     */
    private String orderId;
    CommentPresenter commentPresenter;
    private CommentAdapter commentAdapter;
    private Gson gson;
    private String merchantName;
    private LoadingDialog loadingDialog;
    /**
     * Paths chosen in the picker. The same list object is passed back to the picker as the
     * preselection and to CommentAdapter, so changes show in the grid after notifyDataSetChanged.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * JSON of the upload reply's data. It stays empty when no photos were sent and is sent as
     * imgurls in both cases.
     */
    private String returnData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding must come before init, because initView starts the presenter, whose start calls
        // initTitleBar, which uses tbEvaluateTitle and common_black.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        Intent intent = getIntent();
        orderPosition = intent.getIntExtra("orderPosition", -1);
        orderId = intent.getStringExtra("orderid");
        merchantName = intent.getStringExtra("merchantName");
        gson = new Gson();
        // merchantName is read above this call because start sets the title bar from it.
        commentPresenter = new CommentPresenter(this);
        commentPresenter.start();
    }

    @OnClick({R.id.btn_evaluate_commit, R.id.rl_evaluate_submit_img_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_evaluate_submit_img_comment:
                // Opens the picker with the current paths preselected and a limit of 5; the result
                // comes back in onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(5)
                        .setShowCamera(true)
                        .setSelected(selectedPhotos)
                        .start(this);
                break;

            case R.id.btn_evaluate_commit:
                //判断是否打分
                if (rbEvaluateServiceAttitude.getRating() < 1.0F) {
                    ToastUtil.showShort(R.string.please_mark_rating);
                    break;
                }
                //判断输入框内容
                if (TextUtils.isEmpty(etEvaluateContent.getText().toString())) {
                    ToastUtil.showShort(R.string.comment_cannot_empty);
                    break;
                }
                //判断输入框内容是否小于10
                if (etEvaluateContent.getText().length() < 10) {
                    ToastUtil.showShort(R.string.comment_too_short);
                    break;
                }

                //处理图片上传
                List<File> files = new ArrayList<>();
                // Each photo is recompressed with sample size 5 into a file of the same name in the
                // cache folder, so the picked files stay as they are. A photo whose save throws is
                // left out of the upload.
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    File file = new File(getCacheDir(), new File(selectedPhotos.get(i)).getName());
                    try {
                        BitmapUtil.saveFile(BitmapUtil.compressBySampleSize(BitmapUtil.toBitmap(selectedPhotos.get(i)), 5), file.getPath());
                        files.add(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //有图片
                if (files.size() > 0) {

                    // 创建 RequestBody，用于封装 构建RequestBody
                    RequestBody fileBody;
                    //设置上传文件的RequestBody集合
                    Map<String, RequestBody> partMap = new HashMap<>();
                    for (File file : files) {
                        fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // The key puts the filename into the part header. For a.jpg the key is
                        // a.jpg"; filename="a.jpg, so the part's disposition reads name="a.jpg";
                        // filename="a.jpg". Two photos with the same file name share one key, so
                        // only the last one is uploaded.
                        partMap.put(file.getName() + "\"; filename=\"" + file.getName() + "\"", fileBody);
                    }
                    //上传图片
                    commentPresenter.upLoadFiles(partMap);
                } else {//没有图片则直接提交评论
                    Map<String, Object> params = new HashMap<>();
                    params.put("userid", userId);
                    params.put("token", token);
                    params.put("content", etEvaluateContent.getText().toString());
                    // The score is the float rating, for example 4.0 for four stars.
                    params.put("score", rbEvaluateServiceAttitude.getRating());
                    params.put("imgurls", returnData);
                    commentPresenter.initOrderComment(Integer.parseInt(orderId), params);
                }
                //弹出弹框
                showDialog();
                break;
        }
    }

    /**
     * 弹框
     */
    private void showDialog() {
        // The dialog is created once and reused on later attempts.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(commenting_tip);
        }
        loadingDialog.show();
    }

    @Override
    public void initTitleBar() {
        tbEvaluateTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbEvaluateTitle.setTitle(merchantName);
        tbEvaluateTitle.setTitleSize(13);
        tbEvaluateTitle.setTitleColor(common_black);
        tbEvaluateTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initUploadImgData(BaseBean baseBean) {
        // The comment is posted only if CheckCode accepts the upload's code, and the dialog stays
        // open for that post.
        if (CheckCode.isCheckCode(this, baseBean.code)) {
            // data is serialized back to JSON whatever its shape, and that string becomes imgurls.
            returnData = gson.toJson(baseBean.data);
            Map<String, Object> params = new HashMap<>();
            params.put("userid", userId);
            params.put("token", token);
            params.put("content", etEvaluateContent.getText().toString());
            params.put("score", rbEvaluateServiceAttitude.getRating());
            params.put("imgurls", returnData);
            commentPresenter.initOrderComment(Integer.parseInt(orderId), params);

        } else {
            // A rejected upload ends the attempt: the dialog closes, the server's msg is shown,
            // and no comment is posted.
            loadingDialog.dismiss();
            ToastUtil.showShort(baseBean.msg);
        }
    }

    @Override
    public void initOrderComment(BaseBean baseBean) {
        // Dismissed first, so the dialog closes whatever the outcome.
        loadingDialog.dismiss();
        if (CheckCode.isCheckCode(this, baseBean.code)) {
            ToastUtil.showShort(baseBean.msg);
            // Sets the app-wide order update flag and stores the commented position for code
            // elsewhere to read; result code 32 goes back to the caller.
            NyApplication.getIntstance().setUpdateOrder(true);
            SharedPreferencesUtils.getInstance().saveInt("order_positon_comment", orderPosition);
            setResult(32);
            finish();
        } else {
            ToastUtil.showShort(baseBean.msg);
        }
    }

    @Override
    public void initOrderCommentFailed() {
        // Called for failed uploads as well as failed posts; it only closes the dialog and shows
        // no message.
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //选择或预览图片后返回
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                List<String> photos = null;
                // Cleared before reading, so a result without the extra leaves no photos selected.
                selectedPhotos.clear();
                if (data != null) {
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }

                if (photos != null) {
                    selectedPhotos.addAll(photos);
                    // Visibility is updated only for selections of five or fewer, which matches
                    // the picker's own limit.
                    if (selectedPhotos.size() <= 5) {
                        if (selectedPhotos != null && selectedPhotos.size() > 0) {
                            rlEvaluateSubmitImgComment.setVisibility(View.INVISIBLE);
                            gvEvaluateImage.setVisibility(View.VISIBLE);
                            // The adapter is built on the first selection and keeps the same list
                            // object, so later changes only need a notify.
                            if (commentAdapter == null) {
                                commentAdapter = new CommentAdapter(this, selectedPhotos, rlEvaluateSubmitImgComment);
                                gvEvaluateImage.setAdapter(commentAdapter);
                            } else {
                                commentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            rlEvaluateSubmitImgComment.setVisibility(View.VISIBLE);
                            gvEvaluateImage.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // Refreshes the grid even when the list was emptied and the block above was
                // skipped.
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
