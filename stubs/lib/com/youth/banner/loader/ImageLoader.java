// Stand-in for youth banner's ImageLoader: the base a banner image loader extends (compile-level only).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
