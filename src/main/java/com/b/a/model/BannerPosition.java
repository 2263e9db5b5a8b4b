/*
 * Two vertical placements, top or bottom, for a banner.
 */
package com.b.a.model;

/**
 * @Description: BannerPosition
 */
public enum BannerPosition {
    TOP,
    BOTTOM
}
