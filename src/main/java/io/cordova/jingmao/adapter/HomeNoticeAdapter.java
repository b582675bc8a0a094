/*
 * RecyclerView adapter over SysMsgBean.ObjBean rows, built on CommonAdapter; the constructor hands
 * the context, layout id and row list straight to the base class.
 */
package io.cordova.jingmao.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.bean.SysMsgBean;

import java.util.List;

/**
 * Only the type of an unused field in NewHomeFragment; nothing creates it.
 */
public class HomeNoticeAdapter extends CommonAdapter<SysMsgBean.ObjBean> {

    public HomeNoticeAdapter(Context context, int layoutId, List<SysMsgBean.ObjBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, SysMsgBean.ObjBean msg, int position) {
    }
}
