// Stand-in for Lighter's OnLighterListener: told when the guide overlay shows and goes (compile-level only).
package me.samlss.lighter.interfaces;

public interface OnLighterListener {
    void onShow(int index);

    void onDismiss();
}
