package com.dtk.lib_base.utinity;

public class StringUtils {

    /**
     * Parses a number sent as text; empty or malformed text is 0.
     */
    public static double toDouble(String value) {
        try {
            // Null throws inside the try and also gives 0. Surrounding spaces are ignored, so "
            // 2.5 " is 2.5.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        return toDouble(value);
    }

    /**
     * A price as text: no trailing zeros ("19.90" is "19.9", "20.00" is "20").
     */
    public static String formatPrice(String value) {
        return new java.math.BigDecimal(String.valueOf(toDouble(value))).stripTrailingZeros().toPlainString();
    }

    /**
     * An amount with two decimals; empty or malformed is 0.00.
     */
    public static String formatMoney(String value) {
        // Locale.US keeps the decimal point a dot on every device. "3.456" becomes "3.46".
        return String.format(java.util.Locale.US, "%.2f", toDouble(value));
    }

    /**
     * A phone number with its middle four digits hidden.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // "13812345678" becomes "138****5678". Null or shorter input comes back unchanged, and
        // longer input keeps everything from the eighth character on.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A whole number as digits; empty or malformed is 0.
     */
    public static String formatNumber(String value) {
        // The fraction is cut toward zero: "12.9" gives "12" and "-3.7" gives "-3".
        return String.valueOf((long) toDouble(value));
    }
}
