/*
 * Unchecked exception carrying only an optional message, with no other state.
 */
package com.lantelor.superwiki.exception;

public class MessageException extends RuntimeException {

    public MessageException() {
        super();
    }

    public MessageException(String m) {
        super(m);
    }
}
