// Stand-in for the online section's album server (not to be had here): serves the album list of
// albums.txt (name|cover file|artist, one album a line) as JSON at /albums.json, and the cover
// files of covers/ at /covers/NAME.
package albumserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AlbumServer {
    private final HttpServer server;
    private final File dir;

    /** Port 0 takes a free port. */
    public AlbumServer(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/albums.json", this::albums);
        server.createContext("/covers/", this::cover);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void albums(HttpExchange exchange) throws IOException {
        String base = "http://127.0.0.1:" + getPort() + "/covers/";
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(new File(dir, "albums.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] album = line.split("\\|");
            if (album.length == 3) {
                json.append(json.length() > 1 ? "," : "").append("{\"name\":").append(quote(album[0]))
                        .append(",\"image\":").append(quote(base + album[1]))
                        .append(",\"artist\":").append(quote(album[2])).append('}');
            }
        }
        send(exchange, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private void cover(HttpExchange exchange) throws IOException {
        File file = new File(new File(dir, "covers"), new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: port (8090) and the folder of albums.txt (stubs/albumserver). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        AlbumServer server = new AlbumServer(new File(args.length > 1 ? args[1] : "stubs/albumserver"), port);
        System.out.println("Album server on http://127.0.0.1:" + server.getPort() + "/albums.json");
    }
}
