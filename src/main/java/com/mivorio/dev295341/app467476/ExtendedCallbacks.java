/*
 * Declares an interface that extends Callbacks without adding any members.
 */
package com.mivorio.dev295341.app467476;

public interface ExtendedCallbacks extends Callbacks {

}
