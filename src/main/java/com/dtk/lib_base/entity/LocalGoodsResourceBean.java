package com.dtk.lib_base.entity;

/**
 * One page of the goods pictures: type 1 a picture, type 3 a video with its cover picture.
 */
public class LocalGoodsResourceBean {

    public static final int TYPE_PIC = 1;
    /**
     * The numbers follow the server's types, so 2 is not used here.
     */
    public static final int TYPE_VIDEO = 3;

    private final int type;
    private final String url;
    private final String video;

    public LocalGoodsResourceBean(int type, String url) {
        // A picture has no video, so this form leaves video null.
        this(type, url, null);
    }

    public LocalGoodsResourceBean(int type, String url, String video) {
        this.type = type;
        this.url = url;
        // For TYPE_VIDEO, video is the video itself and url is its cover picture.
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }
}
