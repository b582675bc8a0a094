// Stand-in for Lighter's LighterParameter: one highlight of the guide overlay, made by its Builder (compile-level only).
package me.samlss.lighter.parameter;

import android.view.View;

import me.samlss.lighter.shape.LighterShape;

public class LighterParameter {

    public static class Builder {

        public Builder setHighlightedView(View view) {
            return this;
        }

        public Builder setTipLayoutId(int layoutId) {
            return this;
        }

        public Builder setLighterShape(LighterShape shape) {
            return this;
        }

        public Builder setTipViewRelativeDirection(int direction) {
            return this;
        }

        public Builder setTipViewRelativeOffset(MarginOffset offset) {
            return this;
        }

        /**
         * Returns an empty parameter: the setters above drop their arguments, so nothing gets
         * highlighted.
         */
        public LighterParameter build() {
            return new LighterParameter();
        }
    }
}
