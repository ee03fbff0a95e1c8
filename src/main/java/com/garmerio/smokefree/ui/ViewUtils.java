/*
 * Static view helpers: one finds the Activity behind a context by unwrapping its base contexts,
 * one draws a background bitmap into a view-sized area and blurs it, and one snapshots a view
 * through its drawing cache. The class holds no state and cannot be instantiated.
 */
package com.garmerio.smokefree.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    @SuppressWarnings("deprecation")
    public static Activity activityFrom(Context context){
        Activity activity;
        if(context instanceof Activity){
            activity = (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            activity = activityFrom(((ContextThemeWrapper) context).getBaseContext());
        } else if (context instanceof android.view.ContextThemeWrapper) {
            activity = activityFrom(((android.view.ContextThemeWrapper) context).getBaseContext());
        }
        else if (context instanceof ContextWrapper) {
            activity = activityFrom(((ContextWrapper) context).getBaseContext());
        } else  {
            throw new IllegalArgumentException("Context " + context + " is not an Activity.");
        }
        return activity;
    }

    /**
     * With scaleFactor 1, the overlay is exactly the view's measured size. The canvas is shifted
     * by the view's left and top, so for a 300×400 view at (100, 200) the overlay shows bkg's
     * region from x 100–400 and y 200–600. That region is laid over white and then blurred with
     * radius 30.
     */
    public static Bitmap blur(Bitmap bkg, View view) {
        long startMs = System.currentTimeMillis();
        float scaleFactor = 1;
        float radius = 30;
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor), (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The white fill means transparent areas of bkg blur towards white instead of towards
        // black.
        canvas.drawColor(0xffffffff);
        canvas.drawBitmap(bkg, 0, 0, paint);

        overlay = FastBlur.doBlur(overlay, (int) radius, true);

        Log.d("SmokeFreeAndroid", "blur time: " + (System.currentTimeMillis() - startMs) + "ms");
        return overlay;
    }

    /**
     * Snapshots a view using its drawing cache and a chosen background colour. Focus and pressed
     * state are cleared first so they do not appear in the image. It returns null when no cache
     * can be built.
     */
    public static Bitmap getViewBitmap(View v, int backgroundColour) {
        v.clearFocus();
        v.setPressed(false);

        // Cache the previous state of the view's properties we're about to change.
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(backgroundColour);

        // An existing cache that was built with a non-zero background colour is thrown away, so
        // the rebuild uses the new colour.
        if (color != 0) {
            v.destroyDrawingCache();
        }

        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        Bitmap bitmap;
        if (cacheBitmap == null)  {
            Log.e("SmokeFreeAndroid", "failed getViewBitmap(" + v + ")", new RuntimeException());
            bitmap = null;
        } else {
            // The cache bitmap belongs to the view and is destroyed just below, so a copy is
            // returned instead.
            bitmap = Bitmap.createBitmap(cacheBitmap);

            // Restore the view
            v.destroyDrawingCache();
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
        }

        return bitmap;
    }
}
