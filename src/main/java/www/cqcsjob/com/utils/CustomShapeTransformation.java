/*
 * Glide calls transform with a pool and the target size. The result is a pooled bitmap with the
 * drawable drawn first and the cropped picture composed over it. equals, hashCode and
 * updateDiskCacheKey depend only on the shape resource, so Glide's caches treat two instances with
 * the same shape as one transformation.
 */
package www.cqcsjob.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that gives a picture the shape of a drawable (a chat bubble): the picture
 * is cropped to the target size and only the parts where the drawable is opaque are kept.
 */
public class CustomShapeTransformation extends BitmapTransformation {

    /**
     * Prefix of the hash and the disk cache key, which keeps them apart from other
     * transformations' keys.
     */
    private static final String ID = "www.cqcsjob.com.utils.CustomShapeTransformation";

    private final Context mContext;
    private final int mShapeRes;

    public CustomShapeTransformation(Context context, int shapeRes) {
        this.mContext = context.getApplicationContext();
        this.mShapeRes = shapeRes;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel, which the transparent parts of the shape need.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable shape = ContextCompat.getDrawable(mContext, mShapeRes);
        if (shape != null) {
            shape.setBounds(0, 0, source.getWidth(), source.getHeight());
            shape.draw(canvas);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps picture pixels only where the drawn shape has alpha, at that alpha, so the
        // area outside the bubble stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The context is left out of the comparison.
        return o instanceof CustomShapeTransformation && ((CustomShapeTransformation) o).mShapeRes == mShapeRes;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mShapeRes;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mShapeRes).getBytes(Charset.forName("UTF-8")));
    }
}
