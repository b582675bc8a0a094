/*
 * Checks the services tab of the main screen and the web screens that its apps open. The tab's
 * rv_service list holds one row per app group, and each row has a TabLayout and, as its second
 * child, a ViewPager whose pages are grids of the apps in one child menu, filtered by the user's
 * role. Helpers reach a group's current grid through that row's own pager and assert that the grid
 * is attached there. Web screens are inspected through Robolectric's ShadowWebView, whose settable
 * canGoBack and counted goBack calls let the back and close buttons be checked without loading
 * pages.
 */
package io.cordova.jingmao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import io.cordova.jingmao.activity.LoginNewActivity;
import io.cordova.jingmao.fragment.CommanFragment;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.web.*;

import static io.cordova.jingmao.Portal.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The services tab (ServiceFragment, MyServiceAdapter, CommanFragment) and the web page screens (web/*). */
@RunWith(RobolectricTestRunner.class)
public class ServicesWebTest extends Portal {
    /**
     * This is Robolectric's application for the current test, used for SPUtils and for the
     * started-activity queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void servicesTabShowsEachGroupInItsOwnRow() {
        RecyclerView groups = services(login(STUDENT, STUDENT_PWD));
        // The student sees two groups, and each row's tab labels name the child menus of that
        // group.
        assertEquals(2, groups.getAdapter().getItemCount());
        View teach = row(groups, 0), office = row(groups, 1);
        assertEquals("教学服务\n生活服务\n", texts(teach.findViewById(R.id.tablayout)));
        assertEquals("办公服务\n信息查询\n即将上线\n", texts(office.findViewById(R.id.tablayout)));
        // The grid lays out four apps per line.
        assertEquals(4, ((GridLayoutManager) page(teach).getLayoutManager()).getSpanCount());
        assertEquals("课表查询\n成绩查询\n选课系统\n考试安排\n", texts(page(teach)));
        assertEquals("请假申请\n网上办事\n", texts(page(office))); // 教师考勤, 请假审批 are for teachers
        select(office, 1);
        assertEquals("图书馆\n校历\n通讯录\n", texts(page(office)));
        // Changing the tab of one group must not change the page another group shows.
        assertEquals("课表查询\n成绩查询\n选课系统\n考试安排\n", texts(page(teach)));
        select(office, 2);
        assertEquals(0, page(office).getAdapter().getItemCount()); // 即将上线 has no apps
    }

    @Test
    public void rowsScrolledBackOrRebuiltByTheSystemKeepTheirPages() {
        // The server started by @Before is stopped before restarting on edited data, and
        // Portal.server then refers to the new one.
        Portal.stop();
        Portal.start(data -> { // ten groups: rows leave the screen and their holders are bound again
            JSONArray groups = data.getJSONObject("menus").getJSONArray("appCenter");
            // Copies of groups 0 and 1 are appended alternately, making ten groups, so index 9
            // (added at i = 7, and 7 % 2 = 1) is a copy of the office group.
            for (int i = 0; i < 8; i++) groups.add(groups.getJSONObject(i % 2));
        });
        login(STUDENT, STUDENT_PWD);
        // The activity returned by login is unused, and building Main2Activity through a
        // controller is what allows the later recreate.
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        RecyclerView groups = services(main.get());
        // Reaching row 9 scrolls the first rows off screen, and as a copy of group 1 it must show
        // that group's first page.
        assertEquals("请假申请\n网上办事\n", texts(page(row(groups, 9))));
        // Scrolling back to row 1 binds a holder again, and its pager must still show the office
        // pages.
        View office = row(groups, 1);
        assertEquals("请假申请\n网上办事\n", texts(page(office)));
        select(office, 2);
        select(office, 0); // its page had left the pager's window
        assertEquals("请假申请\n网上办事\n", texts(page(office)));
        main.recreate(); // as after a rotation: the pages come back with the no-argument constructor
        int pages = 0;
        // Every CommanFragment restored after recreation must show as many cells as its datas
        // object has apps.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommanFragment) {
                pages++;
                int apps = ((CommanFragment) fragment).datas.getApps().size();
                assertEquals(apps, ((RecyclerView) fragment.getView()).getAdapter().getItemCount());
            }
        }
        // At least one page must have been checked, or the loop would pass without testing
        // anything.
        assertTrue(pages > 0);
    }

    @Test
    public void aServicesAppOpensInAWebScreenThatGoesBackOrCloses() throws Exception {
        // This is the first grid of the first group, whose first two cells are the two apps opened
        // below.
        RecyclerView teach = page(row(services(login(STUDENT, STUDENT_PWD)), 0));
        click(row(teach, 0));
        BaseWebActivity web = next();
        assertTrue(web instanceof BaseWebBackCloseActivity);
        assertEquals("a01", web.getIntent().getStringExtra("appId"));
        assertEquals("https://apps.school.example/timetable", webView(web).getLastLoadedUrl());
        assertEquals("课表查询", title(web));
        // With history available, back calls goBack once and keeps the screen, and with none, back
        // finishes it.
        webView(web).setCanGoBack(true);
        click(web.findViewById(R.id.iv_back));
        assertEquals(1, webView(web).getGoBackInvocations());
        assertFalse(web.isFinishing());
        webView(web).setCanGoBack(false);
        click(web.findViewById(R.id.iv_back));
        assertTrue(web.isFinishing());
        // The screen is rebuilt from the same intent to show that close finishes it even when
        // history exists.
        web = Robolectric.buildActivity(BaseWebBackCloseActivity.class, web.getIntent()).setup().get();
        webView(web).setCanGoBack(true);
        click(web.findViewById(R.id.iv_close));
        assertTrue(web.isFinishing());

        // With isOpen set to "0", the next app opens in BaseWebCloseActivity with a token appended
        // to its URL, as the asserts that follow check.
        SPUtils.put(app, "isOpen", "0");
        Thread.sleep(600); // the grid drops a second tap within 500 ms
        click(row(teach, 1));
        web = next();
        assertTrue(web instanceof BaseWebCloseActivity);
        assertTrue(webView(web).getLastLoadedUrl().startsWith("https://apps.school.example/score?token="));
        assertEquals("成绩查询", title(web));
        webView(web).setCanGoBack(true);
        // In this screen back finishes the activity even with history, and goBack is never called.
        click(web.findViewById(R.id.iv_back));
        assertTrue(web.isFinishing());
        assertEquals(0, webView(web).getGoBackInvocations());
    }

    @Test
    public void theOtherWebScreensOpenWithTheirBindings() {
        // With the teacher role code, ClassWebActivity loads the teacher timetable URL.
        SPUtils.put(app, "rolecodes", "teacher");
        String url = "https://x.example/";
        // Each pair holds a screen class and the URL it loads when given appUrl, and the last two
        // load their own URLs instead.
        Object[][] screens = {{BaseWebActivity.class, url}, {BaseWebActivity4.class, url}, {BaseWebOptionActivity.class, url},
                {CodeWebActivity.class, url}, {ChangeUpdatePwdWebActivity.class, UrlRes.HOME_URL + UrlRes.changePwdUrl},
                {ClassWebActivity.class, UrlRes.teacherClassUrl}}; // the page each loads
        for (Object[] screen : screens) {
            // title2 supplies the title bar text for every screen in the list.
            Intent intent = new Intent().putExtra("appUrl", url).putExtra("title2", "标题");
            BaseWebActivity web = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(BaseWebActivity.class), intent).setup().get();
            assertEquals("标题", title(web));
            assertEquals(screen[1], webView(web).getLastLoadedUrl());
            click(web.findViewById(R.id.iv_close));
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void anEmptyAppUrlDoesNothingAndNoPortalLeavesTheTabEmpty() {
        Portal.stop();
        // App a14 is inserted at index 0 of the first group's first child menu, so it becomes the
        // first cell of that grid.
        Portal.start(data -> data.getJSONObject("menus").getJSONArray("appCenter").getJSONObject(0)
                .getJSONArray("childMenus").getJSONObject(0).getJSONArray("apps").add(0, "a14")); // 敬请期待, no appUrl
        RecyclerView teach = page(row(services(login(STUDENT, STUDENT_PWD)), 0));
        assertTrue(texts(teach).startsWith("敬请期待\n"));
        // A null result means that tapping an app with no URL started no activity.
        assertNull(tap(row(teach, 0)));

        server.stop(); // a second start with no portal
        // Clearing the queue drops intents from the first login, so next() builds what this launch
        // opens.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(LoginNewActivity.class).setup();
        // Even with no portal running, the launcher still opens the main screen.
        Activity main = next();
        click(main.findViewById(R.id.rb_shopping));
        // settle is used because the expected result is that no groups ever appear.
        settle();
        assertEquals("服务\n", texts((View) main.findViewById(R.id.rv_service).getParent())); // the title, no groups
    }

    /** Opens the services tab of Main2Activity; waits for its groups. */
    private static RecyclerView services(Activity main) {
        // The rb_shopping button switches the main screen to the services tab.
        click(main.findViewById(R.id.rb_shopping));
        RecyclerView groups = main.findViewById(R.id.rv_service);
        // The groups arrive from the server on a background thread, so the list has no adapter
        // until the reply lands.
        waitFor(() -> groups.getAdapter() != null);
        return groups;
    }

    private static void select(View group, int tab) {
        ((TabLayout) group.findViewById(R.id.tablayout)).getTabAt(tab).select();
        idle();
        // This confirms that the tab selection actually moved the group's pager.
        assertEquals(tab, pager(group).getCurrentItem());
    }

    private static ViewPager pager(View group) {
        // The ViewPager is taken as the row's second child, so the cast fails if the row's layout
        // changes that order.
        return (ViewPager) ((ViewGroup) group).getChildAt(1);
    }

    /** The grid of the group's current page, checked to stand in this group's own pager. */
    private static RecyclerView page(View group) {
        ViewPager pager = pager(group);
        // getItem is called on the app's own adapter, and the next check proves the fragment it
        // returns is the one attached to this pager.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // This fails when the page belongs to another row's pager or is a fragment that was never
        // attached.
        assertSame(pager, page.getView().getParent());
        return (RecyclerView) page.getView();
    }

    private static ShadowWebView webView(BaseWebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView));
    }

    private static String title(BaseWebActivity web) {
        return ((TextView) web.findViewById(R.id.tv_title)).getText().toString();
    }
}
