/*
 * Forwards an activity choice to the provider's share-target listener and returns that listener's
 * answer. With no listener set it returns false, so the choice is not marked handled.
 */
package com.mivorio.dev295341.app467476;

final class ShareChooseActivityListener implements ChooseActivityListener {
    final ShareActionProvider provider;

    private ShareChooseActivityListener(ShareActionProvider provider) {
        super();
        this.provider = provider;
    }

    /**
     * The byte parameter is ignored; this constructor only delegates to the private one.
     */
    ShareChooseActivityListener(ShareActionProvider provider, byte unused) {
        this(provider);
    }

    @Override
    public final boolean onChooseActivity() {
        boolean handled = false;
        if (this.provider.onShareTargetSelectedListener != null) {
            ShareTargetListener listener = this.provider.onShareTargetSelectedListener;
            handled = listener.onShareTargetSelected();
        }
        return handled;
    }

}
