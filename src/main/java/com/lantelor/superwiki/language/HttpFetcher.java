/*
 * Fetches a URL with Apache HttpClient, returning the body as UTF-8 text or as raw bytes with
 * progress reports and cancellation. Each instance owns one client with the default headers added
 * by HeaderInterceptor and a ResponseInterceptor attached. Both fetch methods shut the client's
 * connection manager down in finally, so an instance serves one request, and getInstance hands out
 * a new one each call. Every failure inside a fetch reaches the caller as an HttpException.
 */
package com.lantelor.superwiki.language;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

import com.lantelor.superwiki.exception.AuthException;
import com.lantelor.superwiki.exception.HttpException;

public class HttpFetcher {
    /**
     * Filled once in the static block below and only read after that, by HeaderInterceptor.
     */
    static final Map defaultHeaders = new HashMap();

    static {
        defaultHeaders
                .put("User-Agent",
                        "Mozilla/5.0 (iPad; CPU iPad OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9A334 Safari/7534.48.3");
        defaultHeaders.put("Accept-Encoding", "gzip,deflate,sdch");
        defaultHeaders.put("Accept-Language",
                "en-US,en;q=0.8,zh-CN;q=0.6,zh;q=0.4,es;q=0.2");
    }

    private DefaultHttpClient httpClient;

    private HttpFetcher() {
        BasicHttpParams httpParams = new BasicHttpParams();
        // Milliseconds: 10 s to connect, 15 s without data on the socket.
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 15000);
        httpClient = new DefaultHttpClient(httpParams);

        httpClient.addRequestInterceptor(new HeaderInterceptor(this));
        httpClient.addResponseInterceptor(new ResponseInterceptor(this));
    }

    /**
     * Returns a new fetcher on every call, matching the one-request life of each instance.
     */
    public synchronized static HttpFetcher getInstance() {
        return new HttpFetcher();
    }

    private void shutdown() {
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns the body decoded as UTF-8. A null status line, 401/403 and other non-200 codes are
     * thrown as HttpException or AuthException, but the catch takes every Throwable, so callers
     * always get an HttpException whose cause is that exception.
     */
    public String fetchString(String url) {
        HttpResponse resp = null;
        String result = null;

        HttpEntity entity = null;
        try {
            HttpGet httpGet = new HttpGet(url);

            resp = httpClient.execute(httpGet);

            entity = resp.getEntity();

            StatusLine statusLine = resp.getStatusLine();
            if (statusLine == null) {
                throw new HttpException();
            } else if (statusLine.getStatusCode() != HttpStatus.SC_OK) {
                if (statusLine.getStatusCode() == HttpStatus.SC_UNAUTHORIZED
                        || statusLine.getStatusCode() == HttpStatus.SC_FORBIDDEN) {
                    if (statusLine.getReasonPhrase() != null) {
                        throw new AuthException(statusLine.getReasonPhrase());
                    } else {
                        throw new AuthException();
                    }
                }
                throw new HttpException(statusLine.getReasonPhrase());
            }

            result = EntityUtils.toString(entity, "utf-8");
        } catch (Throwable e) {
            throw new HttpException(e);
        } finally {
            // Drains the body so its connection is released; errors are ignored so they cannot
            // replace the result or the thrown exception.
            if (entity != null) {
                try {
                    entity.consumeContent();
                } catch (Exception e2) {
                }
            }

            shutdown();
        }
        return result;
    }

    /**
     * Reads in 4096-byte chunks into a buffer sized up front from the content length when known.
     * After each chunk the listener gets bytes so far and the length (-1 if unknown): 10000 bytes
     * read in full chunks report 4096, 8192, then 10000 of 10000. If it then reports cancelled,
     * null is returned and finally still cleans up.
     */
    public byte[] downloadBytes(String url, ProgressListener l) {
        byte[] r = null;
        HttpEntity entity = null;
        try {
            HttpGet httpGet = new HttpGet(url);

            HttpResponse resp = httpClient.execute(httpGet);
            int statusCode = resp.getStatusLine().getStatusCode();

            entity = resp.getEntity();
            // Any non-200 status, 401 and 403 included, becomes an HttpException with no reason,
            // wrapped again by the catch.
            if (statusCode != HttpStatus.SC_OK) {
                throw new HttpException();
            }

            InputStream in = entity.getContent();
            int length = (int) entity.getContentLength();
            // content length is -1 when unknown
            ByteArrayBuffer bab = new ByteArrayBuffer(length < 0 ? 4096 : length);
            byte[] b = new byte[4096];
            int readBytes = 0;
            while ((readBytes = in.read(b)) != -1) {
                bab.append(b, 0, readBytes);
                if (l != null) {
                    l.onProgress(bab.length(), length);
                    if (l.isCancelled()) {
                        return null;
                    }
                }
            }

            r = bab.toByteArray();
        } catch (Throwable e) {
            throw new HttpException(e);
        } finally {
            if (entity != null) {
                try {
                    entity.consumeContent();
                } catch (Exception e2) {
                }
            }

            shutdown();
        }
        return r;
    }
}
