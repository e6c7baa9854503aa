/*
 * Declares a public no-argument constructor and no fields or other methods.
 */
package com.drabenor.shoppingguide.page.detail.util;

public class DetailEmptyUtil {
    public DetailEmptyUtil() {
    }
}
