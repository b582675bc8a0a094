/*
 * Binds news items to rows showing a title and a date, but only for the first ten positions; later
 * rows are hidden. Tapping a shown row opens the item's link in one of two web activities, picked
 * from the stored isOpen preference.
 */
package io.cordova.jingmao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.R;
import io.cordova.jingmao.bean.ItemNewsBean2;
import io.cordova.jingmao.utils.MyApp;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.web.BaseWebBackCloseActivity;
import io.cordova.jingmao.web.BaseWebCloseActivity;

import java.util.List;

public class NewsAdapter extends CommonAdapter<ItemNewsBean2> {
    Context mContext;

    public NewsAdapter(Context context, int layoutId, List<ItemNewsBean2> list) {
        super(context, layoutId, list);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ItemNewsBean2 news, final int position) {
        // Positions 0 to 9 are bound. From 10 on, the ll_item2 and view elements are hidden, so at
        // most ten items show however long the list is.
        if (position < 10) {
            // a recycled holder may come from a hidden row, or from one without a date
            holder.setVisible(R.id.ll_item2, true);
            holder.setVisible(R.id.view, true);
            holder.setVisible(R.id.rl_right, true);
            holder.setText(R.id.tv_left, news.getNewsTitle());
            holder.setText(R.id.tv_right, news.getNewsDate());

            // A missing date hides the whole rl_right block rather than leaving it empty.
            if (news.getNewsDate() == null) {
                holder.setVisible(R.id.rl_right, false);
            }

            holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                    // An empty or "1" isOpen value selects BaseWebBackCloseActivity, and any other
                    // stored value selects BaseWebCloseActivity. The preference is read at tap
                    // time, so a change takes effect without rebinding.
                    if ((!isOpen.equals("")) && !isOpen.equals("1")) {
                        //不显示tab
                        intent = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                    } else {
                        //显示tab
                        intent = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                    }

                    intent.putExtra("appUrl", news.getNewsHref());
                    intent.putExtra("appName", news.getNewsTitle());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.setVisible(R.id.ll_item2, false);
            holder.setVisible(R.id.view, false);

        }
    }
}
