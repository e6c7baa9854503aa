package com.dtk.lib_base.utinity;

public class StringUtils {

    /**
     * Parses a number sent as text; empty or malformed text is 0.
     */
    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
