package com.dtk.lib_base.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Facts about this device and install that pages pass on.
 */
public class DeviceInfo {

    /**
     * The installed app's version code.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for a version code that couldn't be read.
            return 0;
        }
    }

    /**
     * This device's id.
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null, and it changes on a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Whether a user without a picture shows the default avatar (else the app icon).
     */
    public static boolean isDefaultAvatarShown(Context context) {
        // Reads true until false is stored under this key.
        return context.getSharedPreferences("device_info", Context.MODE_PRIVATE).getBoolean("default_avatar", true);
    }
}
