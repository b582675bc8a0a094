/*
 * Lists message records with sender, send time, title and read state, and supports two modes that
 * all rows share through the longclick flag. A long press on any row calls the long-click listener
 * and turns on selection mode. In selection mode, rows show a check box, and a tap toggles it and
 * reports to the click listener. Outside selection mode, a tap opens InfoDetailsActivity and
 * broadcasts the read. Each row's delete control posts a state change and broadcasts the position
 * on success. The caller's list is held as given, so removeNotes edits it in place.
 */
package io.cordova.jingmao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.activity.InfoDetailsActivity;
import io.cordova.jingmao.bean.MessageBean;
import io.cordova.jingmao.utils.MyApp;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.ViewHolder> {

    private List<MessageBean.Obj> list;
    private Context context;
    private OnItemLongClickListener onItemLongClickListener;//长按
    private OnItemClickListener onItemClickListener;//单击
    /**
     * Selection mode for the whole list. It is set by a long press on any row, read on every bind
     * and every tap, and cleared only by cancelNotes and refreshNotes.
     */
    private Boolean longclick = false;
    /**
     * Result of the last check-box toggle on any row, sent to the click listener; true means the
     * row was just checked.
     */
    private Boolean choose = true;

    public NotesAdapter(List<MessageBean.Obj> content, Context context) {
        this.list = content;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name1;
        TextView tv_name;
        TextView tv_present;
        RelativeLayout rl_jiaobiao;

        ImageView check_box;
        ImageView oa_img;
        LinearLayout root_view;
        RelativeLayout rl_delete;
//定义控件

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name1 = itemView.findViewById(R.id.tv_name1);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_present = itemView.findViewById(R.id.tv_present);
            rl_jiaobiao = itemView.findViewById(R.id.rl_jiaobiao);
            rl_delete = itemView.findViewById(R.id.rl_delete);
            check_box = itemView.findViewById(R.id.check_box);

            oa_img = itemView.findViewById(R.id.oa_img);
            root_view = itemView.findViewById(R.id.ll_msg);
            root_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long-click listener must be set before a long press, since it is called
                    // without a check. The flag is set after that call, and rows bound afterwards
                    // show their check boxes.
                    onItemLongClickListener.OnItemLongClick();
                    longclick = true;
                    return true;
                }
            });
        }
    }

    //创建出view呈现在屏幕上
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_to_do_my_msg_mutify, parent, false);
        return new ViewHolder(v);
    }

    //利用Bean类的get方法获取单个数据，然后设置给holder里的控件
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // On bind, the check image comes from the bean's isSelect value; the tap handler below
        // swaps only the image.
        if (list.get(position).isSelect()) {
            holder.check_box.setImageResource(R.mipmap.choose);
        } else {
            holder.check_box.setImageResource(R.mipmap.choose2);
        }
        final MessageBean.Obj notes = list.get(position);

        holder.tv_name1.setText(notes.getMemberNickname());
        // Reset to black first because a recycled holder may carry another row's colors; the
        // read-state branch below then sets the final color.
        holder.tv_name.setTextColor(Color.parseColor("#000000"));

        String sq = notes.getMessageTitle();
        // The send time arrives as epoch milliseconds in a string; null, empty or "null" yields an
        // empty time label.
        String timeStamp = timeStamp2Date(notes.getMessageSendTime(), "yyyy-MM-dd HH:mm:ss");

        holder.tv_name.setText(timeStamp);
        if (sq != null) {
            holder.tv_present.setText(sq);
        } else {
            holder.tv_present.setText("");
        }

        //判断是否已读
        if (notes.getBacklogDetailState() == 0) {
            holder.tv_name.setTextColor(Color.parseColor("#8f8f94"));
            holder.tv_present.setTextColor(Color.parseColor("#000000"));
            holder.tv_name1.setTextColor(Color.parseColor("#8f8f94"));

            holder.rl_jiaobiao.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#707070"));
            holder.tv_present.setTextColor(Color.parseColor("#707070"));
            holder.rl_jiaobiao.setVisibility(View.GONE);
        }
        // Icons cycle every six positions, so rows 0, 6 and 12 get message_icon2, as do rows 2, 8
        // and 14. The icon follows the row's position, not the message.
        switch (position % 6) {
            case 0:
                Glide.with(context).load(R.mipmap.message_icon2).into(holder.oa_img);
                break;
            case 1:
                Glide.with(context).load(R.mipmap.message_icon1).into(holder.oa_img);
                break;
            case 2:
                Glide.with(context).load(R.mipmap.message_icon2).into(holder.oa_img);
                break;
            case 3:
                Glide.with(context).load(R.mipmap.message_icon4).into(holder.oa_img);
                break;
            case 4:
                Glide.with(context).load(R.mipmap.message_icon3).into(holder.oa_img);
                break;
            case 5:
                Glide.with(context).load(R.mipmap.message_icon5).into(holder.oa_img);
                break;
            default:

                break;
        }

        // The check box shows in every row while selection mode is on and is gone otherwise.
        if (longclick == true) {
            holder.check_box.setVisibility(View.VISIBLE);
        } else {
            holder.check_box.setVisibility(View.GONE);
        }

        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode, the tap toggles the check image by comparing its drawable's
                // constant state with the choose image. It then reports the row position, the new
                // state and the whole list.
                if (longclick) {
                    if (holder.check_box.getDrawable().getCurrent().getConstantState().equals(context.getResources().getDrawable(R.mipmap.choose).getConstantState())) {
                        holder.check_box.setImageResource(R.mipmap.choose2);
                        choose = false;
                    } else {
                        holder.check_box.setImageResource(R.mipmap.choose);
                        choose = true;
                    }
                    // onItemClickListener must be set before any tap in selection mode, as it is
                    // called without a check.
                    onItemClickListener.OnItemClick(position, choose, list);
                } else if (!longclick) {
                    Intent intent = new Intent(MyApp.getInstance(), InfoDetailsActivity.class);
                    intent.putExtra("title2", notes.getMessageTitle());

                    intent.putExtra("time", notes.getMessageSendTime() + "");
                    intent.putExtra("msgsender", notes.getSenderName() + "");

                    intent.putExtra("backlogDetailId", notes.getBacklogDetailId() + "");

                    // An empty or null mobile URL sends the message content as appUrl2; otherwise
                    // the mobile URL goes as appUrl. Either way, the detail screen receives
                    // exactly one of the two keys.
                    if ("".equals(notes.getMessageMobileUrl())) {
                        intent.putExtra("appUrl2", notes.getMessageContent());
                    } else {
                        if (notes.getMessageMobileUrl() == null) {
                            intent.putExtra("appUrl2", notes.getMessageContent());
                        } else {
                            intent.putExtra("appUrl", notes.getMessageMobileUrl());
                        }
                    }

                    context.startActivity(intent);

                    //否则更改数据，刷新通知栏.

                    Intent intent2 = new Intent();
                    // The state sent is the read state from before this tap, together with the row
                    // position. The row is then restyled as read locally, without changing the
                    // bean.
                    intent2.setAction("refreshOaMessage");
                    intent2.putExtra("state", notes.getBacklogDetailState() + "");
                    intent2.putExtra("position", position);
                    context.sendBroadcast(intent2);

                    holder.tv_name.setTextColor(Color.parseColor("#707070"));
                    holder.tv_present.setTextColor(Color.parseColor("#707070"));
                    holder.rl_jiaobiao.setVisibility(View.GONE);
                }
            }
        });

        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gson's JSON form of one id is wrapped in brackets, so an id whose JSON form is
                // 42 is sent as [42]. State 3 is posted with the stored userId as userName.
                String pnsJson = new Gson().toJson(list.get(position).getBacklogDetailId());
                OkGo.<String>post(UrlRes.HOME_URL + UrlRes.updateBackLogstateUrl)
                        .tag(this)
                        .params("userName", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                        .params("backlogDetailIds", "[" + pnsJson + "]")
                        .params("state", 3)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // On success the adapter only broadcasts refreshOaMessage2 with
                                // the position; the row stays in the list until something calls
                                // removeNotes.
                                Log.e("刷新数据", response.body());
                                ToastUtils.showToast(context, "删除成功!");
                                Intent intent = new Intent();
                                intent.putExtra("pos", position);
                                intent.setAction("refreshOaMessage2");
                                context.sendBroadcast(intent);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ToastUtils.showToast(context, "删除失败!");
                            }
                        });
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //删除单个数据
    public void removeNotes(int position) {
        // Removes the item from the caller's list, then rebinds every row so the positions
        // captured by later rows' click handlers are taken again.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void cancelNotes() {
        // Leaves selection mode and rebinds, which hides all check boxes.
        longclick = false;
        notifyDataSetChanged();
    }

    public void refreshNotes() {
        notifyDataSetChanged();
        longclick = false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Formats an epoch-millisecond string with the given pattern, or with yyyy-MM-dd HH:mm:ss when
     * the pattern is null or empty, in the default time zone and locale. Null, empty or the
     * literal "null" returns an empty string. Any other non-numeric text makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String timeStamp2Date(String timestampString, String formats) {
        if (timestampString == null || timestampString.isEmpty() || timestampString.equals("null")) {//判空处理
            return "";
        } else {
            String formath = "yyyy-MM-dd HH:mm:ss";
            if (formats != null && !formats.isEmpty()) {
                formath = formats;
            }
            String date = new SimpleDateFormat(formath).format(new Date(Long.valueOf(timestampString)));
            return date;
        }
    }

    //长按点击接口
    public interface OnItemLongClickListener {
        /**
         * Called on a long press of any row, before selection mode is set; it carries no position.
         */
        public void OnItemLongClick();
    }

    //单击接口
    public interface OnItemClickListener {
        /**
         * Called on each tap in selection mode with the tapped position, true if the row is now
         * checked, and the adapter's list.
         */
        public void OnItemClick(int position, boolean type, List<MessageBean.Obj> list);
    }
}
