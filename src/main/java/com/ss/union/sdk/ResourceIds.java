/*
 * Static name-to-id lookup that returns 0 until setIdMap supplies a map.
 */
package com.ss.union.sdk;

import java.util.Map;

public class ResourceIds {
    private static Map<String, Integer> idMap;

    public static int getId(String name){
        if (idMap != null) {
            return idMap.get(name);
        }
        return 0;
    }

    public static void setIdMap(Map<String, Integer> map) {
        // The map is stored as given, not copied.
        idMap = map;
    }
}
