package org.pelrevik.eanmapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows photo thumbnails from files (the beneficiary photos under Download/<_id>.jpg). Decoding
 * runs on a small thread pool, decoded bitmaps are kept in the MemoryCache, and a row view that
 * has been reused for another path meanwhile is left alone. When the file is missing the view
 * keeps (or gets back) the picture its layout gave it.
 */
public class ImageLoader {

    private static final int REQUIRED_SIZE = 100;

    MemoryCache memoryCache = new MemoryCache();
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private Map<ImageView, Drawable> defaultImages = Collections.synchronizedMap(new WeakHashMap<ImageView, Drawable>());
    ExecutorService executorService;
    Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        executorService = Executors.newFixedThreadPool(5);
    }

    /**
     * Shows the picture at path in imageView, scaled down to a thumbnail.
     */
    public void DisplayThumbnail(String path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (!defaultImages.containsKey(imageView)) {
            defaultImages.put(imageView, imageView.getDrawable());
        }
        imageViews.put(imageView, path == null ? "" : path);
        Bitmap bitmap = path == null ? null : memoryCache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(defaultImages.get(imageView));
            if (path != null) {
                executorService.submit(new PhotosLoader(path, imageView));
            }
        }
    }

    /**
     * Decodes the file with a power-of-two sample size so that the result is about REQUIRED_SIZE
     * pixels on its shorter side. Null when the file is missing or not an image.
     */
    private Bitmap decodeFile(File f) {
        try {
            if (!f.exists()) {
                return null;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getAbsolutePath(), o);

            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (width_tmp / 2 >= REQUIRED_SIZE && height_tmp / 2 >= REQUIRED_SIZE) {
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            return BitmapFactory.decodeFile(f.getAbsolutePath(), o2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    boolean imageViewReused(String path, ImageView imageView) {
        String tag = imageViews.get(imageView);
        return tag == null || !tag.equals(path);
    }

    class PhotosLoader implements Runnable {
        final String path;
        final ImageView imageView;

        PhotosLoader(String path, ImageView imageView) {
            this.path = path;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            if (imageViewReused(path, imageView)) {
                return;
            }
            final Bitmap bmp = decodeFile(new File(path));
            if (bmp == null) {
                return;
            }
            memoryCache.put(path, bmp);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!imageViewReused(path, imageView)) {
                        imageView.setImageBitmap(bmp);
                    }
                }
            });
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }
}
