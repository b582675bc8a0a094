/*
 * Exercises the to-do and done message lists and the message page under Robolectric, each test
 * starting from a fresh student login made in logIn. Tests reach a list through open, which taps a
 * home entry and waits until its RecyclerView has an adapter. They then read the list back through
 * rows and checks, which idle the main looper and turn each laid-out row into a title with an
 * unread marker, or into a one-character check-box state. Server replies arrive asynchronously
 * through Portal, so assertions that depend on them poll with waitFor or run after settle.
 */
package io.cordova.jingmao;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.cordova.jingmao.activity.InfoDetailsActivity;
import io.cordova.jingmao.activity.LoginNewActivity;
import io.cordova.jingmao.activity.OaMsgActivity;
import io.cordova.jingmao.activity.OaMsgYBActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的待办 / 我的已办 (OaMsgActivity, NotesAdapter) and a message's page (InfoDetailsActivity), from the student's login. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends Portal {
    // the student's to-do rows, newest first; " •" marks an unread row (rl_jiaobiao shown)
    private static final String T1 = "关于提交期末选课确认的通知", T2 = "奖学金申请材料审核", T3 = "宿舍安全检查签字确认", T4 = "图书超期归还提醒";
    /**
     * The home activity that Portal.login returns; every test opens its lists from this activity's
     * entries.
     */
    private Activity main;

    @Before
    public void logIn() {
        // Runs before each test, so no test depends on read marks or deletions made by another
        // test's session.
        main = Portal.login(Portal.STUDENT, Portal.STUDENT_PWD);
    }

    @Test
    public void todoAndDoneListsShowTheBacklog() {
        // Both ll_top_left and rl_03 open the to-do list; rl_04 opens the done list, which must be
        // the OaMsgYBActivity subclass.
        OaMsgActivity todo = open(R.id.ll_top_left);
        assertEquals("我的待办", text(todo, R.id.tv_title));
        // Only T3 starts as read, so it is the one row without the marker; the other three show
        // rl_jiaobiao.
        assertEquals(asList(T1 + " •", T2 + " •", T3, T4 + " •"), rows(todo));
        View first = row(todo, 0);
        assertEquals("李明", text(first, R.id.tv_name1));
        // time formats the millisecond value with the same seconds-level pattern in the JVM's
        // default zone and locale, so the row must show that exact text.
        assertEquals(time(1797318300000L, "yyyy-MM-dd HH:mm:ss"), text(first, R.id.tv_name));
        OaMsgActivity done = open(R.id.rl_04);
        assertTrue(done instanceof OaMsgYBActivity);
        assertEquals("我的已办", text(done, R.id.tv_title));
        assertEquals(asList("体测预约确认", "学籍信息核对"), rows(done));
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() {
        // Three unread rows give a home count of "3"; waiting for it fixes the starting state
        // before any message is opened.
        Portal.waitFor(() -> "3".equals(text(main, R.id.tv_db)));
        OaMsgActivity todo = open(R.id.rl_03);
        Portal.click(row(todo, 0));
        InfoDetailsActivity page = Portal.next();
        assertEquals(T1, text(page, R.id.tv_info_title));
        assertEquals(time(1797318300000L, "yyyy-MM-dd HH:mm"), text(page, R.id.tv_time));
        assertEquals("教务处", text(page, R.id.tv_sender));
        // The first message is loaded by URL, while the second is checked through
        // loadDataWithBaseURL data, so both ways of filling the page are covered.
        assertEquals("https://oa.school.example/m/todo/1", shadowOf((WebView) page.findViewById(R.id.web_content)).getLastLoadedUrl());
        Portal.click(row(todo, 1));
        page = Portal.next();
        assertEquals("<p>您提交的奖学金申请材料需补充<b>成绩单</b>。</p>",
                shadowOf((WebView) page.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data);
        // Opening rows 0 and 1 clears their markers; T3 was already read and T4 was never opened,
        // so only T4 keeps " •".
        List<String> read = asList(T1, T2, T3, T4 + " •");
        assertEquals(read, rows(todo));
        // Forcing a rebind shows that the read state lives in the adapter's data and not only in
        // the current views.
        todo.<RecyclerView>findViewById(R.id.rv_msg).getAdapter().notifyDataSetChanged();
        assertEquals(read, rows(todo));
        Portal.settle();
        // A newly opened list is filled from the server, so the read marks must have been sent
        // there too.
        assertEquals(read, rows(open(R.id.rl_03)));
        // the app's next start: the home's to-do count comes from the server
        Robolectric.buildActivity(LoginNewActivity.class).setup();
        // With a stored login the launcher goes straight on to the home, and only T4 is still
        // unread, so the count drops from 3 to 1.
        Activity again = Portal.next();
        Portal.waitFor(() -> "1".equals(text(again, R.id.tv_db)));
    }

    @Test
    public void deletingARowRemovesItHereAndOnTheServer() {
        OaMsgActivity todo = open(R.id.rl_03);
        // rl_delete inside row 1 deletes T2 alone, without entering selection mode.
        Portal.click(row(todo, 1).findViewById(R.id.rl_delete));
        // The row disappears only after the delete reply lands, so the size is polled.
        Portal.waitFor(() -> rows(todo).size() == 3);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        List<String> left = asList(T1 + " •", T3, T4 + " •");
        assertEquals(left, rows(todo));
        // Reopening fetches the list again, proving the delete reached the server.
        assertEquals(left, rows(open(R.id.rl_03)));
    }

    @Test
    public void deletesThatFailLeaveTheRows() {
        OaMsgActivity todo = open(R.id.rl_03);
        List<String> all = rows(todo);
        // selection with nothing checked: the server answers 400 to an empty id list
        row(todo, 0).performLongClick();
        Portal.click(todo.findViewById(R.id.tv_delete));
        Portal.settle();
        // A refused delete shows no toast and stays in selection mode with all rows intact.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(todo.findViewById(R.id.ll_edit).isShown());
        assertEquals(all, rows(todo));
        // Cancelling leaves selection mode so that the next rl_delete tap acts on a single row.
        Portal.click(todo.findViewById(R.id.tv_cancel));
        // the portal stopped: a row's own delete fails
        Portal.server.stop();
        Portal.click(row(todo, 1).findViewById(R.id.rl_delete));
        Portal.settle();
        assertEquals("删除失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(all, rows(todo));
    }

    @Test
    public void selectingSeveralRowsDeletesThemTogetherOrCancels() {
        OaMsgActivity todo = open(R.id.rl_03);
        // Outside selection mode every box is hidden: four rows give "----".
        assertEquals("----", checks(todo));
        row(todo, 0).performLongClick();
        Portal.idle();
        assertTrue(todo.findViewById(R.id.ll_edit).isShown());
        assertEquals("oooo", checks(todo));
        // Taps toggle: row 0 checked, row 2 checked and then unchecked, row 3 checked, giving
        // "xoox".
        for (int i : new int[]{0, 2, 2, 3}) {
            Portal.click(row(todo, i));
        }
        assertEquals("xoox", checks(todo));
        // In selection mode a tap only toggles its box and never starts the message page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Portal.click(todo.findViewById(R.id.tv_delete));
        Portal.waitFor(() -> rows(todo).size() == 2);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // T1 and T4 were checked, so T2 and T3 remain, T2 still unread.
        assertEquals(asList(T2 + " •", T3), rows(todo));
        // A successful delete also ends selection mode, hiding the two remaining boxes.
        assertEquals("--", checks(todo));
        assertTrue(!todo.findViewById(R.id.ll_edit).isShown());
        // cancel: the check boxes go and a tap opens the message again
        row(todo, 0).performLongClick();
        // Row 1 is checked here so that cancel is seen clearing a checked box, not just hiding
        // unchecked ones.
        Portal.click(row(todo, 1));
        assertEquals("ox", checks(todo));
        Portal.click(todo.findViewById(R.id.tv_cancel));
        assertEquals("--", checks(todo));
        assertTrue(!todo.findViewById(R.id.ll_edit).isShown());
        row(todo, 0).performLongClick();
        assertEquals("oo", checks(todo));
        Portal.click(todo.findViewById(R.id.tv_cancel));
        // After cancel a tap opens the message again instead of toggling.
        Portal.click(row(todo, 0));
        assertEquals(InfoDetailsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(asList(T2 + " •", T3), rows(open(R.id.rl_03)));
    }

    /** Taps a home entry and waits for the list it opens. */
    private OaMsgActivity open(int entry) {
        // Portal.next returns the activity this tap started; its adapter is set only once the list
        // reply lands, hence the wait.
        Portal.click(main.findViewById(entry));
        OaMsgActivity list = Portal.next();
        Portal.waitFor(() -> list.<RecyclerView>findViewById(R.id.rv_msg).getAdapter() != null);
        return list;
    }

    private static View row(Activity list, int position) {
        // Idling first applies pending layout and replies before the view holder is looked up.
        Portal.idle();
        return shown(list, position);
    }

    /** The row as laid out now; lets no reply land, so a count read just before still holds. */
    private static View shown(Activity list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so a
        // row outside the visible area would throw here.
        return list.<RecyclerView>findViewById(R.id.rv_msg).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row's title, with " •" when unread. */
    private static List<String> rows(Activity list) {
        List<String> rows = new ArrayList<>();
        Portal.idle();
        for (int i = 0; i < list.<RecyclerView>findViewById(R.id.rv_msg).getAdapter().getItemCount(); i++) {
            View row = shown(list, i);
            // isShown also needs every ancestor to be visible, so a marker inside a hidden parent
            // counts as read.
            rows.add(text(row, R.id.tv_present) + (row.findViewById(R.id.rl_jiaobiao).isShown() ? " •" : ""));
        }
        return rows;
    }

    /** Each row's check box: - hidden, o unchecked, x checked. */
    private static String checks(Activity list) {
        StringBuilder out = new StringBuilder();
        Portal.idle();
        for (int i = 0; i < list.<RecyclerView>findViewById(R.id.rv_msg).getAdapter().getItemCount(); i++) {
            ImageView box = shown(list, i).findViewById(R.id.check_box);
            // A box counts as checked only when its drawable shares its constant state with
            // R.mipmap.choose; any other image reads as unchecked.
            boolean checked = box.getDrawable().getConstantState().equals(list.getResources().getDrawable(R.mipmap.choose).getConstantState());
            // Hidden takes precedence, so a hidden but checked box still reads '-'.
            out.append(!box.isShown() ? '-' : checked ? 'x' : 'o');
        }
        return out.toString();
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view finds ids anywhere in the window, including the title bar.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String time(long ms, String format) {
        // Uses the default zone and locale, so expected text matches what the device-side
        // formatting produces in the same run.
        return new SimpleDateFormat(format).format(new Date(ms));
    }
}
