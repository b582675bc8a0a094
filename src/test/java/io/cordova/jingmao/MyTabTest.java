/*
 * Tests the "my" tab of Main2Activity under Robolectric against the local portal server that
 * Portal runs from a JSON data file. Most tests log in through openMy and then look views up only
 * inside MyPre2Fragment's view through my, because the home tab reuses some ids. opened clicks a
 * view and takes the next started activity intent to check which screen it targets. Stored state
 * is read straight from SPUtils preferences and from the userInfo.db and historyInfo.db SQLite
 * files through MyDatabaseHelper. startPortalWith starts a server on an edited copy of the data
 * but stops nothing itself, so callers stop the running one first.
 */
package io.cordova.jingmao;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.Consumer;

import io.cordova.jingmao.activity.AppSetting;
import io.cordova.jingmao.activity.BindNewPhoneActivity;
import io.cordova.jingmao.activity.EditPhoneActivity;
import io.cordova.jingmao.activity.LoginNewActivity;
import io.cordova.jingmao.activity.MyCollectionActivity;
import io.cordova.jingmao.activity.MyDataActivity;
import io.cordova.jingmao.activity.MyDataActivity2;
import io.cordova.jingmao.activity.OaMsgActivity;
import io.cordova.jingmao.activity.VersionMsgActivity;
import io.cordova.jingmao.db.MyDatabaseHelper;
import io.cordova.jingmao.fragment.home.MyPre2Fragment;
import io.cordova.jingmao.utils.AesEncryptUtile;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.web.BaseWebBackCloseActivity;
import io.cordova.jingmao.web.ChangeUpdatePwdWebActivity;
import io.cordova.jingmao.widget.CustomDialog;
import io.cordova.jingmao.widget.MyDialog;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab (MyPre2Fragment) of Main2Activity, from the app's start against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends Portal {
    /**
     * Gives each test a fresh folder that is deleted afterwards; newFile throws if the name
     * already exists, so startPortalWith can run only once per test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void profileIsShownStoredReusedOnTheNextStartAndUpdated() throws Exception {
        Activity main = openMy(Portal.STUDENT, Portal.STUDENT_PWD);
        assertEquals("李明", text(main, R.id.tv_user_name));
        assertEquals("20210001", text(main, R.id.tv_xue_number));
        assertEquals("计算机学院", text(main, R.id.tv_zhuan_ye));
        // Both counts reach "3" only after their replies land, so they are polled together.
        Portal.waitFor(() -> text(main, R.id.tv_data_num).equals("3") && text(main, R.id.tv_my_to_do_msg_num).equals("3"));
        assertEquals("student", SPUtils.get(app, "rolecodes", ""));
        assertStoredName("李明");

        // the head image: the AES of the account, a URL the portal answers with an image
        Intent data = opened(view(main, R.id.rv_user_data), MyDataActivity.class);
        // The student number is encrypted with AesEncryptUtile.key and URL-encoded so that the
        // query stays intact whatever characters the cipher text holds.
        String expected = Portal.server.url() + UrlRes.getImgByOpenIdUrl + "?sercretName="
                + URLEncoder.encode(AesEncryptUtile.encrypt("20210001", AesEncryptUtile.key), "UTF-8") + "&openId=jingmao";
        assertEquals(expected, data.getStringExtra("imgUrl"));
        // Fetching the URL directly proves that the server really serves a PNG there; the try
        // block closes the response body.
        try (okhttp3.Response image = get(expected)) {
            assertEquals(200, image.code());
            assertEquals("image/png", image.header("Content-Type"));
        }

        // the next start with the portal down shows the stored reply
        Portal.stop();
        Activity offline = restart();
        Portal.settle();
        assertEquals("李明", text(offline, R.id.tv_user_name));
        assertEquals("20210001", text(offline, R.id.tv_xue_number));

        // the stand-in can't change its data while running: start it on an edited copy
        startPortalWith(d -> d.getJSONArray("users").getJSONObject(0).getJSONObject("profile").put("memberNickname", "李明远"));
        Activity online = restart();
        // The new name appears only after the profile reply lands; assertStoredName then checks
        // that every stored row was rewritten.
        Portal.waitFor(() -> text(online, R.id.tv_user_name).equals("李明远"));
        assertStoredName("李明远");
    }

    @Test
    public void myAppsAreAFourColumnGridOpeningTheirPages() {
        Activity main = openMy(Portal.STUDENT, Portal.STUDENT_PWD);
        RecyclerView apps = view(main, R.id.my_data_list);
        Portal.waitFor(() -> apps.getAdapter() != null);
        // The cast also asserts that the list uses a grid, not just that it has four columns.
        assertEquals(4, ((GridLayoutManager) apps.getLayoutManager()).getSpanCount());
        assertEquals("个人资料\n我的邮箱\n意见反馈\n", Portal.texts(apps));

        Intent profile = opened(item(apps, 0), BaseWebBackCloseActivity.class);
        assertEquals("https://apps.school.example/profile?user=20210001", profile.getStringExtra("appUrl"));
        assertEquals("个人资料", profile.getStringExtra("appName"));
        assertEquals("m01", profile.getStringExtra("appId"));
        Portal.click(item(apps, 1));
        assertNull("a second tap within 500 ms is dropped", shadowOf(app).getNextStartedActivity());
        // The same tap after settle does start the page, so settle is what separates the two taps
        // for the app's tap filter.
        Portal.settle();
        Intent mail = opened(item(apps, 1), BaseWebBackCloseActivity.class);
        // The mail link carries the TGC value stored at login, read back from preferences.
        assertEquals("https://mail.school.example/login?ticket=" + SPUtils.get(app, "TGC", ""), mail.getStringExtra("appUrl"));
    }

    @Test
    public void collectionsShowEightRecordTheTapOnceAndMoreShowsAll() {
        Activity main = openMy(Portal.STUDENT, Portal.STUDENT_PWD);
        RecyclerView list = view(main, R.id.my_collection_list);
        Portal.waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, view(main, R.id.ll_my_collection).getVisibility());
        // The tab shows eight collections while the full screen shows nine.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("课表查询\n图书馆\n成绩查询\n网上办事\n校园卡\n校历\n通讯录\n报修服务\n", Portal.texts(list));

        // Two taps on the same app: each broadcasts refreshHistory once, yet historyInfo keeps a
        // single row for the user, so the second tap replaces the record instead of adding one.
        for (int tap = 1; tap <= 2; tap++) {
            long sent = refreshHistorySent();
            Intent library = opened(item(list, 1), BaseWebBackCloseActivity.class);
            assertEquals("https://apps.school.example/library?user=20210001", library.getStringExtra("appUrl"));
            assertEquals("图书馆", library.getStringExtra("appName"));
            assertEquals(sent + 1, refreshHistorySent());
            assertEquals(1, count("historyInfo.db", "select * from historyInfo where userId = ?", "20210001"));
            assertEquals(1, count("historyInfo.db", "select * from historyInfo where userId = ? and appId = ? and content like ?",
                    "20210001", "a02", "%图书馆%"));
        }

        Portal.click(view(main, R.id.tv_more2));
        MyCollectionActivity more = Portal.next();
        RecyclerView all = more.findViewById(R.id.rv_collection);
        Portal.waitFor(() -> all.getAdapter() != null);
        assertEquals(9, all.getAdapter().getItemCount());
    }

    @Test
    public void newerVersionAsksForPermissionsThenDownloadsAndInstalls() throws Exception {
        Activity main = openMy(Portal.STUDENT, Portal.STUDENT_PWD);
        Portal.click(view(main, R.id.ll_01));
        // The update dialog appears only after the version reply lands.
        Portal.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        View down = update.findViewById(R.id.rl_down);
        ShadowActivity shadow = shadowOf(main);

        Portal.click(down);
        // Without storage permission the first tap only asks for it with request code 100; nothing
        // is downloaded.
        assertEquals(100, shadow.getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permission granted but unknown-source installs refused: the tap must send the user to
        // the install-sources settings for result.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        Portal.click(down);
        // When a support-library fragment starts an activity for result, its request index is
        // packed into the upper 16 bits, so only the low 16 bits hold 1001.
        assertEquals(1001, shadow.getNextStartedActivityForResult().requestCode & 0xffff);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:io.cordova.jingmao", settings.getDataString());
        // No download has happened yet at this step.
        assertFalse(new File(Constants.APK_SAVE_PATH).exists());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).clearNextStartedActivities();
        // With both conditions met the download runs, and the install intent is started only after
        // it finishes, hence the wait.
        Portal.click(down);
        Portal.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served;
        try (okhttp3.Response apk = get(Portal.server.url() + "/download/jingmao-1.0.1.apk")) {
            served = apk.body().bytes();
        }
        // The saved file must match the served bytes exactly, so a partial or altered download
        // fails.
        assertArrayEquals(served, Files.readAllBytes(Paths.get(Constants.APK_SAVE_PATH)));
        assertTrue(install.getData().getPath().endsWith("/jingmao/jingmao.apk"));
    }

    @Test
    public void versionCheckSameVersionRefusedReplyAndWebDownloadLink() throws Exception {
        Activity main = openMy(Portal.STUDENT, Portal.STUDENT_PWD);
        // Making the installed version equal the server's gives the up-to-date toast and no
        // dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.1";
        Portal.click(view(main, R.id.ll_01));
        Portal.waitFor(() -> "当前已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyDialog);

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        // An unknown userId makes the server refuse the check; its message is shown as a toast and
        // no dialog opens.
        SPUtils.put(app, "userId", "99999");
        Portal.click(view(main, R.id.ll_01));
        Portal.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyDialog);

        // a download link to a web page: served by a stand-in started on an edited copy
        SPUtils.put(app, "userId", "10001");
        Portal.stop();
        // A download file ending in .htm makes the dialog open a web page instead of downloading,
        // so no permission is ever requested.
        startPortalWith(d -> d.getJSONObject("version").put("file", "jingmao-1.0.1.htm"));
        Portal.click(view(main, R.id.ll_01));
        Portal.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        Intent web = opened(ShadowDialog.getLatestDialog().findViewById(R.id.rl_down), BaseWebBackCloseActivity.class);
        assertEquals(Portal.server.url() + "/download/jingmao-1.0.1.htm", web.getStringExtra("appUrl"));
        assertEquals("下载地址", web.getStringExtra("title2"));
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void cacheIsClearedAndEachEntryOpensItsScreen() throws Exception {
        Activity main = openMy(Portal.STUDENT, Portal.STUDENT_PWD);
        Portal.settle();
        File junk = new File(app.getCacheDir(), "junk.bin");
        // Writes 300 KiB so the cache is not empty before clearing.
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        Portal.click(view(main, R.id.ll_02));
        assertFalse(junk.exists());
        assertEquals(0, app.getCacheDir().list().length);
        // After clearing, the size label shows "0.0Byte" and the cache folder holds no files.
        assertEquals("0.0Byte", text(main, R.id.tv_cache));
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());

        opened(view(main, R.id.ll_03), ChangeUpdatePwdWebActivity.class);
        Portal.click(view(main, R.id.ll_05));
        Activity version = Portal.next();
        assertTrue(version instanceof VersionMsgActivity);
        assertEquals("1.0.0", ((TextView) version.findViewById(R.id.tv_content)).getText().toString());
        opened(view(main, R.id.tv_app_setting1), AppSetting.class);
        assertTrue(opened(view(main, R.id.rv_user_data), MyDataActivity.class).hasExtra("imgUrl"));
        Intent todo = opened(view(main, R.id.rv_my_to_do_msg), OaMsgActivity.class);
        // The to-do entry opens the list with type "1" and the matching title.
        assertEquals("1", todo.getStringExtra("type"));
        assertEquals("我的待办", todo.getStringExtra("msgType"));
        Intent mail = opened(view(main, R.id.ll_email), BaseWebBackCloseActivity.class);
        assertEquals("https://mail.school.example/pda/email/?cas=1", mail.getStringExtra("appUrl"));

        // phone: the student has one
        Portal.settle();
        // Settling first lets the profile reply with the phone land; with a phone on file the
        // entry opens EditPhoneActivity carrying the number.
        Intent phone = opened(view(main, R.id.ll_07), EditPhoneActivity.class);
        assertEquals("13800000001", phone.getStringExtra("phone"));
    }

    @Test
    public void teacherHasNoCollectionsOwnDataScreenAndIsAskedToBindAPhone() {
        Activity main = openMy(Portal.TEACHER, Portal.TEACHER_PWD);
        Portal.settle();
        // For the teacher role the collections block is gone and its adapter is never set.
        assertEquals(View.GONE, view(main, R.id.ll_my_collection).getVisibility());
        assertNull(((RecyclerView) view(main, R.id.my_collection_list)).getAdapter());
        assertEquals("teacher", SPUtils.get(app, "rolecodes", ""));
        // Teachers get MyDataActivity2 instead of MyDataActivity, still with a head-image URL.
        assertTrue(opened(view(main, R.id.rv_user_data), MyDataActivity2.class).getStringExtra("imgUrl").contains(UrlRes.getImgByOpenIdUrl));

        // Without a phone no screen starts; a dialog asks instead.
        Portal.click(view(main, R.id.ll_07));
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CustomDialog && ask.isShowing());
        assertEquals("是否去绑定手机号？", ((TextView) ask.findViewById(R.id.tv_result)).getText().toString());
        opened(ask.findViewById(R.id.rl_sure), BindNewPhoneActivity.class);
        // Confirming both opens the bind screen and dismisses the dialog.
        assertFalse(ask.isShowing());
    }

    @Test
    public void logOutClearsTheLoginKeepsTheGuideFlagsAndLogsInAgain() {
        // Set before login so the test can check that logout leaves this flag alone.
        SPUtils.put(app, "home01", "1");
        Activity main = openMy(Portal.STUDENT, Portal.STUDENT_PWD);
        Portal.click(view(main, R.id.ll_06));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CustomDialog && confirm.isShowing());
        assertTrue(Portal.texts(confirm.getWindow().getDecorView()).contains("确定退出登录吗？"));
        Portal.click(confirm.findViewById(R.id.rl_sure));

        // A null default proves each key is still present but set to the empty string rather than
        // removed.
        for (String key : new String[]{"username", "TGC", "userId", "rolecodes"}) {
            assertEquals(key, "", SPUtils.get(app, key, null));
        }
        assertEquals("1", SPUtils.get(app, "home01", ""));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The refreshFinish broadcast lets other screens close on logout.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "refreshFinish".equals(i.getAction())));
        assertTrue(main.isFinishing());
        // the portal's replies to the unbinding (sent with the userId still known) and to the logout
        Portal.waitFor(() -> logged("JPush解绑", "解绑成功") && logged("1111netExit", "退出成功"));

        LoginNewActivity login = Portal.next();
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.et_account).isShown());
        // Clears the logout toast so the second login's checks see only new toasts.
        ShadowToast.reset();
        Activity again = Portal.login(Portal.STUDENT, Portal.STUDENT_PWD);
        assertTrue(again instanceof Main2Activity);
        assertEquals(Portal.STUDENT, SPUtils.get(app, "username", ""));
    }

    @Test
    public void notLoggedInShowsNoProfileAndTheEntriesDoNothing() {
        // Built directly with no stored login, so the tab has no profile to load.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Portal.click(main.findViewById(R.id.rb_my));
        Portal.settle();
        assertEquals("", text(main, R.id.tv_user_name));
        assertEquals("", text(main, R.id.tv_my_to_do_msg_num));
        assertNull(((RecyclerView) view(main, R.id.my_collection_list)).getAdapter());
        // Nothing is written to userInfo.db without a login.
        assertEquals(0, count("userInfo.db", "select * from userInfo"));
        for (int id : new int[]{R.id.tv_app_setting1, R.id.rv_user_data, R.id.rv_my_to_do_msg}) {
            Portal.click(view(main, id));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        // the version check without a userId asks without memberName and still offers the update
        Portal.click(view(main, R.id.ll_01));
        Portal.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        assertEquals("1.0.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void theLogOutReceiverGoesWithTheMyTab() {
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        Portal.click(main.get().findViewById(R.id.rb_my));
        // Showing the my tab registers exactly one refreshFinish receiver, and destroying the
        // activity must remove it.
        assertEquals(1, finishReceivers());
        Portal.settle(); // the tab's replies land first
        main.destroy();
        assertEquals(0, finishReceivers());
    }

    private long finishReceivers() {
        // Counts registered receivers whose filter includes refreshFinish.
        return shadowOf(app).getRegisteredReceivers().stream().filter(r -> r.getIntentFilter().hasAction("refreshFinish")).count();
    }

    // ---- helpers

    /** Logs in from the launcher and opens the my tab; waits for the profile. */
    private static Activity openMy(String account, String password) {
        Activity main = Portal.login(account, password);
        Portal.click(main.findViewById(R.id.rb_my));
        // A non-empty name means the profile reply has landed.
        Portal.waitFor(() -> text(main, R.id.tv_user_name).length() > 0);
        return main;
    }

    /** A logged-in start: the launcher goes straight to Main2Activity; opens the my tab. */
    private static Activity restart() {
        // With a stored login LoginNewActivity starts Main2Activity itself, which Portal.next
        // returns.
        Robolectric.buildActivity(LoginNewActivity.class).setup();
        Activity main = Portal.next();
        Portal.click(main.findViewById(R.id.rb_my));
        return main;
    }

    private void startPortalWith(Consumer<JSONObject> edit) throws Exception {
        // OrderedField keeps key order, so the written copy differs from the original file only by
        // the edit; the path is relative to the working directory.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/portal/data.json")),
                StandardCharsets.UTF_8), Feature.OrderedField);
        edit.accept(data);
        File copy = tmp.newFile("data.json");
        Files.write(copy.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        Portal.start(copy.getPath());
    }

    /** Every userInfo row of the user holds the name (the first start stores the reply twice: two replies race). */
    private void assertStoredName(String name) {
        int rows = count("userInfo.db", "select * from userInfo where userId = ?", "20210001");
        // Requiring at least one row keeps the equality below from passing on an empty table.
        assertTrue(rows > 0);
        // The pattern ends with the name and a quote, so "李明" does not match a stored "李明远", whose
        // name is followed by another character.
        assertEquals(rows, count("userInfo.db", "select * from userInfo where userId = ? and content like ?", "20210001", "%" + name + "\"%"));
    }

    private int count(String db, String sql, String... args) {
        // The cursor is closed by the try block; the helper is opened fresh for each query.
        try (Cursor c = new MyDatabaseHelper(app, db, null, 1).getReadableDatabase().rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    private long refreshHistorySent() {
        // Counts every refreshHistory broadcast so far; callers compare the count before and after
        // a tap.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> "refreshHistory".equals(i.getAction())).count();
    }

    private static boolean logged(String tag, String text) {
        // True once any log line under the tag contains the text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    /** Clicks and returns the activity intent that was started, of the given screen. */
    private Intent opened(View view, Class<? extends Activity> screen) {
        Portal.click(view);
        // getNextStartedActivity removes the intent from the queue and gives null when nothing
        // started, which fails on getComponent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View item(RecyclerView list, int position) {
        // Clicks go to ll_click inside the item, not to the item's root view.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_click);
    }

    private static String text(Activity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    private static <T extends View> T view(Activity main, int id) {
        return my(main).findViewById(id);
    }

    /** The my tab's views (the home tab reuses some ids, e.g. ll_01). */
    private static View my(Activity main) {
        // Scans the attached support fragments; the tab's view exists only after the tab has been
        // shown.
        for (Fragment fragment : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyPre2Fragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    private static okhttp3.Response get(String url) throws Exception {
        // Runs synchronously on the test thread; the caller must close the response.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }
}
