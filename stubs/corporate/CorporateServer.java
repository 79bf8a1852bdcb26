// Stand-in for the corporate web server that the feeds, banners, app lists and mini apps come
// from. Run with stubs/hosts as the JVM's hosts file, it answers for those hosts on port 80 of
// 127.0.0.1 and serves the files of one folder by path; a file named by path and query together
// (such as "displayxml.php?Display=videos_vimeo&Id=1") is served for that query.
package corporate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class CorporateServer implements HttpHandler {
	private final File root;
	private final HttpServer server;

	private CorporateServer(File root) throws IOException {
		this.root = root.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this);
		server.start();
	}

	public static CorporateServer start(File root) throws IOException {
		return new CorporateServer(root);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		File file = new File(root, path + "?" + query);
		if (query == null || !file.isFile()) {
			file = new File(root, path);
		}
		boolean inside = file.getCanonicalPath().startsWith(root.getPath() + File.separator);
		byte[] body = inside && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}
}
