package com.dtk.lib_base.entity;

/**
 * What a page shares: title, text, picture and short link.
 */
public class ShareContentBean {

    private String title;
    /**
     * abs is the text that goes under the title.
     */
    private String abs;
    private String img;
    /**
     * The link that SharePopupHelper shares, and that copy-link puts on the clipboard.
     */
    private String shortUrl;

    public String getTitle() {
        return title;
    }

    public String getAbs() {
        return abs;
    }

    public String getImg() {
        return img;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
