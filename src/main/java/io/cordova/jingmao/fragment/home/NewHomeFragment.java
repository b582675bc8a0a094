/*
 * Builds the home tab and keeps it filled from a set of independent OkGo requests. initView wires
 * the click handlers and starts the requests. The user-info request is the hub: its success
 * callback stores the role codes and phone in SPUtils, then starts the timetable, card-balance and
 * service-app requests, which read those stored role codes back. The same role codes decide which
 * bottom news tabs appear. The field flag and the app lists are shared between the tab handlers
 * and setHotInfo, so flag must be set before setHotInfo runs.
 */
package io.cordova.jingmao.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.activity.InfoDetailsActivity;
import io.cordova.jingmao.activity.NewsMoreActivity;
import io.cordova.jingmao.activity.OaMsgActivity;
import io.cordova.jingmao.activity.OaMsgYBActivity;
import io.cordova.jingmao.adapter.HomeNewsAdapter2;
import io.cordova.jingmao.adapter.HomeNoticeAdapter;
import io.cordova.jingmao.adapter.NewsMoreAdapter;
import io.cordova.jingmao.bean.BalanceBean;
import io.cordova.jingmao.bean.ClassInfoBean;
import io.cordova.jingmao.bean.ClassInfoWeekBean;
import io.cordova.jingmao.bean.CountBean;
import io.cordova.jingmao.bean.HomeSpeedBean;
import io.cordova.jingmao.bean.MessageBean;
import io.cordova.jingmao.bean.NewAppBean;
import io.cordova.jingmao.bean.NewNewsBean;
import io.cordova.jingmao.bean.NoticeInfoBean;
import io.cordova.jingmao.bean.StudentClassInfoBean;
import io.cordova.jingmao.bean.StudentClassItemBean;
import io.cordova.jingmao.bean.SysMsgBean;
import io.cordova.jingmao.bean.UserMsgBean;
import io.cordova.jingmao.db.MyDatabaseHelper;
import io.cordova.jingmao.globle.DialogServiceUtls;
import io.cordova.jingmao.globle.SpDataUtils;
import io.cordova.jingmao.utils.AesEncryptUtile;
import io.cordova.jingmao.utils.BaseFragment;
import io.cordova.jingmao.utils.JsonUtil;
import io.cordova.jingmao.utils.MyApp;
import io.cordova.jingmao.utils.NetStateUtils;
import io.cordova.jingmao.utils.PermissionsUtil;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.utils.ToastUtils;
import io.cordova.jingmao.web.BaseWebBackCloseActivity;
import io.cordova.jingmao.web.BaseWebCloseActivity;
import io.cordova.jingmao.web.ClassWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the PermissionsUtil callback so the camera permission request from the scan button
 * reports back to onPermissionsGranted. No view field is assigned with findViewById in this class,
 * yet initView dereferences them right after super.initView, so they must already be bound by
 * then.
 */
public class NewHomeFragment extends BaseFragment implements PermissionsUtil.IPermissionsCallback {
    LinearLayout ll_01, ll_02, ll_03;
    TextView tv_01, tv_02, tv_banner_title, tindicator_left_content, tindicator_right_content, num;
    TextView tv_more1, tv_more_news, tv_news_more;

