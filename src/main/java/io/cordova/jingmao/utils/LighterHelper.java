/*
 * Builds a new antialiased paint on every call.
 */
package io.cordova.jingmao.utils;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class LighterHelper {

    /** A white dashed stroke for the guide highlight outline. */
    public static Paint getDashPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // The dash pattern is 10px drawn, then a 10px gap, starting at phase 0; the stroke is 3px
        // wide.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        return paint;
    }
}
