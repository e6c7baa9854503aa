/*
 * Stand-in for Umeng share's channel names (a share service that is not rebuilt here): the
 * channels this project names.
 */
package com.umeng.socialize.bean;

/**
 * The library enum has many more channels; only these three exist here.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
