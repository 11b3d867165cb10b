/*
 * Resolves a drawable name to its resource id at run time, in this app's own package.
 * ActionBarHelper.configureHomeButton skips an icon of 0.
 */
package com.mivorio.dev295341.app467476;

import android.content.Context;

/**
 * Looks up the action bar's button icons by drawable name.
 */
final class ButtonIconFactory {

    /**
     * The drawable's id, or 0 when there is no drawable of that name.
     */
    int getIcon(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
