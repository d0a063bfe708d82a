// Stand-in for the report server: an HTTP server on 127.0.0.1 that keeps and prints each request
// it gets and answers it, an order request with a new order id.
package stubs.report;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportServer {
	private final HttpServer server;
	private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
	private final AtomicInteger orders = new AtomicInteger();

	/** Starts on a free port and points the app at it (the report.server property). */
	public static ReportServer start() throws IOException {
		ReportServer report = new ReportServer();
		System.setProperty("report.server", "http://127.0.0.1:" + report.server.getAddress().getPort());
		return report;
	}

	private ReportServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String request = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
			String answer = request.startsWith("/cgn/orderId.jsp")
					? "R" + System.currentTimeMillis() + orders.incrementAndGet() : "ok";
			System.out.println("report server: " + request + " -> " + answer);
			requests.add(request);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** The next request to path, as path?query with the query decoded; null after 10 seconds. */
	public String next(String path) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		for (long left = 10000; left > 0; left = end - System.currentTimeMillis()) {
			String request = requests.poll(left, TimeUnit.MILLISECONDS);
			if (request != null && request.startsWith(path + "?")) {
				return request;
			}
		}
		return null;
	}

	public void stop() {
		server.stop(0);
	}
}
