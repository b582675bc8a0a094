/*
 * A runnable walkthrough under Robolectric. It starts Portal and logs in with the user and
 * password from system properties, or Portal's student defaults. It then prints the visible texts
 * of the main activity's content on the first tab and after tapping the services and my buttons.
 */
package io.cordova.jingmao;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the host's part only. Starts the portal stand-in, launches the
 * manifest's launcher activity, logs in and prints what the home, services and my tabs show.
 * Run with: mvn -B -q test -Dtest=AppStart [-Dapp.user=T1001 -Dapp.password=654321]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // Portal.stop sits in the finally block, so it runs even when login or a tap throws.
        Portal.start();
        try {
            String user = System.getProperty("app.user", Portal.STUDENT);
            Activity main = Portal.login(user, System.getProperty("app.password", Portal.STUDENT_PWD));
            Portal.settle();
            print("home", main);
            Portal.click(main.findViewById(R.id.rb_shopping));
            Portal.settle();
            print("services", main);
            Portal.click(main.findViewById(R.id.rb_my));
            Portal.settle();
            print("my", main);
        } finally {
            Portal.stop();
        }
    }

    /**
     * Prints a header with the activity's class and the tab name, then the texts Portal.texts
     * collects from the root content view.
     */
    private static void print(String tab, Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        System.out.println("==== " + activity.getClass().getSimpleName() + " / " + tab + " ====");
        System.out.print(Portal.texts(content));
    }
}
