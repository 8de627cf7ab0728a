/*
 * Shows an app-update prompt that downloads an APK, reports progress and opens the system
 * installer. Clicking update starts ProgressDownloader from offset 0. The downloader reports the
 * full length through onPreExecute and the bytes read through update, which turns them into a
 * percentage and posts the view changes to the main thread. Pause stores the bytes reached in
 * breakPoints and resumes from there, and update adds breakPoints back to each read count. When
 * update reports done, install checks that the APK's package name and signatures match the running
 * app before launching the installer; otherwise it shows the failure panel.
 */
package com.daldevia.updateapk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daldevia.R;
import com.daldevia.util.ACache;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class UpdateDialog extends Dialog implements ProgressResponseBody.ProgressListener {
    /**
     * 下载的地址
     */
    private String url;
    /**
     * Set in onCreate to a fixed name in the public Downloads directory; install and
     * matchesInstalledPackage read this same file.
     */
    public File file;
    /**
     * Created in onCreate with this dialog as its progress listener, so it is null until the
     * dialog is created.
     */
    private ProgressDownloader downloader;
    /**
     * 文件的长度
     */
    private long contentLength;
    /**
     * 当前的 长度（也可以认为这里获取的是 总共下载多少）
     */
    private long totalBytes;
    /**
     * True while a download is meant to run; the pause button reads it to choose between pausing
     * and resuming, and it starts true so the first tap pauses.
     */
    boolean isPause = true;
    /**
     * Byte offset to resume from: 0 for a fresh start, set to totalBytes on pause, and added to
     * each read count in update.
     */
    private long breakPoints;

    Context activity;

    private ACache mCache;

    View localView;
    TextView tv_update, tv_cancel, tv_update_cancel, tv_version, tv_update_stop, tv_update_progress, tv_pause, tv_update_retry;
    ProgressBar pb_update;
    LinearLayout ll_update_before, ll_update, ll_update_fail;
    String hint;

    public UpdateDialog(Activity activity, String url, String hint) {
        super(activity);
        this.hint = hint;
        this.url = url;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCache = ACache.get(activity);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); //这个是内部的背景
        localView = ((Activity) activity).getLayoutInflater().inflate(R.layout.dialog_update, null);
        setContentView(localView);
        // The name is fixed, so every update uses the same path in the public Downloads directory.
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "nytx.apk");
        downloader = new ProgressDownloader(url, file, this);
        // Full-screen window with content at the top; the transparent background set above lets
        // the inflated layout alone form the visible dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        initView();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void initView() {
        tv_update = (TextView) localView.findViewById(R.id.tv_update);
        tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);
        tv_pause = (TextView) localView.findViewById(R.id.tv_pause);
        tv_version = (TextView) localView.findViewById(R.id.tv_version);
        tv_update_progress = (TextView) localView.findViewById(R.id.tv_update_progress);
        tv_update_stop = (TextView) localView.findViewById(R.id.tv_update_stop);
        tv_update_cancel = (TextView) localView.findViewById(R.id.tv_update_cancel);
        tv_update_retry = (TextView) localView.findViewById(R.id.tv_update_retry);

        pb_update = (ProgressBar) localView.findViewById(R.id.pb_update);

        ll_update_before = (LinearLayout) localView.findViewById(R.id.ll_update_before);
        ll_update = (LinearLayout) localView.findViewById(R.id.ll_update);
        ll_update_fail = (LinearLayout) localView.findViewById(R.id.ll_update_fail);

        tv_version.setText(hint);

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_update_before.setVisibility(View.GONE);
                ll_update.setVisibility(View.VISIBLE);
                //0表示从头开始下载
                breakPoints = 0;
                downloader.download(breakPoints);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Suppression lasts (24 - hour) hours in seconds, counted from the start of the
                // current hour: at 15:xx that is 9 * 3600 = 32400.
                long currentime = System.currentTimeMillis();
                Date date = new Date(currentime);
                int hours = date.getHours();
                //当天剩余时间内不再提示更新
                mCache.put("update", "true", ((24 - hours) * 60 * 60));
                dismiss();
            }
        });
        tv_update_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentime = System.currentTimeMillis();
                Date date = new Date(currentime);
                int hours = date.getHours();
                mCache.put("update", "true", ((24 - hours) * 60 * 60));
                // Same suppression as cancel, and the download is paused before the dialog closes.
                downloader.pause();
                dismiss();
            }
        });
        tv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPause true means the download is running, so this branch pauses and records
                // the resume offset; the else branch resumes from that offset.
                if (isPause) {
                    isPause = false;
                    tv_pause.setText("继续");
                    downloader.pause();
                    Toast.makeText(activity, "下载暂停", Toast.LENGTH_SHORT).show();
                    // totalBytes already includes any earlier breakPoints, so repeated pauses keep
                    // a cumulative offset: pause at 4,000 bytes, resume, read 2,000 more, pause
                    // again, and the offset is 6,000.
                    breakPoints = totalBytes;
                } else {
                    isPause = true;
                    tv_pause.setText("暂停");
                    downloader.download(breakPoints);
                }

            }
        });
        tv_update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_update_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_update_fail.setVisibility(View.GONE);
                ll_update.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * 开启 安装界面
     */
    public void install() {
        // A file that is not an archive of this same package with the same signatures is not
        // installed; the failure panel is shown instead.
        if (!matchesInstalledPackage(file)) {
            onDownloadError();
            return;
        }
        Intent updateIntent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with the APK MIME type asks the system to open its package installer on the
        // downloaded file.
        updateIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(updateIntent);
        dismiss();
    }

    /**
     * Reads the package name and signatures from the APK with getPackageArchiveInfo. Returns false
     * when the file cannot be parsed, belongs to another package, or either signature set is
     * missing or empty. Returns true only when both arrays are equal element by element, in order.
     */
    private boolean matchesInstalledPackage(File apk) {
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            // Installed signatures come from the running app's own package; a
            // NameNotFoundException gives false.
            Signature[] installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            Signature[] downloaded = archive.signatures;
            return installed != null && downloaded != null && installed.length > 0
                    && Arrays.equals(installed, downloaded);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows only the failure panel; install calls it when the APK check fails.
     */
    public void onDownloadError() {
        ll_update_fail.setVisibility(View.VISIBLE);
        ll_update.setVisibility(View.GONE);
        ll_update_before.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back suppresses the prompt for 5 * 60 = 300, far shorter than cancel, and pauses any
        // running download.
        mCache.put("update", "true", 5 * 60);
        downloader.pause();
        super.onBackPressed();
    }


    @Override
    public void onPreExecute(long contentLength) {
        // Only the first nonzero length is kept, so later calls, such as after a resume, leave it
        // and percentages stay relative to it. The max is 100 because progress is set as a whole
        // percentage.
        if (this.contentLength == 0) {
            this.contentLength = contentLength;
            Log.e("xxx", "contentLength:" + contentLength);
            pb_update.setMax(100);
        }
    }


    /**
     * 每次写入完成之后调用update
     */
    @Override
    public void update(long read, boolean done) {
        // Example: breakPoints 4,000,000, read 1,000,000 and contentLength 10,000,000 give
        // totalBytes 5,000,000, then 0.50 times 100, so 50%. With contentLength still 0 the
        // BigDecimal divide throws ArithmeticException.
        totalBytes = breakPoints + read;
        Log.e("xxx", "totalBytes:" + totalBytes);
        BigDecimal bigDecimalRead = new BigDecimal(totalBytes);
        BigDecimal bigDecimalTotal = new BigDecimal(contentLength);
        // Two decimals with HALF_UP yield whole percents: 3,456,789 of 10,000,000 becomes 0.35,
        // shown as 35.
        final BigDecimal divide = bigDecimalRead.divide(bigDecimalTotal, 2, BigDecimal.ROUND_HALF_UP);
        final BigDecimal multiply = divide.multiply(new BigDecimal(100));
        // Observable.empty completes at once, and observeOn moves that completion onto the Android
        // main thread, where view changes must run.
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
            @Override
            public void call() {
                tv_update_progress.setText("正在下载" + multiply.intValue() + "%");
                pb_update.setProgress(multiply.intValue());
            }
        }).subscribe();

        // install runs on the main thread through the same pattern because it touches views and
        // starts an activity.
        if (done) {
            Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    install();
                }
            }).subscribe();
        }

    }

}
