// Stand-in for Lighter's MarginOffset: left/top/right/bottom offsets of a tip view (compile-level only).
package me.samlss.lighter.parameter;

public class MarginOffset {

    /**
     * The offsets are dropped.
     */
    public MarginOffset(int left, int top, int right, int bottom) {
    }
}
