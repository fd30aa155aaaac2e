/*
 * The server binds the loopback interface at a port the system picks. It publishes that port in
 * the static field the URL handler reads, so when several servers exist the newest one gets the
 * traffic. URLs for the game's hosts are rewritten to plain http on that port, while other URLs
 * pass to the JDK unchanged. The request list and the volatile status and body can be read or
 * changed from any thread.
 */
package org.cocos2dx.javascript;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Stands in for the game's servers on 127.0.0.1: it keeps each request's path and query and
 * answers every one with the status and body set here. The app's requests for the game's hosts
 * reach it through a JVM-wide URL handler, set once.
 */
final class GameServer implements AutoCloseable {
	/**
	 * Each new server overwrites this. The handler reads it on whichever thread opens a
	 * connection.
	 */
	private static volatile int port;

	static {
		try {
			// Made before the factory is set, these keep the JDK's own handlers.
			URL http = new URL("http://127.0.0.1/");
			URL https = new URL("https://127.0.0.1/");
			// A factory can be set only once per JVM. Returning null for other protocols leaves
			// them to the JDK's defaults.
			URL.setURLStreamHandlerFactory(protocol -> !protocol.startsWith("http") ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					String spec = !url.getHost().endsWith(".studio.example") ? url.toString()
							: "http://127.0.0.1:" + port + (url.getPath().isEmpty() ? "/" : "") + url.getFile();
					// Resolving against a URL made before the factory was set keeps that URL's JDK
					// handler, so opening the connection does not come back into this handler.
					return new URL(spec.startsWith("https") ? https : http, spec).openConnection();
				}
			});
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	final List<String> requests = new CopyOnWriteArrayList<>();
	volatile int status = 200;
	volatile String body = "";
	private final HttpServer server;

	GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			byte[] reply = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		port = server.getAddress().getPort();
	}

	/** The requests whose path and query start with that prefix. */
	List<String> requests(String prefix) {
		return requests.stream().filter(request -> request.startsWith(prefix)).collect(Collectors.toList());
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
