/*
 * Presents a page in a WebView that onCreate configures with JavaScript, DOM and database storage,
 * plugins and zoom. The page is picked once, in onCreate. It takes a page named by the
 * NAVIGATION_PAGE intent extra if assetPageUrl accepts it under this screen's asset folder.
 * Otherwise it restores the state saved by onSaveInstanceState, and failing that it loads the URL
 * from a string resource. The refresh menu item reloads the page. The back key steps back through
 * the WebView history before leaving. Lifecycle callbacks pause and resume the WebView and cookie
 * syncing, and pass each stage on to ActivityHooks and Analytics.
 */
package com.mivorio.dev295341.app467476;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import java.net.URI;
import java.net.URISyntaxException;

public class Website284896 extends SherlockActivity {
  private static ButtonIconFactory gridIconFactory = new ButtonIconFactory();

	// Calls a no-argument WebView method by name; ignored when it is not available.
	private void callWebViewMethod(String name) {
		// webView is assigned only in onCreate, so a call made before then does nothing instead of
		// throwing.
		if (webView != null) {
			try {
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	// Returns base + page when the resulting path stays below the base path, otherwise null.
	private static String assetPageUrl(String base, String page) {
		String url = base + page;
		String basePath = Uri.parse(base).getPath();
		String path = Uri.parse(url).getPath();
		if (basePath == null || path == null) {
			return null;
		}
		try {
			// Worked case: page /a/b.html gives path /android_asset/Website284896/a/b.html, which
			// is unchanged by normalize and starts with the base path, so the URL is returned.
			// Page /../x.html normalizes to /android_asset/x.html, so the result is null.
			// Backslashes turn into slashes first so normalize reads them as separators too.
			String normalized = new URI(null, null, path.replace('\\', '/'), null).normalize().getPath();
			if (normalized != null && normalized.startsWith(basePath)) {
				return url;
			}
		} catch (URISyntaxException e) {
		}
		return null;
	}

	/**
	 * -1 stands for a navigation mode not yet chosen; onCreate sets it from ActionBarHelper, and
	 * onStart uses it to select the navigation item.
	 */
	int actionBarStyle = -1;

	private MenuItem refreshItem;
	private int pendingStyle = -1;
	boolean offlineMode = false;
	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	WebView webView;

	private boolean zoomEnabled = true;
	
	protected final void showActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

  @Override
  public void onBackPressed() {
		ActivityHooks.onActivityBackPressed(this);   
    super.onBackPressed();
  }	
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before findViewById below, or webView1 and contentLayout are not
    // found.
    setContentView(R.layout.website284896);
    Analytics.init(this);
		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.getNavigationMode(this);
		}
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			ActionBarHelper.configureHomeButton(bar, false, gridIconFactory.getIcon(this, "button_grid"));
			ActionBarHelper.setupNavigation(this, bar, actionBarStyle);
		}
    // Creates the cookie sync singleton that onPause and onResume fetch with getInstance, which
    // requires createInstance to have run first.
    CookieSyncManager.createInstance(Website284896.this);   
    
    webView = (WebView) findViewById(R.id.webView1);
    
    webView.setWebChromeClient(new Website284896ChromeClient(this, (byte) 0));    
    
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
        
    webView.setWebViewClient(new Website284896ViewClient(this, (byte) 0));

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setDatabasePath("/data/data/"+this.getPackageName()+"/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    if (Build.VERSION.SDK_INT > 7) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);   
    
    webView.setDownloadListener(new Website284896DownloadListener(this));
    

    String pageParameter = "";
    Intent currentIntent = this.getIntent();
    // getStringExtra returns null when the extra is absent, so pageParameter can be null or empty;
    // the check below treats both the same, as no page.
    if (currentIntent != null) {
    	pageParameter = currentIntent.getStringExtra("com.mivorio.dev295341.app467476.NAVIGATION_PAGE");
    }
	 
    String url = null;
    if (pageParameter != null && !pageParameter.equals("")) {
    	url = assetPageUrl("file:///android_asset/Website284896", pageParameter);
    }
    // Order of choice is an accepted intent page, then saved WebView state, then the default URL;
    // a page rejected by assetPageUrl falls through to the next case.
    if (url != null) {
      webView.loadUrl(url);  
    } else if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {	    	
      webView.loadUrl(getString(R.string.Website284896_webview_content));
    }	 

    ActivityHooks.addAdView(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
    AppInitializer.initialize(this);
  }

  
  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog = null; 
    switch(id) {
      case 0:
        dialog = DialogFactory.createDialog(this);
        break;
      default:
        dialog = super.onCreateDialog(id);
    }

    return dialog;
  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getSupportMenuInflater();
		mi.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateCommonMenu(mi, menu);

		refreshItem = menu.findItem(R.id.refresh);

		// Replays a progress request made before the menu existed, while refreshItem was still
		// null and showActionProgress did nothing.
		if (showProgressOnCreate) {
			showActionProgress();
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
    // Returning true consumes the back key, so the activity stays open while the WebView still has
    // history to go back to.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				return super.onOptionsItemSelected(item);
			}
		}

		return true;
	}	

	@Override
	protected void onPause() {
		ActivityHooks.onActivityPause(this);   
		super.onPause();

		// Reflection lets a platform without WebView.onPause skip the call; cookie syncing stays
		// stopped until onResume restarts it.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch(id) {
		case 0:
			// onPrepareDialog runs before every showing of a managed dialog, so DialogFactory
			// refreshes dialog 0 each time and not only when it is created.
			DialogFactory.prepareDialog(dialog);
			break;	
		}     
	}

	@Override
	protected void onResume() {	
		super.onResume();		

		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();	
		ActivityHooks.onActivityResume(this);
	}	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the WebView history in the bundle that onCreate hands to restoreState when no
		// intent page is accepted.
		webView.saveState(outState);
	}	

	@Override
	protected void onStart() {
		super.onStart();

		ActivityHooks.onActivityStart(this);	    

		ActionBarHelper.selectNavigationItem(getSupportActionBar(), actionBarStyle);

		// A session opens on each start and onStop ends it, so each session covers one period in
		// which the screen is visible.
		Analytics.startSession(this, "Website");
  }

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onActivityStop(this);   
		Analytics.endSession(this);
	}	
}
