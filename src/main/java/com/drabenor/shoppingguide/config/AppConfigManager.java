/*
 * A process-wide singleton that hands out the fixed address of the privilege page; nothing is read
 * at runtime.
 */
package com.drabenor.shoppingguide.config;

/**
 * Addresses of the app's configured pages.
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    /**
     * A constant, so every caller of getPrivilegeUrl gets the same string.
     */
    private static final String PRIVILEGE_URL = "http://mapi.guide.example/page/privilege";

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public String getPrivilegeUrl() {
        return PRIVILEGE_URL;
    }
}
