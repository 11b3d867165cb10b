/*
 * Robolectric tests that start the Website screens and check what the app wires around them: the
 * asset each one loads, which page extras are honoured, state kept across recreation, back and
 * menu handling, the offline notice and analytics logging. Most checks run over every screen
 * number, or over one class from each group, so a change to a single group's code is still caught.
 * Helpers reach the screen's WebView by reflection and read what the Robolectric shadow last
 * loaded.
 */
package com.mivorio.dev295341.app467476;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The screens as the app joins them, with one screen of each group where the groups' code differs.
 */
@RunWith(RobolectricTestRunner.class)
public class WebsiteScreensTest {
    /**
     * Intent extra that names a page inside the screen's own asset folder.
     */
    private static final String PAGE_EXTRA = "com.mivorio.dev295341.app467476.NAVIGATION_PAGE";

    /**
     * Used to build class names such as Website284516 and asset paths such as
     * Website284516/index.html.
     */
    private static final String[] SCREENS = {"284516", "284518", "284523", "284896", "284922", "284923",
            "284924", "284925", "285821", "285822", "285824", "285825"};

    private static final Class<?>[] ONE_OF_EACH_GROUP = {
            Website284516.class, Website284922.class, Website285821.class};

    /**
     * getDeclaredField only finds a field declared on the exact class, and get works without
     * setAccessible, so every screen needs its own non-private webView field.
     */
    private static WebView webViewOf(Activity screen) throws Exception {
        return (WebView) screen.getClass().getDeclaredField("webView").get(screen);
    }

    private static Activity start(Class<?> screenClass, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible, so the
        // first load has already happened.
        return Robolectric.buildActivity(screenClass.asSubclass(Activity.class), intent).setup().get();
    }

    private static String loadedUrl(Class<?> screenClass, String page) throws Exception {
        Intent intent = new Intent();
        if (page != null) {
            intent.putExtra(PAGE_EXTRA, page);
        }
        // With no extra, a screen is expected to load its own index.html.
        return shadowOf(webViewOf(start(screenClass, intent))).getLastLoadedUrl();
    }

    @Test
    public void eachScreenLoadsItsOwnContentString() throws Exception {
        for (String number : SCREENS) {
            Class<?> screenClass = Class.forName("com.mivorio.dev295341.app467476.Website" + number);
            assertEquals("file:///android_asset/Website" + number + "/index.html", loadedUrl(screenClass, null));
        }
    }

    @Test
    public void pageExtraLoadsUnderTheScreensFolder() throws Exception {
        assertEquals("file:///android_asset/Website284518/page.html", loadedUrl(Website284518.class, "/page.html"));
        // A page that climbs out of the screen's folder with .. falls back to index.html instead
        // of loading another screen's file.
        assertEquals("file:///android_asset/Website284518/index.html",
                loadedUrl(Website284518.class, "/../Website284523/page.html"));
        // Backslash separators count as climbing too and fall back the same way.
        assertEquals("file:///android_asset/Website284516/index.html",
                loadedUrl(Website284516.class, "/..\\..\\secret.html"));
        assertEquals("file:///android_asset/Website284923/page.html", loadedUrl(Website284923.class, "/page.html"));
        assertEquals("file:///android_asset/Website285822/page.html", loadedUrl(Website285822.class, "/page.html"));
    }

    @Test
    public void recreatedScreenKeepsItsWebViewAndWindowState() throws Exception {
        // History is pushed after setup, so the screen's first load does not overwrite it.
        ActivityController<Website284924> controller = Robolectric.buildActivity(Website284924.class).setup();
        shadowOf(controller.get().webView).pushEntryToHistory("file:///android_asset/Website284924/second.html");
        // Passes only if the new instance's WebView resumes at second.html and does not reload
        // index.html.
        controller.recreate();
        assertEquals("file:///android_asset/Website284924/second.html",
                shadowOf(controller.get().webView).getLastLoadedUrl());

        for (String number : SCREENS) {
            Bundle saved = new Bundle();
            Robolectric.buildActivity(Class.forName("com.mivorio.dev295341.app467476.Website" + number)
                    .asSubclass(Activity.class)).setup().saveInstanceState(saved);
            // Activity stores view state under this key, so its presence shows that the window's
            // views saved something.
            assertNotNull(number, saved.getBundle("android:viewHierarchyState"));
        }
    }

    @Test
    public void backWalksTheHistoryThenClosesTheScreen() throws Exception {
        for (Class<?> screenClass : ONE_OF_EACH_GROUP) {
            Activity screen = start(screenClass, new Intent());
            WebView webView = webViewOf(screen);
            shadowOf(webView).pushEntryToHistory("file:///android_asset/first.html");
            shadowOf(webView).pushEntryToHistory("file:///android_asset/second.html");

            // Two entries: back steps from second.html to first.html and must not finish the
            // screen.
            pressBack(screen);
            assertEquals("file:///android_asset/first.html", webView.getUrl());
            assertFalse(screen.isFinishing());

            // At the first entry there is no history left, so back closes the screen.
            pressBack(screen);
            assertTrue(screen.isFinishing());
        }
    }

    private static void pressBack(Activity screen) {
        // Both halves of the press are sent, as a real key press delivers them.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void refreshReloadsAndHomeGoesToTheLaunchScreen() throws Exception {
        for (Class<?> screenClass : ONE_OF_EACH_GROUP) {
            Activity screen = start(screenClass, new Intent());
            assertTrue(shadowOf(screen).clickMenuItem(R.id.refresh));
            // Exactly one reload, so starting the screen must not count as a reload.
            assertEquals(1, shadowOf(webViewOf(screen)).getReloadInvocations());

            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(new ComponentName(screen, Website284516.class), started.getComponent());
            // CLEAR_TOP is required so that going home does not stack a new launch screen on top
            // of the old ones.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void noNetworkShowsTheNoticeAndOkClosesIt() {
        for (Class<?> screenClass : ONE_OF_EACH_GROUP) {
            Activity connected = start(screenClass, new Intent());
            // Robolectric starts with an active network, so no dialog id is recorded.
            assertNull(shadowOf(connected).getLastShownDialogId());
        }
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every screen started after this line in the test sees no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<?> screenClass : ONE_OF_EACH_GROUP) {
            Activity offline = start(screenClass, new Intent());
            // The notice is expected to be shown through showDialog with id 0.
            assertEquals(Integer.valueOf(0), shadowOf(offline).getLastShownDialogId());
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(notice.isShowing());
            assertEquals(offline.getString(R.string.no_network), shadowOf(notice).getMessage());
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work that the click posted, so the dismissal has taken effect before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(notice.isShowing());
        }
    }

    @Test
    public void sessionStartAndEndAreRecorded() {
        for (Class<?> screenClass : ONE_OF_EACH_GROUP) {
            // Clears the log so entries from the previous class in the loop are not counted.
            ShadowLog.clear();
            Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup().pause().stop();
            // Three entries per start and stop; entry 0 is counted but its text is not checked.
            assertEquals(3, ShadowLog.getLogsForTag("Analytics").size());
            // getName gives the fully qualified class name, for example
            // com.mivorio.dev295341.app467476.Website284516.
            assertEquals("startSession Website " + screenClass.getName(),
                    ShadowLog.getLogsForTag("Analytics").get(1).msg);
            assertEquals("endSession " + screenClass.getName(), ShadowLog.getLogsForTag("Analytics").get(2).msg);
        }
    }
}
