package com.lantelor.superwiki.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lantelor.superwiki.exception.AuthException;
import com.lantelor.superwiki.exception.HttpException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Against a server that answers the status in its path, gzip-encoded, and keeps the headers it
 * was sent.
 */
public class HttpFetcherTest implements HttpHandler {

	private HttpServer server;
	private String userAgent, acceptEncoding;

	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
		acceptEncoding = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(body);
		gzip.write("Grüße".getBytes("UTF-8"));
		gzip.close();
		exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getPath().substring(1)), body.size());
		exchange.getResponseBody().write(body.toByteArray());
		exchange.close();
	}

	private String url(int status) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + status;
	}

	@Test
	public void sendsTheDefaultHeadersAndReadsAGzippedAnswer() {
		assertEquals("Grüße", HttpFetcher.getInstance().fetchString(url(200)));
		assertTrue(userAgent.startsWith("Mozilla/5.0"));
		assertEquals("gzip,deflate,sdch", acceptEncoding);
	}

	@Test
	public void unauthorizedAndForbiddenAreAuthExceptions() {
		for (int status : new int[] { 401, 403 }) {
			try {
				HttpFetcher.getInstance().fetchString(url(status));
				fail();
			} catch (HttpException e) {
				assertTrue(e.getCause() instanceof AuthException);
			}
		}
		try {
			HttpFetcher.getInstance().fetchString(url(500));
			fail();
		} catch (HttpException e) {
			assertTrue(e.getCause() instanceof HttpException);
		}
	}
}
