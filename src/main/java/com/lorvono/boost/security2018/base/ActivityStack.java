package com.lorvono.boost.security2018.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static ActivityStack instance = new ActivityStack();
    /**
     * Activities in creation order. BaseActivity adds them in onCreate and removes them in finish
     * and in onDestroy.
     */
    public List<Activity> list = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    private ActivityStack() {
    }

    public void addActivity(final Activity activity) {
        list.add(activity);
    }

    // Finishes every tracked activity (each removes itself on finish) and exits
    public void exitApp(final Context context) {
        // The loop ends only if each finish() removes its entry. One that doesn't would loop
        // forever.
        while (list.size() > 0) {
            list.get(list.size() - 1).finish();
        }
        System.exit(0);
    }

    public void removeActivity(final Activity activity) {
        list.remove(activity);
    }
}
