/*
 * Getter-only holder of the signed-in user's header data. isAuthorized and identity are ints that
 * read as 0 when absent. The amount, invite code and img stay null when absent.
 */
package com.dtk.lib_base.entity;

/**
 * The signed-in user's level, balance, invite code and avatar.
 */
public class ProxyMineTopUserModel {

    private int isAuthorized;
    private int identity;
    private String accountAmount;
    private String inviteCode;
    private String img;

    public int getIsAuthorized() {
        return isAuthorized;
    }

    public int getIdentity() {
        return identity;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getImg() {
        return img;
    }
}
