/*
 * Binds backlog messages to the home list rows and opens each one in the detail screen. convert
 * sets the three text views and a click listener. The listener copies the message fields into
 * InfoDetailsActivity extras and chooses appUrl or appUrl2 by whether a mobile URL exists.
 * InfoDetailsActivity then uses the backlogDetailId extra to mark the item read.
 */
package io.cordova.jingmao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.R;
import io.cordova.jingmao.activity.InfoDetailsActivity;
import io.cordova.jingmao.bean.MessageBean;

import java.util.List;

/**
 * Home backlog rows (item_home_speed): title, send date (MM-dd) and sender; a tap opens the
 * message in InfoDetailsActivity as NotesAdapter does.
 */
public class HomeNewsAdapter2 extends CommonAdapter<MessageBean.Obj> {
    /**
     * Used by the click listener to start the detail activity.
     */
    private Context context;

    public HomeNewsAdapter2(Context context, int layoutId, List<MessageBean.Obj> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final MessageBean.Obj msg, int position) {
        holder.setText(R.id.tv_content, msg.getMessageTitle());
        // tv_title holds the MM-dd date and tv_title2 the sender, despite what their ids say.
        holder.setText(R.id.tv_title, NotesAdapter.timeStamp2Date(msg.getMessageSendTime(), "MM-dd"));
        holder.setText(R.id.tv_title2, msg.getSenderName());
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoDetailsActivity.class);
                intent.putExtra("title2", msg.getMessageTitle());
                // Each + "" makes a string, so a null becomes "null" and InfoDetailsActivity
                // always receives a non-empty backlogDetailId.
                intent.putExtra("time", msg.getMessageSendTime() + "");
                intent.putExtra("msgsender", msg.getSenderName() + "");
                intent.putExtra("backlogDetailId", msg.getBacklogDetailId() + "");
                // Without a mobile URL the message content is shown as HTML.
                String url = msg.getMessageMobileUrl();
                // Exactly one of appUrl and appUrl2 is set, which matches the choice
                // InfoDetailsActivity makes.
                if (url == null || url.equals("")) {
                    intent.putExtra("appUrl2", msg.getMessageContent());
                } else {
                    intent.putExtra("appUrl", url);
                }
                // Starting from a context that is not an activity would need
                // FLAG_ACTIVITY_NEW_TASK, which is not set here.
                context.startActivity(intent);
            }
        });
    }
}
