package com.mivorio.dev295341.app467476;

/**
 * A callback to be invoked when a share target is selected.
 */
public interface ShareTargetListener {
    /**
     * Called when a share target is selected.
     *
     * @return Whether the selection has been handled.
     */
    public boolean onShareTargetSelected();
}
