/*
 * Unchecked exception HttpFetcher throws for 401 or 403 responses, message optional.
 */
package com.lantelor.superwiki.exception;

public class AuthException extends RuntimeException {

    public AuthException() {
        super();
    }

    public AuthException(String m) {
        super(m);
    }
}
