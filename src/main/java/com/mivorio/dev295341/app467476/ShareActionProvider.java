/*
 * All providers share one ChooserModel, keyed by historyFileName. setShareIntent fills its list,
 * and onPrepareSubMenu turns that list into items. Because onCreateActionView returns null and
 * hasSubMenu is true, the item shows as a sub-menu.
 */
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
    final Context context;
    /**
     * This is used only as the key for ChooserModel.get, and nothing here reads or writes a file
     * by this name.
     */
    final String historyFileName = "share_history.xml";
    ShareTargetListener onShareTargetSelectedListener;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(Intent shareIntent) {
        ChooserModel.get(context, historyFileName).setIntent(shareIntent);
    }

    public void setOnShareTargetSelectedListener(ShareTargetListener listener) {
        this.onShareTargetSelectedListener = listener;
        // Replaces any listener already on the shared model, including one set by another
        // provider.
        ChooserModel.get(context, historyFileName).setListener(new ShareChooseActivityListener(this, (byte) 0));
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
        // Cleared first so that preparing the menu again does not append duplicates.
        subMenu.clear();
        ChooserModel model = ChooserModel.get(context, historyFileName);
        PackageManager packageManager = context.getPackageManager();
        MenuItem.OnMenuItemClickListener clickListener = new ShareMenuItemClickListener(this, (byte) 0);
        for (int i = 0; i < model.getActivityCount(); i++) {
            ResolveInfo activity = model.getActivity(i);
            // The item id and order are the model index, so item i stands for getActivity(i).
            subMenu.add(0, i, i, activity.loadLabel(packageManager))
                    .setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(clickListener);
        }
    }
}
