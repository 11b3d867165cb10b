/*
 * Handles a share menu click. It asks the ChooserModel tied to the provider's context and history
 * file name for the intent matching the item's id, then starts that activity.
 */
package com.mivorio.dev295341.app467476;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    private ShareMenuItemClickListener(ShareActionProvider provider) {
        super();
        this.provider = provider;
    }

    ShareMenuItemClickListener(ShareActionProvider provider, byte unused) {
        this(provider);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ChooserModel dataModel =
                ChooserModel.get(this.provider.context, this.provider.historyFileName);
        Intent shareIntent = dataModel.chooseActivity(item.getItemId());
        // A null intent starts nothing, yet the click is still reported as handled by returning
        // true.
        if (shareIntent != null) {
            this.provider.context.startActivity(shareIntent);
        }
        return true;
    }

}
