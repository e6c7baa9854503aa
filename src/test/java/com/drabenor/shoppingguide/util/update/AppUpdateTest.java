/*
 * Exercises the app-update flow: the reminder dialog fragment, fetching update info from the test
 * server, and downloading the APK behind a progress dialog. showRemind builds and shows a reminder
 * that counts button presses in a shared two-slot array. fetchUpdateInfo makes a signed API call
 * and waits for its data. infoOf turns that data into the ApkDownloadInfo given to
 * ApkInstaller.download. Each test picks the MD5, so both a matching and a wrong checksum can be
 * tried.
 */
package com.drabenor.shoppingguide.util.update;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.view.View;
import android.widget.ProgressBar;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.model.db.Update_Info_Bean;
import com.drabenor.shoppingguide.widget.dialog.RoundProgressDialog;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.dialog.home.AppUpdateRemindDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.idle;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * clicks[0] counts confirm presses and clicks[1] counts cancel presses. An array is used
     * because the lambdas cannot assign to a local counter.
     */
    private AppUpdateRemindDialogFragment showRemind(boolean force, int[] clicks) {
        AppUpdateRemindDialogFragment remind = AppUpdateRemindDialogFragment.newInstance();
        remind.setMessage(new SpannableString("1.1\nFaster goods pages"));
        remind.setForceUpdate(force);
        remind.setOnConfirmListener(v -> clicks[0]++);
        remind.setOnCancelListener(v -> clicks[1]++);
        // The tag includes the force flag, so the normal and the forced reminder can be added one
        // after the other without sharing a tag.
        remind.show(activity.getSupportFragmentManager(), "remind" + force);
        // show() only commits a fragment transaction, so the dialog is read only after idle().
        idle();
        return remind;
    }

    @Test
    public void remindShowsTheMessageAndCallsItsButtons() {
        int[] clicks = new int[2];
        AppUpdateRemindDialogFragment remind = showRemind(false, clicks);
        View root = remind.getDialog().getWindow().getDecorView();
        // With force off, the dialog is expected to show exactly the message and both buttons, in
        // this order.
        assertEquals("[1.1\nFaster goods pages, Later, Update now]", texts(root).toString());
        clickText(root, "Update now");
        clickText(root, "Later");
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
        assertTrue(remind.isCancelable());
        remind.dismiss();
        idle();

        AppUpdateRemindDialogFragment forced = showRemind(true, clicks);
        // With force on, the "Later" button is expected to be absent.
        assertEquals("[1.1\nFaster goods pages, Update now]", texts(forced.getDialog().getWindow().getDecorView()).toString());
        assertFalse(forced.isCancelable());
        // Pressing back on a forced reminder must leave it showing, since it is not cancelable.
        forced.getDialog().onBackPressed();
        idle();
        assertTrue(forced.getDialog().isShowing());
    }

    private Update_Info_Bean fetchUpdateInfo() {
        startServer();
        // A one-element array lets the subscriber lambda store the result.
        Update_Info_Bean[] bean = new Update_Info_Bean[1];
        // The work runs on the io scheduler and the result is delivered on the main thread, which
        // settle then waits for.
        ApiClient.INSTANCE.getUpdateInfo(RequestSigner.buildParams(new HashMap<>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> bean[0] = result.getData());
        settle(() -> bean[0] != null);
        // Fails the test here if the data never arrived.
        assertNotNull(bean[0]);
        return bean[0];
    }

    private static ApkDownloadInfo infoOf(Update_Info_Bean bean, String md5) {
        ApkDownloadInfo info = new ApkDownloadInfo();
        // The server name has no extension, so ".apk" is appended.
        info.setApkName(bean.getApk_name() + ".apk");
        info.setDownloadUrl(bean.getApk_download());
        info.setMd5(md5);
        info.setVersionCode(bean.getLatest_version_code());
        // Only the value 1 means a forced update; any other value gives false.
        info.setForce(bean.getIs_force() == 1);
        return info;
    }

    @Test
    public void downloadShowsProgressThenInstallsTheCheckedApk() {
        Update_Info_Bean bean = fetchUpdateInfo();
        File apk = new File(ApkPathHelper.getApkPath());
        // Deleting any earlier file first makes the cache check start from false.
        apk.delete();
        assertFalse(ApkCacheChecker.isCached(activity, bean));

        ApkInstaller.download(activity, activity.getSupportFragmentManager(), infoOf(bean, bean.getMd5_file()));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof RoundProgressDialog);
        assertTrue(progress.isShowing());
        // The progress dialog must appear synchronously, before any download data arrives.
        assertTrue(texts(progress.getWindow().getDecorView()).contains("Downloading…"));

        // The install Intent is the signal that the download finished and its checksum passed.
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        // The flags must match exactly: a new task plus read permission on the file Uri.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress_dialog_progress)).getProgress());
        assertFalse(progress.isShowing());
        // The test server's APK is expected to be 65536 bytes, and once stored it counts as
        // cached.
        assertEquals(65536, apk.length());
        assertTrue(ApkCacheChecker.isCached(activity, bean));
    }

    @Test
    public void aWrongMd5FailsWithAToastAndNoInstall() {
        Update_Info_Bean bean = fetchUpdateInfo();
        // This checksum is not the file's, so verification must fail.
        ApkInstaller.download(activity, activity.getSupportFragmentManager(), infoOf(bean, "0123456789abcdef0123456789abcdef"));
        Dialog progress = ShadowDialog.getLatestDialog();
        settle(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("The download failed"));
        // A failed check must start no install and leave no file at the APK path.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(ApkPathHelper.getApkPath()).exists());
    }
}
