/*
 * Checks startup and login under Robolectric, with Portal as the base class. A stored username
 * makes the login screen finish and open Main2Activity, whose radio buttons switch the visible
 * fragment. A correct login stores the user's details, and a wrong password keeps the login screen
 * open with the reply's message.
 */
package io.cordova.jingmao;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.cordova.jingmao.activity.LoginNewActivity;
import io.cordova.jingmao.fragment.home.MyPre2Fragment;
import io.cordova.jingmao.fragment.home.NewHomeFragment;
import io.cordova.jingmao.fragment.home.ServiceFragment;
import io.cordova.jingmao.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's start: the launcher, login, and the three tabs of Main2Activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends Portal {
    @Test
    public void loggedInStartOpensMainWithThreeTabs() {
        // Setting username and userId before the login screen is built makes it skip the form.
        SPUtils.put(RuntimeEnvironment.getApplication(), "username", Portal.STUDENT);
        SPUtils.put(RuntimeEnvironment.getApplication(), "userId", "10001");
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // setup runs create, start and resume, and by then the login screen has already called
        // finish.
        assertTrue(login.isFinishing());
        // Takes the next started activity through Portal.next and checks that it is the main
        // screen.
        Activity main = Portal.next();
        assertTrue(main instanceof Main2Activity);
        assertShown(main, NewHomeFragment.class);
        Portal.click(main.findViewById(R.id.rb_shopping));
        assertShown(main, ServiceFragment.class);
        Portal.click(main.findViewById(R.id.rb_my));
        assertShown(main, MyPre2Fragment.class);
        // Going back to home checks that the existing home fragment is shown again while the
        // others are hidden.
        Portal.click(main.findViewById(R.id.rb_home));
        assertShown(main, NewHomeFragment.class);
    }

    @Test
    public void loginStoresTheUserAndOpensMain() {
        Activity main = Portal.login(Portal.STUDENT, Portal.STUDENT_PWD);
        assertTrue(main instanceof Main2Activity);
        assertEquals(Portal.STUDENT, SPUtils.get(main, "username", ""));
        assertEquals(Portal.STUDENT, SPUtils.get(main, "musername", ""));
        assertEquals("10001", SPUtils.get(main, "userId", ""));
        assertEquals(Portal.STUDENT, SPUtils.get(main, "personName", ""));
        // Only the TGT- prefix of the stored ticket is compared.
        assertTrue(((String) SPUtils.get(main, "TGC", "")).startsWith("TGT-"));
        // The name shown on screen fills in after a later reply, so the test waits for it before
        // comparing.
        Portal.waitFor(() -> ((TextView) main.findViewById(R.id.tv_name)).getText().length() > 0);
        assertEquals("李明", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheReplysMessage() {
        Activity login = Portal.login(Portal.STUDENT, "wrong");
        assertTrue(login instanceof LoginNewActivity);
        assertFalse(login.isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // username stays empty, so a failed login stores nothing under that key.
        assertEquals("", SPUtils.get(login, "username", ""));
    }

    /**
     * For every fragment in the main container, its visibility must match whether it is of the
     * expected type. The class name in the failure message shows which fragment was wrong.
     */
    private static void assertShown(Activity main, Class<? extends Fragment> type) {
        List<Fragment> fragments = ((AppCompatActivity) main).getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getId() == R.id.frameLayout) assertEquals(fragment.getClass().getSimpleName(), type.isInstance(fragment), !fragment.isHidden());
        }
        // This also requires the expected fragment to exist, because the loop passes without
        // checking anything when no fragment is in the container.
        assertTrue(fragments.stream().anyMatch(type::isInstance));
    }
}
