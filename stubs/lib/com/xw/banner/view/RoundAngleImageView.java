// Stand-in for xw banner's RoundAngleImageView: a plain ImageView here (no rounded corners).
package com.xw.banner.view;

import android.content.Context;
import android.widget.ImageView;

public class RoundAngleImageView extends ImageView {
    /**
     * With no (Context, AttributeSet) constructor, this view cannot be inflated from layout XML.
     */
    public RoundAngleImageView(Context context) {
        super(context);
    }
}
