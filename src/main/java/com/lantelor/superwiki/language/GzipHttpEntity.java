/*
 * Wraps an HTTP entity with a gzip-compressed body so that reading its content yields the
 * decompressed bytes; other calls go unchanged to the wrapped entity.
 */
package com.lantelor.superwiki.language;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class GzipHttpEntity extends HttpEntityWrapper {

    public GzipHttpEntity(final HttpEntity entity) {
        super(entity);
    }

    @Override
    public InputStream getContent() throws IOException {
        // Each call wraps a fresh stream from the wrapped entity.
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    @Override
    public long getContentLength() {
        // length of ungzipped content is not known
        return -1;
    }
}
