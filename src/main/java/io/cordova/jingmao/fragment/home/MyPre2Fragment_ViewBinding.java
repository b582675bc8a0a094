/*
 * Connects a MyPre2Fragment's view fields to views in its layout and attaches three click
 * handlers, then undoes both in unbind. The constructor looks up each view by id under the root
 * view `source` and assigns it to the matching field of target. It also keeps the three clickable
 * views in private fields so their listeners can be removed later. The constructor must run before
 * unbind, and unbind can run only once: it sets target to null at the end and throws if called
 * again.
 */
package io.cordova.jingmao.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.banner.Banner;

import io.cordova.jingmao.R;
import io.cordova.jingmao.widget.XCRoundImageView;

/**
 * T is bounded by MyPre2Fragment, so the binding can assign that fragment's view fields and call
 * its onViewClicked directly without casts.
 */
public class MyPre2Fragment_ViewBinding<T extends MyPre2Fragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; unbind treats null as already
     * unbound and throws.
     */
    protected T target;

    /**
     * This field and the two below hold the clickable views only so unbind can detach their
     * listeners; two of the three are never stored on the fragment.
     */
    private View view2131231248;

    private View view2131231245;

    private View view2131231397;

    /**
     * Every lookup is required: if source has no view with an id, or the view has another type,
     * Utils throws and the quoted text names the field or method in the error. target is final
     * because the three anonymous listeners capture it.
     */
    public MyPre2Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", XCRoundImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvZhangye = Utils.findRequiredViewAsType(source, R.id.tv_zhuan_ye, "field 'tvZhangye'", TextView.class);
        // rv_user_data is both a field and a click target, so it is fetched once as a plain View,
        // cast to ImageView for the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.rv_user_data, "field 'rvUserData' and method 'onViewClicked'");
        target.rvUserData = Utils.castView(view, R.id.rv_user_data, "field 'rvUserData'", ImageView.class);
        view2131231248 = view;
        // DebouncingOnClickListener from ButterKnife drops further clicks until the main thread
        // runs the re-enable step it posts, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three listeners pass the clicked view to the same onViewClicked, so one
                // fragment method serves every click target bound here.
                target.onViewClicked(clicked);
            }
        });
        target.tvDataNum = Utils.findRequiredViewAsType(source, R.id.tv_data_num, "field 'tvDataNum'", TextView.class);
        target.tvMyToDoMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_my_to_do_msg_num, "field 'tvMyToDoMsgNum'", TextView.class);
        target.llOa = Utils.findRequiredViewAsType(source, R.id.ll_oa, "field 'llOa'", LinearLayout.class);
        target.xueNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_xue_number, "field 'xueNumberTv'", TextView.class);
        target.yikatong = Utils.findRequiredViewAsType(source, R.id.yikatong, "field 'yikatong'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tv_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tv_banner_title'", TextView.class);
        target.tindicator_left_content = Utils.findRequiredViewAsType(source, R.id.tindicator_left_content, "field 'tindicator_left_content'", TextView.class);
        target.tindicator_right_content = Utils.findRequiredViewAsType(source, R.id.tindicator_right_content, "field 'tindicator_right_content'", TextView.class);
        target.tv_class_total = Utils.findRequiredViewAsType(source, R.id.tv_class_total, "field 'tv_class_total'", TextView.class);
        target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
        target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
        target.rl_has_class = Utils.findRequiredViewAsType(source, R.id.rl_has_class, "field 'rl_has_class'", RelativeLayout.class);
        target.rl_no_class = Utils.findRequiredViewAsType(source, R.id.rl_no_class, "field 'rl_no_class'", RelativeLayout.class);
        target.tv_mingtian = Utils.findRequiredViewAsType(source, R.id.tv_mingtian, "field 'tv_mingtian'", TextView.class);
        target.ll_01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll_01'", LinearLayout.class);
        target.ll_02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll_02'", LinearLayout.class);
        target.ll_03 = Utils.findRequiredViewAsType(source, R.id.ll_03, "field 'll_03'", LinearLayout.class);
        target.ll_04 = Utils.findRequiredViewAsType(source, R.id.ll_04, "field 'll_04'", LinearLayout.class);
        target.ll_05 = Utils.findRequiredViewAsType(source, R.id.ll_05, "field 'll_05'", LinearLayout.class);
        target.ll_06 = Utils.findRequiredViewAsType(source, R.id.ll_06, "field 'll_06'", LinearLayout.class);
        target.ll_07 = Utils.findRequiredViewAsType(source, R.id.ll_07, "field 'll_07'", LinearLayout.class);
        target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
        target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
        target.tv_more2 = Utils.findRequiredViewAsType(source, R.id.tv_more2, "field 'tv_more2'", TextView.class);
        target.llMyCollection = Utils.findRequiredViewAsType(source, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
        target.myCollectionList = Utils.findRequiredViewAsType(source, R.id.my_collection_list, "field 'myCollectionList'", RecyclerView.class);
        target.myDataList = Utils.findRequiredViewAsType(source, R.id.my_data_list, "field 'myDataList'", RecyclerView.class);
        // rv_my_to_do_msg, and tv_app_setting1 below, only need click handling, so they are not
        // assigned to the fragment; the private field is the only reference this binding keeps for
        // unbind.
        view = Utils.findRequiredView(source, R.id.rv_my_to_do_msg, "method 'onViewClicked'");
        view2131231245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_app_setting1, "method 'onViewClicked'");
        view2131231397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local before the check; a second call finds it null because the
        // last line of this method clears it.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each field the constructor set, in the same order, means the fragment no longer
        // holds views from the layout it was bound to.
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvZhangye = null;
        target.rvUserData = null;
        target.tvDataNum = null;
        target.tvMyToDoMsgNum = null;
        target.llOa = null;
        target.xueNumberTv = null;
        target.yikatong = null;
        target.banner = null;
        target.tv_banner_title = null;
        target.tindicator_left_content = null;
        target.tindicator_right_content = null;
        target.tv_class_total = null;
        target.tv_01 = null;
        target.tv_02 = null;
        target.rl_has_class = null;
        target.rl_no_class = null;
        target.tv_mingtian = null;
        target.ll_01 = null;
        target.ll_02 = null;
        target.ll_03 = null;
        target.ll_04 = null;
        target.ll_05 = null;
        target.ll_06 = null;
        target.ll_07 = null;
        target.ll_email = null;
        target.tv_cache = null;
        target.tv_more2 = null;
        target.llMyCollection = null;
        target.myCollectionList = null;
        target.myDataList = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // target; the field is then nulled so this binding keeps no view either.
        view2131231248.setOnClickListener(null);
        view2131231248 = null;
        view2131231245.setOnClickListener(null);
        view2131231245 = null;
        view2131231397.setOnClickListener(null);
        view2131231397 = null;

        // Cleared last, after all uses of target above, so any later unbind call fails the null
        // check.
        this.target = null;
    }
}
