/*
 * A TabLayout with a helper that builds tabs from a list of titles.
 */
package io.cordova.jingmao.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.util.List;

public class MyTabLayout2 extends TabLayout {

    public MyTabLayout2(Context context) {
        super(context);
    }

    public MyTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds one tab per title, in order. */
    public void setTitle(List<String> titles) {
        // Appends without clearing, so calling it twice duplicates the tabs. An empty list adds
        // none.
        for (String title : titles) {
            addTab(newTab().setText(title));
        }
    }
}
