package com.google.android.ump;

/**
 * Stand-in for a User Messaging Platform error: the stand-in never fails, so none is made here.
 */
public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
