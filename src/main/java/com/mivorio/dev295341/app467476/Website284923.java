/*
 * Shows web content in a WebView inside an action-bar activity. onCreate sets up JavaScript,
 * storage, zoom and download handling. It then loads an asset page named by the launching intent;
 * without one it loads the WebView state saved earlier, or else a default URL from a string
 * resource. Lifecycle callbacks report to ActivityHooks and Analytics, pause and resume the
 * WebView and cookie sync, and save WebView state for later recreation. The back key walks the
 * page history before leaving. Refresh reloads the page, and its menu item can be replaced by a
 * spinner once the menu has been created.
 */
package com.mivorio.dev295341.app467476;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website284923 extends SherlockActivity {
    WebView webView;
    /**
     * A value of -1 marks that no navigation mode is chosen; onCreate fills it from
     * ActionBarHelper, and onStart selects it again each time.
     */
    int navMode = -1;
    private int pendingNavMode = -1;
    boolean initialized = false;
    /**
     * Checked when the menu is built, so progress requested before the menu exists is still shown.
     */
    boolean showProgress = false;
    boolean geolocationEnabled = false;
    /**
     * Governs built-in zoom controls, zoom support, overview mode and wide viewport all at once.
     */
    private boolean zoomEnabled = true;
    private static ButtonIconFactory iconLoader = new ButtonIconFactory();
    /**
     * Null until onCreateOptionsMenu, which makes the show and hide methods no-ops before the menu
     * exists.
     */
    private MenuItem refreshItem;

    // Calls the named no-argument WebView method reflectively, ignoring it if unavailable
    private void invokeWebViewMethod(final String name) {
        if (webView != null) {
            try {
                // Only public methods are found. If the WebView class has no such method,
                // NoSuchMethodException is swallowed; errors thrown inside the method come back as
                // InvocationTargetException and are ignored too.
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    protected final void showProgressIndicator() {
        if (refreshItem != null) refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
    
    protected final void hideProgressIndicator() {
        // A null action view takes the spinner away and restores the normal item.
        if (refreshItem != null) refreshItem.setActionView(null);
    }

    @Override
    public void onBackPressed()
    {
        ActivityHooks.onActivityBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.website284923);

        Analytics.init(this);
        
        if (navMode == -1) navMode = ActionBarHelper.getNavigationMode(this);
        	
    	ActionBar actionBar = getSupportActionBar();
    	if (actionBar != null) {
        	ActionBarHelper.configureHomeButton(actionBar, false, iconLoader.getIcon(this, "button_grid"));
            ActionBarHelper.setupNavigation(this, actionBar, navMode);
    	}

        // getInstance in onPause and onResume relies on this having run, which the lifecycle order
        // guarantees.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView)this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient284923(this, (byte) 0));
        if (geolocationEnabled) this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.setWebViewClient(new ViewClient284923(this, (byte) 0));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // A package named p.q yields /data/data/p.q/databases/.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Plugin state was added in API level 8, so older platforms do not make the call.
        if (Build.VERSION.SDK_INT > 7) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new DownloadHandler284923(this));
        String navPage = "";
        Intent startingIntent = getIntent();
        if (startingIntent != null) {
        	// The extra may be missing, in which case this returns null and the check below treats
        	// it like an empty page.
        	navPage = startingIntent.getStringExtra("com.mivorio.dev295341.app467476.NAVIGATION_PAGE");
        }
        if (navPage != null && !navPage.equals("")) {
        	String url = "file:///android_asset/Website284923" + navPage;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null) webView.restoreState(savedInstanceState);
        else webView.loadUrl(getString(R.string.Website284923_webview_content));

        LinearLayout contentLayout = (LinearLayout)this.findViewById(R.id.contentLayout);
        ActivityHooks.addAdView(this, contentLayout, AdPosition.NONE);

        AppInitializer.initialize(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id)
    {
        Dialog dialog = null;
        
        switch (id)
        {
            case 0:
                dialog = DialogFactory.createDialog(this);
                break;
                
            default:
                dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        final MenuInflater menuInflater = this.getSupportMenuInflater();

        menuInflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.inflateCommonMenu(menuInflater, menu);

        // Kept here because the refresh item first exists at this point.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.showProgress) this.showProgressIndicator();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        ActivityHooks.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        boolean handled = false;
        
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back moves through the WebView history first; when none is left, the key falls to
            // the default handling that leads to onBackPressed.
            if (this.webView.canGoBack())
            {
                this.webView.goBack();
                handled = true;
            }
        }
        
        if (!handled) handled = super.onKeyDown(keyCode, event);
        
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean handled = false;
        
        switch (item.getItemId())
        {
            case R.id.refresh:
                // The refresh item is reported handled even if no WebView exists.
                if (this.webView != null) this.webView.reload();
                handled = true;
                break;
                
            default:
                handled = ActionBarHelper.handleMenuItem(this, item);
                if (!handled) handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onPause()
    {
        ActivityHooks.onActivityPause(this);
        super.onPause();
        // The WebView and cookie sync are paused after the superclass call; onResume restarts them
        // in mirrored order.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
        
        switch (id)
        {
            case 0:
                // Runs on each showing of dialog 0, whereas onCreateDialog builds it once; any
                // other id is left to the superclass.
                DialogFactory.prepareDialog(dialog);
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        ActivityHooks.onActivityResume(this);
    }
    
    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the state that onCreate restores when the intent names no page.
        webView.saveState(outState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        ActivityHooks.onActivityStart(this);
        ActionBarHelper.selectNavigationItem(getSupportActionBar(), navMode);        
        // Paired with endSession in onStop, so each visible period makes one session.
        Analytics.startSession(this, "Website");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        ActivityHooks.onActivityStop(this);
        Analytics.endSession(this);
    }
}
