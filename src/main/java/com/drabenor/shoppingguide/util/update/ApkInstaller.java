/*
 * Downloads an update APK with OkHttp on an RxJava io thread into the path from ApkPathHelper, and
 * reports each whole-percent change to a RoundProgressDialog on the main thread. If an MD5 is
 * given, it checks the file with ApkCacheChecker.md5Of, then opens Android's installer on the
 * file. fetch streams the body and, after each percent step, asks a Progress callback whether to
 * go on; a false answer makes it throw, which is how cancelling the dialog stops the transfer. A
 * failed or stopped download deletes the partial file.
 */
package com.drabenor.shoppingguide.util.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.network.RetrofitFactory;
import com.drabenor.shoppingguide.widget.dialog.RoundProgressDialog;
import com.drabenor.shoppingguide.widget.toast.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update APK with a progress dialog and hands it to Android's package installer.
 */
public class ApkInstaller {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Shared by every download; OkHttp applies the 30 second read timeout to each read, not to the
     * whole transfer.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private ApkInstaller() {
    }

    public static void install(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), APK_TYPE);
        // NEW_TASK lets the installer run apart from this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Downloads the APK to {@link ApkPathHelper#getApkPath()} on a background thread, showing the
     * percent done, then checks its MD5 and installs it; a failure shows a toast. Cancelling the
     * dialog (not possible for a forced update) stops the download. The fragment manager is not
     * used: the progress dialog is a plain Dialog.
     */
    public static void download(final Activity activity, FragmentManager fragmentManager, final ApkDownloadInfo info) {
        final String path = ApkPathHelper.getApkPath();
        final RoundProgressDialog dialog = RoundProgressDialog.create(activity);
        // For a forced update the user cannot cancel the dialog, so the cancel listener below
        // cannot stop the download.
        if (info.isForce()) {
            dialog.setExitOnDoubleBack(activity);
            dialog.setCancelable(false);
        }
        // The dialog is shown at 0 before any progress arrives.
        dialog.show();
        dialog.setMessage(activity.getString(R.string.app_update_downloading));
        dialog.setProgress(0);

        final Disposable download = Observable.<Integer>create(emitter -> {
            File file = new File(path);
            try {
                // Each percent step is pushed to the dialog; once the stream is disposed, the
                // callback returns false and fetch throws out of its loop.
                fetch(RetrofitFactory.resolve(info.getDownloadUrl()), file, percent -> {
                    emitter.onNext(percent);
                    return !emitter.isDisposed();
                });
                // With no MD5 from the server the check is skipped; an unreadable file gives a
                // null MD5, which never matches, so it fails.
                if (!TextUtils.isEmpty(info.getMd5())
                        && !info.getMd5().equalsIgnoreCase(ApkCacheChecker.md5Of(file))) {
                    throw new IOException("MD5 of the downloaded APK does not match");
                }
                emitter.onComplete();
            } catch (Exception e) {
                // The partial or mismatching file is removed; tryOnError drops the error if the
                // stream was already disposed by a cancel.
                file.delete();
                emitter.tryOnError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialog::setProgress, e -> {
                    dialog.dismiss();
                    ToastHelper.showShortRes(R.string.app_update_failed);
                }, () -> {
                    dialog.dismiss();
                    install(activity, path);
                });
        // Set after subscribe because it needs the Disposable; cancelling disposes the stream, and
        // the next progress callback then stops fetch.
        dialog.setOnCancelListener(d -> download.dispose());
    }

    /**
     * Called with the percent done whenever it changes; returns false to stop the download.
     */
    private interface Progress {
        boolean onProgress(int percent);
    }

    private static void fetch(String url, File file, Progress progress) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, and then the percent stays 0
            // throughout.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Example: 4,500,000 of 9,000,000 bytes gives 50; done * 100 is computed as a
                    // long, so it does not overflow an int.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // At most one callback per percent step, instead of one per 8 KB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        if (!progress.onProgress(percent)) {
                            throw new IOException("download stopped");
                        }
                    }
                }
            }
        }
    }
}
