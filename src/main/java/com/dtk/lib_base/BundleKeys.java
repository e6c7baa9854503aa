package com.dtk.lib_base;

/**
 * Keys of the arguments pages hand each other.
 */
public class BundleKeys {

    /**
     * Sender and receiver must use the same string. Changing a value breaks any page still reading
     * the old one.
     */
    public static final String KEY_LIST = "key_list";
    public static final String GOODS_SHARE = "goods_share";
    public static final String KEY_BEAN = "key_bean";
    public static final String KEY_GOODS_SHARE_BEAN = "key_goods_share_bean";
}
