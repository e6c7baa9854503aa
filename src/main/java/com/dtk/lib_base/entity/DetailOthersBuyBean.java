package com.dtk.lib_base.entity;

/**
 * Someone who just bought the goods item.
 */
public class DetailOthersBuyBean {

    private String nick;
    private String avatar;
    /**
     * The time stays as the server's text; nothing here parses it.
     */
    private String time;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }
}
