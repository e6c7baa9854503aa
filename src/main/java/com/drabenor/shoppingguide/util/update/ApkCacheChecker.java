package com.drabenor.shoppingguide.util.update;

import android.content.Context;
import android.text.TextUtils;

import com.drabenor.shoppingguide.model.db.Update_Info_Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Tells whether the offered APK is already downloaded: the file at
 * {@link ApkPathHelper#getApkPath()} exists and its MD5 is the one the server gives.
 */
public class ApkCacheChecker {

    /**
     * Only static helpers; never instantiated.
     */
    private ApkCacheChecker() {
    }

    /**
     * The context is not used: the path comes from {@link ApkPathHelper#getApkPath()}.
     */
    public static boolean isCached(Context context, Update_Info_Bean bean) {
        // Without a server MD5 nothing can be compared, so the file counts as not cached.
        if (bean == null || TextUtils.isEmpty(bean.getMd5_file())) {
            return false;
        }
        String md5 = md5Of(new File(ApkPathHelper.getApkPath()));
        // Case is ignored, so an upper-case MD5 from the server still matches md5Of's lower-case
        // hex.
        return md5 != null && md5.equalsIgnoreCase(bean.getMd5_file());
    }

    /**
     * The file's MD5 as 32 lower-case hex digits, or null when it cannot be read.
     */
    static String md5Of(File file) {
        // A missing path or a directory gives null rather than an exception.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads 8 KB at a time, so a large APK is never held in memory whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff gives the byte's unsigned value, e.g. byte -1 becomes 255 and prints as
                // "ff". %02x pads 10 to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
