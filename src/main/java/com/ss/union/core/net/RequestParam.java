package com.ss.union.core.net;

/**
 * One request parameter, a name and its value.
 */
public class RequestParam {
    public final String name;
    public final String value;

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        // Name and value are not encoded, and a null part prints as "null".
        return name + "=" + value;
    }
}
