// Stand-in for the organiser's servers portal.example, devhost.example and feed.example: serves the files of a feeds folder by URL path on port 80 of the address that stubs/hosts gives them.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {

	/** Starts the server on port 80 of portal.example's address over the files under root; stop it with stop(0). */
	public static HttpServer start(final File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("portal.example"), 80), 0);
		server.createContext("/", exchange -> {
			// GET and POST alike, any host: a path ending in '/' serves that folder's "index"
			String path = exchange.getRequestURI().getPath();
			File file = new File(root, path.endsWith("/") ? path + "index" : path);
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String contentType(String name) {
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".php") || name.endsWith(".html")) return "text/html; charset=UTF-8";
		if (name.endsWith(".txt")) return "text/plain; charset=UTF-8";
		return "application/json; charset=UTF-8";
	}
}
