package com.mivorio.dev295341.app467476;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

/**
 * Lists the activities that take the share intent as a menu item's sub-menu.
 */
public class ShareActionProvider extends ActionProvider {
    final Context c;
    final String d = "share_history.xml";
    ShareTargetListener e;

    public ShareActionProvider(Context context) {
        super(context);
        this.c = context;
    }

    public void setShareIntent(Intent shareIntent) {
        ChooserModel.get(c, d).setIntent(shareIntent);
    }

    public void setOnShareTargetSelectedListener(ShareTargetListener listener) {
        this.e = listener;
        ChooserModel.get(c, d).setListener(new ShareChooseActivityListener(this, (byte) 0));
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        subMenu.clear();
        ChooserModel model = ChooserModel.get(c, d);
        PackageManager packageManager = c.getPackageManager();
        MenuItem.OnMenuItemClickListener clickListener = new ShareMenuItemClickListener(this, (byte) 0);
        for (int i = 0; i < model.getActivityCount(); i++) {
            ResolveInfo activity = model.getActivity(i);
            subMenu.add(0, i, i, activity.loadLabel(packageManager))
                    .setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(clickListener);
        }
    }
}
