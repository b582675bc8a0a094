// Stand-in for xw banner's ImageLoaderInterface: creates and fills the banner's page views (compile-level only).
package com.xw.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
