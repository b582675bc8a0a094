/*
 * Binds each news item's title and two slices of its date string into a row, and opens the item's
 * link in a web activity on tap. The activity choice follows the stored isOpen preference as in
 * NewsAdapter: empty or "1" picks BaseWebBackCloseActivity, and anything else picks
 * BaseWebCloseActivity.
 */
package io.cordova.jingmao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.R;
import io.cordova.jingmao.bean.HomeSpeedBean;
import io.cordova.jingmao.utils.MyApp;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.web.BaseWebBackCloseActivity;
import io.cordova.jingmao.web.BaseWebCloseActivity;

import java.util.List;

public class NewsMoreAdapter extends CommonAdapter<HomeSpeedBean> {
    Context mContext;

    public NewsMoreAdapter(Context context, int layoutId, List<HomeSpeedBean> list) {
        super(context, layoutId, list);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, HomeSpeedBean news, final int position) {
        holder.setText(R.id.tv_content, news.getNewsTitle());
        // The date must be non-null and at least eight characters long for the first substring.
        // For a ten-character string, tv_title gets characters 8 and 9, and tv_title2 gets the
        // first seven because the last three are dropped.
        String data = news.getNewsDate();
        holder.setText(R.id.tv_title, data.substring(8, data.length()));
        holder.setText(R.id.tv_title2, data.substring(0, data.length() - 3));

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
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
    }

}
