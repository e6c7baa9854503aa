package com.drabenor.shoppingguide.push.tag;

import com.dtk.lib_base.log.LogUtil;

/**
 * The push tag of this device. The push service is outside this app: the tag is logged here.
 */
public class PushTagManager {

    /**
     * Nothing is sent anywhere: the tag is only written to the debug log.
     */
    public static void setTag(String tag) {
        LogUtil.debug("PushTagManager--tag-->" + tag);
    }
}
