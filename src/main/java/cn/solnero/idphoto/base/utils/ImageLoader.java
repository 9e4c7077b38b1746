package cn.solnero.idphoto.base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /**
     * Loads a local path or a URL into the view.
     */
    public static void load(ImageView view, String path) {
        Glide.with(view).load(path).into(view);
    }
}
