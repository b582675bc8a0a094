/*
 * Drives the personal-centre page. On view creation it shows the cached user profile from a local
 * SQLite table, then fetches the profile, favourites, to-do count, unread-mail count and personal
 * app grid over OkGo, updating views inside each callback. Fields carry state between these steps:
 * contentUsers keeps the last profile JSON so a new response is stored and parsed only when it
 * differs, and userMsgBean feeds the avatar request. Login state comes from the stored username
 * and gates most requests and clicks. The settings rows run the version check with its update
 * dialog and APK download, cache clearing, phone binding, and logout, which clears session keys,
 * broadcasts refresh events and returns to the login screen.
 */
package io.cordova.jingmao.fragment.home;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.xw.banner.Banner;
import com.xw.banner.loader.ImageLoaderInterface;
import com.xw.banner.view.RoundAngleImageView;
import com.youth.banner.Transformer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import butterknife.BindView;
import butterknife.OnClick;
import io.cordova.jingmao.Constants;
import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.activity.AppSetting;
import io.cordova.jingmao.activity.BindNewPhoneActivity;
import io.cordova.jingmao.activity.EditPhoneActivity;
import io.cordova.jingmao.activity.LoginNewActivity;
import io.cordova.jingmao.activity.MyCollectionActivity;
import io.cordova.jingmao.activity.MyDataActivity;
import io.cordova.jingmao.activity.MyDataActivity2;
import io.cordova.jingmao.activity.OaMsgActivity;
import io.cordova.jingmao.activity.VersionMsgActivity;
import io.cordova.jingmao.bean.BalanceBean;
import io.cordova.jingmao.bean.ClassInfoBean;
import io.cordova.jingmao.bean.ClassInfoWeekBean;
import io.cordova.jingmao.bean.ClassItemBean;
import io.cordova.jingmao.bean.CountBean;
import io.cordova.jingmao.bean.CurrencyBean;
import io.cordova.jingmao.bean.MyCollectionBean;
import io.cordova.jingmao.bean.NewAppBean;
import io.cordova.jingmao.bean.ServiceAppListBean;
import io.cordova.jingmao.bean.StudentClassInfoBean;
import io.cordova.jingmao.bean.StudentClassItemBean;
import io.cordova.jingmao.bean.UpdateBean;
import io.cordova.jingmao.bean.UserMsgBean;
import io.cordova.jingmao.db.MyDatabaseHelper;
import io.cordova.jingmao.download.InstallUtils;
import io.cordova.jingmao.download.PermissionUtils;
import io.cordova.jingmao.utils.AesEncryptUtile;
import io.cordova.jingmao.utils.BaseFragment;
import io.cordova.jingmao.utils.DensityUtil;
import io.cordova.jingmao.utils.FinishActivity;
import io.cordova.jingmao.utils.LighterHelper;
import io.cordova.jingmao.utils.MyApp;
import io.cordova.jingmao.utils.MyDataCleanManager;
import io.cordova.jingmao.utils.NetStateUtils;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.utils.ScreenSizeUtils;
import io.cordova.jingmao.utils.StringUtils;
import io.cordova.jingmao.utils.ToastUtils;
import io.cordova.jingmao.utils.ViewUtils;
import io.cordova.jingmao.web.BaseWebBackCloseActivity;
import io.cordova.jingmao.web.BaseWebCloseActivity;
import io.cordova.jingmao.web.ChangeUpdatePwdWebActivity;
import io.cordova.jingmao.widget.CustomDialog;
import io.cordova.jingmao.widget.MyDialog;
import io.cordova.jingmao.widget.XCRoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import me.samlss.lighter.Lighter;
import me.samlss.lighter.interfaces.OnLighterListener;
import me.samlss.lighter.parameter.LighterParameter;
import me.samlss.lighter.parameter.MarginOffset;
import me.samlss.lighter.shape.CircleShape;

/**
 *个人中心
 */
public class MyPre2Fragment extends BaseFragment {

    /**
     * rl_has_class and rl_no_class are switched as a pair by the timetable callbacks: an empty or
     * absent course list hides the first and shows the second.
     */
    @BindView(R.id.rl_has_class)
    RelativeLayout rl_has_class;

    @BindView(R.id.rl_no_class)
    RelativeLayout rl_no_class;

    @BindView(R.id.ll_oa)
    LinearLayout llOa;

