/*
 * Shows one web page in an activity with an ActionBarSherlock action bar. At creation it picks one
 * of three sources: a bundled asset page named by an intent extra, a restored WebView history, or
 * the URL held in a string resource. onCreate wires the WebView, its chrome, page and download
 * clients, and the action bar. The lifecycle methods then keep the WebView, cookie syncing,
 * analytics and ActivityHooks in step with the activity. The refresh item found in
 * onCreateOptionsMenu is the shared state behind showProgress, hideProgress and reloading, and the
 * back key walks the WebView history before leaving.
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

public class Website285824 extends SherlockActivity {

	WebView webView;

	/**
	 * Static, so one lookup object serves every instance of this activity; onCreate uses it to
	 * fetch the "button_grid" icon for the home button.
	 */
	private static ButtonIconFactory resourceLookup = new ButtonIconFactory();
	
	// -1 means the mode has not been loaded yet
	int actionBarMode = -1;
	private int spareMode = -1;
	boolean titleIndent = false;
	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	
	/**
	 * Drives four settings together in onCreate, so changing it switches built-in zoom controls,
	 * zoom support, overview mode and wide viewport as a group.
	 */
	private boolean zoomEnabled = true;
	
	/**
	 * Stays null until onCreateOptionsMenu runs, which is why showProgress and hideProgress check
	 * it first.
	 */
	private MenuItem refreshItem;

	/**
	 * Calls the specified webview method, if available.
	 * @param methodName The name of the method.
	 */
	private void invokeWebViewMethod(String methodName) {
		// Returns at once while webView is null. Otherwise it looks the name up among WebView's
		// public no-argument methods and calls it; a missing method, an access failure or an
		// exception thrown inside the method is swallowed, so the call then does nothing.
		if (webView == null) return;
		try {
			java.lang.reflect.Method method = WebView.class.getMethod(methodName);		
			method.invoke(webView);
		}
		catch (NoSuchMethodException e){}
		catch (IllegalAccessException e){}
		catch (java.lang.reflect.InvocationTargetException e){}	
	}

	/**
	 * Swaps the refresh item's view for the indeterminate progress layout. Before the menu exists
	 * nothing happens, so showProgressOnCreate lets onCreateOptionsMenu apply it once the item is
	 * found.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			int layoutId = R.layout.actionbar_indeterminate_progress;
			refreshItem.setActionView(layoutId);
		}
	}
	
	/**
	 * Clearing the action view returns the refresh item to its plain menu look.
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	
    @Override
	public void onBackPressed() {
    	// The hook runs before super.onBackPressed, which normally finishes the activity.
    	ActivityHooks.onActivityBackPressed(this);
		super.onBackPressed();
	}
    
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before findViewById below, since webView1 and contentLayout come from this
		// layout.
		setContentView(R.layout.website285824);
		
		Analytics.init(this);
		
		// Retrieve the actionbar mode
		if (actionBarMode == -1) {
			// Loaded here and reused by onStart to reselect the navigation item each time the
			// activity starts.
			actionBarMode = ActionBarHelper.getNavigationMode(this);
		}
		
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			int customIcon = resourceLookup.getIcon(this, "button_grid");
			ActionBarHelper.configureHomeButton(ab, false, customIcon);
			
			ActionBarHelper.setupNavigation(this, ab, actionBarMode);
		}		
		
		// Has to run before onPause and onResume call CookieSyncManager.getInstance, which throws
		// if no instance was created.
		CookieSyncManager.createInstance(this);		
        
        webView = (WebView) findViewById(R.id.webView1);        
		webView.setWebChromeClient(new WebChromeClient285824(this));
    		
        // geolocationEnabled starts false and this class never sets it, so geolocation keeps the
        // WebView default unless the field changes.
        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }
                        
		webView.setWebViewClient(new WebViewClient285824(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
		//HTML5 Database Storage
		webView.getSettings().setDatabaseEnabled(true);		
		// Built from the package name, e.g. package "a.b" gives "/data/data/a.b/databases/".
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);

		webView.getSettings().setDomStorageEnabled(true);		
		
		// setPluginState exists only from API level 8, so the check keeps older devices from
		// calling it.
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new DownloadListener285824(this));
		
		String navigationPage = "";
		Intent parentIntent = getIntent();
		// getStringExtra gives null when the extra is absent, and the check below treats that like
		// an empty string.
		if (parentIntent != null) {		
			navigationPage = parentIntent.getStringExtra("com.mivorio.dev295341.app467476.NAVIGATION_PAGE");	
		}
		
		if (navigationPage != null && !navigationPage.equals("")) {
			String url = "file:///android_asset/Website285824" + navigationPage;
			webView.loadUrl(url);		
		}
		else {
			// Saved state is restored only when no navigation page was given, so an explicit page
			// always replaces the old history; with neither, the resource URL loads.
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else {
				// Apply the URL
		        webView.loadUrl(this.getString(R.string.Website285824_webview_content));	
			}
		}
		
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.contentLayout);
		ActivityHooks.addAdView(this, layout, AdPosition.NONE);

		AppInitializer.initialize(this);
	}

	
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	switch(id) {
    	// Dialog id 0 is built by DialogFactory once, and onPrepareDialog updates it each time it
    	// is shown.
    	case 0:
    		dialog = DialogFactory.createDialog(this);
    		break;
    	default:
    		dialog = super.onCreateDialog(id);
    		break;
    	}
        return dialog;
    }

    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Common items are added after this screen's own menu, so both sets show together.
		ActionBarHelper.inflateCommonMenu(inflater, menu);

		// Kept so showProgress, hideProgress and the refresh case can reach the item; a pending
		// progress state is applied now that the item exists.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnCreate) {
			showProgress();	
		}				
		
		return super.onCreateOptionsMenu(menu);
	}
	
	
    @Override
	protected void onDestroy() {					
		ActivityHooks.onActivityDestroy(this);
		super.onDestroy();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history, back goes one page back and returns true to consume the key; otherwise
		// super handles it and may reach onBackPressed. webView is used directly, relying on
		// onCreate having set it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh keeps result true as handled; other items go first to ActionBarHelper and reach
		// super only if it reports them unhandled.
		boolean result = true;
		   
		    switch (item.getItemId()) {
		    	
		    case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;							
				
		    default:
		    	if (!ActionBarHelper.handleMenuItem(this, item)) {
		    		result = super.onOptionsItemSelected(item);
		    	}
		    	break;
		    }
		        
		    return result;
	}
	
	
	@Override
	protected void onPause() {
		// Runs in reverse order of onResume: hook first, then the activity, the WebView and cookie
		// syncing.
		ActivityHooks.onActivityPause(this);
		
		super.onPause();
		invokeWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
	}


    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // super runs first; only id 0 gets DialogFactory's extra preparation.
        super.onPrepareDialog(id, dialog);                
    	switch(id) {
    	case 0:
    		DialogFactory.prepareDialog(dialog);
    		break;    	
    	}
    }
    
    
	@Override
	protected void onResume() {
		super.onResume();
		// Called after super.onResume, mirroring onPause, where the WebView pauses after super.
		invokeWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();
		
		ActivityHooks.onActivityResume(this);
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {		
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the bundle that onCreate later hands to restoreState.
		webView.saveState(outState);
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHooks.onActivityStart(this);
		// Set back the actionbar mode		
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), actionBarMode);		
		
		// Opens an analytics session labelled "Website" each time the activity becomes visible;
		// onStop closes it after its hook.
		Analytics.startSession(this, "Website");
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onActivityStop(this);
		Analytics.endSession(this);
	}
	
}
