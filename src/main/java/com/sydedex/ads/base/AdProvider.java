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
     * params are provider-specific string options for one placement.
     */
    public abstract void load(Context context, String spaceId, Map<String, String> params);

    public abstract void destroy(Context context);

}
