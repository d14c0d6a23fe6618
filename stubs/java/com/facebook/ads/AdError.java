package com.facebook.ads;

/**
 * Stand-in for an Audience Network error; the stand-ins only give "no fill".
 */
public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
