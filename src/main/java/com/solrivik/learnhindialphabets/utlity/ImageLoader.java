package com.solrivik.learnhindialphabets.utlity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageLoader {

    /**
     * Decodes the drawable at the largest power-of-two reduction that keeps both sides at or above
     * the requested size. Example: 128x96 for 64x48 decodes at inSampleSize 2, as 64x48.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        int inSampleSize = 1;
        while ((options.outWidth / (inSampleSize * 2) >= reqWidth) && (options.outHeight / (inSampleSize * 2) >= reqHeight)) {
            inSampleSize *= 2;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
