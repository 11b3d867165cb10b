package com.mivorio.dev295341.app467476;

/**
 * Asked before a chosen activity is started.
 */
interface ChooseActivityListener {
    /**
     * @return Whether the choice has been handled, so that nothing is started.
     */
    boolean onChooseActivity();
}
