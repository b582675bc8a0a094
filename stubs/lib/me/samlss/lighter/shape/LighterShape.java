// Stand-in for Lighter's LighterShape: the base of a highlight shape (compile-level only).
package me.samlss.lighter.shape;

public abstract class LighterShape {
}
