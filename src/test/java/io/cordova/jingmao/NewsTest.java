/*
 * Drives the announcements screen and the news-list pages under Robolectric against the portal
 * server that the Portal base class starts before each test. Each test reaches a page and runs the
 * main looper until the list's adapter reports the expected row count. It then compares the text
 * users would read in chosen rows and checks the intent that a tap starts. The helpers share one
 * pattern: host and page find the news_rv list, and pull and drag send synthetic touch sequences
 * to the list's parent to trigger refresh or load-more. count treats a missing adapter as zero
 * rows, and assertOpens consumes the next started-activity intent, so each call checks exactly one
 * tap.
 */
package io.cordova.jingmao;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.cordova.jingmao.activity.NewsMoreActivity;
import io.cordova.jingmao.adapter.NewsAdapter2;
import io.cordova.jingmao.adapter.NoticeNewsAdapter;
import io.cordova.jingmao.bean.HomeNewsBean;
import io.cordova.jingmao.fragment.BlankFragmentMore;
import io.cordova.jingmao.fragment.BlankMoreFragment;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.web.BaseWebBackCloseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 通知公告 (NewsMoreActivity, BlankFragmentMore) and the given news lists (BlankMoreFragment, NewsAdapter, NewsAdapter2). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends Portal {
    @Test
    public void announcementsPageByTabRefreshAndLoadMore() {
        // Logging in returns the main screen, and its tv_news_more link starts NewsMoreActivity,
        // which next() builds from the recorded intent.
        Portal.click(Portal.login(Portal.STUDENT, Portal.STUDENT_PWD).findViewById(R.id.tv_news_more));
        NewsMoreActivity news = Portal.next();
        TabLayout tabs = news.findViewById(R.id.tab_news);
        // The tabs are added only after the module list arrives on a background thread, so the
        // test waits rather than asserting at once.
        Portal.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("校园公告 学术动态 OA通知", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // page must run after the tabs exist, because it asks the pager's adapter for the fragment
        // at the current item.
        RecyclerView list = page(news);
        // The first load shows ten of the module's fifteen announcements, so one load-more should
        // add exactly five.
        Portal.waitFor(() -> count(list) == 10);
        assertEquals("校园公告15：寒假离校安全须知\n2026-12-15 10:00\n", Portal.texts(Portal.row(list, 0)));
        assertEquals("校园公告06：学生证补办\n2026-12-06 10:00\n", Portal.texts(Portal.row(list, 9)));
        // Direction -1 drags the list to its end and then once more, which the refresh layout
        // treats as load-more.
        pull(list, -1);
        Portal.waitFor(() -> count(list) == 15);
        // Load-more must keep the scroll position, and a first visible position of 0 would mean
        // the list jumped back to the top.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0); // still where it was
        assertEquals("校园公告01：十二月工作安排\n2026-12-01 10:00\n", Portal.texts(Portal.row(list, 14)));
        // All fifteen rows are already shown, so this load-more should only toast and leave the
        // count at 15.
        pull(list, -1);
        // settle is used because the expected outcome is that nothing changes, and only a fixed
        // wait can show that.
        Portal.settle();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(15, count(list));
        // A refresh resets the list to the first ten rows, so the next load-more reaches 15 again
        // and not 20.
        pull(list, 1);
        Portal.waitFor(() -> count(list) == 10);
        pull(list, -1);
        Portal.waitFor(() -> count(list) == 15);
        // The row's ll_item child receives the tap, and assertOpens then reads the web screen
        // intent that tap started.
        Portal.click(Portal.row(list, 0).findViewById(R.id.ll_item));
        assertOpens("https://news.school.example/a/115", "校园公告15：寒假离校安全须知");

        // The third tab, OA通知, loads its rows into a NoticeNewsAdapter, and its rows are tapped as
        // a whole instead of through ll_item.
        tabs.getTabAt(2).select();
        RecyclerView oa = page(news);
        // The check waits on the adapter type, not only on a count, so the wait ends only once the
        // OA list itself has loaded.
        Portal.waitFor(() -> oa.getAdapter() instanceof NoticeNewsAdapter);
        assertEquals(10, count(oa));
        assertEquals("关于2027年元旦放假的通知\n2026-12-15 17:00\n", Portal.texts(Portal.row(oa, 0)));
        Portal.click(Portal.row(oa, 0));
        assertOpens("https://oa.school.example/notice/12", "关于2027年元旦放假的通知");
    }

    @Test
    public void aRebuiltScreenShowsEachPagesModuleAgain() {
        Portal.login(Portal.STUDENT, Portal.STUDENT_PWD);
        // Building the activity directly, instead of through next(), gives an ActivityController
        // so the test can call recreate on it.
        ActivityController<NewsMoreActivity> news = Robolectric.buildActivity(NewsMoreActivity.class).setup();
        Portal.waitFor(() -> ((TabLayout) news.get().findViewById(R.id.tab_news)).getTabCount() == 3);
        news.recreate(); // as after a rotation: the pages come back with the no-argument constructor
        // After recreation the tabs are built again from a fresh reply, so the test must wait for
        // them once more.
        Portal.waitFor(() -> ((TabLayout) news.get().findViewById(R.id.tab_news)).getTabCount() == 3);
        // news.get() returns the new activity instance, because the views of the one before
        // recreate are gone.
        RecyclerView list = page(news.get());
        Portal.waitFor(() -> count(list) == 10);
        assertEquals("校园公告15：寒假离校安全须知\n2026-12-15 10:00\n", Portal.texts(Portal.row(list, 0)));
    }

    @Test
    public void emptyOrFailedRepliesLeaveTheListsAlone() {
        // The pages read userId from SPUtils, so storing it gives them a user without running the
        // login screen.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userId", "10001");
        // module 3 has no announcements in data.json; under any title but "OA通知" the page asks for them
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A bare AppCompatActivity hosts the fragment, so only this page runs and its empty reply
        // is seen in isolation.
        RecyclerView empty = host(host, BlankFragmentMore.newInstance("校内公告", 3, host, "10001"));
        Portal.settle();
        // An empty reply must leave the adapter unset and show no toast.
        assertNull(empty.getAdapter());
        assertNull(ShadowToast.getLatestToast());
        // OA notices, then a refresh for a user the portal no longer knows: the reply has no obj
        AppCompatActivity host2 = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView oa = host(host2, BlankFragmentMore.newInstance("OA通知", 3, host2, "10001"));
        Portal.waitFor(() -> oa.getAdapter() != null);
        // The adapter is kept so that identity can later show whether the failed refresh replaced
        // it or cleared it.
        RecyclerView.Adapter shown = oa.getAdapter();
        // Changing the stored id only now means the first load used 10001, while the refresh asks
        // for 99999 and gets a reply with no obj.
        SPUtils.put(host2, "userId", "99999");
        pull(oa, 1);
        Portal.settle();
        // assertSame is used instead of a count-only check, because a new adapter holding the same
        // ten rows would also report 10.
        assertSame(shown, oa.getAdapter());
        assertEquals(10, count(oa));
    }

    @Test
    public void givenNewsListsShowTitlesAndDates() {
        // Twelve items are built in the JSON shape that BlankMoreFragment parses, with newsTitle,
        // newsDate and newsHref keys.
        JSONArray news = new JSONArray();
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // Item 2 gets a null date, so its row must hide the date part rather than show empty
            // or leftover text.
            String date = i == 2 ? null : "2026-12-" + (10 + i);
            news.add(new JSONObject().fluentPut("newsTitle", "新闻" + i).fluentPut("newsDate", date).fluentPut("newsHref", "https://news.example/" + i));
            // The expected text mirrors the rows: for i = 2 only the title line is added, and for
            // i = 11 and 12 nothing is, so those two rows must show no text at all.
            shown.append(i > 10 ? "" : "新闻" + i + "\n" + (date == null ? "" : date + "\n"));
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = host(host, BlankMoreFragment.newInstance(news.toJSONString(), "新闻", host));
        // The adapter still counts all twelve items, even though only the first ten rows show
        // text.
        assertEquals(12, count(list));
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            texts.append(Portal.texts(Portal.row(list, i)));
        }
        assertEquals(shown.toString(), texts.toString());
        // Scrolling down and back one row at a time recycles holders, so rows are bound again into
        // views that showed other items.
        for (int i = 11; i > 0; i--) {
            list.scrollToPosition(i);
            Portal.idle();
        }
        // back at the top, the first row shows again (its holder may be one that hid row 10 or 11)
        assertEquals("新闻1\n2026-12-11\n", Portal.texts(Portal.row(list, 0)));
        // Row 1 holds the item with no date, and its rl_right part must stay hidden even after its
        // holder was reused.
        assertTrue(!Portal.row(list, 1).findViewById(R.id.rl_right).isShown());
        Portal.click(Portal.row(list, 0).findViewById(R.id.ll_item));
        assertOpens("https://news.example/1", "新闻1");

        // NewsAdapter2 takes beans instead of JSON, so two rows with both fields set are shown in
        // a plain list without any fragment.
        List<HomeNewsBean.Obj> rows = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            HomeNewsBean.Obj row = new HomeNewsBean.Obj();
            row.setNewsTitle("通知" + i);
            row.setNewsDate("2026-11-0" + i);
            rows.add(row);
        }
        RecyclerView plain = new RecyclerView(host);
        plain.setLayoutManager(new LinearLayoutManager(host));
        plain.setAdapter(new NewsAdapter2(host, R.layout.list_item_notice_news, rows));
        // Setting the list as the content view attaches it, so layout runs and texts sees its rows
        // as shown.
        host.setContentView(plain);
        Portal.idle();
        // texts on the whole list reads the rows in child order.
        assertEquals("通知1\n2026-11-01\n通知2\n2026-11-02\n", Portal.texts(plain));
    }

    private static RecyclerView host(AppCompatActivity host, Fragment page) {
        // commitNow attaches the fragment synchronously, so its view exists once this line
        // returns, and the idle then runs its posted work.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Portal.idle();
        return page.getView().findViewById(R.id.news_rv);
    }

    /** The list of the pager's current page. */
    private static RecyclerView page(NewsMoreActivity news) {
        // Idling first lets a pending tab selection move the pager before its current item is
        // read.
        Portal.idle();
        ViewPager pager = news.findViewById(R.id.vp_news);
        // Unlike getItem, instantiateItem returns the fragment the pager already holds for that
        // position, so the list found is the one on screen.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView().findViewById(R.id.news_rv);
    }

    private static int count(RecyclerView list) {
        // A missing adapter counts as zero rows, so waitFor can poll before any reply has arrived.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void assertOpens(String url, String title) {
        // getNextStartedActivity removes the intent from the queue, so each later call sees only
        // later starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebBackCloseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("appUrl"));
        assertEquals(title, intent.getStringExtra("appName"));
    }

    /** Scrolls the list to its top (direction 1) or end (-1) by drags, then drags once more: refresh or load more. */
    private static void pull(RecyclerView list, int direction) {
        // For direction -1 this drags -200 pixels, moving the finger up, until
        // canScrollVertically(1) is false at the bottom, while direction 1 works the other way
        // toward the top.
        while (list.canScrollVertically(-direction)) {
            drag(list, 200 * direction);
        }
        // This extra drag happens at the edge, where the list cannot scroll, so the refresh layout
        // takes it as a pull.
        drag(list, 200 * direction);
    }

    /** A finger drag of dy pixels on the refresh layout around the list, held still before it lifts (no fling). */
    private static void drag(RecyclerView list, int dy) {
        // The events go to the parent refresh layout so it can intercept the drag at the edge,
        // whereas the list alone would only scroll.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // There are ten moves 20 ms apart, each a tenth of dy, so for dy = 200 the finger
            // advances 20 px per step over 200 ms.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // A last move at the same spot 800 ms later brings the velocity to zero, so the release is
        // not read as a fling.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
        Portal.idle();
    }
}
