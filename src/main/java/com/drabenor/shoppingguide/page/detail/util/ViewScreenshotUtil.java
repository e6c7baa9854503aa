/*
 * Turns a laid-out View into an ARGB_8888 bitmap and writes a bitmap as a PNG into an image folder
 * on external storage. saveViewAsPng chains the two steps: it captures the view at its current
 * size, names the file after the current time and hands it to saveBitmap. saveBitmap then asks the
 * media scanner to index the new file. viewToBitmapSized draws the view at a size the caller
 * chooses instead of its own size.
 */
package com.drabenor.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.drabenor.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.log.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewScreenshotUtil {
    /**
     * 将该view保存为图片
     */
    public static void saveViewAsPng(View view, Context context, int quality, ImageView imgTag) {
        Bitmap bitmap = viewToBitmap(view);

        if (bitmap != null) {
            // The name uses a timestamp to the second, formatted with Locale.US so the digits stay
            // ASCII on any device locale. Two saves within the same second get the same name, and
            // saveBitmap deletes the earlier file.
            String fileName = "screenshot_"
                    + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date())
                    + ".png";
            saveBitmap(context, bitmap, quality, fileName);
        } else {
            LogUtils.debug("ViewToPngUtil---createAndSave-->保存失败");
        }
    }

    /**
     * 从View获取Bitmap
     *
     * @param v
     * @return Bitmap
     */
    public static Bitmap viewToBitmap(View v) {
        int w, h;
        Bitmap bmp = null;

        v.setDrawingCacheEnabled(true); // 打开绘图缓存,默认为false
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO); // 设置绘图缓存的质量
        v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        w = v.getWidth();
        h = v.getHeight();
        LogUtils.debug("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtils.debug("ViewToPngUtil-convertViewToBitmap-h->" + h);
        // A zero width or height, as before the view has been laid out, leaves bmp null and the
        // method returns null without drawing. This also avoids createBitmap, which throws on a
        // zero dimension.
        if (w != 0 && h != 0) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        if (bmp == null) {
            return null;
        }
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        // layout moves the view to the origin at its current size, so draw paints it from the
        // bitmap's top-left corner. The view keeps that position until its parent lays it out
        // again.
        v.layout(0, 0, w, h);
        v.draw(c);
        v.destroyDrawingCache();
        return bmp;
    }

    /**
     * 从View获取Bitmap
     *
     * @param v
     * @return Bitmap
     */
    public static Bitmap viewToBitmapSized(View v, int width, int height) {
        v.setDrawingCacheEnabled(true); // 打开绘图缓存,默认为false
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH); // 设置绘图缓存的质量
        v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        LogUtils.debug("ViewToPngUtil-convertViewToBitmap-w->" + width);
        LogUtils.debug("ViewToPngUtil-convertViewToBitmap-h->" + height);
        int w = v.getWidth();
        int h = v.getHeight();
        LogUtils.debug("ViewToPngUtil-convertViewToBitmap-w1->" + w);
        LogUtils.debug("ViewToPngUtil-convertViewToBitmap-h1->" + h);
        // Unlike viewToBitmap, this method has no size guard, so a zero or negative width or
        // height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        // The view is laid out to exactly the requested bounds before drawing, so it is drawn at
        // that size rather than its on-screen size.
        v.layout(0, 0, width, height);
        v.draw(c);
        v.destroyDrawingCache();
        return bmp;
    }

    /**
     * 保存到sdcard
     */
    public static void saveBitmap(Context context, Bitmap b, int quality, String nameImage) {
        LogUtils.debug("ViewToPngUtil---saveBitmap-->开始保存");
        if (b != null) {
            // Files go to an image folder at the root of external storage. mkdirs also creates any
            // missing parent folders.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";

            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File saveFile = new File(path, nameImage);
            // An existing file with the same name is deleted first so the new PNG replaces it.
            if (saveFile.exists()) {
                saveFile.delete();
            }
            // try-with-resources closes the stream on both success and failure. The scanner
            // broadcast is sent only after the PNG has been written and flushed.
            try (FileOutputStream fout = new FileOutputStream(saveFile)) {
                b.compress(Bitmap.CompressFormat.PNG, quality, fout);
                fout.flush();

                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(saveFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ToastHelper.showShort("");
                LogUtils.debug("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtils.debug("ViewToPngUtil---createAndSave-->保存失败");
                ToastHelper.showShort("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtils.debug("ViewToPngUtil---createAndSave-->保存失败");
                ToastHelper.showShort("");
                e.printStackTrace();
            }
        } else {
            // A null bitmap writes nothing and creates no folder.
            ToastHelper.showShort("");
            LogUtils.debug("ViewToPngUtil---createAndSave-->null");
        }
    }
}
