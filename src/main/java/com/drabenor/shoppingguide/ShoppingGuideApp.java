package com.drabenor.shoppingguide;

import android.app.Application;

import com.drabenor.shoppingguide.widget.toast.ToastManager;

/**
 * The application: sets up the app-wide toast and keeps the application context for the
 * utilities that need one.
 */
public class ShoppingGuideApp extends Application {

    private static ShoppingGuideApp instance;

    /**
     * Null until the application's onCreate has run; IntroPrefs and LevelManager reach their
     * context through it.
     */
    public static ShoppingGuideApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastManager.getInstance().init(this);
    }
}
