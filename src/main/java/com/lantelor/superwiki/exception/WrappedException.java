/*
 * Unchecked exception that holds another throwable as its cause.
 */
package com.lantelor.superwiki.exception;

public class WrappedException extends RuntimeException {

    public WrappedException() {
        super();
    }

    public WrappedException(Throwable r) {
        super(r);
    }
}
