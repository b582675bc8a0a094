/*
 * Keeps a static list of registered activities. clearActivity finishes each one in the order it
 * was added, then empties the list, so a later clear does not finish them again.
 */
package io.cordova.jingmao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Activities to close together, e.g. on logout. */
public class FinishActivity {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void clearActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