    /**
     * Supplies the layout every view field below must exist in; a missing id would leave a field
     * null and fail in initView.
     */
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_new_home;
    }

    private static final int RC_CAMERA_PERM = 123;
    /**
     * Passed to ScanUtil.startScan together with the host Activity, so whoever handles that
     * Activity's result must match on this code to read the scan.
     */
    public static final int REQUEST_CODE_SCAN_ONE = 66;
    /**
     * 0 selects the hot-service RecyclerView (service_hot) and 1 the second one (service_new);
     * setHotInfo reads it to choose which list gets the grid and adapter, so the tab handlers set
     * it before loading.
     */
    private int flag = 0;
    private int pos = 0;
    TextView tv_name;
    ImageView iv_qr;
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    TextView tv_left, tv_right;
    View view_left, view_right;
    View view_01, view_02, view_03;
    RecyclerView service_hot, service_new;
    /**
     * Sent as the "role" parameter of the timetable request; getClassInfo sets "2" for teachers
     * and "1" otherwise before either info method reads it, so the initial "0" is never sent.
     */
    private String roleResult = "0";
    private List<StudentClassItemBean> studentClassItemBeanList = new ArrayList<>();
    /**
     * Apps from the "app_service" module of the last getHotInfo response; both this list and
     * newAppDatas are cleared at the start of each successful response.
     */
    List<NewAppBean.Apps> hotAppDatas = new ArrayList<>();
    /**
     * Apps from the "work_service" module; the right tab shows these without a new request, so
     * they stay empty until getHotInfo has answered once.
     */
    List<NewAppBean.Apps> newAppDatas = new ArrayList<>();
    /**
     * The at-most-12 list the app adapter holds; setHotInfo clears and refills this same instance
     * on every call.
     */
    List<NewAppBean.Apps> appsResult = new ArrayList<>();
    CommonAdapter<NewAppBean.Apps> adapterApp;
    String contentApps;
    /**
     * Time of the last accepted app click, compared with TIME_INTERVAL in showMyDataAdapter; a
     * click 300 ms after the previous accepted one is ignored, one 600 ms after is handled.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 500;
    /**
     * Set to 1 when the scan permissions are granted; the click handlers declare a local String of
     * the same name read from SPUtils, which shadows this int.
     */
    private int isOpen = 0;
    private LinearLayoutManager linearLayoutManager2;
    private LinearLayoutManager linearLayoutManager5;
    /**
     * user holds the member username from the user-info response and is what showMoney encrypts;
     * phone is copied into SPUtils when non-null.
     */
    String user, phone;
    UserMsgBean userMsgBean;
    TextView tv_money;
    RelativeLayout rl_has_class, rl_has_noclass;
    RelativeLayout rl_count_bg, rl_count_bg2, rl_count_bg3, rl_count_bg4;
    RelativeLayout rl_count_bg32, rl_count_bg42;
    RelativeLayout rl_01, rl_02, rl_03, rl_04, rl_032, rl_042;
    TextView tv_db;
    TextView countTv, countTv2, countTv3, countTv4;
    TextView countTv32, countTv42;

    /**
     * Sets the immersive status bar, lets the base class set up, attaches layout managers, opens
     * three database helpers and wires all listeners, then starts the requests. The requests run
     * concurrently, so their callbacks can arrive in any order; every view they touch has to be
     * ready before the first request goes out.
     */
    @Override
    public void initView(View view) {
        ImmersionBar.with(getActivity())
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .init();
        super.initView(view);
        // service_hot starts as a horizontal list, but setHotInfo replaces this manager with a
        // four-column grid once apps arrive.
        linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManagerNotice = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManagerNews = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        service_hot.setLayoutManager(linearLayoutManager2);
        service_new.setLayoutManager(linearLayoutManager5);
        rv_news.setLayoutManager(linearLayoutManagerNews);
        // Each helper is opened on its own database name at version 1 and held in a field.
        databaseHelper = new MyDatabaseHelper(getActivity(), "homeAppsInfo.db", null, 1);
        databaseHelper2 = new MyDatabaseHelper(getActivity(), "newsInfo.db", null, 1);
        databaseHelper3 = new MyDatabaseHelper(getActivity(), "historyInfo.db", null, 1);

        // Opens the to-do list with type "1"; rl_03, rl_032 and the more-link on the to-do tab
        // build the same intent.
        ll_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApp.getInstance(), OaMsgActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("msgType", "我的待办");
                startActivity(intent);
            }
        });
        ll_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // The "isOpen" preference picks the web container: empty or "1" opens
                // BaseWebBackCloseActivity, any other value BaseWebCloseActivity. rl_01, rl_02 and
                // showMyDataAdapter apply the same rule.
                String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                if (isOpen.equals("") || isOpen.equals("1")) {
                    intent = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                } else {
                    intent = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                }
                // The target address is fixed in code, unlike the app tiles, whose URLs come from
                // the server.
                intent.putExtra("appUrl", "https://webvpn.school-a.example/http-8080/" +
                        "77726476706e69737468656265737421a1a013d2756026082e46dbffcb/easytong_app/h5sso?jumpMod=homeIndex");
                startActivity(intent);
            }
        });
        // initTopClick ends by calling getHotData, which starts the user-info request; getNewsData
        // is called after it but reads "rolecodes" synchronously, so it sees the value stored by
        // an earlier user-info response, not this one.
        getFlipper();
        initTopClick();
        getNewsData();
        initMoreClick();
        initBottomListener();
        iv_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When SpDataUtils.showys returns true, camera and storage permissions are
                // requested with code 101 and a grant leads to onPermissionsGranted; otherwise
                // DialogServiceUtls shows its camera dialog and no scan starts.
                if (SpDataUtils.showys(getActivity())) {
                    // Kept in a field so onRequestPermissionsResult and onActivityResult can
                    // forward to it; without that the grant would never reach
                    // onPermissionsGranted.
                    permissionsUtil = PermissionsUtil
                            .with(NewHomeFragment.this)
                            .requestCode(101)
                            .isDebug(true)
                            .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request();
                } else {
                    DialogServiceUtls.showCamareDialog(getActivity(), getActivity());
                }
            }
        });
        // Opens a fixed workflow page; the two branches differ only in which web container they
        // start, following the "isOpen" preference.
        rl_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                if (isOpen.equals("") || isOpen.equals("1")) {
                    Intent intent = new Intent(getContext(), BaseWebBackCloseActivity.class);
                    intent.putExtra("appUrl", "http://oa.school-b.example/pda/workflow/?cas=1");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), BaseWebCloseActivity.class);
                    intent.putExtra("appUrl", "http://oa.school-b.example/pda/workflow/?cas=1");
                    startActivity(intent);
                }
            }
        });
        // Same pattern as rl_01 with the mail page as the target.
        rl_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                if (isOpen.equals("") || isOpen.equals("1")) {
                    Intent intent = new Intent(getContext(), BaseWebBackCloseActivity.class);
                    intent.putExtra("appUrl", "http://oa.school-b.example/pda/email/?cas=1");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), BaseWebCloseActivity.class);
                    intent.putExtra("appUrl", "http://oa.school-b.example/pda/email/?cas=1");
                    startActivity(intent);
                }
            }
        });
        // rl_03 and rl_032 open the same to-do screen, and rl_04 and rl_042 the done screen with
        // type "3"; the paired tiles share their handlers' behaviour.
        rl_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApp.getInstance(), OaMsgActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("msgType", "我的待办");
                startActivity(intent);
            }
        });
        rl_032.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApp.getInstance(), OaMsgActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("msgType", "我的待办");
                startActivity(intent);
            }
        });
        rl_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApp.getInstance(), OaMsgYBActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("msgType", "我的已办");
                startActivity(intent);
            }
        });
        rl_042.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApp.getInstance(), OaMsgYBActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("msgType", "我的已办");
                startActivity(intent);
            }
        });
        // Opens the full news list screen with no extras.
        tv_news_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApp.getInstance(), NewsMoreActivity.class);
                startActivity(intent);
            }
        });
        // Fills the to-do count label tv_db; it is independent of the other requests.
        netWorkOAToDoMsg();
    }

    /**
     * The three bottom tabs share rv_news. Each click shows its own underline, turns its label
     * black (#000000) and the others grey (#767676), then reloads. Because the requests are not
     * cancelled, a slow earlier response can replace the list a later click loaded.
     */
    private void initBottomListener() {
        tv_bottom_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_01.setVisibility(View.VISIBLE);
                view_02.setVisibility(View.GONE);
                view_03.setVisibility(View.GONE);
                tv_bottom_01.setTextColor(Color.parseColor("#000000"));
                tv_bottom_02.setTextColor(Color.parseColor("#767676"));
                tv_bottom_03.setTextColor(Color.parseColor("#767676"));
                // Tab one re-runs the whole role-filtered configuration, so it can also change
                // which of ll_01 to ll_03 are visible, not just the list.
                getNewsData();
            }
        });
        tv_bottom_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_01.setVisibility(View.GONE);
                view_02.setVisibility(View.VISIBLE);
                view_03.setVisibility(View.GONE);
                tv_bottom_01.setTextColor(Color.parseColor("#767676"));
                tv_bottom_02.setTextColor(Color.parseColor("#000000"));
                tv_bottom_03.setTextColor(Color.parseColor("#767676"));
                // messageType "1" loads to-do items and "3" done items, matching the type extras
                // the OaMsg screens receive.
                getNewsData2("1");
            }
        });
        tv_bottom_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_01.setVisibility(View.GONE);
                view_02.setVisibility(View.GONE);
                view_03.setVisibility(View.VISIBLE);
                tv_bottom_01.setTextColor(Color.parseColor("#767676"));
                tv_bottom_02.setTextColor(Color.parseColor("#767676"));
                tv_bottom_03.setTextColor(Color.parseColor("#000000"));
                getNewsData2("3");
            }
        });
    }

    /**
     * Posts the stored userId under the key "userName" with type "1". The server's obj value is
     * shown as-is; a null obj shows "0". On error, tv_db keeps its previous text.
     */
    private void netWorkOAToDoMsg() {
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.todoMsg)
                .params("userName", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("待办", response.body());
                        CountBean countBean = JSON.parseObject(response.body(), CountBean.class);
                        if (countBean.getObj() != null) {
                            tv_db.setText(countBean.getObj() + "");
                        } else {
                            tv_db.setText("0");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Adds one row per message to viewFlipper, with its title and send time, then starts flipping
     * every 3000 ms using the news_in and news_out animations. It does nothing for an empty list;
     * getFlipper already filters that case.
     */
    private void showNoticeInfo(List<SysMsgBean.ObjBean> labelLists) {
        if (labelLists.size() > 0) {
            int size = labelLists.size();
            for (int i = 0; i < size; i++) {
                View view = View.inflate(getActivity(), R.layout.activity_detail, null);
                TextView tv_content = view.findViewById(R.id.tv_content);
                TextView tv_date = view.findViewById(R.id.tv_date);
                tv_content.setText(labelLists.get(i).getMessageTitle());
                long time = labelLists.get(i).getMessageSendTime();
                // The send time is in milliseconds; DateFormat.format accepts the boxed Long as a
                // Number and prints month and day, for example "03-15".
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                String dateString = sdf.format(time);
                tv_date.setText(dateString);
                // Copies the loop index into an effectively final local so the anonymous listener
                // can capture it.
                int position = i;
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent2 = new Intent(MyApp.getInstance(), InfoDetailsActivity.class);
                        intent2.putExtra("title2", labelLists.get(position).getMessageTitle().toString());
                        intent2.putExtra("time", labelLists.get(position).getMessageSendTime() + "");
                        intent2.putExtra("msgsender", labelLists.get(position).getMessageSender() + "");
                        // An empty or null messageUrl sends the message content under "appUrl2";
                        // otherwise the URL goes under "appUrl". The empty check uses "".equals
                        // first, so a null URL reaches the null branch without calling toString on
                        // null.
                        if ("".equals(labelLists.get(position).getMessageUrl())) {
                            intent2.putExtra("appUrl2", labelLists.get(position).getMessageContent().toString());
                        } else if (labelLists.get(position).getMessageUrl() == null) {
                            intent2.putExtra("appUrl2", labelLists.get(position).getMessageContent().toString());
                        } else {
                            intent2.putExtra("appUrl", labelLists.get(position).getMessageUrl().toString());
                        }
                        startActivity(intent2);
                    }
                });
                viewFlipper.addView(view);
            }
            viewFlipper.setInAnimation(getActivity(), R.anim.news_in);
            viewFlipper.setOutAnimation(getActivity(), R.anim.news_out);
            // Auto-start plus the explicit startFlipping makes the rows cycle as soon as they are
            // added, whether or not the view is attached yet.
            viewFlipper.setAutoStart(true);
            viewFlipper.setFlipInterval(3 * 1000);
            viewFlipper.startFlipping();
        }
    }

    /**
     * tv_more1 sends the "jumpToMain" broadcast and leaves the switch to whichever receiver
     * handles it. tv_more_news opens the screen for whichever of the to-do and done underlines is
     * showing. Both checks are independent ifs, and isShown also needs every ancestor visible, so
     * the internal-notice tab opens nothing.
     */
    private void initMoreClick() {
        tv_more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("jumpToMain");
                getActivity().sendBroadcast(intent);
            }
        });
        tv_more_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view_02.isShown()) {
                    Intent intent = new Intent(MyApp.getInstance(), OaMsgActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("msgType", "我的待办");
                    startActivity(intent);
                }
                if (view_03.isShown()) {
                    Intent intent = new Intent(MyApp.getInstance(), OaMsgYBActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("msgType", "我的已办");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each top tab sets flag before loading because setHotInfo reads it to pick the target list.
     * The left tab goes back to the server through the full user-info chain, while the right tab
     * only redraws the cached newAppDatas. The final getHotData call loads the default left tab.
     */
    private void initTopClick() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 0;
                service_hot.setVisibility(View.VISIBLE);
                service_new.setVisibility(View.GONE);
                view_left.setVisibility(View.VISIBLE);
                view_right.setVisibility(View.GONE);
                tv_left.setTextColor(Color.parseColor("#000000"));
                tv_right.setTextColor(Color.parseColor("#767676"));
                getHotData();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 1;
                service_hot.setVisibility(View.GONE);
                service_new.setVisibility(View.VISIBLE);
                view_left.setVisibility(View.GONE);
                view_right.setVisibility(View.VISIBLE);
                tv_left.setTextColor(Color.parseColor("#767676"));
                tv_right.setTextColor(Color.parseColor("#000000"));
                getNewData();
            }
        });
        getHotData();
    }

    /**
     * Uses the work-service apps kept from the last getHotInfo response; with no response yet, the
     * grid is empty.
     */
    private void getNewData() {
        setHotInfo(newAppDatas);
    }

    /**
     * Reloads hot apps through the user-info request so role codes are refreshed first; this also
     * re-runs the timetable, balance and name updates.
     */
    private void getHotData() {
        netWorkUserMsg();
    }

    /**
     * Builds title and date rows like showNoticeInfo, but a click first posts searchMessageById
     * and opens details only if that call succeeds. A null or empty list does nothing.
     */
    private void setViews(List<SysMsgBean.ObjBean> labelLists) {
        if (labelLists != null) {
            if (labelLists.size() > 0) {
                int size = labelLists.size();
                for (int i = 0; i < size; i++) {
                    View view = View.inflate(getActivity(), R.layout.activity_detail, null);
                    TextView tv_content = view.findViewById(R.id.tv_content);
                    TextView tv_date = view.findViewById(R.id.tv_date);
                    tv_content.setText(labelLists.get(i).getMessageTitle());
                    long time = labelLists.get(i).getMessageSendTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = formatter.format(new Date(time));
                    // "yyyy-MM-dd" always gives ten characters, so substring(5) drops the
                    // four-digit year and its dash, leaving the five-character "MM-dd".
                    tv_date.setText(dateString.substring(5, dateString.length()));
                    int position = i;
                    tv_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Inside this listener, this refers to the click listener, so the tag
                            // is the listener object, not the fragment.
                            OkGo.<String>post(UrlRes.HOME_URL + UrlRes.searchMessageById)
                                    .tag(this)
                                    .params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                                    .params("messageDetailId", labelLists.get(position).getMessageId())
                                    .execute(new StringCallback() {
                                        // The response body is only logged; the detail intent is
                                        // built from the list item, and on failure nothing opens.
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Log.e("SysMsg", response.body());
                                            Intent intent2 = new Intent(MyApp.getInstance(), InfoDetailsActivity.class);
                                            intent2.putExtra("title2", labelLists.get(position).getMessageTitle().toString());
                                            intent2.putExtra("time", labelLists.get(position).getMessageSendTime() + "");
                                            intent2.putExtra("msgsender", labelLists.get(position).getMessageSender() + "");
                                            if ("".equals(labelLists.get(position).getMessageUrl())) {
                                                intent2.putExtra("appUrl2", labelLists.get(position).getMessageContent().toString());
                                            } else if (labelLists.get(position).getMessageUrl() == null) {
                                                intent2.putExtra("appUrl2", labelLists.get(position).getMessageContent().toString());
                                            } else {
                                                intent2.putExtra("appUrl", labelLists.get(position).getMessageUrl().toString());
                                            }
                                            startActivity(intent2);
                                        }
                                    });

                        }
                    });
                }
            }
        }
    }

    /**
     * Adapts Glide to the banner library's ImageLoader; path may be anything Glide can load, such
     * as a URL string or a resource id.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * Requests the first page of three system messages for the stored userId. Only a non-empty
     * list reaches showNoticeInfo; an empty list or an error leaves the flipper unchanged.
     */
    private void getFlipper() {
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.System_Msg_List)
                .params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                .params("pageSize", 3)
                .params("pageNum", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("通知列表", response.body());
                        SysMsgBean sysMsgBean = JSON.parseObject(response.body(), SysMsgBean.class);
                        List<SysMsgBean.ObjBean> list = sysMsgBean.getObj();
                        if (list != null && list.size() > 0) {
                            showNoticeInfo(list);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    // 用户信息
    private void  netWorkUserMsg() {
        // On success, joins all role codes with commas and stores the result under "rolecodes".
        // For example, codes student and teacher build "student,teacher," and the substring up to
        // the last comma stores "student,teacher". With no role codes, the stored value from
        // before is kept. The store must come before getClassInfo and getHotInfo, because both
        // read "rolecodes" back synchronously.
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.User_Msg)
                .params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("用户信息", response.body());
                        userMsgBean = JSON.parseObject(response.body(), UserMsgBean.class);
                        if (userMsgBean.isSuccess()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            if (userMsgBean.getObj() != null) {
                                if (userMsgBean.getObj().getModules().getRolecodes().size() > 0) {
                                    for (int i = 0; i <
                                            userMsgBean.getObj().getModules().getRolecodes().size(); i++) {
                                        stringBuilder.append(userMsgBean.getObj().getModules().
                                                getRolecodes().get(i).getRoleCode());
                                        stringBuilder.append(",");
                                    }
                                    String result = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));
                                    Log.e("TAG", result);
                                    SPUtils.put(MyApp.getInstance(), "rolecodes", result);
                                }
                                // Both values come from the same modules object; only a non-null
                                // phone overwrites the stored "phone".
                                phone = userMsgBean.getObj().getModules().getMemberPhone();
                                user = userMsgBean.getObj().getModules().getMemberUsername();
                                if (phone != null) {
                                    SPUtils.put(MyApp.getInstance(), "phone", phone);
                                }
                                // getClassInfo, showMoney and getHotInfo each start their own
                                // request, so their results can fill the screen in any order.
                                getClassInfo();//课表
                                showMoney(user);
                                // An exception while setting the two name labels is logged and
                                // does not stop getHotInfo below.
                                try {
                                    tv_name.setText(userMsgBean.getObj().getModules().getMemberNickname());
                                    name.setText(userMsgBean.getObj().getModules().getMemberUsername());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                getHotInfo();
                            }
                        }
                    }
                });
    }

    /**
     * Chooses the role by a substring test on the stored codes, so any code containing "teacher"
     * takes the teacher path and everything else, including an empty value, takes the student
     * path. It also sets the click on ming that opens ClassWebActivity, replacing any listener set
     * by an earlier call.
     */
    private void getClassInfo() {
        Date currentDate = new Date();
        // The same "yyyy-MM-dd" string is sent as currentTime to both the week request and the
        // timetable request.
        String currentDateString = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);

        String rolecodes = (String) SPUtils.get(MyApp.getInstance(), "rolecodes", "");
        if (rolecodes.contains("teacher")) {
            roleResult = "2";
            getTeacherInfo(currentDateString);
        } else {
            roleResult = "1";
            getStudentInfo(currentDateString);
        }

        ming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ClassWebActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the username from the "musername" preference, not the user field, AES-encrypts it and
     * URL-encodes it, then sends the result with both the week request and the timetable request.
     * With at least one course, the count and the first course fill the banner; otherwise the
     * no-class panel is shown. Any exception from encryption or encoding is logged and no request
     * is sent.
     */
    private void getTeacherInfo(String currentDateString) {
        String username = (String) SPUtils.get(getActivity(), "musername", "");
        try {
            // The same literal appears in getStudentInfo and showMoney, so all three requests
            // encrypt the username the same way.
            String key = "YOUR_AES_KEY_16B";
            String encryptStr = AesEncryptUtile.encrypt(username, key);
            String finalResult = URLEncoder.encode(encryptStr, "UTF-8");
            getClassInfoWeek(finalResult, currentDateString);//当前为第几周
            OkGo.<String>post(UrlRes.HOME_wyy_URL + UrlRes.classInfoUrl)
                    .params("role", roleResult)
                    .params("userName", finalResult)
                    .params("currentTime", currentDateString)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("课表信息", response.body());
                            ClassInfoBean classInfoBean = JSON.parseObject(response.body(), ClassInfoBean.class);
                            if (classInfoBean.getSuccess()) {
                                ClassInfoBean.Attributes info = classInfoBean.getAttributes();
                                if (info != null) {
                                    List<ClassInfoBean.CourseListTopTwo> list = info.getCourseListTopTwo();
                                    // num shows how many courses came back, but only the first one
                                    // is displayed; for example, two courses show "2" and the
                                    // first course's name, room and section.
                                    if (list.size() > 0) {
                                        num.setText(list.size() + "");
                                        tv_banner_title.setText(list.get(0).getUndergraduateJuniorCourseName());
                                        tindicator_left_content.setText(list.get(0).getUndergraduateJuniorCourseAdressName());
                                        // The section value is printed with the suffix 节, so a
                                        // section of "3-4" reads "3-4节".
                                        tindicator_right_content.setText(list.get(0).getUndergraduateJuniorCourseSection() + "节");
                                    } else {
                                        num.setText("0");
                                        rl_has_class.setVisibility(View.GONE);
                                        rl_has_noclass.setVisibility(View.VISIBLE);
                                    }

                                    // The weekday label is computed locally from the device clock,
                                    // not taken from the response.
                                    String result = getWeekOfDate(new Date());
                                    tv_02.setText(result);
                                } else {
                                    num.setText("0");
                                    rl_has_class.setVisibility(View.GONE);
                                    rl_has_noclass.setVisibility(View.VISIBLE);
                                    String result = getWeekOfDate(new Date());
                                    tv_02.setText(result);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getTeacherInfo, with the student bean's field names; this branch also sets both
     * class panels explicitly on every outcome. If success is false, nothing on the card changes.
     */
    private void getStudentInfo(String currentDateString) {
        String username = (String) SPUtils.get(getActivity(), "musername", "");
        try {
            String key = "YOUR_AES_KEY_16B";
            String encryptStr = AesEncryptUtile.encrypt(username, key);
            String finalResult = URLEncoder.encode(encryptStr, "UTF-8");
            getClassInfoWeek(finalResult, currentDateString);//当前为第几周
            OkGo.<String>post(UrlRes.HOME_wyy_URL + UrlRes.classInfoUrl)
                    .params("role", roleResult)
                    .params("userName", finalResult)
                    .params("currentTime", currentDateString)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("学生课表信息", response.body());
                            StudentClassInfoBean classInfoBean = JSON.parseObject(response.body(), StudentClassInfoBean.class);
                            if (classInfoBean.getSuccess()) {
                                StudentClassInfoBean.Attributes info = classInfoBean.getAttributes();
                                if (info != null) {
                                    List<StudentClassInfoBean.CourseListTopTwo> list = info.getCourseListTopTwo();
                                    if (list.size() > 0) {
                                        num.setText(list.size() + "");
                                        rl_has_class.setVisibility(View.VISIBLE);
                                        rl_has_noclass.setVisibility(View.GONE);
                                        tv_banner_title.setText(list.get(0).getCourseClassName());
                                        tindicator_left_content.setText(list.get(0).getCourseAdressName());
                                        tindicator_right_content.setText(list.get(0).getCourseSection() + "节");
                                        tv_02.setText(getWeekOfDate(new Date()));
                                    } else {
                                        num.setText("0");
                                        rl_has_class.setVisibility(View.GONE);
                                        rl_has_noclass.setVisibility(View.VISIBLE);
                                        String result = getWeekOfDate(new Date());
                                        tv_02.setText(result);
                                    }
                                } else {
                                    num.setText("0");
                                    rl_has_class.setVisibility(View.GONE);
                                    rl_has_noclass.setVisibility(View.VISIBLE);
                                    String result = getWeekOfDate(new Date());
                                    tv_02.setText(result);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the teaching week from the response; for example, a currentWeekDay of "5" shows
     * "第5周/". If success is false or the request fails, tv_01 keeps its previous text.
     */
    private void getClassInfoWeek(String finalResult, String currentDateString) {
        OkGo.<String>post(UrlRes.HOME_wyy_URL + UrlRes.getWeekDayByCurrentTimeUrl)
                .params("userName", finalResult)
                .params("currentTime", currentDateString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("第几周", response.body());
                        ClassInfoWeekBean classInfoWeekBean = JSON.parseObject(response.body(), ClassInfoWeekBean.class);
                        if (classInfoWeekBean.getSuccess()) {
                            String result = classInfoWeekBean.getAttributes().getCurrentWeekDay();
                            tv_01.setText("第" + result + "周/");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so i - 1 indexes the array
     * from 0 to 6; a Wednesday gives 4, index 3, "周三". The negative-index branch is a guard that
     * valid calendar values do not reach.
     */
    public String getWeekOfDate(Date date) {
        String[] weekDaysName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int i = cal.get(Calendar.DAY_OF_WEEK);
        if ((i - 1) < 0) {
            return weekDaysName[0];
        } else {
            return weekDaysName[i - 1];
        }
    }

    /**
     * Encrypts the member username passed in from the user-info response with the same key as the
     * timetable calls, URL-encodes it, and posts it as "username". The balance string is shown
     * unchanged, and an exception before sending is only logged.
     */
    private void showMoney(String username) {
        try {
            String key = "YOUR_AES_KEY_16B";
            String encryptStr = AesEncryptUtile.encrypt(username, key);
            String finalResult = URLEncoder.encode(encryptStr, "UTF-8");
            OkGo.<String>post(UrlRes.HOME_wyy_URL + UrlRes.getBalanceUrl)
                    .params("username", finalResult)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("一卡通余额", response.body());
                            BalanceBean balanceBean = JSON.parseObject(response.body(), BalanceBean.class);
                            if (balanceBean.getSuccess()) {
                                String result = balanceBean.getObj().getGeneraCardBalance();
                                tv_money.setText(result);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 热门服务
    private void getHotInfo() {
        // Reads the role codes that netWorkUserMsg stored just before calling this. The response
        // is split by module code: "app_service" apps go to the hot list and "work_service" apps
        // to the second list, and other codes are ignored. Only the first index entry's child
        // menus are read.
        String userRole = (String) SPUtils.get(MyApp.getInstance(), "rolecodes", "");
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.Service_APP_List)
                .params("Version", "1.0")
                .params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                .params("rolecodes", userRole)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("热门应用列表", response.body());
                        // Both lists are cleared before parsing, so a response that fails after
                        // this point leaves both tabs empty rather than stale.
                        hotAppDatas.clear();
                        newAppDatas.clear();
                        NewAppBean newAppBean = JSON.parseObject(response.body(), NewAppBean.class);
                        if (newAppBean.getSuccess()) {
                            List<NewAppBean.Index> list = newAppBean.getObj().getIndex();
                            if (list.size() > 0) {
                                List<NewAppBean.ChildMenus> list2 = list.get(0).getChildMenus();
                                for (int i = 0; i < list2.size(); i++) {
                                    String code = list2.get(i).getModulesCode();
                                    if (code.equals("app_service")) {
                                        List<NewAppBean.Apps> list3 = list2.get(i).getApps();
                                        hotAppDatas.addAll(list3);
                                    } else if (code.equals("work_service")) {
                                        List<NewAppBean.Apps> list4 = list2.get(i).getApps();
                                        newAppDatas.addAll(list4);
                                    }
                                }
                            }
                            // Always draws the hot list on the tab flag selects, which is 0 unless
                            // the right tab was clicked while the request was pending.
                            setHotInfo(hotAppDatas);
                            if (newAppDatas.size() == 0) {
                                // Hides the right tab's container when there are no work-service
                                // apps; nothing here makes it visible again.
                                ll_right.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Keeps at most 12 apps; for example, 15 apps keep indices 0 to 11, shown as three rows of
     * four. Every call builds a new four-column GridLayoutManager and a new adapter for the list
     * flag selects and hides the other list.
     */
    private void setHotInfo(List<NewAppBean.Apps> appLists) {
        appsResult.clear();
        if (appLists.size() <= 12) {
            appsResult.addAll(appLists);
        } else {
            for (int i = 0; i < appLists.size(); i++) {
                if (i <= 11) {
                    appsResult.add(appLists.get(i));
                }
            }
        }
        if (flag == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            service_hot.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            service_new.setLayoutManager(gridLayoutManager);
        }
        // The adapter wraps appsResult, the same list instance cleared above, so it always shows
        // the latest capped selection.
        adapterApp = new CommonAdapter<NewAppBean.Apps>(getActivity(), R.layout.item_service_app, appsResult) {
            @Override
            protected void convert(ViewHolder holder, NewAppBean.Apps apps, int position) {
                holder.setText(R.id.tv_app_name, apps.getAppName());
                // Prefers portalAppIcon and falls back to appImages when it is null or empty; both
                // are relative paths prefixed with HOME3_URL. zwt shows while loading and the
                // app_bg color on failure.
                if (apps.getPortalAppIcon() == null || apps.getPortalAppIcon().equals("")) {
                    Glide.with(getActivity())
                            .load(UrlRes.HOME3_URL + apps.getAppImages())
                            .error(R.color.app_bg)
                            .placeholder(R.mipmap.zwt)
                            .into((ImageView) holder.getView(R.id.iv_app_icon));
                } else {
                    Glide.with(getActivity())
                            .load(UrlRes.HOME3_URL + apps.getPortalAppIcon())
                            .error(R.color.app_bg)
                            .placeholder(R.mipmap.zwt)
                            .into((ImageView) holder.getView(R.id.iv_app_icon));
                }

                // appIntranet equal to 1 shows the nei_icon badge in iv_del; iv_lock_close is
                // always hidden on this screen.
                if (apps.getAppIntranet() == 1) {
                    holder.setVisible(R.id.iv_del, true);
                    Glide.with(getActivity()).load(R.mipmap.nei_icon).error(R.mipmap.nei_icon).placeholder(R.mipmap.zwt).into((ImageView) holder.getView(R.id.iv_del));
                } else {
                    holder.setVisible(R.id.iv_del, false);
                }
                holder.setVisible(R.id.iv_lock_close, false);
                holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMyDataAdapter(apps);
                    }
                });
            }
        };
        if (flag == 0) {
            service_hot.setAdapter(adapterApp);
            service_hot.setVisibility(View.VISIBLE);
            service_new.setVisibility(View.GONE);
        } else {
            service_new.setAdapter(adapterApp);
            service_hot.setVisibility(View.GONE);
            service_new.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores clicks within TIME_INTERVAL of the last accepted one. A non-blank Android schema
     * takes priority: the app is launched through it if some activity can handle it, otherwise its
     * download link is opened. Without a schema, a non-empty appUrl opens in the in-app web
     * container.
     */
    private void showMyDataAdapter(NewAppBean.Apps apps) {
        long timeD = System.currentTimeMillis();
        if (timeD - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = timeD;
            if (apps.getAppAndroidSchema() != null && apps.getAppAndroidSchema().trim().length() != 0) {
                String schemaUrl = "" + apps.getAppAndroidSchema();
                String schemaName = schemaUrl.substring(0, schemaUrl.indexOf(":") + 3);
                if (hasApplication(schemaName)) {
                    try {
                        // All three placeholders are checked independently here, so a schema using
                        // several gets each replaced. The member id and encrypted value come from
                        // the "personName" preference, the encryption key is the app's secret via
                        // String.valueOf, and the ticket comes from "TGC".
                        if (schemaUrl.contains("{memberid}")) {
                            schemaUrl = schemaUrl.replace("{memberid}",
                                    URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "personName", ""), "UTF-8"));
                        }
                        if (schemaUrl.contains("{memberAesEncrypt}")) {
                            schemaUrl = schemaUrl.replace("{memberAesEncrypt}",
                                    URLEncoder.encode(
                                            AesEncryptUtile.encrypt((String) SPUtils.get(MyApp.getInstance(), "personName", ""),
                                                    String.valueOf(apps.getAppSecret())), "UTF-8"));
                        }
                        if (schemaUrl.contains("{quicklyTicket}")) {
                            schemaUrl = schemaUrl.replace("{quicklyTicket}", URLEncoder.encode((String) SPUtils.get(
                                    MyApp.getInstance(), "TGC", ""), "UTF-8"));
                        }
                        Uri uri = Uri.parse(schemaUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK with RESET_TASK_IF_NEEDED starts the target in its own task;
                        // the two categories limit matches to activities that accept browsable
                        // view intents.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getActivity(), "打开失败");
                    }
                } else {
                    // When no activity handles the scheme, the download link opens in whatever
                    // handles a view intent for it; a null link makes the click do nothing.
                    if (apps.getAppAndroidDownloadLink() != null) {
                        String downloadLink = "" + apps.getAppAndroidDownloadLink();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                }
            } else if (!apps.getAppUrl().isEmpty()) {
                // The click is reported through NetStateUtils.netWorkAppClick only when a
                // connection exists; the page opens either way.
                if (NetStateUtils.isConnect(getActivity())) {
                    NetStateUtils.netWorkAppClick(apps.getAppId());
                }
                Intent intent;
                String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                if (isOpen.equals("") || isOpen.equals("1")) {
                    intent = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                } else {
                    intent = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                }

                // Unlike the schema path, this is an else-if chain, so only the first placeholder
                // found, in the order memberid, memberAesEncrypt, quicklyTicket, is replaced. A
                // URL holding two keeps the second one literally.
                if (apps.getAppUrl().contains("{memberid}")) {
                    String memberId = "";
                    String appUrl = apps.getAppUrl();
                    try {
                        memberId = URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "personName", ""), "UTF-8");
                        intent.putExtra("appUrl", appUrl.replace("{memberid}", memberId));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (apps.getAppUrl().contains("{memberAesEncrypt}")) {
                    String memberId = "";
                    String appUrl = apps.getAppUrl();
                    try {
                        memberId = AesEncryptUtile.encrypt((String) SPUtils.get(MyApp.getInstance(), "personName", ""),
                                String.valueOf(apps.getAppSecret()));

                        intent.putExtra("appUrl", appUrl.replace("{memberAesEncrypt}", URLEncoder.encode(memberId, "UTF-8")));
                    } catch (Exception ePage) {
                        ePage.printStackTrace();
                        ToastUtils.showToast(getActivity(), "打开失败");
                        return;
                    }
                } else if (apps.getAppUrl().contains("{quicklyTicket}")) {
                    String memberId = "";
                    String appUrl = apps.getAppUrl();
                    try {
                        memberId = URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "TGC", ""), "UTF-8");
                        intent.putExtra("appUrl", appUrl.replace("{quicklyTicket}", memberId));
                    } catch (Exception ePage) {
                        ePage.printStackTrace();
                    }
                } else {
                    intent.putExtra("appUrl", apps.getAppUrl());
                }

                // Appending "" turns null values into the text "null" rather than omitting the
                // extras.
                intent.putExtra("appId", apps.getAppId() + "");
                intent.putExtra("appName", apps.getAppName() + "");
                getActivity().startActivity(intent);
            }
        }
    }

    private boolean hasApplication(String urlStr) {
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlStr));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stays null until the scan button is tapped while showys is true; the two forwarding
     * overrides check for that.
     */
    private PermissionsUtil permissionsUtil;

    /**
     * Marks isOpen and starts a scan for all barcode types. getContext() is cast to Activity, so
     * this needs the fragment attached to an Activity host; the result comes back under
     * REQUEST_CODE_SCAN_ONE.
     */
    @Override
    public void onPermissionsGranted(int requestCode, String... permissions) {
        Log.e("权限同意", "权限同意");
        isOpen = 1;
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.ALL_SCAN_TYPE).create();
        ScanUtil.startScan((Activity) getContext(), REQUEST_CODE_SCAN_ONE, options);
    }

    /**
     * A refusal is ignored: no message is shown and no scan starts.
     */
    @Override
    public void onPermissionsDenied(int requestCode, String... permissions) {

    }

    /**
     * Forwards the permission result to permissionsUtil first so it can call onPermissionsGranted
     * or onPermissionsDenied, then lets the base fragment handle it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionsUtil != null) {
            permissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Logs every request code and forwards the result to permissionsUtil when one exists; nothing
     * here reads the scan result itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode22", requestCode + "");
        if (permissionsUtil != null) {
            permissionsUtil.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * The three bottom tab labels; rl_bottom is the whole news block, hidden when no configured
     * title matches the user's roles.
     */
    TextView tv_bottom_01, tv_bottom_02, tv_bottom_03;
    RelativeLayout rl_bottom;

    /**
     * Fetches the "indexNotice" configuration and keeps each entry whose configValue contains any
     * of the user's role codes, collecting its configName. For example, roles "student,teacher"
     * and configValue "teacher,admin" add the entry once, because the inner loop breaks on the
     * first match. The role codes are read when the request is built, not when it returns.
     */
    private void getNewsData() {
        String roleCodes = (String) SPUtils.get(MyApp.getInstance(), "rolecodes", "");
        OkGo.<String>get(UrlRes.HOME_URL + UrlRes.findLoginTypeList_url)
                .tag(this)
                .params("type", "indexNotice")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("result1", response.body());
                        NoticeInfoBean bean = JsonUtil.parseJson(response.body(), NoticeInfoBean.class);
                        List<NoticeInfoBean.Obj> list = bean.getObj();

                        newsLists.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (roleCodes.split(",").length != 1) {
                                for (int j = 0; j < roleCodes.split(",").length; j++) {
                                    if (list.get(i).getConfigValue().contains(roleCodes.split(",")[j])) {
                                        newsLists.add(list.get(i).getConfigName());
                                        break;
                                    }
                                }
                            } else {
                                if (list.get(i).getConfigValue().contains(roleCodes)) {
                                    newsLists.add(list.get(i).getConfigName());
                                }
                            }
                        }
                        for (int i = 0; i < newsLists.size(); i++) {
                            Log.e("标题", newsLists.get(i));
                        }
                        // Visibility depends on the count and order of matched titles. With none,
                        // the block hides. With one, that tab is shown and its list loads. With
                        // two, only the listed ordered pairs are recognised, so ["我的待办","内部通知"]
                        // changes nothing. With three or more, all tabs show and internal notices
                        // load.
                        if (newsLists.size() == 0) {
                            rl_bottom.setVisibility(View.GONE);
                        } else if (newsLists.size() == 1) {
                            if (newsLists.get(0).equals("内部通知")) {
                                ll_01.setVisibility(View.VISIBLE);
                                ll_02.setVisibility(View.GONE);
                                ll_03.setVisibility(View.GONE);
                                getNeiBuNews();
                            } else if (newsLists.get(0).equals("我的待办")) {
                                ll_01.setVisibility(View.GONE);
                                ll_02.setVisibility(View.VISIBLE);
                                ll_03.setVisibility(View.GONE);
                                view_02.setVisibility(View.VISIBLE);
                                tv_bottom_02.setTextColor(Color.parseColor("#000000"));
                                getNewsData2("1");
                            } else if (newsLists.get(0).equals("我的已办")) {
                                ll_01.setVisibility(View.GONE);
                                ll_02.setVisibility(View.GONE);
                                ll_03.setVisibility(View.VISIBLE);
                                view_03.setVisibility(View.VISIBLE);
                                tv_bottom_03.setTextColor(Color.parseColor("#000000"));
                                getNewsData2("3");
                            }

                        } else if (newsLists.size() == 2) {
                            String title1 = newsLists.get(0);
                            String title2 = newsLists.get(1);
                            if (title1.equals("内部通知") && title2.equals("我的待办")) {
                                ll_01.setVisibility(View.VISIBLE);
                                ll_02.setVisibility(View.VISIBLE);
                                ll_03.setVisibility(View.GONE);
                                getNeiBuNews();
                            } else if (title1.equals("内部通知") && title2.equals("我的已办")) {
                                ll_01.setVisibility(View.VISIBLE);
                                ll_02.setVisibility(View.GONE);
                                ll_03.setVisibility(View.VISIBLE);
                                getNeiBuNews();
                            } else if (title1.equals("我的待办") && title2.equals("我的已办")) {
                                ll_01.setVisibility(View.GONE);
                                ll_02.setVisibility(View.VISIBLE);
                                ll_03.setVisibility(View.VISIBLE);
                                view_02.setVisibility(View.VISIBLE);
                                tv_bottom_02.setTextColor(Color.parseColor("#000000"));
                                getNewsData2("1");
                            }

                        } else {
                            ll_01.setVisibility(View.VISIBLE);
                            ll_02.setVisibility(View.VISIBLE);
                            ll_03.setVisibility(View.VISIBLE);
                            getNeiBuNews();
                        }
                    }
                });
    }

    /**
     * Loads the first six internal notices for the stored userId, parsed with Gson, and puts a new
     * NewsMoreAdapter on rv_news. A null list hides rv_news, and an error leaves whatever list was
     * there.
     */
    private void getNeiBuNews() {
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.notifys_url)
                .params("type", "notifys")
                .params("pageNum", 1)
                .params("pageSize", 6)
                .params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("news", response.body());
                        NewNewsBean newNewsBean = new Gson().fromJson(response.body(), NewNewsBean.class);
                        List<HomeSpeedBean> list1 = newNewsBean.getObj();
                        if (list1 != null) {
                            NewsMoreAdapter newsMoreAdapter = new NewsMoreAdapter(getActivity(),
                                    R.layout.item_home_speed, list1);
                            rv_news.setAdapter(newsMoreAdapter);
                            rv_news.setVisibility(View.VISIBLE);
                        } else {
                            rv_news.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Loads the first six backlog items of the given message type, sending the stored userId as
     * "userName". The parsed response is kept in messageBean, and a new HomeNewsAdapter2 replaces
     * the current rv_news adapter; a null list hides the view.
     */
    private void getNewsData2(String type) {
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.getBacklogUrl)
                .tag(this)
                .params("userName", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                .params("pageNum", 1)
                .params("pageSize", 6)
                .params("messageType", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("详情列表", response.body());
                        messageBean = JSON.parseObject(response.body(), MessageBean.class);
                        List<MessageBean.Obj> list = messageBean.getObj();
                        if (list != null) {
                            HomeNewsAdapter2 homeNewsAdapter = new HomeNewsAdapter2(getActivity(),
                                    R.layout.item_home_speed, list);
                            rv_news.setAdapter(homeNewsAdapter);
                            rv_news.setVisibility(View.VISIBLE);
                        } else {
                            rv_news.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The last backlog response parsed by getNewsData2; it is overwritten on every successful
     * load.
     */
    MessageBean messageBean;
    /**
     * Titles of the configuration entries allowed for the user's roles; cleared and rebuilt on
     * every successful getNewsData response.
     */
    private List<String> newsLists = new ArrayList<>();
    MyDatabaseHelper databaseHelper;
    MyDatabaseHelper databaseHelper2;
    MyDatabaseHelper databaseHelper3;
    LinearLayout ll_top_left, ll_top_right;
    TextView name;
    TextView ming;
    LinearLayout none_kc, ll_notice;
    RecyclerView rv_news;
    /**
     * Holds the message rows built by showNoticeInfo and cycles through them automatically.
     */
    ViewFlipper viewFlipper;
    /**
     * Container of the right service tab; getHotInfo hides it when the response has no
     * work-service apps.
     */
    LinearLayout ll_right;
    private HomeNoticeAdapter noticeNewsAdapter;
    private LinearLayoutManager linearLayoutManagerNotice;
    private LinearLayoutManager linearLayoutManagerNews;

}
