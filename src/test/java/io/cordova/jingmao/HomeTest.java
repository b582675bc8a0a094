/*
 * Drives the home tab end to end under Robolectric. Each test logs in through Portal, waits until
 * the home has loaded, then taps views and checks the intents or activities they start. Some tests
 * stop Portal and start it again with a callback that edits users, config or menus first. The
 * current main activity is kept in a field that home and restart replace, so view and text always
 * read the latest screen. logOut clears the preferences file so that the next login starts fresh.
 */
package io.cordova.jingmao;

import android.app.*;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;

import io.cordova.jingmao.activity.*;
import io.cordova.jingmao.utils.AesEncryptUtile;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.web.*;

import static android.Manifest.permission.*;
import static io.cordova.jingmao.Portal.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (NewHomeFragment) from the app's start, logged in against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Portal {
    /**
     * The application context whose preferences the app reads and writes; the tests also change
     * those preferences directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity main;

    /**
     * Checks the header and the hot grid: web apps build their addresses from the user or the
     * ticket, an external app falls back to its download address until its scheme resolves, and
     * the two header tabs switch grids.
     */
    @Test
    public void headerAndAppGridsOpenTheTappedApp() throws Exception {
        home(STUDENT, STUDENT_PWD);
        RecyclerView hot = view(R.id.service_rc), fresh = view(R.id.recyclerview02);
        // The header's first two lines are the user's name and the account number.
        assertTrue(texts(view(R.id.frameLayout)).startsWith("李明\n20210001\n"));
        assertEquals(12, hot.getAdapter().getItemCount()); // of 14 app_service apps
        assertEquals("奖助学金\n", texts(row(hot, 11)));
        Intent web = tap(row(hot, 2)); // 成绩查询: {memberAesEncrypt} with its appSecret
        assertEquals(BaseWebBackCloseActivity.class.getName(), web.getComponent().getClassName());
        // The expected address is the app's URL with its token replaced by the account number
        // encrypted under that app's secret and URL-encoded; AesEncryptUtile.encrypt rebuilds that
        // value here.
        assertEquals("https://apps.school.example/score?token="
                + URLEncoder.encode(AesEncryptUtile.encrypt("20210001", "k3u4Yd2piMpt9730"), "UTF-8"), web.getStringExtra("appUrl"));
        assertEquals("a03 成绩查询", web.getStringExtra("appId") + " " + web.getStringExtra("appName"));
        SPUtils.put(app, "isOpen", "0");
        Thread.sleep(600); // the grid drops a second tap within 500 ms
        web = tap(row(hot, 3)); // 网上办事: {quicklyTicket}
        // This app opens in BaseWebCloseActivity, so back leaves it at once.
        assertEquals(BaseWebCloseActivity.class.getName(), web.getComponent().getClassName());
        // The ticket put into the address is the stored TGC, URL-encoded.
        assertEquals("https://apps.school.example/sso?ticket=" + URLEncoder.encode((String) SPUtils.get(app, "TGC", ""), "UTF-8"),
                web.getStringExtra("appUrl"));
        Thread.sleep(600);
        Intent open = tap(row(hot, 4)); // 校园卡: an Android schema nothing handles
        // With no handler installed for the app's scheme, the tap falls back to viewing the
        // download address.
        assertEquals(Intent.ACTION_VIEW + " https://apps.school.example/download/card.apk", open.getAction() + " " + open.getData());
        // Registering a resolver for the scheme makes the package manager report a handler, so the
        // same tap then opens the scheme with the user appended.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jingmaotest://")), new ResolveInfo());
        Thread.sleep(600);
        open = tap(row(hot, 4));
        assertEquals(Intent.ACTION_VIEW + " jingmaotest://open?user=20210001", open.getAction() + " " + open.getData());
        // tv_right and tv_left switch between the hot grid and the grid of new apps, and each
        // hides the other.
        click(view(R.id.tv_right));
        assertFalse(hot.isShown());
        assertEquals("请假申请\n", texts(fresh));
        click(view(R.id.tv_left));
        assertTrue(hot.isShown());
        assertFalse(fresh.isShown());
    }

    /**
     * Checks that the balance, the to-do count and today's course card come from the logged-in
     * user's data, and that the timetable button opens that role's page.
     */
    @Test
    public void timetableWeekBalanceAndToDoFollowTheRole() {
        // Portal is stopped and started again with a callback that edits its data before serving.
        Portal.stop();
        Portal.start(data -> data.getJSONArray("users").forEach(user -> { // Monday's courses every day
            JSONObject days = ((JSONObject) user).getJSONObject("timetable");
            // Keys 2 to 7 copy key 1, so the card shows the same courses whatever today's weekday
            // is.
            for (int day = 2; day <= 7; day++) days.put("" + day, days.get("1"));
        }));
        home(STUDENT, STUDENT_PWD);
        // The balance is shown with two decimals.
        assertEquals("128.50", text(R.id.tv_money));
        assertEquals("3", text(R.id.tv_db)); // the student's unread 待办
        // The card text lists the label, the count, the week and the weekday, then each course's
        // name, room and periods, and ends with the button.
        assertEquals("今日课程 \n2\n 门\n" + week() + day() + "高等数学-03班\n第一教学楼 A201\n1-2节\n查看课表\n", card());
        assertEquals(UrlRes.studentClassUrl, timetablePage());
        // Clearing preferences logs out before the teacher logs in against the same Portal data.
        logOut();
        home(TEACHER, TEACHER_PWD);
        // The teacher's stored role code is what ClassWebActivity tests to choose the teacher
        // page.
        assertEquals("teacher", SPUtils.get(app, "rolecodes", ""));
        assertEquals("56.00", text(R.id.tv_money));
        assertEquals("5", text(R.id.tv_db));
        assertEquals("今日课程 \n1\n 门\n" + week() + day() + "数据结构\n计算机楼 C102\n1-2节\n查看课表\n", card());
        assertEquals(UrlRes.teacherClassUrl, timetablePage());
    }

    @Test
    public void noticeFlipperShowsThreeMessagesThatOpenTheirDetails() {
        home(STUDENT, STUDENT_PWD);
        ViewFlipper flipper = view(R.id.viewFlipper);
        // Messages can arrive after home's own wait, so the test waits separately for the
        // flipper's children.
        waitFor(() -> flipper.getChildCount() > 0);
        assertEquals(3, flipper.getChildCount());
        // Automatic flipping must be running once the flipper is filled.
        assertTrue(flipper.isFlipping());
        assertTrue(texts(flipper).startsWith("系统将于12月20日凌晨维护\n")); // the newest shown first
        Intent detail = tap(flipper.getChildAt(0).findViewById(R.id.tv_content)); // no messageUrl: the content
        // A message without its own link passes its title, time, sender and HTML body, the body
        // under appUrl2, and leaves appUrl unset.
        assertEquals(InfoDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("系统将于12月20日凌晨维护", detail.getStringExtra("title2"));
        // The time travels as the raw millisecond number in text form.
        assertEquals("1797318300000", detail.getStringExtra("time"));
        assertEquals("信息中心", detail.getStringExtra("msgsender"));
        assertTrue(detail.getStringExtra("appUrl2").startsWith("<p>12月20日 00:00-06:00"));
        assertNull(detail.getStringExtra("appUrl"));
        // The second message has a link, so only appUrl is set and the body extra is absent.
        detail = tap(flipper.getChildAt(1).findViewById(R.id.tv_content));
        assertEquals("https://news.school.example/notice/102", detail.getStringExtra("appUrl"));
        assertNull(detail.getStringExtra("appUrl2"));
    }

    /**
     * Checks that the bottom tabs depend on the stored role codes: the student gets only the
     * notice list, while the teacher also gets to-do and done lists, each with its own more link.
     */
    @Test
    public void newsTabsFollowTheConfigAndTheStoredRoles() {
        home(STUDENT, STUDENT_PWD);
        restart(); // the first start asked before the roles were stored
        assertTrue(texts(view(R.id.rl_bottom)).startsWith("内部通知\n更多\n")); // the tabs, then the rows
        RecyclerView news = view(R.id.rv_news);
        // The student's notice list shows six rows.
        assertEquals(6, news.getAdapter().getItemCount());
        assertTrue(texts(row(news, 0)).startsWith("关于做好2026年冬季校园安全工作的通知\n"));
        // The student's more link opens the news list without a type extra.
        assertOpens(R.id.tv_news_more, NewsMoreActivity.class, "type", null);
        logOut();
        home(TEACHER, TEACHER_PWD);
        restart();
        // The teacher's tabs add the to-do and done lists before the more link.
        assertTrue(texts(view(R.id.rl_bottom)).startsWith("内部通知\n我的待办\n我的已办\n更多\n"));
        RecyclerView rows = view(R.id.rv_news);
        // switchTab waits until the list's adapter object is replaced, which shows that the tab's
        // reply has arrived.
        switchTab(rows, R.id.tv_bottom_02);
        assertEquals(6, rows.getAdapter().getItemCount()); // 8 to do, the first page of 6
        assertTrue(texts(row(rows, 0)).startsWith("期末试卷审批\n"));
        // The to-do more link opens OaMsgActivity with type 1, and the done more link opens
        // OaMsgYBActivity with type 3.
        assertOpens(R.id.tv_more_news, OaMsgActivity.class, "type", "1");
        switchTab(rows, R.id.tv_bottom_03);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, 0)).startsWith("教材征订审批\n"));
        assertOpens(R.id.tv_more_news, OaMsgYBActivity.class, "type", "3");
    }

    /**
     * Checks each shortcut by the activity class and one extra of the intent its tap starts, then
     * checks that the more link moves to the services tab.
     */
    @Test
    public void shortcutsOpenTheirScreensAndMoreSwitchesToServices() {
        home(STUDENT, STUDENT_PWD);
        assertOpens(R.id.ll_top_left, OaMsgActivity.class, "msgType", "我的待办");
        assertOpens(R.id.rl_03, OaMsgActivity.class, "type", "1");
        assertOpens(R.id.rl_032, OaMsgActivity.class, "type", "1");
        assertOpens(R.id.rl_04, OaMsgYBActivity.class, "msgType", "我的已办");
        assertOpens(R.id.rl_042, OaMsgYBActivity.class, "type", "3");
        assertOpens(R.id.rl_01, BaseWebBackCloseActivity.class, "appUrl", "http://oa.school-b.example/pda/workflow/?cas=1");
        assertOpens(R.id.rl_02, BaseWebBackCloseActivity.class, "appUrl", "http://oa.school-b.example/pda/email/?cas=1");
        // Only the end of this address is compared.
        assertTrue(tap(view(R.id.ll_top_right)).getStringExtra("appUrl").endsWith("/easytong_app/h5sso?jumpMod=homeIndex"));
        click(view(R.id.tv_more1)); // "jumpToMain"
        // The more link switches the bottom tabs: services becomes checked and its list is
        // visible.
        assertTrue(((RadioButton) view(R.id.rb_shopping)).isChecked());
        assertTrue(view(R.id.rv_service).isShown()); // ServiceFragment's list
    }

    /**
     * Checks the scanner flow: consent first, then one request for three permissions, then the
     * scanner starts; its result opens the scanned address only when a code is present.
     */
    @Test
    public void scanShowsTheNoticeAsksForPermissionsAndOpensTheScannedPage() {
        home(STUDENT, STUDENT_PWD);
        ShadowActivity shadow = shadowOf(main);
        while (shadow.getNextStartedActivityForResult() != null) ; // the starts so far
        // The first tap, before consent, shows only the notice and requests no permission.
        click(view(R.id.iv_qr));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNull(shadow.getLastRequestedPermission());
        click(((AlertDialog) notice).getButton(AlertDialog.BUTTON_POSITIVE)); // 同意
        // With consent stored, the tap asks for the camera and both storage permissions together.
        click(view(R.id.iv_qr));
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        assertEquals(asked.requestCode, shadow.getNextStartedActivityForResult().requestCode); // the system's question
        assertNull(shadow.getNextStartedActivityForResult()); // no scanner yet
        // The permissions are granted in the shadow application before the result is delivered by
        // hand, as the system would do.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]); // 0: granted
        idle();
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        // The scanner starts with request code 66, and every tap after granting starts it again
        // with the same code.
        assertEquals(66, scan.requestCode);
        assertEquals(ScanUtil.ACTION_SCAN, scan.intent.getAction());
        click(view(R.id.iv_qr)); // granted now: straight to the scanner
        assertEquals(66, shadow.getNextStartedActivityForResult().requestCode);
        // Clearing the recorded starts lets the null check below show that the empty results open
        // nothing.
        shadowOf(app).clearNextStartedActivities();
        shadow.receiveResult(scan.intent, Activity.RESULT_CANCELED, null); // cancelled, or no code in the result
        // An OK result without the scan extra is ignored as well.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(app).getNextStartedActivity());
        String code = "https://apps.school.example/checkin?room=D110";
        // A result carrying a scanned value opens CodeWebActivity, titled for scanning, with that
        // value loaded as the address.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code)));
        Activity page = next();
        assertTrue(page instanceof CodeWebActivity);
        assertEquals("扫一扫", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(code, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void noCoursesTabConfigsAndAnEmptyAppUrlFromOtherData() {
        Portal.stop();
        // This data gives every user an empty timetable, sets the three notice-tab configs to role
        // values, and puts an app without an address first in the hot grid.
        Portal.start(data -> {
            data.getJSONArray("users").forEach(user -> ((JSONObject) user).put("timetable", new JSONObject()));
            JSONArray config = data.getJSONObject("config").getJSONArray("indexNotice");
            config.getJSONObject(0).put("configValue", "student");
            config.getJSONObject(1).put("configValue", "student");
            config.getJSONObject(2).put("configValue", "stu");
            data.getJSONObject("menus").getJSONArray("index").getJSONObject(0).getJSONArray("childMenus")
                    .getJSONObject(0).getJSONArray("apps").add(0, "a14"); // 敬请期待, no appUrl
        });
        home(STUDENT, STUDENT_PWD);
        // The card for an empty day: a zero count and a no-course line take the place of the
        // course rows.
        String none = "今日课程 \n0\n 门\n" + week() + day() + "今日无课\n查看课表\n";
        assertEquals(none, card());
        RecyclerView hot = view(R.id.service_rc);
        assertEquals("敬请期待\n", texts(row(hot, 0)));
        // Tapping the app with no address starts nothing.
        assertNull(tap(row(hot, 0)));
        restart();
        // With these configs the student gets the notice and to-do tabs; for the teacher the tab
        // bar stays empty.
        assertTrue(texts(view(R.id.rl_bottom)).startsWith("内部通知\n我的待办\n更多\n"));
        logOut();
        home(TEACHER, TEACHER_PWD);
        assertEquals(none, card());
        restart();
        assertEquals("", texts(view(R.id.rl_bottom))); // no tab for the teacher
    }

    /**
     * Takes a snapshot of the fully loaded home, then checks that a rejected user and a stopped
     * server both leave the screen text and the list adapter unchanged.
     */
    @Test
    public void aServerErrorLeavesTheHomeAsItWas() {
        home(STUDENT, STUDENT_PWD);
        RecyclerView news = view(R.id.rv_news);
        // Waits for both the news list and the messages, so the snapshot holds a fully loaded
        // home.
        waitFor(() -> news.getAdapter() != null && ((ViewFlipper) view(R.id.viewFlipper)).getChildCount() > 0);
        settle();
        String shown = texts(view(R.id.frameLayout));
        RecyclerView.Adapter<?> rows = news.getAdapter();
        SPUtils.put(app, "userId", "99999"); // a user the portal rejects
        click(view(R.id.tv_left));
        settle();
        // A rejected reply must change nothing on screen.
        assertEquals(shown, texts(view(R.id.frameLayout)));
        server.stop(); // then no portal at all
        click(view(R.id.tv_left));
        click(view(R.id.tv_bottom_02));
        click(view(R.id.tv_bottom_01));
        settle();
        assertEquals(shown, texts(view(R.id.frameLayout)));
        // The same adapter object shows that no tab click replaced the list while the requests
        // failed.
        assertSame(rows, news.getAdapter());
    }

    /** Logs in; waits for the grid, balance, to-do count and day. */
    private void home(String account, String password) {
        main = login(account, password);
        // All five must be non-empty, so later checks read a filled home rather than racing the
        // replies.
        waitFor(() -> ((RecyclerView) view(R.id.service_rc)).getAdapter() != null && text(R.id.tv_money).length() > 0
                && text(R.id.tv_db).length() > 0 && text(R.id.tv_01).length() > 0 && text(R.id.num).length() > 0);
    }

    /** A second start, logged in already. */
    private void restart() {
        shadowOf(app).clearNextStartedActivities();
        // Building the login screen again while preferences are still set takes the logged-in
        // path, as in loggedInStartOpensMainWithThreeTabs.
        Robolectric.buildActivity(LoginNewActivity.class).setup();
        main = next();
        // Either outcome ends the wait: the news list gets an adapter, or the tab bar is hidden.
        waitFor(() -> ((RecyclerView) view(R.id.rv_news)).getAdapter() != null || !view(R.id.rl_bottom).isShown());
        settle();
    }

    private void logOut() {
        // Clears the same jingmao file that SPUtils uses; commit writes synchronously, so the next
        // login finds it empty.
        app.getSharedPreferences("jingmao", 0).edit().clear().commit();
    }

    /** The timetable card as shown. */
    private String card() {
        // The card is the grandparent of num, so its texts cover every line of the card.
        return texts((View) view(R.id.num).getParent().getParent());
    }

    /** The week of term as the portal counts it from termStart; today's weekday. */
    private static String week() {
        // floorDiv rounds down instead of toward zero, so days before the start fall into week 0
        // or below; 13 days after the start gives 1, so week 2.
        return "第" + (Math.floorDiv(ChronoUnit.DAYS.between(LocalDate.of(2026, 9, 7), LocalDate.now()), 7) + 1) + "周/\n";
    }

    private static String day() {
        // DAY_OF_WEEK is 1 for Sunday, so index 0 of the seven-character string is Sunday and
        // Monday (2) maps to index 1.
        return "周" + "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1) + "\n";
    }

    /** 查看课表: the page ClassWebActivity loads. */
    private String timetablePage() {
        // ming is the card's timetable button; the screen it starts must be ClassWebActivity, and
        // the method returns that screen's loaded URL.
        click(view(R.id.ming));
        Activity page = next();
        assertTrue(page instanceof ClassWebActivity);
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private void switchTab(RecyclerView rows, int tab) {
        // The adapter is captured first so that the wait can detect when it is replaced.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        click(view(tab));
        waitFor(() -> rows.getAdapter() != before);
    }

    private void assertOpens(int id, Class<?> screen, String extra, String value) {
        // tap yields the intent the click started, or null when it starts nothing, as the
        // no-address app check relies on.
        Intent intent = tap(view(id));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    private <T extends View> T view(int id) {
        // Always searches the current main, so calls after restart see the new screen.
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }
}
