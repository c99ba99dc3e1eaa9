/*
 * Stand-in for the box server (not the real one), on this machine only. GET
 * /checkNoAd.php?lang=L&key=K answers the offer settings of language L, the file
 * checkNoAd_L.json of the data folder (404 when there is none, 400 without a key); GET /img/NAME
 * serves NAME from the data folder's img/. Run: BoxServer [port [data folder]], by default 8765
 * and stubs/boxserver.
 */
package com.ralbetec.babybus.box.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class BoxServer {
	private final HttpServer server;

	public BoxServer(int port, final File dataDir) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/checkNoAd.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getQuery();
				String lang = param(query, "lang");
				if (param(query, "key") == null || lang == null) {
					send(exchange, 400, null);
				} else {
					send(exchange, 200, new File(dataDir, "checkNoAd_" + lang + ".json"));
				}
			}
		});
		server.createContext("/img/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring("/img/".length());
				send(exchange, 200, name.contains("..") ? null : new File(dataDir, "img/" + name));
			}
		});
		server.start();
	}

	private static String param(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=") && pair.length() > name.length() + 1) {
					return pair.substring(name.length() + 1);
				}
			}
		}
		return null;
	}

	/**
	 * Sends the file with that status, or 404 when the file is missing.
	 */
	private static void send(HttpExchange exchange, int status, File file) throws IOException {
		byte[] body = new byte[0];
		if (file != null && file.isFile()) {
			body = Files.readAllBytes(file.toPath());
		} else if (status == 200) {
			status = 404;
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File data = new File(args.length > 1 ? args[1] : "stubs/boxserver");
		System.out.println("box server on http://127.0.0.1:" + new BoxServer(port, data).getPort() + "/");
	}
}
