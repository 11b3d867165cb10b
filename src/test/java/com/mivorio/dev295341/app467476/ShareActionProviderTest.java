/*
 * Exercises ShareActionProvider the way a caller wires it up. Two fake share targets are
 * registered for one ACTION_SEND intent, and the provider fills an ActionBarSherlock submenu
 * wrapped around a Robolectric menu. Clicks on the items are then checked against the activities
 * started, with and without a share-target listener.
 */
package com.mivorio.dev295341.app467476;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.actionbarsherlock.internal.view.menu.SubMenuWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The share provider as a caller puts it on an ABS menu item.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActionProviderTest {

    /**
     * Builds a resolvable target whose activity is the package name plus .ShareActivity;
     * nonLocalizedLabel supplies the item title without a resource.
     */
    private static ResolveInfo target(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".ShareActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        return info;
    }

    @Test
    public void subMenuListsTargetsAndStartsThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(share, target("com.example.one", "One"));
        // Registration order fixes the item order asserted below: One first, then Two.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(share, target("com.example.two", "Two"));

        ShareActionProvider provider = new ShareActionProvider(activity);
        provider.setShareIntent(share);
        android.view.SubMenu nativeSubMenu = new RoboMenu(activity).addSubMenu("Share");
        // The wrapper lets the provider work through the ABS submenu interface while the
        // assertions read the native RoboMenu underneath.
        provider.onPrepareSubMenu(new SubMenuWrapper(nativeSubMenu));
        assertEquals(2, nativeSubMenu.size());
        assertEquals("One", nativeSubMenu.getItem(0).getTitle());
        assertEquals("Two", nativeSubMenu.getItem(1).getTitle());

        ((RoboMenuItem) nativeSubMenu.getItem(1)).click();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.two", "com.example.two.ShareActivity"), started.getComponent());
        // The started intent keeps the share extra, so the picked target receives the original
        // text.
        assertEquals("hello", started.getStringExtra(Intent.EXTRA_TEXT));

        provider.setOnShareTargetSelectedListener(() -> true);
        ((RoboMenuItem) nativeSubMenu.getItem(0)).click();
        // getNextStartedActivity removes what it returns, so the earlier start is already gone and
        // null proves that the true-returning listener suppressed this one.
        assertNull(shadowOf(activity).getNextStartedActivity());

        provider.setOnShareTargetSelectedListener(() -> false);
        ((RoboMenuItem) nativeSubMenu.getItem(0)).click();
        // With the listener returning false, the start goes ahead for the clicked first item.
        assertEquals("com.example.one", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
