/*
 * Registered as a response interceptor, it swaps a gzip-encoded entity for a GzipHttpEntity
 * wrapper, so readers further on get the plain body, and leaves other responses untouched.
 */
package com.lantelor.superwiki.language;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unzips a gzip-encoded body, which HeaderInterceptor asks for on every request.
 */
class ResponseInterceptor implements HttpResponseInterceptor {
    final HttpFetcher fetcher;

    ResponseInterceptor(HttpFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void process(final HttpResponse response, final HttpContext context) {
        HttpEntity entity = response.getEntity();
        // Responses without a body have no entity and are skipped.
        if (entity != null) {
            Header encoding = entity.getContentEncoding();
            // The check ignores case; a missing header or any other coding passes through
            // unchanged.
            if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
                response.setEntity(new GzipHttpEntity(entity));
            }
        }
    }
}