    @BindView(R.id.iv_user_head)
    XCRoundImageView ivUserHead;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_zhangye)
    TextView tvZhangye;

    @BindView(R.id.tv_yikatong)
    TextView yikatong;

    @BindView(R.id.rv_user_data)
    ImageView rvUserData;

    @BindView(R.id.tv_app_setting1)
    ImageView tvAppSetting;

    @BindView(R.id.tv_data_num)
    TextView tvDataNum;

    @BindView(R.id.m_xue_number)
    TextView xueNumberTv;

    @BindView(R.id.tv_my_to_do_msg_num)
    TextView tvMyToDoMsgNum;

    /**
     * Shows either the number of today's courses or the no-class text; the timetable callbacks
     * write it.
     */
    @BindView(R.id.tv_class_total)
    TextView tv_class_total;

    /**
     * Course carousel with one page per entry in images; the course texts are not drawn on the
     * pages but kept in the title and indicator views below, updated on page change.
     */
    @BindView(R.id.treasure)
    Banner banner;

    /**
     * Receives the week label from getClassInfoWeek; for example, week 7 becomes "第7周/".
     */
    @BindView(R.id.tv_01)
    TextView tv_01;

    /**
     * Day label: the selected course's weekday while courses exist, otherwise today's weekday from
     * getWeekOfDate.
     */
    @BindView(R.id.tv_02)
    TextView tv_02;

    @BindView(R.id.tv_mingtian)
    TextView tv_mingtian;

    @BindView(R.id.tv)
    TextView tv_banner_title;

    @BindView(R.id.tv_indicator_left_content)
    TextView tindicator_left_content;

    @BindView(R.id.tv_indicator_right_content)
    TextView tindicator_right_content;

    /**
     * Declared as LinearLayoutManager, but initView assigns a four-column GridLayoutManager, which
     * extends it.
     */
    private LinearLayoutManager linearLayoutManager2;

    @BindView(R.id.ll_01)
    LinearLayout ll_01;

    @BindView(R.id.ll_02)
    LinearLayout ll_02;

    @BindView(R.id.ll_03)
    LinearLayout ll_03;

    @BindView(R.id.ll_04)
    LinearLayout ll_04;
    @BindView(R.id.ll_06)
    LinearLayout ll_06;

    @BindView(R.id.ll_07)
    LinearLayout ll_07;

    @BindView(R.id.ll_email)
    LinearLayout ll_email;

    @BindView(R.id.ll_05)
    LinearLayout ll_05;

    /**
     * Shows the formatted total cache size, refreshed in onResume and after the clear-cache row is
     * tapped.
     */
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.my_collection_list)
    RecyclerView myCollectionList;

    @BindView(R.id.my_data_list)
    RecyclerView myDataList;

    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;

    @BindView(R.id.tv_more2)
    TextView tv_more2;

    /**
     * Server version and download address from the latest version check; logShow's click handlers
     * and setInstallPermission read these fields after the dialog is built.
     */
    String portalVersionNumber;
    String portalVersionDownloadAdress;
    /**
     * Assigned by the ll_01 click just before checkVersion. The checkVersion callbacks compare
     * against it, so it must be set before a check starts.
     */
    String localVersionName;
    /**
     * Opens historyInfo.db, where each tap on a favourite records a per-user history row.
     */
    MyDatabaseHelper databaseHelper2;
    MyDatabaseHelper databaseHelperMsg;

    CommonAdapter<MyCollectionBean.ObjBean> collectionAdapter;
    CommonAdapter<NewAppBean.Apps> adapterApp;
    String ingUrl;
    /**
     * Latest favourites response. The item click handler indexes its full list by adapter
     * position, which matches because the shown list is a prefix of it.
     */
    MyCollectionBean collectionBean;
    String memberMailbox;
    /**
     * Filled by getUserData. ll_07 uses it to choose between editing and binding a phone, so
     * before the first response arrives it is null and the bind dialog appears.
     */
    String memberPhone;
    /**
     * Profile last parsed by parseUser or netWorkUserMsg; netGetUserHead reads the member username
     * from it.
     */
    UserMsgBean userMsgBean;

    /**
     * True when a non-empty username is stored. Recomputed in initLoadPage and onHiddenChanged,
     * and checked before the header clicks start activities.
     */
    boolean isLogin = false;
    /**
     * Finishes the host activity when a refreshFinish broadcast arrives. netExit sends this action
     * itself, so on logout the activity is finished both directly and through this receiver.
     */
    private BroadcastReceiver broadcastReceiverFinish = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refreshFinish")) {
                getActivity().finish();
            }
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_new_my_pre;
    }

    List<ServiceAppListBean.ObjBean.AppsBean> myAppDatas = new ArrayList<>();

    MyDatabaseHelper databaseHelper;
    /**
     * Unread-message count stored by netWorkSystemMsg before it chains to the to-do request.
     */
    CountBean countBean1;
    //判断用户是否为教师还是学生（不修改命名规范了）
    private String roleResult = "0";
    /**
     * Teacher course items appended by getTeacherInfo; initBanner uses it as the page list, which
     * must stay index-aligned with images.
     */
    private List<ClassItemBean> classItemBeanList = new ArrayList<>();

    /**
     * Student counterpart of classItemBeanList, filled by getStudentInfo and passed to
     * initBanner2.
     */
    private List<StudentClassItemBean> studentClassItemBeanList = new ArrayList<>();

    /**
     * Latest response of the push-unbinding request in initRelieve.
     */
    CurrencyBean currencyBean;
    /**
     * Formatted cache size last read from MyDataCleanManager; it feeds tv_cache.
     */
    String dataSize = null;

    /**
     * Setup order matters. The grid and the three database helpers come first. The cached profile
     * is read and parsed so the header fills before any network reply. Then the logged-in requests
     * start, the app grid is fetched, click handlers are attached, the finish receiver is
     * registered and the mail count is requested.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        linearLayoutManager2 = new GridLayoutManager(getActivity(), 4);
        myDataList.setLayoutManager(linearLayoutManager2);
        tvAppSetting = view.findViewById(R.id.tv_app_setting1);
        //历史
        databaseHelper2 = new MyDatabaseHelper(getActivity(), "historyInfo.db", null, 1);
        databaseHelperMsg = new MyDatabaseHelper(getActivity(), "homeAppsInfo.db", null, 1);
        //获取数据库
        databaseHelper = new MyDatabaseHelper(getActivity(), "userInfo.db", null, 1);
        // Looks up the cached profile by the stored personName, which serves as this table's
        // userId key.
        SQLiteDatabase sqLiteDatabaseUser = databaseHelper.getReadableDatabase();
        //查询用户信息
        Cursor cursor = sqLiteDatabaseUser.rawQuery("select * from userInfo where userId = ?", new String[]{(String) SPUtils.get(MyApp.getInstance(), "personName", "")});
        // If several rows match, the loop keeps the last row's content. With no match,
        // contentUsers stays null, and netWorkUserMsg later inserts a row instead of updating one.
        while (cursor.moveToNext()) {
            contentUsers = cursor.getString(cursor.getColumnIndex("content"));
        }
        cursor.close();
        // parseUser runs here before netWorkMyData so that the rolecodes preference is already
        // refreshed from the cached profile when the app-grid request reads it.
        if (contentUsers != null) {
            parseUser(contentUsers);
        }
        // Starts the profile, favourites and to-do requests when logged in. onResume repeats this,
        // so both paths can issue the same requests in one start-up.
        initLoadPage();

        netWorkMyData();
        tv_mingtian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // An empty or "1" isOpen picks BaseWebBackCloseActivity, and any other value picks
                // BaseWebCloseActivity. The same rule recurs wherever this page opens a web view.
                String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                if (isOpen.equals("") || isOpen.equals("1")) {
                    intent = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                } else {
                    intent = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                }

                // rolecodes is the comma-joined list written by parseUser. Any role code
                // containing "teacher" selects the teacher timetable page, and everything else
                // selects the student page.
                if (((String) SPUtils.get(MyApp.getInstance(), "rolecodes", "")).contains("teacher")) {
                    intent.putExtra("appUrl", UrlRes.teacherClassUrl);
                } else {
                    intent.putExtra("appUrl", UrlRes.studentClassUrl);
                }
                startActivity(intent);
            }
        });

        // Registered on the activity here and unregistered in onDestroyView, so each view creation
        // pairs with exactly one unregister.
        registerBoradcastReceiver6();
        initClickLisener();
        tv_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
            }
        });

        // The mail-count request is not gated by isLogin; without a stored userId it posts an
        // empty user id.
        getEmailNums();
    }

    /**
     * Posts type "email" and the stored userId to the notify endpoint and writes the returned
     * count into tvDataNum, showing "0" when obj is null. On error, the previous text stays.
     */
    private void getEmailNums() {
        PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.notifys_url);
        post.params("type", "email");
        post.params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""));

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("未读邮箱数量", response.body());

                CountBean countBean = new Gson().fromJson(response.body(), CountBean.class);
                String obj = countBean.getObj();
                if (obj != null) {
                    tvDataNum.setText(obj);
                } else {
                    tvDataNum.setText("0");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Sends the stored userId as userName with type "1" and shows the returned to-do count, or "0"
     * when obj is null. isLoginState and the netWorkSystemMsg callback call it.
     */
    private void netWorkOAToDoMsg() {
        PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.todoMsg);
        post.params("userName", (String) SPUtils.get(MyApp.getInstance(), "userId", ""));
        post.params("type", "1");
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("待办", response.body());
                CountBean bean = JSON.parseObject(response.body(), CountBean.class);
                if (bean.getObj() != null) {
                    tvMyToDoMsgNum.setText(bean.getObj() + "");
                } else {
                    tvMyToDoMsgNum.setText("0");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("待办错误", String.valueOf(response.body()));
            }
        });
    }

    /**
     * Wires the settings rows: version check, cache clearing, password change, mail, version info,
     * logout and phone binding.
     */
    private void initClickLisener() {
        ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes localVersionName before checkVersion, whose callbacks compare the
                // server version against this field.
                localVersionName = getLocalVersionName(getActivity());
                checkVersion();
            }
        });

        ll_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears first and then re-reads the size, so tv_cache shows what remains after
                // clearing rather than the old total. If reading the size throws, the toast is
                // skipped as well.
                MyDataCleanManager.clearAllCache(getActivity());
                try {
                    dataSize = MyDataCleanManager.getTotalCacheSize(MyApp.getInstance());
                    tv_cache.setText(dataSize);
                    ToastUtils.showToast(getActivity(), "已清除");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ll_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password-change web page with no extras.
                Intent intent = new Intent(getActivity(), ChangeUpdatePwdWebActivity.class);
                startActivity(intent);
            }
        });

        ll_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getActivity(), "正在开发中");

            }
        });

        ll_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;

                // Same isOpen rule as the timetable link; the mail page address is fixed rather
                // than built from UrlRes.
                String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                if (isOpen.equals("") || isOpen.equals("1")) {
                    intent = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                } else {
                    intent = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                }

                intent.putExtra("appUrl", "https://mail.school.example/pda/email/?cas=1");
                startActivity(intent);
            }
        });

        ll_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VersionMsgActivity.class);
                startActivity(intent);

            }
        });

        ll_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks for confirmation here; the actual logout happens in netExit after the
                // user confirms.
                logOut();
            }
        });

        ll_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null and empty phone both lead to the bind dialog. Otherwise the phone is stored
                // under user_phone and passed as the phone extra to EditPhoneActivity.
                if (memberPhone != null) {
                    if (!memberPhone.equals("")) {
                        Intent intent = new Intent(getActivity(), EditPhoneActivity.class);
                        intent.putExtra("phone", memberPhone);
                        SPUtils.put(getActivity(), "user_phone", memberPhone);
                        startActivity(intent);
                    } else {

                        showMyDialog(1);
                    }
                } else {
                    showMyDialog(1);
                }

            }
        });

    }


    /**
     * Only mm == 1 builds a dialog; any other value does nothing.
     */
    private void showMyDialog(int mm) {
        if (mm == 1) {
            final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.custom_dialog2);

            RelativeLayout rl_sure = dialog.findViewById(R.id.rl_sure);
            RelativeLayout rl_sure1 = dialog.findViewById(R.id.rl_sure1);

            TextView tv_result = dialog.findViewById(R.id.tv_result);
            tv_result.setText("是否去绑定手机号？");
            // rl_sure1 only dismisses, and rl_sure dismisses and moves on to binding.
            rl_sure1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            rl_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), BindNewPhoneActivity.class);
                    startActivity(intent);
                    // Adds the host activity to FinishActivity's list after starting the bind
                    // screen, so a later FinishActivity call can close it.
                    FinishActivity.addActivity(getActivity());
                }
            });
            dialog.show();

        }
    }


    /**
     * Reloads the profile only to refresh memberMailbox and memberPhone. Unlike netWorkUserMsg, it
     * neither caches nor updates the header views, and it runs from every onResume.
     */
    private void getUserData() {

        PostRequest<String> stringPostRequest = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.User_Msg);
        stringPostRequest.params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""));

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("个人信息", "" + response.body());
                UserMsgBean userMsgBean = JSON.parseObject(response.body(), UserMsgBean.class);
                // An unsuccessful reply or a null obj keeps the previous mailbox and phone values.
                if (userMsgBean.isSuccess()) {
                    if (userMsgBean.getObj() != null) {
                        memberMailbox = userMsgBean.getObj().getModules().getMemberMailbox();
                        memberPhone = userMsgBean.getObj().getModules().getMemberPhone();
                    }

                }


            }
        });

    }

    /**
     * Listens for the refreshFinish action only; the receiver itself finishes the activity.
     */
    private void registerBoradcastReceiver6() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refreshFinish");
        //注册广播
        getActivity().registerReceiver(broadcastReceiverFinish, myIntentFilter);
    }

    // registered with the view (initView), so it goes with the view
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(broadcastReceiverFinish);
        super.onDestroyView();
    }


    /**
     * Asks for the teaching week that contains monday for the encoded user name and writes "第N周/"
     * into tv_01. An unsuccessful reply or an error leaves tv_01 unchanged.
     */
    private void getClassInfoWeek(final String userName, String monday) {
        PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_wyy_URL + UrlRes.getWeekDayByCurrentTimeUrl);
        post.params("userName", userName);
        post.params("currentTime", monday);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("第几周", response.body());
                ClassInfoWeekBean classInfoWeekBean = JSON.parseObject(response.body(), ClassInfoWeekBean.class);
                if (classInfoWeekBean.getSuccess()) {
                    String currentWeekDay = classInfoWeekBean.getAttributes().getCurrentWeekDay();
                    tv_01.setText("第" + currentWeekDay + "周/");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Fills the header from profile JSON and stores the joined role codes. Any exception from
     * parsing or from a missing nested object is caught and printed, leaving the views as they
     * were at that point.
     */
    private void parseUser(String contentUsers) {
        try {
            userMsgBean = JSON.parseObject(contentUsers, UserMsgBean.class);
            if (userMsgBean.isSuccess()) {

                if (userMsgBean.getObj() != null) {
                    // The department text is set only when getMemberOtherDepartment is non-null;
                    // it uses the first dptCodes entry, or clears the text when that list is
                    // empty.
                    if (userMsgBean.getObj().getModules().getMemberOtherDepartment() != null) {
                        if (userMsgBean.getObj().getModules().getDptCodes().size() > 0) {
                            tvZhangye.setText(userMsgBean.getObj().getModules().getDptCodes().get(0).getDptName());
                        } else {
                            tvZhangye.setText("");
                        }

                    }
                    tvUserName.setText(userMsgBean.getObj().getModules().getMemberNickname());
                    xueNumberTv.setText(userMsgBean.getObj().getModules().getMemberId());

                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins all role codes with commas, then cuts at the last comma. For roles
                    // "teacher" and "admin", the builder holds "teacher,admin," and the substring
                    // keeps "teacher,admin". When there are no roles, the stored rolecodes stays
                    // as before.
                    if (userMsgBean.getObj().getModules().getRolecodes() != null && userMsgBean.getObj().getModules().getRolecodes().size() > 0) {
                        for (int i = 0; i < userMsgBean.getObj().getModules().getRolecodes().size(); i++) {
                            stringBuilder.append(userMsgBean.getObj().getModules().getRolecodes().get(i).getRoleCode());
                            stringBuilder.append(",");
                        }
                        String substring = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));
                        Log.e("TAG", substring);
                        SPUtils.put(MyApp.getInstance(), "rolecodes", substring);
                    }
                    // Runs after userMsgBean has been assigned above, because the avatar URL is
                    // built from its username.
                    netGetUserHead();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Profile JSON last read from or written to userInfo.db. While it is null, the next successful
     * profile reply is inserted; once set, replies are compared with it and written back only when
     * different.
     */
    private String contentUsers;

    /**
     * Encrypts the stored phone with AesEncryptUtile, URL-encodes the ciphertext and posts it as
     * username to the balance endpoint; a successful reply shows the card balance followed by 元.
     * Encryption or encoding failures are caught and no request is sent.
     */
    private void showMoney() {

        String originStr = (String) SPUtils.get(getActivity(), "phone", "");
        String key = "AES_KEY_16_BYTES";

        try {
            String encryptStr = AesEncryptUtile.encrypt(originStr, key);
            String s = URLEncoder.encode(encryptStr, "UTF-8");
            PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_wyy_URL + UrlRes.getBalanceUrl);
            post.params("username", s);
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("一卡通余额", response.body());
                    BalanceBean balanceBean = JSON.parseObject(response.body(), BalanceBean.class);
                    if (balanceBean.getSuccess()) {
                        String generaCardBalance = balanceBean.getObj().getGeneraCardBalance();
                        yikatong.setText("一卡通余额：" + generaCardBalance + "元");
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
     * Encodes the stored phone as in showMoney, requests the week label, then requests the student
     * timetable for monday with roleResult as the role.
     */
    private void getStudentInfo(final String monday) {

        String phone = (String) SPUtils.get(getActivity(), "phone", "");
        String key = "AES_KEY_16_BYTES";
        try {
            String encryptStr = AesEncryptUtile.encrypt(phone, key);
            String encode = URLEncoder.encode(encryptStr, "UTF-8");
            getClassInfoWeek(encode, monday);

            PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_wyy_URL + UrlRes.classInfoUrl);
            post.params("role", roleResult);
            post.params("userName", encode);
            post.params("currentTime", monday);
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("学生课表信息", response.body());
                    StudentClassInfoBean classInfoBean = JSON.parseObject(response.body(), StudentClassInfoBean.class);
                    if (classInfoBean.getSuccess()) {
                        StudentClassInfoBean.Attributes attributes = classInfoBean.getAttributes();
                        if (attributes != null) {
                            List<StudentClassInfoBean.CourseListTopTwo> courseListTopTwo = attributes.getCourseListTopTwo();
                            // One or more courses fill the carousel. An empty list switches to the
                            // no-class layout with today's weekday, as does a missing attributes
                            // object below.
                            if (courseListTopTwo.size() > 0) {

                                tv_class_total.setText("今日" + courseListTopTwo.size() + "门课");

                                // Each course adds one white page drawable to images alongside its
                                // item, so the banner has a page for every entry that initBanner2
                                // indexes. Weekdays get a 周 prefix, so day 3 shows "周3".
                                for (int i = 0; i < courseListTopTwo.size(); i++) {
                                    StudentClassItemBean ciItem = new StudentClassItemBean();
                                    ciItem.setCourseName(courseListTopTwo.get(i).getCourseName());
                                    ciItem.setCourseAdressName(courseListTopTwo.get(i).getCourseClassRoomName());
                                    ciItem.setCourseSection(courseListTopTwo.get(i).getCourseSection());
                                    ciItem.setCourseDate("周" + courseListTopTwo.get(i).getCourseDate());
                                    images.add(R.drawable.shape_juxing_bg_white);
                                    studentClassItemBeanList.add(ciItem);
                                }

                                initBanner2(studentClassItemBeanList);
                            } else {
                                tv_class_total.setText("今日无课");
                                rl_has_class.setVisibility(View.GONE);
                                rl_no_class.setVisibility(View.VISIBLE);
                                // The no-class layout shows today's weekday computed locally
                                // rather than a value from the server.
                                Date date = new Date();
                                String weekOfDate = getWeekOfDate(date);
                                tv_02.setText(weekOfDate);
                            }

                        } else {

                            tv_class_total.setText("今日无课");
                            rl_has_class.setVisibility(View.GONE);
                            rl_no_class.setVisibility(View.VISIBLE);
                            Date date = new Date();
                            String weekOfDate = getWeekOfDate(date);
                            tv_02.setText(weekOfDate);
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
     * Same flow as getStudentInfo, but it posts to HOME_URL and maps the teacher's undergraduate
     * course fields into ClassItemBean before calling initBanner.
     */
    private void getTeacherInfo(final String monday) {
        String phone = (String) SPUtils.get(getActivity(), "phone", "");
        String key = "AES_KEY_16_BYTES";
        try {
            String encryptStr = AesEncryptUtile.encrypt(phone, key);
            String encode = URLEncoder.encode(encryptStr, "UTF-8");

            getClassInfoWeek(encode, monday);

            PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.classInfoUrl);
            post.params("role", roleResult);
            post.params("userName", encode);
            post.params("currentTime", monday);
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("课表信息", response.body());
                    ClassInfoBean classInfoBean = JSON.parseObject(response.body(), ClassInfoBean.class);
                    if (classInfoBean.getSuccess()) {
                        ClassInfoBean.Attributes attributes = classInfoBean.getAttributes();
                        if (attributes != null) {
                            List<ClassInfoBean.CourseListTopTwo> courseListTopTwo = attributes.getCourseListTopTwo();
                            if (courseListTopTwo.size() > 0) {
                                tv_class_total.setText("今日" + courseListTopTwo.size() + "门课");
                                // Mirrors the student loop: one white drawable per course keeps
                                // images and classItemBeanList the same length for paging.
                                for (int i = 0; i < courseListTopTwo.size(); i++) {
                                    ClassItemBean ciItem = new ClassItemBean();
                                    ciItem.setUndergraduateJuniorCourseName(courseListTopTwo.get(i).getUndergraduateJuniorCourseName());
                                    ciItem.setUndergraduateJuniorCourseAdressName(courseListTopTwo.get(i).getUndergraduateJuniorCourseAdressName());
                                    ciItem.setUndergraduateJuniorCourseSection(courseListTopTwo.get(i).getUndergraduateJuniorCourseSection());
                                    ciItem.setUndergraduateJuniorCourseDate("周" + courseListTopTwo.get(i).getUndergraduateJuniorCourseDate());
                                    images.add(R.drawable.shape_juxing_bg_white);

                                    classItemBeanList.add(ciItem);
                                }

                                initBanner(classItemBeanList);
                            } else {
                                tv_class_total.setText("今日无课");
                                rl_has_class.setVisibility(View.GONE);
                                rl_no_class.setVisibility(View.VISIBLE);

                                Date date = new Date();
                                String weekOfDate = getWeekOfDate(date);
                                tv_02.setText(weekOfDate);
                            }
                        } else {
                            tv_class_total.setText("今日无课");
                            rl_has_class.setVisibility(View.GONE);
                            rl_no_class.setVisibility(View.VISIBLE);
                            Date date = new Date();
                            String weekOfDate = getWeekOfDate(date);
                            tv_02.setText(weekOfDate);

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

    // 实现引导效果
    private void setGuideView() {

        // Dims the screen, highlights the settings icon inside a dashed circle with one tip
        // layout, then shows a second tip. Dismissal stores home04 = "1", a flag that netExit
        // writes back after logout.
        final CircleShape circleShape = new CircleShape(10);
        circleShape.setPaint(LighterHelper.getDashPaint());

        Lighter.with(getActivity()).setBackgroundColor(0xB9000000).setOnLighterListener(new OnLighterListener() {
            @Override
            public void onShow(int i) {
            }

            @Override
            public void onDismiss() {
                SPUtils.put(MyApp.getInstance(), "home04", "1");
            }
        }).addHighlight(new LighterParameter.Builder().setHighlightedView(tvAppSetting)
                .setTipLayoutId(R.layout.fragment_home_gl5).setLighterShape(circleShape)

                .setTipViewRelativeDirection(3).setTipViewRelativeOffset(

                        new MarginOffset(150, 0, 30, 0)).build(), new LighterParameter.Builder().setTipLayoutId(R.layout.fragment_home_gl3).setLighterShape(circleShape).setTipViewRelativeDirection(3).setTipViewRelativeOffset(new MarginOffset(150, 0, 30, 0)).build()).show();
    }


    /**
     * Re-reads login state from the stored username before deciding which requests to send.
     */
    private void initLoadPage() {
        isLogin = !StringUtils.isEmpty((String) SPUtils.get(MyApp.getInstance(), "username", ""));
        isLoginState();
    }

    /**
     * When logged out, none of the profile, favourites or to-do requests are sent, so those views
     * keep their layout defaults.
     */
    private void isLoginState() {
        if (isLogin) {
            netWorkUserMsg();
            netWorkMyCollection();
            netWorkOAToDoMsg();
        }
    }

    /**
     * ButterKnife routes these three views here. Each action requires isLogin, so a logged-out tap
     * does nothing.
     */
    @OnClick({R.id.tv_app_setting1, R.id.rv_user_data, R.id.rv_my_to_do_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_app_setting1:
                if (isLogin) {
                    startActivity(new Intent(MyApp.getInstance(), AppSetting.class));
                }
                break;

            case R.id.rv_user_data:
                //个人资料
                if (isLogin) {
                    Intent intent;
                    // The same teacher test as the timetable link picks the teacher or student
                    // profile screen.
                    if (((String) SPUtils.get(MyApp.getInstance(), "rolecodes", "")).contains("teacher")) {
                        intent = new Intent(MyApp.getInstance(), MyDataActivity2.class);
                    } else {
                        intent = new Intent(MyApp.getInstance(), MyDataActivity.class);
                    }
                    // ingUrl is null until netGetUserHead has run, so an early tap passes no image
                    // URL.
                    intent.putExtra("imgUrl", ingUrl);
                    startActivity(intent);
                }
                break;

            case R.id.rv_my_to_do_msg:
                //待办事宜
                if (isLogin) {
                    Intent intent = new Intent(MyApp.getInstance(), OaMsgActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("msgType", "我的待办");
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Fetches the profile, keeps userInfo.db in step with it, and re-renders the header only when
     * the reply differs from contentUsers, so an unchanged reply costs no UI work. Failures before
     * execute are silently ignored.
     */
    private void netWorkUserMsg() {
        try {
            PostRequest<String> stringPostRequest = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.User_Msg);
            stringPostRequest.params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""));
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("用户信息", response.body());
                    userMsgBean = JSON.parseObject(response.body(), UserMsgBean.class);
                    if (userMsgBean.isSuccess()) {
                        // With no cached row yet, the reply is inserted, keyed by personName, and
                        // parsed.
                        if (contentUsers == null) {
                            SQLiteDatabase sqLiteDatabaseUsers = databaseHelper.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("content", response.body());
                            contentValues.put("userId", (String) SPUtils.get(MyApp.getInstance(), "personName", ""));
                            sqLiteDatabaseUsers.insert("userInfo", null, contentValues);
                            contentUsers = response.body();
                            parseUser(response.body());
                        } else {
                            // Exact string comparison: any change in the reply body, even field
                            // order, counts as new and triggers an update plus re-parse.
                            if (!contentUsers.equals(response.body())) {
                                SQLiteDatabase write = databaseHelper.getWritableDatabase();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("content", response.body());
                                contentValues.put("userId", (String) SPUtils.get(MyApp.getInstance(), "personName", ""));
                                //where子句"?"是个占位符，对应到selectionArgs这个字符数组的值
                                write.update("userInfo", contentValues, "userId = ?", new String[]{(String) SPUtils.get(MyApp.getInstance(), "personName", "")});
                                contentUsers = response.body();
                                parseUser(response.body());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds the avatar URL from the AES-encrypted member username plus AesEncryptUtile.openid,
     * saves it in ingUrl for the profile screen, and loads it into the header image.
     */
    private void netGetUserHead() {
        try {
            String result = AesEncryptUtile.encrypt(userMsgBean.getObj().getModules().getMemberUsername(), AesEncryptUtile.key);
            ingUrl = UrlRes.HOME2_URL + UrlRes.getImgByOpenIdUrl + "?sercretName=" + URLEncoder.encode(result, "UTF-8") + "&openId=" + AesEncryptUtile.openid;

            // Both branches load the same URL; a non-null member image is additionally stored
            // under imageurl.
            if (userMsgBean.getObj().getModules().getMemberImage() != null) {
                SPUtils.put(MyApp.getInstance(), "imageurl", userMsgBean.getObj().getModules().getMemberImage());

                // A random UUID signature gives every load a new cache key, so Glide fetches the
                // avatar again each time instead of reusing a cached copy.
                Glide.with(getActivity()).load(ingUrl).asBitmap().placeholder(R.mipmap.zwt).signature(new StringSignature(UUID.randomUUID().toString())).into(ivUserHead);
            } else {
                Glide.with(getActivity()).load(ingUrl).asBitmap().placeholder(R.mipmap.zwt).signature(new StringSignature(UUID.randomUUID().toString())).into(ivUserHead);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resume re-runs the logged-in requests if the device is online, otherwise shows a
     * network error toast. The phone/mail refresh and cache size run in either case.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetStateUtils.isConnect(getActivity())) {
            initLoadPage();
        } else {
            ToastUtils.showToast(getActivity(), "网络连接异常");
        }

        getUserData();
        setcachesize();

    }

    /**
     * Reads the current cache size into tv_cache; a failure leaves the previous text.
     */
    private void setcachesize() {
        try {
            dataSize = MyDataCleanManager.getTotalCacheSize(MyApp.getInstance());
            tv_cache.setText(dataSize);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores the unread system-message count in countBean1, then requests the to-do count. The
     * to-do request is not sent if this one fails.
     */
    private void netWorkSystemMsg() {
        try {
            PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.Query_countUnreadMessagesForCurrentUser);
            post.params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""));
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("s", response.toString());
                    countBean1 = JSON.parseObject(response.body(), CountBean.class);
                    netWorkOAToDoMsg();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * hidden is not checked, so this runs both when the fragment is hidden and when it is shown,
     * logging an access each time while logged in.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        isLogin = !StringUtils.isEmpty((String) SPUtils.get(MyApp.getInstance(), "username", ""));

        Log.e("count-------", (String) SPUtils.get(getActivity(), "count", ""));
        if (isLogin) {
            netWorkSystemMsg();
            // Target "4" marks which portal module was accessed in the access log.
            netInsertPortal("4");
        }
    }

    /**
     * Posts an access-log entry with member id, device id, target module, app version and
     * "ANDROID"; the reply is only logged.
     */
    private void netInsertPortal(String num) {
        PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.Four_Modules);
        post.params("portalAccessLogMemberId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""));
        post.params("portalAccessLogEquipmentId", (String) SPUtils.get(MyApp.getInstance(), "imei", ""));
        post.params("portalAccessLogTarget", num);
        post.params("portalAccessLogVersionNumber", (String) SPUtils.get(getActivity(), "versionName", ""));
        post.params("portalAccessLogOperatingSystem", "ANDROID");
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("sdsaas", response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Drawable resource ids used as banner pages, one added per course item.
     */
    private List<Integer> images = new ArrayList<>();
    /**
     * Per-page course name, room and section, cleared and refilled by initBanner and initBanner2.
     * Page index i reads entry i of each list.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> leftContents = new ArrayList<>();
    private List<String> rightContents = new ArrayList<>();

    /**
     * Builds the parallel text lists from the course items, configures the banner with rounded
     * page views, shows page 0's texts, and keeps the texts in step on page change.
     */
    private void initBanner(final List<ClassItemBean> list) {
        titles.clear();
        leftContents.clear();
        rightContents.clear();
        for (int j = 0; j < list.size(); j++) {
            titles.add(list.get(j).getUndergraduateJuniorCourseName());
            leftContents.add(list.get(j).getUndergraduateJuniorCourseAdressName());
            rightContents.add(list.get(j).getUndergraduateJuniorCourseSection());
        }

        banner.setBannerStyle(6);
        banner.setImageLoader(new CustomRoundedImageLoader());
        banner.setImages(images);
        // Needs a non-empty list, because index 0 is read directly; the callers reach here only
        // when the course count is above zero.
        tv_banner_title.setText(titles.get(0));
        tindicator_left_content.setText(leftContents.get(0));
        // Section gets the 节 suffix, so section "1-2" shows as "1-2节".
        tindicator_right_content.setText(rightContents.get(0) + "节");
        tv_02.setText(list.get(0).getUndergraduateJuniorCourseDate());


        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.isAutoPlay(false);
        banner.setDelayTime(3000);

        // Indicator placement is applied before start, which the existing comment requires to come
        // last.
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // The listener updates the outer text views instead of the pages, since
        // CustomRoundedImageLoader draws only the drawables.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_banner_title.setText(titles.get(position));
                tindicator_left_content.setText(leftContents.get(position));
                tindicator_right_content.setText(rightContents.get(position) + "节");
                tv_02.setText(list.get(position).getUndergraduateJuniorCourseDate());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

        });

    }

    /**
     * Student version of initBanner, reading the course name, room, section and date fields of
     * StudentClassItemBean.
     */
    private void initBanner2(final List<StudentClassItemBean> list) {
        titles.clear();
        leftContents.clear();
        rightContents.clear();
        for (int j = 0; j < list.size(); j++) {
            titles.add(list.get(j).getCourseName());
            leftContents.add(list.get(j).getCourseAdressName());
            rightContents.add(list.get(j).getCourseSection());
        }

        banner.setBannerStyle(6);
        banner.setImageLoader(new CustomRoundedImageLoader());
        banner.setImages(images);
        tv_banner_title.setText(titles.get(0));
        tindicator_left_content.setText(leftContents.get(0));
        tindicator_right_content.setText(rightContents.get(0) + "节");
        tv_02.setText(list.get(0).getCourseDate());


        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.isAutoPlay(false);
        banner.setDelayTime(3000);

        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_banner_title.setText(titles.get(position));
                tindicator_left_content.setText(leftContents.get(position));
                tindicator_right_content.setText(rightContents.get(position) + "节");
                tv_02.setText(list.get(position).getCourseDate());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

        });

    }

    /**
     * Calendar.DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so subtracting 1 indexes this
     * array from 周日. For a Wednesday, 4 − 1 = 3 gives "周三".
     */
    public String getWeekOfDate(Date data) {
        String weekDays[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    private int isUpdate = 0;

    /**
     * Shows a loading dialog and asks the server for the newest Android version; a newer one opens
     * the update dialog. Without a stored userId it omits memberName and skips the success flag
     * check.
     */
    private void checkVersion() {
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        // Every callback path below cancels this dialog, on success and on error.
        ViewUtils.createLoadingDialog(getActivity());
        if (userId.equals("")) {
            GetRequest<String> getRequest = OkGo.<String>get(UrlRes.HOME_URL + UrlRes.getNewVersionInfo);
            getRequest.params("system", "android");
            getRequest.params("currentVersion", getLocalVersionName(getActivity()));
            getRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("版本更新", response.body());
                    UpdateBean updateBean = JSON.parseObject(response.body(), UpdateBean.class);
                    portalVersionNumber = updateBean.getObj().getPortalVersionNumber();
                    portalVersionDownloadAdress = updateBean.getObj().getPortalVersionDownloadAdress();
                    // Identical strings mean up to date. Otherwise the versions are compared
                    // numerically below, and only three-part versions on both sides are compared.
                    if (localVersionName.equals(portalVersionNumber)) {
                        ToastUtils.showToast(getActivity(), "当前已是最新版本!");
                    } else {
                        // Splits on literal dots. Every part must be numeric, since
                        // Integer.parseInt throws otherwise.
                        String[] portalv = portalVersionNumber.split("\\.");
                        String[] localv = localVersionName.split("\\.");
                        int pvMain = 0;
                        int pvSub = 0;
                        int pvNo = 0;
                        int lvMain = 0;

                        int lvSub = 0;

                        int lvNo = 0;

                        if (portalv.length == 3 && localv.length == 3) {
                            pvMain = Integer.parseInt(portalv[0]);
                            pvSub = Integer.parseInt(portalv[1]);
                            pvNo = Integer.parseInt(portalv[2]);
                            lvMain = Integer.parseInt(localv[0]);
                            lvSub = Integer.parseInt(localv[1]);
                            lvNo = Integer.parseInt(localv[2]);
                            // Compares major, then minor, then patch. Server 2.1.0 against local
                            // 2.0.5: the major parts are equal, the minor parts differ and 1 ≥ 0,
                            // so the dialog appears. Server 2.0.5 against local 2.1.0 shows
                            // nothing. In this anonymous branch, an equal or lower patch also
                            // shows nothing.
                            if (pvMain == lvMain) {
                                if (pvSub == lvSub) {
                                    if (pvNo > lvNo) {
                                        logShow(portalVersionDownloadAdress, portalVersionNumber);
                                        // logShow must run first, because it creates the m_Dialog
                                        // that is shown here.
                                        m_Dialog.show();
                                    }
                                } else if (pvSub >= lvSub) {
                                    logShow(portalVersionDownloadAdress, portalVersionNumber);
                                    m_Dialog.show();
                                }
                            } else if (pvMain >= lvMain) {
                                logShow(portalVersionDownloadAdress, portalVersionNumber);
                                m_Dialog.show();
                            }
                        }
                    }

                    ViewUtils.cancelLoadingDialog();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ViewUtils.cancelLoadingDialog();
                }
            });

        } else {
            GetRequest<String> getRequest = OkGo.<String>get(UrlRes.HOME_URL + UrlRes.getNewVersionInfo);
            getRequest.params("system", "android");
            getRequest.params("currentVersion", getLocalVersionName(getActivity()));
            getRequest.params("memberName", userId);
            getRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("版本更新", response.body());
                    UpdateBean updateBean = JSON.parseObject(response.body(), UpdateBean.class);
                    // In the logged-in branch, a failed reply shows the server message instead of
                    // comparing versions.
                    if (updateBean.getSuccess()) {
                        portalVersionNumber = updateBean.getObj().getPortalVersionNumber();
                        portalVersionDownloadAdress = updateBean.getObj().getPortalVersionDownloadAdress();
                        if (localVersionName.equals(portalVersionNumber)) {
                            ToastUtils.showToast(getActivity(), "当前已是最新版本!");
                        } else {
                            String[] portalv = portalVersionNumber.split("\\.");
                            String[] localv = localVersionName.split("\\.");
                            int pvMain = 0;
                            int pvSub = 0;
                            int pvNo = 0;
                            int lvMain = 0;

                            int lvSub = 0;

                            int lvNo = 0;

                            if (portalv.length == 3 && localv.length == 3) {
                                pvMain = Integer.parseInt(portalv[0]);
                                pvSub = Integer.parseInt(portalv[1]);
                                pvNo = Integer.parseInt(portalv[2]);
                                lvMain = Integer.parseInt(localv[0]);
                                lvSub = Integer.parseInt(localv[1]);
                                lvNo = Integer.parseInt(localv[2]);
                                if (pvMain == lvMain) {
                                    if (pvSub == lvSub) {
                                        if (pvNo > lvNo) {
                                            logShow(portalVersionDownloadAdress, portalVersionNumber);
                                            m_Dialog.show();
                                        } else {
                                            // Unlike the anonymous branch, an equal or lower patch
                                            // here tells the user the app is current.
                                            ToastUtils.showToast(getActivity(), "当前已是最新版本!");
                                        }
                                    } else if (pvSub >= lvSub) {
                                        logShow(portalVersionDownloadAdress, portalVersionNumber);
                                        m_Dialog.show();
                                    }

                                } else if (pvMain >= lvMain) {
                                    logShow(portalVersionDownloadAdress, portalVersionNumber);
                                    m_Dialog.show();
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), updateBean.getMsg());
                    }

                    ViewUtils.cancelLoadingDialog();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ViewUtils.cancelLoadingDialog();
                }
            });

        }


    }

    /**
     * Update dialog rebuilt by each logShow call; setInstallPermission changes its cancel
     * behaviour while downloading.
     */
    private MyDialog m_Dialog;
    private RelativeLayout rl_down;
    private RelativeLayout rl_show_progress;
    private ProgressBar progressbar;
    //.apk文件存储路径
    private String apkDownloadPath;
    private InstallUtils.DownloadCallBack downloadCallBack;

    /**
     * Builds the update dialog for the given version and address. Only the download button is left
     * visible, since the cancel and "later" buttons are hidden below. The caller must show the
     * dialog.
     */
    private void logShow(final String portalVersionDownloadAdress, final String portalVersionNumber) {
        localVersionName = getLocalVersionName(getActivity());

        // Reassigning m_Dialog drops the reference to any earlier update dialog.
        m_Dialog = new MyDialog(getActivity(), R.style.dialogdialog);
        m_Dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update, null);
        rl_down = view.findViewById(R.id.rl_down);
        final RelativeLayout rl_down2 = view.findViewById(R.id.rl_down2);
        final TextView tv_version = view.findViewById(R.id.tv_version);
        final RelativeLayout rl_cancel = view.findViewById(R.id.rl_cancel);

        rl_show_progress = view.findViewById(R.id.rl_show_progress);
        progressbar = view.findViewById(R.id.progressbar);
        // the dialog's own texts: the fields tv_01 and tv_02 stay the page's
        TextView tv_01 = view.findViewById(R.id.tv_01);
        // Looked up but not written here, so the layout's own texts remain.
        TextView tv_02 = view.findViewById(R.id.tv_02);

        // With rl_cancel and rl_down2 gone, the dialog can only be left by starting the download
        // or by the dialog's default cancel behaviour.
        rl_cancel.setVisibility(View.GONE);
        rl_down2.setVisibility(View.GONE);

        int widthPixels = ScreenSizeUtils.getWidth(getActivity());
        // The dialog width is the screen width minus 24 dp. On a 1080-pixel screen where 24 dp
        // converts to 72 px, the dialog is 1008 px wide.
        int width = widthPixels - DensityUtil.dip2px(getActivity(), 24);
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        m_Dialog.setContentView(view, Params);
        tv_version.setText(portalVersionNumber);


        rl_down2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the offered version under update; netExit writes this key back after
                // logout.
                SPUtils.put(MyApp.getInstance(), "update", portalVersionNumber);
                m_Dialog.dismiss();
            }
        });

        Log.e("update", (String) SPUtils.get(MyApp.getInstance(), "update", ""));
        rl_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An address containing ".htm" is treated as a download web page and opened in the
                // web view. Any other address is downloaded as an APK after the storage permission
                // check.
                if (portalVersionDownloadAdress.contains(".htm")) {
                    Intent intent;
                    String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                    if (isOpen.equals("") || isOpen.equals("1")) {
                        intent = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                    } else {
                        intent = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                    }
                    intent.putExtra("appUrl", portalVersionDownloadAdress);
                    intent.putExtra("title2", "下载地址");
                    startActivity(intent);
                } else {
                    // Without read permission, it only requests it with code 100; the download
                    // does not start from this tap.
                    if (PermissionUtils.isGrantSDCardReadPermission(getActivity())) {
                        setInstallPermission();
                    } else {
                        //权限申请
                        PermissionUtils.requestSDCardReadPermission(getActivity(), 100);
                    }
                }
            }
        });

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_Dialog.dismiss();
            }
        });

    }

    /**
     * From Android O on, installing a downloaded APK needs the unknown-sources grant. Without it,
     * the user is sent to settings; with it, the download starts. Earlier versions download
     * straight away.
     */
    public void setInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                //请求安装未知应用来源的权限
                toInstallPermissionSettingIntent();
            } else {
                // Disables the download button and outside-tap cancelling so a running download is
                // not started twice or dismissed by accident.
                rl_down.setClickable(false);
                m_Dialog.setCanceledOnTouchOutside(false);
                InstallUtils.with(getActivity())
                        //必须-下载地址
                        .setApkUrl(portalVersionDownloadAdress)
                        //非必须-下载保存的文件的完整路径
                        .setApkPath(Constants.APK_SAVE_PATH)
                        //非必须-下载回调
                        .setCallBack(downloadCallBack)
                        //开始下载
                        .startDownload();
            }
        } else {
            // Before Android O, the download button stays clickable while downloading.
            m_Dialog.setCanceledOnTouchOutside(false);
            Log.e("下载地址", portalVersionDownloadAdress);
            InstallUtils.with(getActivity())
                    //必须-下载地址
                    .setApkUrl(portalVersionDownloadAdress)
                    //非必须-下载保存的文件的完整路径
                    .setApkPath(Constants.APK_SAVE_PATH)
                    //非必须-下载回调
                    .setCallBack(downloadCallBack)
                    //开始下载
                    .startDownload();
        }

    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    private void toInstallPermissionSettingIntent() {
        // Opens this app's own unknown-sources settings page; the result returns under request
        // code 1001.
        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1001);
    }

    /**
     * Returns the installed versionName, or "" if the package lookup fails. An empty name splits
     * into one part and so never triggers the update dialog.
     */
    public String getLocalVersionName(Context ctx) {
        String versionName;

        try {
            PackageManager pm = ctx.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Shows the logout confirmation; rl_sure1 only closes it, and rl_sure closes it and calls
     * netExit.
     */
    private void logOut() {
        //对话框
        final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.custom_dialog);

        RelativeLayout rl_sure = dialog.findViewById(R.id.rl_sure);
        RelativeLayout rl_sure1 = dialog.findViewById(R.id.rl_sure1);
        rl_sure1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rl_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                netExit();
            }
        });
        dialog.show();
    }

    /**
     * Logs out locally and then notifies the server. The push-unbind request is built first,
     * because it reads userId before the session keys are cleared below.
     */
    private void netExit() {
        initRelieve();
        // Reads the update marker and the guide flags home01 to home06 before the session keys are
        // reset, and writes them back afterwards if set, so a logout keeps them.
        String update = (String) SPUtils.get(MyApp.getInstance(), "update", "");

        String home01 = (String) SPUtils.get(MyApp.getInstance(), "home01", "");
        String home02 = (String) SPUtils.get(MyApp.getInstance(), "home02", "");
        String home03 = (String) SPUtils.get(MyApp.getInstance(), "home03", "");
        String home04 = (String) SPUtils.get(MyApp.getInstance(), "home04", "");
        String home05 = (String) SPUtils.get(MyApp.getInstance(), "home05", "");
        String home06 = (String) SPUtils.get(MyApp.getInstance(), "home06", "");

        // Resets login, ticket, user and role keys; count becomes "0" rather than empty.
        SPUtils.put(getActivity(), "username", "");
        SPUtils.put(getActivity(), "TGC", "");
        SPUtils.put(getActivity(), "userId", "");
        SPUtils.put(getActivity(), "rolecodes", "");
        SPUtils.put(getActivity(), "count", "0");
        SPUtils.put(getActivity(), "bitmap", "");
        SPUtils.put(getActivity(), "bitmap2", "");
        SPUtils.put(getActivity(), "deleteOrSign", "");
        SPUtils.put(getActivity(), "signId", "");
        SPUtils.put(getActivity(), "usernameeidt", "");
        //退出以后保存更新
        if (!update.equals("")) {
            // Writes back the update marker read before the resets.
            SPUtils.put(MyApp.getInstance(), "update", update);
        }

        //还原首次打开的引导页面
        if (home01.equals("1")) {
            // Each guide flag that was "1" is written back as "1", so guides already seen stay
            // dismissed.
            SPUtils.put(MyApp.getInstance(), "home01", "1");
        }
        if (home02.equals("1")) {
            SPUtils.put(MyApp.getInstance(), "home02", "1");
        }
        if (home03.equals("1")) {
            SPUtils.put(MyApp.getInstance(), "home03", "1");
        }
        if (home04.equals("1")) {
            SPUtils.put(MyApp.getInstance(), "home04", "1");
        }
        if (home05.equals("1")) {
            SPUtils.put(MyApp.getInstance(), "home05", "1");
        }
        if (home06.equals("1")) {
            SPUtils.put(MyApp.getInstance(), "home06", "1");
        }
        ToastUtils.showToast(MyApp.getInstance(), "退出成功");
        // Clears both face-related flags on every logout.
        SPUtils.put(MyApp.getInstance(), "closeFaceFlag", "");
        SPUtils.put(MyApp.getInstance(), "closeFaceFlag2", "");

        //告诉dongtai更新退出登录
        //发送广播
        Intent intent = new Intent();
        // Three broadcasts: refresh with refreshService "dongtai", refreshFinish (which this
        // fragment's own receiver also handles) and refreshHistory.
        intent.putExtra("refreshService", "dongtai");
        intent.setAction("refresh");
        getActivity().sendBroadcast(intent);
        Intent intent2 = new Intent();
        intent2.setAction("refreshFinish");
        getActivity().sendBroadcast(intent2);
        Intent intent3 = new Intent();
        intent3.setAction("refreshHistory");
        getActivity().sendBroadcast(intent3);


        // Drops all WebView cookies so web pages opened after logout do not reuse the old session.
        CookieManager.getInstance().removeAllCookie();
        //退出登录
        startActivity(new Intent(getActivity(), LoginNewActivity.class));

        // Finishes this activity and clears FinishActivity's list after starting the login screen.
        getActivity().finish();
        FinishActivity.clearActivity();
        // The server-side logout is sent last, tagged with this fragment; its reply is only
        // logged.
        PostRequest<String> post = OkGo.<String>post(UrlRes.HOME2_URL + UrlRes.Exit_Out);
        post.tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("1111netExit", response.body());
            }
        });
    }

    /**
     * Unbinds this device's push registration id from the stored user. The params are read when
     * the request is built, which happens before netExit clears userId.
     */
    private void initRelieve() {
        GetRequest<String> getRequest = OkGo.<String>get(UrlRes.HOME_URL + UrlRes.Relieve_Registration_Id);
        getRequest.tag("Jpush");
        getRequest.params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""));
        getRequest.params("portalEquipmentMemberEquipmentId", (String) SPUtils.get(MyApp.getInstance(), "registrationId", ""));
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("JPush解绑", response.body());
                // Success and failure are both only logged; logout proceeds whatever the result.
                currencyBean = JSON.parseObject(response.body(), CurrencyBean.class);
                if (currencyBean.isSuccess()) {
                    Log.e("JPush", currencyBean.getMsg());

                } else {
                    Log.e("JPush", currencyBean.getMsg());
                }

            }
        });
    }


    /**
     * Displayed subset of the favourites, limited to eight and rebuilt on each refresh.
     */
    private List<MyCollectionBean.ObjBean> showCollectLists = new ArrayList<>();

    /**
     * Fetches the favourites. The section is visible only when the reply succeeds with a non-empty
     * list, and an error hides it too.
     */
    private void netWorkMyCollection() {
        try {
            PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.My_Collection);
            post.params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""));
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("s", response.toString());
                    collectionBean = JSON.parseObject(response.body(), MyCollectionBean.class);
                    if (collectionBean.isSuccess()) {
                        if (collectionBean.getObj() != null) {
                            if (collectionBean.getObj().size() > 0) {
                                llMyCollection.setVisibility(View.VISIBLE);
                                setCollectionList();
                            } else {
                                llMyCollection.setVisibility(View.GONE);
                            }
                        } else {
                            llMyCollection.setVisibility(View.GONE);
                        }
                    } else {
                        llMyCollection.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    llMyCollection.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the favourites grid: four columns, vertical scrolling turned off, at most eight
     * entries, and a click handler that records history and opens the app.
     */
    private void setCollectionList() {
        showCollectLists.clear();
        myCollectionList.setLayoutManager(new GridLayoutManager(getActivity(), 4) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<MyCollectionBean.ObjBean> obj = collectionBean.getObj();
        // Keeps the first eight entries; with eleven favourites, indexes 0–7 are shown. Lists of
        // eight or fewer are copied whole.
        if (obj.size() > 8) {
            for (int i = 0; i < obj.size(); i++) {
                if (i < 8) {
                    showCollectLists.add(obj.get(i));
                }

            }
        } else {
            showCollectLists.addAll(obj);
        }

        collectionAdapter = new CommonAdapter<MyCollectionBean.ObjBean>(getActivity(), R.layout.item_service_app, showCollectLists) {
            @Override
            protected void convert(ViewHolder holder, MyCollectionBean.ObjBean objBean, int position) {

                holder.setText(R.id.tv_app_name, objBean.getAppName());
                // Uses the templet icon when one is present; otherwise it uses appImages, both
                // prefixed with HOME3_URL.
                if (objBean.getPortalAppIcon() != null && objBean.getPortalAppIcon().getTempletAppImage() != null) {

                    Glide.with(getActivity()).load(UrlRes.HOME3_URL + objBean.getPortalAppIcon().getTempletAppImage()).error(R.color.app_bg).placeholder(R.mipmap.zwt).into((ImageView) holder.getView(R.id.iv_app_icon));
                } else {
                    Glide.with(getActivity()).load(UrlRes.HOME3_URL + objBean.getAppImages()).error(R.color.app_bg).placeholder(R.mipmap.zwt).into((ImageView) holder.getView(R.id.iv_app_icon));
                }


            }
        };
        myCollectionList.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

                // The clicked item is serialised to JSON and stored as the history row's content.
                String json = new Gson().toJson(collectionBean.getObj().get(position));
                Log.e("clickjson", json);
                String appId = collectionBean.getObj().get(position).getAppId() + "";
                SQLiteDatabase writableDatabase2 = databaseHelper2.getWritableDatabase();

                String userId = (String) SPUtils.get(MyApp.getInstance(), "personName", "");
                // Deletes any existing row for this user and app before inserting, so each app has
                // one history row carrying its latest click time.
                Cursor cursor2 = writableDatabase2.rawQuery("select * from historyInfo where userId = ? and appId = ?", new String[]{userId, appId});
                if (cursor2.moveToNext()) {
                    //已有该应用的历史记录时先删除
                    writableDatabase2.delete("historyInfo",
                            "userId = ? and appId = ?",
                            new String[]{userId, appId});
                }
                cursor2.close();

                // Click time is stored as local "yyyy-MM-dd HH:mm:ss" text.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = simpleDateFormat.format(new Date());
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("appId", appId);
                contentValues2.put("content", json);
                contentValues2.put("clickTime", format);
                contentValues2.put("userId", (String) SPUtils.get(MyApp.getInstance(), "personName", ""));
                writableDatabase2.insert("historyInfo", null, contentValues2);
                Intent intent = new Intent();
                // Tells history views to reload after the new row is written.
                intent.setAction("refreshHistory");
                getActivity().sendBroadcast(intent);
                if (NetStateUtils.isConnect(getActivity())) {
                    //上传点击量
                    NetStateUtils.netWorkAppClick(collectionBean.getObj().get(position).getAppId());
                }
                Intent intent2;

                // The mailbox login address, built from HOME_URL, opens as-is with no placeholder
                // substitution.
                if (collectionBean.getObj().get(position).getAppUrl().equals(UrlRes.HOME_URL + "/portal/app/mailbox/qqEmailLogin")) {
                    String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                    if (isOpen.equals("") || isOpen.equals("1")) {
                        intent2 = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                    } else {
                        intent2 = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                    }
                    intent2.putExtra("appUrl", collectionBean.getObj().get(position).getAppUrl());
                    intent2.putExtra("appId", collectionBean.getObj().get(position).getAppId() + "");
                    intent2.putExtra("appName", collectionBean.getObj().get(position).getAppName() + "");
                    startActivity(intent2);
                } else {
                    String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                    if (isOpen.equals("") || isOpen.equals("1")) {
                        intent2 = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                    } else {
                        intent2 = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                    }

                    // Only the first placeholder found is replaced, checked in the order
                    // {memberid}, {memberAesEncrypt}, {quicklyTicket}. A URL holding two of them
                    // keeps the second literally.
                    if (collectionBean.getObj().get(position).getAppUrl().contains("{memberid}")) {
                        String newUrl = collectionBean.getObj().get(position).getAppUrl();
                        try {
                            intent2.putExtra("appUrl", newUrl.replace("{memberid}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "personName", ""), "UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (collectionBean.getObj().get(position).getAppUrl().contains("{memberAesEncrypt}")) {
                        String newUrl = collectionBean.getObj().get(position).getAppUrl();
                        try {
                            // {memberAesEncrypt} becomes personName encrypted with the app's
                            // appSecret and URL-encoded. If that fails, the user sees a failure
                            // toast and nothing opens.
                            intent2.putExtra("appUrl", newUrl.replace("{memberAesEncrypt}", URLEncoder.encode(AesEncryptUtile.encrypt((String) SPUtils.get(MyApp.getInstance(), "personName", ""), String.valueOf(collectionBean.getObj().get(position).getAppSecret())), "UTF-8")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getActivity(), "打开失败");
                            return;
                        }
                    } else if (collectionBean.getObj().get(position).getAppUrl().contains("{quicklyTicket}")) {
                        //获取TGC这个替换
                        String newUrl = collectionBean.getObj().get(position).getAppUrl();
                        try {
                            // {quicklyTicket} is filled with the stored TGC value, URL-encoded.
                            intent2.putExtra("appUrl", newUrl.replace("{quicklyTicket}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "TGC", ""), "UTF-8")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        intent2.putExtra("appUrl", collectionBean.getObj().get(position).getAppUrl());
                    }
                    Log.e("url  ==", collectionBean.getObj().get(position).getAppUrl() + "");
                    intent2.putExtra("appId", collectionBean.getObj().get(position).getAppId() + "");
                    intent2.putExtra("appName", collectionBean.getObj().get(position).getAppName() + "");
                    startActivity(intent2);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * 应用更多
     */
    private void netWorkMyData() {
        // Fetches the service app list for the current user and roles and flattens the apps of the
        // first "my centre" entry's child menus into hotAppDatas for the grid.
        PostRequest<String> post = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.Service_APP_List);
        post.params("Version", "1.0");
        post.params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""));
        post.params("rolecodes", (String) SPUtils.get(MyApp.getInstance(), "rolecodes", ""));
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("我的信息", response.body());
                NewAppBean bean = JSON.parseObject(response.body(), NewAppBean.class);
                if (bean.getSuccess()) {
                    // When the my-centre list is empty, the grid adapter is not set.
                    List<NewAppBean.MyCenter> myCenter = bean.getObj().getMyCenter();
                    if (myCenter.size() > 0) {

                        List<NewAppBean.ChildMenus> childMenus = myCenter.get(0).getChildMenus();
                        for (int i = 0; i < childMenus.size(); i++) {
                            List<NewAppBean.Apps> apps = childMenus.get(i).getApps();
                            // Appends to the field list without clearing it first, so the grid
                            // shows everything accumulated in hotAppDatas.
                            hotAppDatas.addAll(apps);
                        }
                        setMyAppDataList(hotAppDatas);
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    List<NewAppBean.Apps> hotAppDatas = new ArrayList<>();


    /**
     * Binds the app grid: name, icon, an intranet badge when flagged, and a click on ll_click that
     * goes through showMyDataAdapter.
     */
    private void setMyAppDataList(final List<NewAppBean.Apps> list) {
        adapterApp = new CommonAdapter<NewAppBean.Apps>(getActivity(), R.layout.item_service_app, list) {
            @Override
            protected void convert(ViewHolder holder, final NewAppBean.Apps appsBean, int position) {
                holder.setText(R.id.tv_app_name, appsBean.getAppName());
                // A non-empty portalAppIcon is preferred over appImages; both are prefixed with
                // HOME3_URL.
                if (appsBean.getPortalAppIcon() != null && !appsBean.getPortalAppIcon().equals("")) {
                    Glide.with(getActivity()).load(UrlRes.HOME3_URL + appsBean.getPortalAppIcon()).error(R.color.app_bg).placeholder(R.mipmap.zwt).into((ImageView) holder.getView(R.id.iv_app_icon));
                } else {
                    Glide.with(getActivity()).load(UrlRes.HOME3_URL + appsBean.getAppImages()).error(R.color.app_bg).placeholder(R.mipmap.zwt).into((ImageView) holder.getView(R.id.iv_app_icon));
                }

                // appIntranet == 1 reuses the iv_del slot to show the intranet badge; the lock
                // icon is hidden for every item.
                if (appsBean.getAppIntranet() == 1) {
                    holder.setVisible(R.id.iv_del, true);
                    Glide.with(getActivity()).load(R.mipmap.nei_icon).error(R.mipmap.nei_icon).placeholder(R.mipmap.zwt).into((ImageView) holder.getView(R.id.iv_del));
                } else {
                    holder.setVisible(R.id.iv_del, false);
                }
                holder.setVisible(R.id.iv_lock_close, false);

                holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMyDataAdapter(appsBean);
                    }
                });
            }
        };

        myDataList.setAdapter(adapterApp);
    }

    /**
     * Time of the last accepted tap, in milliseconds. It is updated only when a tap passes the
     * interval check.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 500L;

    /**
     * Opens an app tile, ignoring taps within TIME_INTERVAL of the last accepted one. Taps at 1000
     * ms and 1300 ms: the second is 300 ms later and is dropped; a tap at 1600 ms is 600 ms later
     * and is accepted. Tiles with an Android scheme open a native app or its download link, and
     * others open their web URL.
     */
    private void showMyDataAdapter(NewAppBean.Apps bean) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime > TIME_INTERVAL) {
            // 超过点击间隔后再将lastClickTime重置为当前点击时间
            mLastClickTime = nowTime;
            // A non-blank appAndroidSchema takes precedence over appUrl.
            if (bean.getAppAndroidSchema() != null && bean.getAppAndroidSchema().trim().length() != 0) {
                String url = bean.getAppAndroidSchema() + "";
                String substring1 = url.substring(0, url.indexOf(":") + 3);
                if (hasApplication(substring1)) {
                    try {
                        // Unlike the web path, all three placeholders are replaced in turn here,
                        // so a URL may carry several of them.
                        if (url.contains("{memberid}")) {
                            url = url.replace("{memberid}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "personName", ""), "UTF-8"));
                        }
                        if (url.contains("{memberAesEncrypt}")) {
                            url = url.replace("{memberAesEncrypt}", URLEncoder.encode(AesEncryptUtile.encrypt((String) SPUtils.get(MyApp.getInstance(), "personName", ""), String.valueOf(bean.getAppSecret())), "UTF-8"));
                        }
                        if (url.contains("{quicklyTicket}")) {
                            url = url.replace("{quicklyTicket}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "TGC", ""), "UTF-8"));
                        }

                        Log.e("TAG", bean.getAppAndroidSchema() + "");

                        Uri uri = Uri.parse(url);
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        // Launched in a new task and marked browsable; a launch or encryption
                        // failure ends in a failure toast.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent2.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent2);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getActivity(), "打开失败");
                    }
                } else {
                    // When no installed app handles the scheme, the download link opens in a
                    // viewer. Nothing happens if there is no link.
                    if (bean.getAppAndroidDownloadLink() != null) {
                        String androidUrl = bean.getAppAndroidDownloadLink() + "";
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(androidUrl));
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent2);
                    }

                }
            } else {
                // An empty appUrl opens nothing. A non-empty one reports the click when online,
                // then opens the web view with the first matching placeholder replaced, as in the
                // favourites handler.
                if (!bean.getAppUrl().isEmpty()) {
                    if (NetStateUtils.isConnect(getActivity())) {
                        NetStateUtils.netWorkAppClick(bean.getAppId());
                    }
                    Intent intent2;
                    String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                    if (isOpen.equals("") || isOpen.equals("1")) {
                        intent2 = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                    } else {
                        intent2 = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                    }
                    if (bean.getAppUrl().contains("{memberid}")) {
                        String newUrl = bean.getAppUrl();
                        try {
                            intent2.putExtra("appUrl", newUrl.replace("{memberid}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "personName", ""), "UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (bean.getAppUrl().contains("{memberAesEncrypt}")) {
                        String newUrl = bean.getAppUrl();
                        try {
                            intent2.putExtra("appUrl", newUrl.replace("{memberAesEncrypt}", URLEncoder.encode(AesEncryptUtile.encrypt((String) SPUtils.get(MyApp.getInstance(), "personName", ""), String.valueOf(bean.getAppSecret())), "UTF-8")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getActivity(), "打开失败");
                            return;
                        }
                    } else if (bean.getAppUrl().contains("{quicklyTicket}")) {
                        //获取TGC这个替换
                        String newUrl = bean.getAppUrl();
                        try {
                            intent2.putExtra("appUrl", newUrl.replace("{quicklyTicket}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "TGC", ""), "UTF-8")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        intent2.putExtra("appUrl", bean.getAppUrl());
                    }
                    intent2.putExtra("appId", bean.getAppId() + "");
                    intent2.putExtra("appName", bean.getAppName() + "");
                    getActivity().startActivity(intent2);
                }

            }
        }
    }


    /**
     * True when at least one activity resolves a VIEW intent for the given URI, such as a scheme
     * prefix.
     */
    private boolean hasApplication(String packname) {
        PackageManager packageManager = getActivity().getPackageManager();
        //查询能处理该地址的应用
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(packname));
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return infos != null && infos.size() > 0;
    }


    /**
     * 自定义图片加载器
     */
    private class CustomRoundedImageLoader implements ImageLoaderInterface<View> {

        /**
         * path is whatever the banner received in setImages, here a drawable resource id, and
         * Glide loads it into the page view.
         */
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            Glide.with(context).load(path).into((ImageView) imageView);


        }

        /**
         * Each banner page gets a RoundAngleImageView, which gives the carousel its rounded pages.
         */
        @Override
        public ImageView createImageView(Context context) {
            RoundAngleImageView roundedImageView = new RoundAngleImageView(context);
            return roundedImageView;
        }
    }

}
