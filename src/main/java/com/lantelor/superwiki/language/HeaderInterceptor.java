/*
 * Request interceptor that gives each outgoing request HttpFetcher's shared default headers.
 */
package com.lantelor.superwiki.language;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

class HeaderInterceptor implements HttpRequestInterceptor {
    final HttpFetcher fetcher;

    HeaderInterceptor(HttpFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void process(final HttpRequest request, final HttpContext context) {
        Iterator itr = HttpFetcher.defaultHeaders.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry me = (Map.Entry) itr.next();
            if (!request.containsHeader((String) me.getKey())) {
                request.addHeader((String) me.getKey(), (String) me.getValue());
            }
        }
    }
}
