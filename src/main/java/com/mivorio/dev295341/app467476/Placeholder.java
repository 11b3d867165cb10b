/*
 * Declares an empty final class with no members or behavior.
 */
package com.mivorio.dev295341.app467476;

public final class Placeholder {

}
