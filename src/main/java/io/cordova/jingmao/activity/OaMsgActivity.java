/*
 * Shows the user's backlog items of one type and keeps their read and deleted state in step.
 * loadList fetches the first page and showList builds a new NotesAdapter over list each time. Two
 * broadcasts from NotesAdapter update this screen: one removes a row deleted with its own button,
 * the other marks an opened row read in list. A batch delete collects the rows whose select flag
 * the click listener set and posts their ids with state 3. It then leaves selection mode and
 * reloads.
 */
package io.cordova.jingmao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.adapter.NotesAdapter;
import io.cordova.jingmao.bean.MessageBean;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的待办 (type "1") or 我的已办 (type "3"): the backlog list through NotesAdapter. A long press
 * enters selection mode and shows a bar to cancel it or to delete the checked rows.
 */
public class OaMsgActivity extends AppCompatActivity {
    /**
     * Sent as messageType; the title bar text comes separately from the "msgType" extra.
     */
    private String type;
    private RecyclerView rvMsg;
    private LinearLayout llEdit;
    private NotesAdapter adapter;
    /**
     * The same reference is handed to the adapter, and every load replaces it wholesale.
     */
    private List<MessageBean.Obj> list = new ArrayList<>();

    // A row's own delete button succeeded (sent by NotesAdapter).
    private BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing pos removes row 0.
            adapter.removeNotes(intent.getIntExtra("pos", 0));
        }
    };

    // A row was opened: it is read now (the row already restyled itself).
    private BroadcastReceiver readReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the model is changed, with no notify, so a later rebind keeps the read style; a
            // missing position marks row 0.
            list.get(intent.getIntExtra("position", 0)).setBacklogDetailState(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_msg);
        type = getIntent().getStringExtra("type");
        AppSetting.initTitleBar(this, getIntent().getStringExtra("msgType"));
        rvMsg = findViewById(R.id.rv_msg);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        llEdit = findViewById(R.id.ll_edit);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSelection();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        // "refreshOaMessage2" removes a row, while the next action, "refreshOaMessage", marks one
        // read.
        registerReceiver(removeReceiver, new IntentFilter("refreshOaMessage2"));
        registerReceiver(readReceiver, new IntentFilter("refreshOaMessage"));
        // Loads once the buttons and receivers are in place.
        loadList();
    }

    private void loadList() {
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.getBacklogUrl)
                .tag(this)
                .params("userName", (String) SPUtils.get(this, "userId", ""))
                .params("pageNum", 1)
                .params("pageSize", 20)
                .params("messageType", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<MessageBean.Obj> obj = JSON.parseObject(response.body(), MessageBean.class).getObj();
                        // A null obj becomes an empty list, so the adapter always gets a non-null
                        // list.
                        list = obj != null ? obj : new ArrayList<MessageBean.Obj>();
                        // A fresh adapter replaces the old one, which also drops any selection
                        // mode the old adapter was in.
                        showList();
                    }
                });
    }

    private void showList() {
        adapter = new NotesAdapter(list, this);
        adapter.setOnItemLongClickListener(new NotesAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick() {
                llEdit.setVisibility(View.VISIBLE);
                // The rows rebind on the next layout pass, after the adapter has entered
                // selection mode, so every row then shows its check box.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new NotesAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, boolean checked, List<MessageBean.Obj> rows) {
                // The adapter passes rows, the same list object as list, so deleteSelected later
                // sees this flag.
                rows.get(position).setSelect(checked);
            }
        });
        rvMsg.setAdapter(adapter);
    }

    private void exitSelection() {
        // Clears every flag so the next selection starts with nothing checked.
        for (MessageBean.Obj obj : list) {
            obj.setSelect(false);
        }
        adapter.cancelNotes();
        llEdit.setVisibility(View.GONE);
    }

    // Marks the checked rows deleted (state 3); the ids go as a JSON array, e.g. "[3,7]".
    private void deleteSelected() {
        // With nothing checked, the request still goes out, with ids "[]".
        List<Integer> ids = new ArrayList<>();
        for (MessageBean.Obj obj : list) {
            if (obj.isSelect()) {
                ids.add(obj.getBacklogDetailId());
            }
        }
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.updateBackLogstateUrl)
                .tag(this)
                .params("userName", (String) SPUtils.get(this, "userId", ""))
                .params("backlogDetailIds", new Gson().toJson(ids))
                .params("state", 3)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ToastUtils.showToast(OaMsgActivity.this, "删除成功!");
                        // Leaves selection mode first; the reload then replaces both list and
                        // adapter.
                        exitSelection();
                        loadList();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Both receivers registered in onCreate are removed before super.
        unregisterReceiver(removeReceiver);
        unregisterReceiver(readReceiver);
        super.onDestroy();
    }
}
