/*
 * Connects five views of a CodeWebActivity layout to the activity and sends back and close taps to
 * its onViewClicked; no web view is looked up. The constructor binds once. unbind clears those
 * fields and listeners, then the target, so a repeated unbind fails.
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

public class CodeWebActivity_ViewBinding<T extends CodeWebActivity> implements Unbinder {
  protected T target;

  /**
   * These are stored only so that unbind can take the listeners off the two icons.
   */
  private View ivBackView;
  private View ivCloseView;

  public CodeWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in source or the view is of the wrong class, so a layout
    // mismatch shows up while binding.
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
    // Quick repeat taps are ignored. The single handler serves both icons and tells them apart by
    // view id.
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
    // A null target shows that the bindings were already cleared, so this call is refused.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.rvClose = null;
    target.mTitleTextView = null;
    target.rl_no = null;
    target.rbSc = null;
    target.ll_shoushi = null;

    // The anonymous listeners capture target, so they are detached before the view references are
    // dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // Cleared after all other steps, so the guard reflects a finished unbind.
    this.target = null;
  }
}
