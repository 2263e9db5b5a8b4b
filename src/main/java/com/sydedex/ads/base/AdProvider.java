package com.sydedex.ads.base;

import android.content.Context;

import java.util.Map;

/**
 * Support init,load,destroy
 */
public abstract class AdProvider {

    /**
     * Called once before load for the given context.
     */
    public abstract void init(Context context);

    /**
     * Receives an analytics event: its name and its parameters.
     */
    public abstract void load(Context context, String eventName, Map<String, String> params);

    public abstract void destroy(Context context);

}
