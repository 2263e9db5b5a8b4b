package com.ss.union.sdk.common.result;

import java.util.HashMap;
import java.util.Map;

/**
 * A result code and its message; subclasses fill the messages for their codes.
 */
public class ErrorMessages {
    protected Map<Integer, String> messages = new HashMap<>();
    /**
     * Defaults to 0 until setCode is called.
     */
    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The message for the current code, or null for a code without one.
     */
    public String getMessage() {
        return messages.get(code);
    }

    @Override
    public String toString() {
        // A code without a message prints as the code followed by "null".
        return code + " " + getMessage();
    }
}
