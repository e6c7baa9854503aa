/*
 * Read-only holder for the server's update offer. It has no setters and no constructor, so its
 * fields are filled only by field-level population such as reflective deserialization or Java
 * serialization.
 */
package com.drabenor.shoppingguide.model.db;

import java.io.Serializable;

/**
 * The newest app version the server offers: its version, notes, whether it must be installed,
 * and its APK.
 */
public class Update_Info_Bean implements Serializable {

    /**
     * An integer version, so it can be compared against the installed version code.
     */
    private int latest_version_code;
    private String latest_version_name;
    private String update_description;
    /**
     * An int flag, not a boolean, so callers compare its numeric value.
     */
    private int is_force;
    private String apk_name;
    private String apk_download;
    private String md5_file;

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public String getLatest_version_name() {
        return latest_version_name;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getApk_name() {
        return apk_name;
    }

    public String getApk_download() {
        return apk_download;
    }

    public String getMd5_file() {
        return md5_file;
    }
}
