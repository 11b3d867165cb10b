package com.mivorio.dev295341.app467476;

/**
 * The callbacks that ExtendedCallbacks builds on; nothing calls a member of it, so it declares
 * none.
 */
public interface Callbacks {

}
