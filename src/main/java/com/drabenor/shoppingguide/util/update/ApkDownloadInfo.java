package com.drabenor.shoppingguide.util.update;

/**
 * What to download for an app update: the APK's name, address, MD5, version code and whether
 * the update is forced.
 */
public class ApkDownloadInfo {

    private String apkName;
    private String downloadUrl;
    /**
     * A null or empty MD5 skips the check after download in ApkInstaller.download.
     */
    private String md5;
    private int versionCode;
    /**
     * When true, the download dialog cannot be cancelled.
     */
    private boolean force;

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
