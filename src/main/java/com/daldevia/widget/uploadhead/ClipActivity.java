/*
 * A screen that loads an image from the file path given in the intent extra "path", scaled to the
 * screen width minus 60dp on each side, and hands it to a ClipImageLayout for cropping. The clip
 * button crops on a background thread, downsamples the crop, saves it as a PNG under external
 * storage and returns its path in the "path" result extra with RESULT_OK. A missing file or failed
 * decode shows a toast and leaves the layout unset, so clipping then does nothing.
 */
package com.daldevia.widget.uploadhead;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.util.BitmapUtil;

import java.io.File;

public class ClipActivity extends BaseActivity {
	private ClipImageLayout mClipImageLayout;
	private ProgressDialog loadingDialog;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle(getResources().getString(R.string.in_process_of_clip));
		path = getIntent().getStringExtra("path");
		if (!TextUtils.isEmpty(path) && new File(path).exists()) {
			int mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
					getResources().getDisplayMetrics());
			WindowManager wm = getWindowManager();
			Display defaultDisplay = wm.getDefaultDisplay();
			// At density 3 on a 1080px-wide screen, 60dp is 180px, giving 1080 - 360 = 720px as
			// the target size.
			int screenWidth = defaultDisplay.getWidth() - mHorizontalPadding * 2;

			// The same value bounds both width and height, giving a square target.
			Bitmap bitmap = ImageTools.convertToBitmap(path, screenWidth, screenWidth);
			if (bitmap == null) {
				Toast.makeText(this, getResources().getString(R.string.image_loading_failed), Toast.LENGTH_SHORT)
						.show();
			} else {
				mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
				mClipImageLayout.setBitmap(bitmap);
			}
		} else {
			Toast.makeText(this, getResources().getString(R.string.image_loading_failed), Toast.LENGTH_SHORT)
					.show();
		}
	}

	public void onBack(View view) {
		finish();
	}

	public void OnClipImage(View view) {
		// Null when the image failed to load in onCreate.
		if (mClipImageLayout == null) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = mClipImageLayout.clip();
				// A timestamp file name gives each clip its own file in the cache folder.
				String path = Environment.getExternalStorageDirectory() + "/ClipHeadPhoto" + "/cache/"
						+ System.currentTimeMillis() + ".png";
				bitmap = BitmapUtil.compressBySampleSize(bitmap, 5);
				ImageTools.savePhotoToSDCard(bitmap, path);
				Intent intent = new Intent();
				intent.putExtra("path", path);
				// The result is set before finish so the calling screen receives the saved path.
				setResult(RESULT_OK, intent);
				finish();
			}
		}).start();
	}
}
