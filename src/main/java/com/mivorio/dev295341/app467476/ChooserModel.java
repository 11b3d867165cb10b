/*
 * Keeps one model per history name in a static map, so every caller passing the same name shares
 * one intent, activity list and listener. setIntent fills the list that the count and index
 * getters read, and chooseActivity turns a picked index into an intent.
 */
package com.mivorio.dev295341.app467476;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activities that take an intent, one model for each history name.
 */
final class ChooserModel {
    /**
     * Entries are never removed, and each one holds the last context passed to get.
     */
    private static final Map<String, ChooserModel> models = new HashMap<String, ChooserModel>();

    private Context context;
    private Intent intent;
    private List<ResolveInfo> activities = new ArrayList<ResolveInfo>();
    private ChooseActivityListener listener;

    static ChooserModel get(Context context, String historyFileName) {
        ChooserModel model = models.get(historyFileName);
        if (model == null) {
            model = new ChooserModel();
            models.put(historyFileName, model);
        }
        model.context = context;
        return model;
    }

    void setIntent(Intent intent) {
        this.intent = intent;
        // This replaces the whole list. Before the first call the list is empty, so
        // getActivityCount is 0.
        this.activities = context.getPackageManager().queryIntentActivities(intent, 0);
    }

    void setListener(ChooseActivityListener listener) {
        this.listener = listener;
    }

    int getActivityCount() {
        return activities.size();
    }

    ResolveInfo getActivity(int index) {
        return activities.get(index);
    }

    /**
     * A copy of the intent aimed at the activity at index, or null when the listener handles the
     * choice.
     */
    Intent chooseActivity(int index) {
        // An index outside 0 to count-1 throws here from List.get, before the listener is asked.
        ActivityInfo chosen = activities.get(index).activityInfo;
        Intent choice = new Intent(intent);
        choice.setComponent(new ComponentName(chosen.packageName, chosen.name));
        // The copy is built first, but a listener that returns true discards it and null is
        // returned.
        if (listener != null && listener.onChooseActivity()) {
            return null;
        }
        return choice;
    }
}
