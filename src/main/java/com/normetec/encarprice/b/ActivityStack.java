/*
 * Keeps one process-wide list of activities that callers add and remove, and finishes them by
 * testing whether each one's class string contains a given fragment. The list is created once,
 * together with the lazily built instance.
 */
package com.normetec.encarprice.b;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {

    private static ActivityStack instance = null;
    private String tag = "ActivityManager";
    private ArrayList<Activity> activities = null;

    private ActivityStack() {
        activities = new ArrayList<Activity>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }

    /**
     * Returns the live list itself, so changes made through it show up in every later call.
     */
    public ArrayList<Activity> getActivities() {
        return this.activities;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public boolean removeActivity(Activity activity) {
        return activities.remove(activity);
    }

    /**
     * Matching is by substring of Class.toString, which reads "class " plus the full name, so a
     * full or partial class name both match; every entry that does not match is finished.
     */
    public void finishOthers(String className) {
        for (Activity activity : activities) {
            String instCls = activity.getClass().toString();
            if (!instCls.contains(className)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes only the earliest-added match and stops; the list itself is not changed here.
     */
    public void finishFirst(String className) {
        for (Activity activity : activities) {
            String instCls = activity.getClass().toString();
            if (instCls.contains(className)) {
                activity.finish();
                break;
            }
        }
    }
}
