/*
 * Connects seven views of a ChangeUpdatePwdWebActivity layout to the activity, including a
 * layout_back container, and sends back and close icon taps to onViewClicked. The constructor
 * binds everything once. unbind mirrors it field by field, removes both listeners and clears the
 * target, so the binding cannot be released twice.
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

public class ChangeUpdatePwdWebActivity_ViewBinding<T extends ChangeUpdatePwdWebActivity> implements Unbinder {
  protected T target;

  /**
   * These exist only to reach the icons again in unbind; layout_back is a separate bound field and
   * gets no listener here.
   */
  private View ivBackView;
  private View ivCloseView;

  public ChangeUpdatePwdWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Any required id that is missing, or bound to a view of another class, throws at once, and
    // the message names the field.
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
    target.layout_back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'",
            RelativeLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Taps that arrive before the previous one has been handled are ignored. The handler is shared
    // with the close icon and must branch on the view's id.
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
    // This rejects a second unbind, since target is the only record of whether the binding is
    // still active.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.rvClose = null;
    target.mTitleTextView = null;
    target.rl_no = null;
    target.rbSc = null;
    target.ll_shoushi = null;
    // Every field set in the constructor is nulled here, so a field added above needs a matching
    // line in this list.
    target.layout_back = null;

    // Each listener closes over target, so it must come off the view before the binding lets go of
    // the icon.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // Cleared last so that the guard reflects a completed unbind.
    this.target = null;
  }
}
