/*
 * Connects a NewHomeFragment's view fields to views in its layout and clears them again, without
 * setting any listeners. The constructor looks up fifty-eight views by id under the root view
 * `source` and assigns each one to a field of target. unbind sets each of those fields back to
 * null in the same order, and then clears target. The constructor must run before unbind, and a
 * second unbind throws because target is already null.
 */
package io.cordova.jingmao.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cordova.jingmao.R;

/**
 * T is bounded by NewHomeFragment so the fields can be assigned without casts; the class holds no
 * state besides target.
 */
public class NewHomeFragment_ViewBinding<T extends NewHomeFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; unbind treats null as already
     * unbound.
     */
    protected T target;

    /**
     * target is not final here because no listener captures it. Each lookup throws from Utils if
     * source lacks the id or the view has the wrong type, and the quoted text names the field in
     * the error. Assignments happen one by one, so a failure partway through leaves the fields
     * before it already set on the fragment.
     */
    public NewHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
        target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        // findRequiredView without a type returns a plain View with no cast, so view_left and
        // view_right, like view_01 to view_03 below, must have a field type that accepts any View.
        target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
        target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
        // Here and on the next line the field names differ from the ids (service_rc,
        // recyclerview02). The third argument carries the field name, so renaming either the field
        // or the id means editing this line.
        target.service_hot = Utils.findRequiredViewAsType(source, R.id.service_rc, "field 'service_hot'", RecyclerView.class);
        target.service_new = Utils.findRequiredViewAsType(source, R.id.recyclerview02, "field 'service_new'", RecyclerView.class);
        target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
        target.tv_more1 = Utils.findRequiredViewAsType(source, R.id.tv_more1, "field 'tv_more1'", TextView.class);
        target.tv_more_news = Utils.findRequiredViewAsType(source, R.id.tv_more_news, "field 'tv_more_news'", TextView.class);
        target.tv_news_more = Utils.findRequiredViewAsType(source, R.id.tv_news_more, "field 'tv_news_more'", TextView.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        // countTv through countTv42 come from ids tv_count through tv_count42. The suffixes match,
        // but the prefixes differ between field and id, so search by id when tracing a layout
        // change to its field.
        target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTv'", TextView.class);
        target.countTv2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'countTv2'", TextView.class);
        target.countTv3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'countTv3'", TextView.class);
        target.countTv32 = Utils.findRequiredViewAsType(source, R.id.tv_count32, "field 'countTv32'", TextView.class);
        target.countTv4 = Utils.findRequiredViewAsType(source, R.id.tv_count4, "field 'countTv4'", TextView.class);
        target.countTv42 = Utils.findRequiredViewAsType(source, R.id.tv_count42, "field 'countTv42'", TextView.class);
        target.rl_count_bg = Utils.findRequiredViewAsType(source, R.id.rl_count_bg, "field 'rl_count_bg'", RelativeLayout.class);
        target.rl_count_bg2 = Utils.findRequiredViewAsType(source, R.id.rl_count_bg2, "field 'rl_count_bg2'", RelativeLayout.class);
        target.rl_count_bg3 = Utils.findRequiredViewAsType(source, R.id.rl_count_bg3, "field 'rl_count_bg3'", RelativeLayout.class);
        target.rl_count_bg4 = Utils.findRequiredViewAsType(source, R.id.rl_count_bg4, "field 'rl_count_bg4'", RelativeLayout.class);
        target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
        target.rl_count_bg32 = Utils.findRequiredViewAsType(source, R.id.rl_count_bg32, "field 'rl_count_bg32'", RelativeLayout.class);
        target.rl_count_bg42 = Utils.findRequiredViewAsType(source, R.id.rl_count_bg42, "field 'rl_count_bg42'", RelativeLayout.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        // tv_01, tv_02, rl_has_class, tv_banner_title and the two tindicator ids are also looked
        // up by the MyPre2Fragment binding. Each lookup searches only under the source passed to
        // its own constructor.
        target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
        target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
        target.ming = Utils.findRequiredViewAsType(source, R.id.ming, "field 'ming'", TextView.class);
        target.none_kc = Utils.findRequiredViewAsType(source, R.id.none_kc, "field 'none_kc'", LinearLayout.class);
        target.rl_has_class = Utils.findRequiredViewAsType(source, R.id.rl_has_class, "field 'rl_has_class'", RelativeLayout.class);
        target.rl_has_noclass = Utils.findRequiredViewAsType(source, R.id.rl_has_noclass, "field 'rl_has_noclass'", RelativeLayout.class);
        target.tv_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tv_banner_title'", TextView.class);
        target.tindicator_left_content = Utils.findRequiredViewAsType(source, R.id.tindicator_left_content, "field 'tindicator_left_content'", TextView.class);
        target.tindicator_right_content = Utils.findRequiredViewAsType(source, R.id.tindicator_right_content, "field 'tindicator_right_content'", TextView.class);
        target.rl_01 = Utils.findRequiredViewAsType(source, R.id.rl_01, "field 'rl_01'", RelativeLayout.class);
        target.rl_02 = Utils.findRequiredViewAsType(source, R.id.rl_02, "field 'rl_02'", RelativeLayout.class);
        target.rl_03 = Utils.findRequiredViewAsType(source, R.id.rl_03, "field 'rl_03'", RelativeLayout.class);
        target.rl_04 = Utils.findRequiredViewAsType(source, R.id.rl_04, "field 'rl_04'", RelativeLayout.class);
        target.rl_032 = Utils.findRequiredViewAsType(source, R.id.rl_032, "field 'rl_032'", RelativeLayout.class);
        target.rl_042 = Utils.findRequiredViewAsType(source, R.id.rl_042, "field 'rl_042'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_db = Utils.findRequiredViewAsType(source, R.id.tv_db, "field 'tv_db'", TextView.class);
        target.tv_bottom_01 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_01, "field 'tv_bottom_01'", TextView.class);
        target.tv_bottom_02 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_02, "field 'tv_bottom_02'", TextView.class);
        target.tv_bottom_03 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_03, "field 'tv_bottom_03'", TextView.class);
        target.view_01 = Utils.findRequiredView(source, R.id.view_01, "field 'view_01'");
        target.view_02 = Utils.findRequiredView(source, R.id.view_02, "field 'view_02'");
        target.view_03 = Utils.findRequiredView(source, R.id.view_03, "field 'view_03'");
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.ll_01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll_01'", LinearLayout.class);
        target.ll_02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll_02'", LinearLayout.class);
        target.ll_03 = Utils.findRequiredViewAsType(source, R.id.ll_03, "field 'll_03'", LinearLayout.class);
        target.ll_top_right = Utils.findRequiredViewAsType(source, R.id.ll_top_right, "field 'll_top_right'", LinearLayout.class);
        target.ll_top_left = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'll_top_left'", LinearLayout.class);
        // Last lookup; viewFlipper is requested as ViewFlipper, so a layout that puts another view
        // class under this id fails the type check in Utils.
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        // Reads the field once into a local. If it is null, unbind has already run, and the call
        // throws IllegalStateException instead of clearing again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each of the 58 fields assigned in the constructor is cleared here, in binding order. A
        // field added to the constructor needs a matching line here, or the fragment keeps that
        // view after unbind.
        target.tv_left = null;
        target.iv_qr = null;
        target.tv_right = null;
        target.view_left = null;
        target.view_right = null;
        target.service_hot = null;
        target.service_new = null;
        target.rv_news = null;
        target.tv_more1 = null;
        target.tv_more_news = null;
        target.tv_news_more = null;
        target.ll_right = null;
        target.countTv = null;
        target.countTv2 = null;
        target.countTv3 = null;
        target.countTv32 = null;
        target.countTv4 = null;
        target.countTv42 = null;
        target.rl_count_bg = null;
        target.rl_count_bg2 = null;
        target.rl_count_bg3 = null;
        target.rl_count_bg4 = null;
        target.ll_notice = null;
        target.rl_count_bg32 = null;
        target.rl_count_bg42 = null;
        target.num = null;
        target.tv_01 = null;
        target.tv_02 = null;
        target.ming = null;
        target.none_kc = null;
        target.rl_has_class = null;
        target.rl_has_noclass = null;
        target.tv_banner_title = null;
        target.tindicator_left_content = null;
        target.tindicator_right_content = null;
        target.rl_01 = null;
        target.rl_02 = null;
        target.rl_03 = null;
        target.rl_04 = null;
        target.rl_032 = null;
        target.rl_042 = null;
        target.tv_name = null;
        target.name = null;
        target.tv_money = null;
        target.tv_db = null;
        target.tv_bottom_01 = null;
        target.tv_bottom_02 = null;
        target.tv_bottom_03 = null;
        target.view_01 = null;
        target.view_02 = null;
        target.view_03 = null;
        target.rl_bottom = null;
        target.ll_01 = null;
        target.ll_02 = null;
        target.ll_03 = null;
        target.ll_top_right = null;
        target.ll_top_left = null;
        target.viewFlipper = null;

        // Cleared last, so a later unbind call fails the check above; no listeners were attached,
        // so nothing else needs detaching.
        this.target = null;
    }
}
