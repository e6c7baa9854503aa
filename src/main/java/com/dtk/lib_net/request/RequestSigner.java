/*
 * Callers pass only their own parameters to buildParams, or to its aliases buildMapiParams and
 * sign, and send the returned map; signOf can recompute the sign of any map.
 */
package com.dtk.lib_net.request;

import android.content.Context;

import com.dtk.lib_base.entity.user.User_Info;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adds the common request parameters (platform, package, time and the signed-in user's token)
 * and signs the whole set: the sign is the MD5 of the parameters sorted by key as "k=v&k=v",
 * followed by the app key.
 */
public class RequestSigner {

    public static final String APP_KEY = "shoppingguide";
    public static final String SIGN = "sign";

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        // Copies into a TreeMap, so the caller's map is left unchanged; a null key would throw
        // here, because of the natural key ordering.
        Map<String, String> all = new TreeMap<>(params);
        all.put("platform", "android");
        all.put("package", context.getPackageName());
        // Unix time in whole seconds.
        all.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        User_Info user = User_Info.findUserInfo(context);
        // A token the caller put in the map is kept and not replaced by the stored user's token.
        if (user != null && !all.containsKey("token")) {
            all.put("token", user.getU_token());
        }
        // Signed last, so the sign covers every entry added above; a stale "sign" in the input is
        // ignored by signOf and then overwritten.
        all.put(SIGN, signOf(all));
        return all;
    }

    public static Map<String, String> buildMapiParams(Map<String, String> params, Context context) {
        return buildParams(params, context);
    }

    public static Map<String, String> sign(Map<String, String> params, Context context) {
        return buildParams(params, context);
    }

    public static String signOf(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (SIGN.equals(e.getKey())) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            // Pairs are joined in key order, with a null value written as empty: {b=2, a=1}
            // becomes "a=1&b=2".
            text.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        // The key is appended with no separator, so the example becomes "a=1&b=2shoppingguide".
        text.append(APP_KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes; %032x pads the result back to 32 lowercase hex
            // digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
