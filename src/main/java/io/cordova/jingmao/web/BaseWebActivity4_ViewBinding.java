/*
 * Connects the views of a BaseWebActivity4 layout to the activity's fields and sends taps on the
 * back and close icons to its onViewClicked. The constructor fills six fields from the source view
 * tree and sets two click listeners. unbind undoes both steps and clears the stored target, so
 * each instance supports one bind followed by at most one unbind.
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

public class BaseWebActivity4_ViewBinding<T extends BaseWebActivity4> implements Unbinder {
  protected T target;

  /**
   * These two fields exist only so that unbind can detach the listeners later; the activity has no
   * field of its own for either icon.
   */
  private View ivBackView;
  private View ivCloseView;

  public BaseWebActivity4_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or the view is not of the given class. A
    // layout missing any of these ids therefore fails here, at bind time, rather than later
    // through a null field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'",
            TestWebView.class);
    target.rvClose=Utils.findRequiredViewAsType(source, R.id.layout_close, "field 'rvClose'",
            RelativeLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'",
            TextView.class);
    target.rl_no = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rl_no'", RelativeLayout.class);
    target.rbSc = Utils.findRequiredViewAsType(source, R.id.rb_sc, "field 'rbSc'", ImageView.class);
    target.ll_shoushi = Utils.findRequiredViewAsType(source, R.id.ll_shoushi, "field 'll_shoushi'",
            RelativeLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a repeat tap that arrives before the earlier tap's handling
    // has finished. Both icons call the same method, so onViewClicked must tell them apart by the
    // clicked view's id.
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
    // A second unbind finds target already null and stops here instead of touching views that were
    // already released.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.rvClose = null;
    target.mTitleTextView = null;
    target.rl_no = null;
    target.rbSc = null;
    target.ll_shoushi = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the activity
    // reachable from the view tree.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // This is cleared last, so the null check above marks the binding as spent only after every
    // other step has run.
    this.target = null;
  }
}
