/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk): an ad request for a placement (position) id
 * and a number of ads.
 */
package com.kwad.sdk.protocol.model;

public class AdScene {
    public final int posId;
    public int adNum = 1;

    public AdScene(int posId) {
        this.posId = posId;
    }

    @Override
    public String toString() {
        return "posId=" + posId + ", adNum=" + adNum;
    }
}
