package com.dtk.lib_base.log;

/**
 * The same log under the name some callers use.
 */
public class LogUtils extends LogUtil {
}
