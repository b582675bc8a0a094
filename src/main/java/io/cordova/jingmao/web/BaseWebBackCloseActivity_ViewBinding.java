/*
 * Connects six views of a BaseWebBackCloseActivity layout to the activity and sends taps on its
 * back and close icons to onViewClicked. Binding happens once in the constructor. unbind reverses
 * the field assignments and listeners in the same order, then forgets the target, so a second
 * unbind throws.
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

public class BaseWebBackCloseActivity_ViewBinding<T extends BaseWebBackCloseActivity> implements Unbinder {
  protected T target;

  /**
   * The only references to the two clickable icons, stored so that unbind can take their listeners
   * off.
   */
  private View ivBackView;
  private View ivCloseView;

  public BaseWebBackCloseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of the wrong class throws immediately,
    // and the message names the field that failed.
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
    // The listener ignores taps that come in before the previous tap's handling is done. Back and
    // close share one handler, which must branch on the id of clickedView.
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
    // If target is already null, unbind has already run, so this call fails fast.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.rvClose = null;
    target.mTitleTextView = null;
    target.rl_no = null;
    target.rbSc = null;
    target.ll_shoushi = null;

    // Detaching the listeners matters because each one closes over target; otherwise the views
    // would keep the activity alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // Set to null only after all cleanup has run, so the state the guard checks is changed at the
    // very end.
    this.target = null;
  }
}
