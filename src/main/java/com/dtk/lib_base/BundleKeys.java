package com.dtk.lib_base;

/**
 * Keys of the arguments pages hand each other.
 */
public class BundleKeys {

    public static final String KEY_LIST = "key_list";
}
