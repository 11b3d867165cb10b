/*
 * Checks the WebView clients through one screen of each group, reaching each client through
 * Robolectric's WebView shadow. The WebViewClient must put a ProgressBar on the refresh item
 * during a load and clear it afterwards. The download listener must start an ACTION_VIEW intent
 * for the URL. The chrome client must answer location prompts from the screen's geolocationEnabled
 * field without retaining the answer.
 */
package com.mivorio.dev295341.app467476;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * The WebView clients, through one screen of each group.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewClientsTest {
    private static final Class<?>[] ONE_OF_EACH_GROUP = {
            Website284523.class, Website284925.class, Website285824.class};

    private static Activity start(Class<?> screenClass) {
        return Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup().get();
    }

    private static WebView webViewOf(Activity screen) throws Exception {
        // The field is read without setAccessible, so this works only while each screen's webView
        // field is not private.
        return (WebView) screen.getClass().getDeclaredField("webView").get(screen);
    }

    private static Menu buildMenu(Activity screen) {
        Menu menu = new RoboMenu(screen);
        // A fresh menu per call shows what the screen builds from its current state.
        screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    @Test
    public void refreshShowsTheSpinnerWhileAPageLoads() throws Exception {
        for (Class<?> screenClass : ONE_OF_EACH_GROUP) {
            Activity screen = start(screenClass);
            WebView webView = webViewOf(screen);
            WebViewClient client = shadowOf(webView).getWebViewClient();
            Menu menu = buildMenu(screen);
            assertNull(menu.findItem(R.id.refresh).getActionView());

            // Calling the client directly simulates a load; no page is fetched.
            client.onPageStarted(webView, "file:///android_asset/a.html", null);
            assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
            Menu builtDuringLoad = buildMenu(screen);
            // A menu built mid-load also gets the spinner, because it is built from the flag the
            // client set.
            assertTrue(builtDuringLoad.findItem(R.id.refresh).getActionView() instanceof ProgressBar);

            client.onPageFinished(webView, "file:///android_asset/a.html");
            assertNull(builtDuringLoad.findItem(R.id.refresh).getActionView());
            // Both the menu built during the load and one built after it must lose the spinner.
            assertNull(buildMenu(screen).findItem(R.id.refresh).getActionView());
        }
    }

    @Test
    public void downloadIsHandedOnAsActionView() throws Exception {
        for (Class<?> screenClass : ONE_OF_EACH_GROUP) {
            Activity screen = start(screenClass);
            // The listener comes from the WebView, so this checks the one the screen installed.
            shadowOf(webViewOf(screen)).getDownloadListener()
                    .onDownloadStart("http://example.com/file.zip", "agent", "attachment", "application/zip", 10);
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse("http://example.com/file.zip"), started.getData());
        }
    }

    @Test
    public void locationRequestIsAnsweredWithTheScreensFlag() throws Exception {
        for (Class<?> screenClass : ONE_OF_EACH_GROUP) {
            Activity screen = start(screenClass);
            // The callback stores its arguments here; the assertions rely on the chrome client
            // invoking it before returning.
            final Object[] answer = new Object[2];
            for (boolean enabled : new boolean[] {false, true}) {
                // The flag is set directly on the running screen, so the answer must follow it on
                // each prompt without a rebuild.
                screenClass.getDeclaredField("geolocationEnabled").setBoolean(screen, enabled);
                shadowOf(webViewOf(screen)).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                        "http://example.com", (origin, allow, retain) -> {
                            answer[0] = allow;
                            answer[1] = retain;
                        });
                assertEquals(enabled, answer[0]);
                assertEquals(false, answer[1]);
            }
        }
    }
}
