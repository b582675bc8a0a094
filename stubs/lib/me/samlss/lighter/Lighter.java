// Stand-in for Lighter: the guide overlay over an activity; show() draws nothing here (only dead code calls it).
package me.samlss.lighter;

import android.app.Activity;

import me.samlss.lighter.interfaces.OnLighterListener;
import me.samlss.lighter.parameter.LighterParameter;

public class Lighter {

    /**
     * Ignores the activity; every call below returns this unchanged.
     */
    public static Lighter with(Activity activity) {
        return new Lighter();
    }

    public Lighter setBackgroundColor(int color) {
        return this;
    }

    public Lighter setOnLighterListener(OnLighterListener listener) {
        return this;
    }

    public Lighter addHighlight(LighterParameter... parameters) {
        return this;
    }

    public void show() {
    }
}
