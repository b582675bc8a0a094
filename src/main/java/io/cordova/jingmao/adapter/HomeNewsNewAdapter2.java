/*
 * Binds announcements to title-and-date rows that open their link in a web screen. convert hands
 * the fields to the static bindLink. NoticeNewsAdapter calls bindLink as well, so changing it
 * changes both lists.
 */
package io.cordova.jingmao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.R;
import io.cordova.jingmao.bean.AnnouncementListBean;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.web.BaseWebBackCloseActivity;
import io.cordova.jingmao.web.BaseWebCloseActivity;

import java.util.List;

/**
 * Announcement rows (item_news_detail): title and date; a tap opens the announcement's page.
 */
public class HomeNewsNewAdapter2 extends CommonAdapter<AnnouncementListBean.Obj> {
    /**
     * Used by bindLink to read the isOpen flag and to start the web activity.
     */
    private Context context;

    public HomeNewsNewAdapter2(Context context, int layoutId, List<AnnouncementListBean.Obj> list, String userInfo) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, AnnouncementListBean.Obj news, int position) {
        // newsHref is passed as the page URL as it is, with no placeholders filled.
        bindLink(holder, context, news.getNewsTitle(), news.getNewsDate(), news.getNewsHref());
    }

    /**
     * A row with tv_left (title) and tv_right (date) whose ll_item opens href in the web
     * activity. Shared with NoticeNewsAdapter.
     */
    static void bindLink(ViewHolder holder, final Context context, final String title, String date, final String href) {
        holder.setText(R.id.tv_left, title);
        holder.setText(R.id.tv_right, date);
        // convert sets a new listener on every bind, and title and href are captured per call, so
        // recycled views always open their current row's link.
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "" or "1" opens the page with the tab bar, any other stored value the close-only page.
                String isOpen = (String) SPUtils.get(context, "isOpen", "");
                Intent intent = new Intent(context, isOpen.equals("") || isOpen.equals("1")
                        ? BaseWebBackCloseActivity.class : BaseWebCloseActivity.class);
                intent.putExtra("appUrl", href);
                // The row's title is passed as appName.
                intent.putExtra("appName", title);
                context.startActivity(intent);
            }
        });
    }
}
