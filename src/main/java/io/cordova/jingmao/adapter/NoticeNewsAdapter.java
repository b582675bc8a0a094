/*
 * Binds each OA notice row by passing its title, date and link to HomeNewsNewAdapter2.bindLink, so
 * the binding and tap handling for these rows live in one shared method.
 */
package io.cordova.jingmao.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.bean.OAMessageNewBean;

import java.util.List;

/**
 * OA notice rows (list_item_notice_news): title and date; a tap opens the notice's page.
 */
public class NoticeNewsAdapter extends CommonAdapter<OAMessageNewBean.Obj> {
    /**
     * Kept because convert needs a Context to give bindLink each time a row is bound.
     */
    private Context context;

    public NoticeNewsAdapter(Context context, int layoutId, List<OAMessageNewBean.Obj> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, OAMessageNewBean.Obj notice, int position) {
        HomeNewsNewAdapter2.bindLink(holder, context, notice.getNewsTitle(), notice.getNewsDate(), notice.getNewsHref());
    }
}
