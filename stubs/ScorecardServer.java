/*
 * Holds the list best first in memory, with one lock around each request. A new score goes after
 * every equal one, a POST it cannot parse gets 400, and an empty answer is sent with no body.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's global scorecard server, which can't be had here. It keeps scores in
 * memory at http://localhost:PORT/scores (PORT is the first argument, 8765 by default).
 * POST takes one score as three lines, name, country and score; GET answers the best ten,
 * best first, one "score name country" line each.
 */
public final class ScorecardServer {
    private static final List<String[]> SCORES = new ArrayList<String[]>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/scores", ScorecardServer::handle);
        server.start();
        System.out.println("scorecard on http://localhost:" + port + "/scores");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        StringBuilder answer = new StringBuilder();
        int status = 200;
        synchronized (SCORES) {
            if ("POST".equals(exchange.getRequestMethod())) {
                String[] fields = read(exchange.getRequestBody()).split("\n");
                try {
                    int score = Integer.parseInt(fields[2].trim());
                    String[] entry = {fields[0].trim(), fields[1].trim(), String.valueOf(score)};
                    int at = 0;
                    while (at < SCORES.size() && Integer.parseInt(SCORES.get(at)[2]) >= score) {
                        at++;
                    }
                    SCORES.add(at, entry);
                } catch (RuntimeException e) {
                    status = 400;
                }
            } else {
                for (int i = 0; i < SCORES.size() && i < 10; i++) {
                    String[] entry = SCORES.get(i);
                    answer.append(entry[2]).append(' ').append(entry[0]).append(' ').append(entry[1]).append('\n');
                }
            }
        }
        byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
