/*
 * Unchecked exception for failed HTTP fetches; HttpFetcher wraps every fetch failure in it.
 */
package com.lantelor.superwiki.exception;

public class HttpException extends RuntimeException {

    public HttpException() {
        super();
    }

    public HttpException(String m) {
        super(m);
    }

    public HttpException(Throwable r) {
        super(r);
    }
}
