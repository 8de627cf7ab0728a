package com.daldevia.ui.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.base.BasePresenter;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scanner opened from the home screen (request 2457). The device's camera app takes the picture
 * (MediaStore.ACTION_IMAGE_CAPTURE, which hands the picture back under "data"); the code in it is
 * decoded here and returned with RESULT_OK under "result". A cancelled picture, or one without a
 * code, closes the screen without a result.
 */
public class CaptureActivity extends BaseActivity<BasePresenter> {
    private static final int REQUEST_TAKE_PICTURE = 1;

    TitleBar tbCaptureTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        tbCaptureTitle = (TitleBar) findViewById(R.id.tb_capture_title);
        initTitleBar();
        // After a recreation the camera request is still pending.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PICTURE);
        }
    }

    private void initTitleBar() {
        tbCaptureTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbCaptureTitle.setTitle(R.string.scan_code);
        tbCaptureTitle.setTitleSize(13f);
        tbCaptureTitle.setTitleColor(getResources().getColor(R.color.common_black));
        tbCaptureTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PICTURE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            String text = decode((Bitmap) data.getExtras().get("data"));
            if (text != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result", text);
                setResult(RESULT_OK, resultIntent);
            } else {
                ToastUtil.showShort(R.string.scan_no_code_found);
            }
        }
        finish();
    }

    /**
     * The text of the first code zxing finds in the picture, or null when there is none.
     */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
