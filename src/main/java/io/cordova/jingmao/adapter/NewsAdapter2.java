/*
 * Binds each home news item's title and date into the left and right text views of its row, with
 * no click handling. Unlike NewsAdapter, every position is shown and no date check is made.
 */
package io.cordova.jingmao.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.R;
import io.cordova.jingmao.bean.HomeNewsBean;

import java.util.List;

public class NewsAdapter2 extends CommonAdapter<HomeNewsBean.Obj> {
    Context mContext;

    public NewsAdapter2(Context context, int layoutId, List<HomeNewsBean.Obj> list) {
        super(context, layoutId, list);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, HomeNewsBean.Obj news, final int position) {
        holder.setText(R.id.tv_left, news.getNewsTitle());
        holder.setText(R.id.tv_right, news.getNewsDate());
    }

}
