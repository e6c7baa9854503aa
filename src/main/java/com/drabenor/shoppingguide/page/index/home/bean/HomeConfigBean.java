/*
 * Holds one home-config response: the search hint, whether the user is signed, the unread message
 * count, the login-guide switch and type, and an optional float ad with its image and jump target.
 */
package com.drabenor.shoppingguide.page.index.home.bean;

import com.dtk.lib_base.entity.JumpBean;

/**
 * The home top bar and float ad as the server sends them for the user.
 */
public class HomeConfigBean {

    private String search_hint;
    private boolean signed;
    /**
     * The message point shows only when this is above zero.
     */
    private int msg_unread;
    private boolean login_guide_enabled;
    private int login_guide_type;
    /**
     * Null when there is no ad, and the presenter then hides the ad container.
     */
    private FloatAd float_ad;

    public String getSearch_hint() {
        return search_hint;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getMsg_unread() {
        return msg_unread;
    }

    public boolean isLogin_guide_enabled() {
        return login_guide_enabled;
    }

    public int getLogin_guide_type() {
        return login_guide_type;
    }

    public FloatAd getFloat_ad() {
        return float_ad;
    }

    public static class FloatAd {
        private String img;
        private JumpBean jump;

        public String getImg() {
            return img;
        }

        public JumpBean getJump() {
            return jump;
        }
    }
}
