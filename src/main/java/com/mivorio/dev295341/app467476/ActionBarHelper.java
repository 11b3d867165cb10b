/*
 * Static helpers that every screen calls on its own action bar. The mode comes from a resource,
 * the home button is configured once, and the shared menu is inflated from one resource. Item
 * clicks are routed through handleMenuItem. Nothing is stored between calls.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar setup and the menu items that every screen shares.
 */
final class ActionBarHelper {

    /**
     * The app's navigation mode, read from the integer resource navigation_mode.
     */
    static int getNavigationMode(Activity activity) {
        return activity.getResources().getInteger(R.integer.navigation_mode);
    }

    /**
     * Enables the home button; the icon is set only when it is not 0.
     */
    static void configureHomeButton(ActionBar actionBar, boolean displayHomeAsUp, int icon) {
        // The button is always enabled, even when displayHomeAsUp is false, so a tap on the icon
        // still produces the android.R.id.home item.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUp);
        if (icon != 0) {
            actionBar.setIcon(icon);
        }
    }

    /**
     * Sets only the mode and never uses activity, so this method and selectNavigationItem act
     * alike.
     */
    static void setupNavigation(Activity activity, ActionBar actionBar, int mode) {
        actionBar.setNavigationMode(mode);
    }

    static void selectNavigationItem(ActionBar actionBar, int mode) {
        actionBar.setNavigationMode(mode);
    }

    static void inflateCommonMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.common_menu, menu);
    }

    /**
     * The home item takes the user back to the launch screen; any other item is left unhandled.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TOP finishes any screens above an existing launch screen instead of stacking a
        // second copy.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(launchIntent);
        return true;
    }
}
