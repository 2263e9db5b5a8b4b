package com.ss.union.core.utils;

/**
 * Endpoints of the game SDK's server: the base address joined with a path.
 */
public class BaseUrls {
    /**
     * The base address, a setting; it is read when a URL is built, so set it before the classes
     * holding built URLs (SdkPaths) are loaded.
     */
    public static String baseUrl = "https://gamesdk.example";

    public static String buildUrl(String path) {
        String base = baseUrl;
        // "x/" with "/y" gives "x/y", "x" with "y" gives "x/y", and a single slash is kept as is.
        // A null path throws.
        if (base.endsWith("/") && path.startsWith("/")) {
            base = base.substring(0, base.length() - 1);
        } else if (!base.endsWith("/") && !path.startsWith("/")) {
            base = base + "/";
        }
        return base + path;
    }
}
