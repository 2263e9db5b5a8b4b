package com.b.a.core;

/**
 * @Description: some global control flags here!
 */
public class GlobalFlags {
    /**
     * is in debug mode ?
     */
    public static boolean debugMode = false;
    /**
     * Plain static field with no synchronization; reads from another thread may see a stale value.
     */
    public static boolean initialized = false;
    public static String channel = "";
}
