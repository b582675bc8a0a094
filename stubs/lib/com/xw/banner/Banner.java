// Stand-in for xw banner's Banner: an empty view that inflates from XML; its setters do nothing (only dead code calls them).
package com.xw.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xw.banner.loader.ImageLoaderInterface;

import java.util.List;

public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerStyle(int bannerStyle) {
    }

    public void setImageLoader(ImageLoaderInterface<?> imageLoader) {
    }

    public void setImages(List<?> images) {
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
    }

    public void isAutoPlay(boolean isAutoPlay) {
    }

    public void setDelayTime(int delayTime) {
    }

    public void setIndicatorGravity(int type) {
    }

    /**
     * Builds and plays nothing, where the library sets up the pages and starts auto-play.
     */
    public void start() {
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
    }
}
