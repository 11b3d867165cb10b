/*
 * createDialog builds the notice that AppInitializer requests as dialog 0, and prepareDialog is
 * its hook for each showing.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the screens' dialog 0, the no-connection notice.
 */
final class DialogFactory {

    static Dialog createDialog(Activity activity) {
        // A null listener on OK means the button only dismisses the dialog.
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.no_network)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * The notice has nothing that changes between showings.
     */
    static void prepareDialog(Dialog dialog) {
    }
}
