// Stand-in for Lighter's CircleShape: a round highlight shape (compile-level only).
package me.samlss.lighter.shape;

import android.graphics.Paint;

public class CircleShape extends LighterShape {

    /**
     * The radius and the paint are dropped.
     */
    public CircleShape(float blurRadius) {
    }

    public void setPaint(Paint paint) {
    }
}
