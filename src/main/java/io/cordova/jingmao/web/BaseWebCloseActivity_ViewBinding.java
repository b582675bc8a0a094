/*
 * Connects six views of a BaseWebCloseActivity layout to the activity's fields and sends back and
 * close taps to onViewClicked. The constructor runs the lookups and sets the listeners. unbind
 * nulls the same six fields, removes both listeners and drops the target, which makes the binding
 * single use.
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

public class BaseWebCloseActivity_ViewBinding<T extends BaseWebCloseActivity> implements Unbinder {
  protected T target;

  /**
   * The icons are kept here rather than on the activity, purely so that their listeners can be
   * removed in unbind.
   */
  private View ivBackView;
  private View ivCloseView;

  public BaseWebCloseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or a class mismatch throws during binding, so the activity can rely on these
    // six fields being non-null until unbind.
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
    // Taps arriving before the earlier one has been handled are ignored. The one shared handler
    // decides between back and close by looking at the tapped view.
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
    // Once unbind has run, target is null and any further call throws instead of repeating the
    // cleanup.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.rvClose = null;
    target.mTitleTextView = null;
    target.rl_no = null;
    target.rbSc = null;
    target.ll_shoushi = null;

    // Each listener holds the target it captured, so removing it keeps the view tree from pinning
    // the activity in memory.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // Cleared after everything else, which leaves the guard above as the single marker that the
    // binding is finished.
    this.target = null;
  }
}
