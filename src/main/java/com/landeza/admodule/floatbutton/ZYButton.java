/*
 * Image view for a floating button whose picture is downloaded from a URL.
 */
package com.landeza.admodule.floatbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.widget.ImageView;

import com.landeza.admodule.thread.AppExecutors;
import com.landeza.admodule.util.ADLogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 悬浮按钮：图片从网络地址加载
 */
public class ZYButton extends ImageView {

    private static final String TAG = "ZYButton";

    public ZYButton(Context context) {
        super(context);
        // FIT_CENTER scales the image to fit the view and keeps its aspect ratio.
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * 在子线程下载图片，回到主线程显示
     */
    public void setUrl(final String url) {
        // Each call starts a new thread because network access is not allowed on the main thread;
        // the bitmap is handed back to the main thread because views may only be changed there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data it cannot decode, and that null then
                    // clears the image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    // Download failures are only logged, and the current image stays.
                    ADLogUtils.d(TAG, "setUrl: " + e.getMessage());
                }
            }
        }).start();
    }
}
