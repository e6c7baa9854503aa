/*
 * Turns text into a QR code bitmap of a fixed 300 by 300 pixels using ZXing, and returns null
 * instead of throwing when there is nothing to encode or encoding fails.
 */
package com.drabenor.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QR code pictures of links.
 */
public class QrCodeUtil {

    private static final int SIZE = 300;

    /**
     * The QR code of the text as a black-on-white picture, or null when it cannot be made.
     */
    public static Bitmap createQrCode(String text) {
        // ZXing rejects empty contents, so null or empty text returns null without encoding.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // BitMatrix.get takes x before y, while the pixel array is row-major, so a
                    // pixel's index is y * SIZE + x.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Gives the same result as createQrCode.
     */
    public static Bitmap createQrBitmap(String text) {
        return createQrCode(text);
    }
}
