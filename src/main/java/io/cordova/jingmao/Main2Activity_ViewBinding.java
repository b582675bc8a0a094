/*
 * Connects a Main2Activity to six views in its layout. The constructor looks each view up under
 * the source view by resource id, checks its type and stores it in the activity's field. unbind()
 * later sets those same fields back to null. The constructor must run first, and unbind() works
 * only once per binding.
 */
package io.cordova.jingmao;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Main2Activity_ViewBinding<T extends Main2Activity> implements Unbinder {
  protected T target;

  public Main2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a view that is missing or of the wrong type
    // fails at once with an exception naming that field.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    target.rb_shopping = Utils.findRequiredViewAsType(source, R.id.rb_shopping, "field 'rb_shopping'", RadioButton.class);
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radioGroup, "field 'mainRadioGroup'", RadioGroup.class);
    target.rl_notice_bg = Utils.findRequiredViewAsType(source, R.id.rl_notice_bg, "field 'rl_notice_bg'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already cleared and throws instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.rbMy = null;
    target.rb_shopping = null;
    target.mainRadioGroup = null;
    target.rl_notice_bg = null;
    target.webView = null;

    // Target is cleared last, so the null check above catches any repeated call.
    this.target = null;
  }
}
