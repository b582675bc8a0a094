/*
 * Connects five views of a BaseWebActivity layout to fields of the activity and sends back and
 * close taps to its onViewClicked. The constructor does the lookups and sets the listeners. unbind
 * releases the same fields and listeners, then drops the target; calling it a second time throws.
 */
package io.cordova.jingmao.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cordova.jingmao.R;
import io.cordova.jingmao.widget.TestWebView;

public class BaseWebActivity_ViewBinding<T extends BaseWebActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the icon views only long enough for unbind to remove their listeners, because the
   * activity keeps no reference to them.
   */
  private View ivBackView;
  private View ivCloseView;

  public BaseWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // If the id is missing or the view's class does not match, the lookup throws, naming the field
    // in its message. The binding never leaves a field silently null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'",
            TestWebView.class);
    target.rvClose=Utils.findRequiredViewAsType(source, R.id.layout_close, "field 'rvClose'",
            RelativeLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'",
            TextView.class);
    target.rl_no = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rl_no'", RelativeLayout.class);
    target.rbSc = Utils.findRequiredViewAsType(source, R.id.rb_sc, "field 'rbSc'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Repeat taps that arrive before the current one has been handled are dropped. The shared
    // handler receives the tapped view, and its id decides whether back or close was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; target is the only state that records whether the binding is
    // still live.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.rvClose = null;
    target.mTitleTextView = null;
    target.rl_no = null;
    target.rbSc = null;

    // Clearing each listener breaks the link from the view back to the captured target, so the
    // icons can outlive the activity without holding it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // This runs last, which keeps the guard above accurate for any later call.
    this.target = null;
  }
}
