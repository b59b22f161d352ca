/*
 * Unchecked exception type that can be created with or without a message.
 */
package com.melvezo;

public class MelvezoException extends RuntimeException {

    public MelvezoException() {
    }

    public MelvezoException(String message) {
        super(message);
    }
}
