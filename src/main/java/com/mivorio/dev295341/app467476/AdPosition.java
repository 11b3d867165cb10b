/*
 * AdMobAdNetwork inserts a TOP banner first and appends a BOTTOM one.
 */
package com.mivorio.dev295341.app467476;

/**
 * Where a banner goes in a screen's layout, if anywhere.
 */
public enum AdPosition {
    NONE, TOP, BOTTOM
}
