/*
 * Glide transformation that draws a bitmap into a bitmap of the same size with rounded,
 * transparent corners. outWidth and outHeight are ignored, so the output keeps the source's size.
 */
package cn.solnero.idphoto.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundRect extends BitmapTransformation {
    /**
     * Corner radius in pixels, held per instance so each transform keeps its own.
     */
    private float radius = 0f;

    public GlideRoundRect(Context context) {
        this(context, 4);
    }

    /**
     * The radius uses the system display density, not the given context; with density 3.0 and the
     * default 4 dp, the radius is 12 px.
     */
    public GlideRoundRect(Context context, int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        radius = displayMetrics.density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled bitmap of exactly this size when one is available, otherwise allocates
        // one; ARGB_8888 is what lets the corners stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling over a rect equal to the source bounds maps source pixels one to one, so
        // the round rect paints the image itself.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
