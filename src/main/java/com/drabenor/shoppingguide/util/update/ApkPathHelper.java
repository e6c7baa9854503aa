package com.drabenor.shoppingguide.util.update;

import android.content.Context;

import com.drabenor.shoppingguide.ShoppingGuideApp;

import java.io.File;

/**
 * Where the downloaded update APK is kept: update.apk in the app's external cache dir, or in
 * its files dir when there is no external storage.
 */
public class ApkPathHelper {

    private static final String APK_FILE = "update.apk";

    private ApkPathHelper() {
    }

    public static String getApkPath() {
        Context app = ShoppingGuideApp.getInstance();
        // getExternalCacheDir gives null when external storage is not available.
        File dir = app.getExternalCacheDir();
        if (dir == null) {
            dir = app.getFilesDir();
        }
        // The name is fixed, so each download writes over the previous APK.
        return new File(dir, APK_FILE).getAbsolutePath();
    }
}
