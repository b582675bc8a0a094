/*
 * Connects three views of a BaseWebOptionActivity layout to fields of the activity and sends back
 * and close taps to its onViewClicked. Unlike the web activities bound in this package, it looks
 * up no web view. unbind clears the three fields and both listeners, then the target, so a second
 * call throws.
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

public class BaseWebOptionActivity_ViewBinding<T extends BaseWebOptionActivity> implements Unbinder {
  protected T target;

  /**
   * These are held only so that unbind can detach the click listeners, since the activity stores
   * neither icon.
   */
  private View ivBackView;
  private View ivCloseView;

  public BaseWebOptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup throws when layout_close is absent or is not a RelativeLayout, so a mismatched
    // layout is caught while binding.
    target.rvClose=Utils.findRequiredViewAsType(source, R.id.layout_close, "field 'rvClose'",
            RelativeLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'",
            TextView.class);
    target.rbSc = Utils.findRequiredViewAsType(source, R.id.rb_sc, "field 'rbSc'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Rapid repeat taps are filtered out. Both icons end up in the same method, which tells them
    // apart by the id of clickedView.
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
    // A null target means the bindings were already released, so the call is rejected here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.rvClose = null;
    target.mTitleTextView = null;
    target.rbSc = null;

    // The listeners capture target, so they are removed before the icon references are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // Done last, so the guard's meaning holds for any later call.
    this.target = null;
  }
}
