// Stand-in for the game server at the fixed IP that UnityPlayerActivity names: answers UnPay.getInfo on 127.0.0.1
// from a properties file (notice, switches, mail.<player id>, gift.<code>). Usage: GameServer [file] [port]
package com.unity.net;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
	public static HttpServer start(String file, int port) throws IOException {
		Properties data = new Properties();
		try (Reader in = Files.newBufferedReader(Paths.get(file))) {
			data.load(in);
		}
		Set<String> usedGifts = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String asked = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String answer;
			switch (exchange.getRequestURI().getPath()) {
			case "/0":
				answer = data.getProperty("notice", "");
				break;
			case "/1":
				answer = data.getProperty("mail." + asked, "");
				break;
			case "/2":
				answer = data.getProperty("switches", "");
				break;
			case "/3":
				answer = String.valueOf(System.currentTimeMillis());
				break;
			case "/4":
				String gift = data.getProperty("gift." + asked);
				answer = gift != null && usedGifts.add(asked) ? gift : "refused";
				break;
			default:
				answer = "";
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? args[0] : "stubs/gameserver.properties",
				args.length > 1 ? Integer.parseInt(args[1]) : 8088);
		System.out.println("game server on " + server.getAddress());
	}
}
