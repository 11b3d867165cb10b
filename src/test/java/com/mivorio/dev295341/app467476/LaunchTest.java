/*
 * Starts the app the way the launcher would. It asks the package manager for the launch intent,
 * builds that activity with it, and checks that it is Website284516 showing its configured
 * content. It then prints the screen, title, loaded URL and options menu for inspection.
 */
package com.mivorio.dev295341.app467476;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * The start: the host launches the manifest's launcher screen, which is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensWebsite284516WithItsContent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the intent's component, so the test follows whatever the manifest
        // marks as the launcher.
        Class<? extends Activity> screenClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(screenClass, launch).setup().get();

        assertTrue(screen instanceof Website284516);
        String url = shadowOf(((Website284516) screen).webView).getLastLoadedUrl();
        assertEquals(screen.getString(R.string.Website284516_webview_content), url);

        Menu menu = new RoboMenu(screen);
        // The menu is built through onCreatePanelMenu for the options panel, as the framework
        // would build it, so the printed items are exactly what the screen adds.
        screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getActionBar().getTitle());
        System.out.println("Loaded: " + url);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu item: " + menu.getItem(i).getTitle());
        }
    }
}
