/*
 * Holds two mutable static integers and a check that always returns false.
 */
package com.mivorio.dev295341.app467476;

public final class FeatureToggle {
    public static int firstValue = 0;
    public static int secondValue = 0;

    public static boolean isEnabled() {
        return false;
    }
}
