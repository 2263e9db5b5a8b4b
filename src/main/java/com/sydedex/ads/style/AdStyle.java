/*
 * Holds the corner radius for native express ads, 0 by default.
 */
package com.sydedex.ads.style;

public class AdStyle {

    private int radius = 0;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
