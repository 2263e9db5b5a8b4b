/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk): the app description given to KsAdSDK.init.
 */
package com.kwad.sdk;

public class ProductInfo {
    public String appId;
    public String name;

    @Override
    public String toString() {
        return "appId=" + appId + ", name=" + name;
    }
}
