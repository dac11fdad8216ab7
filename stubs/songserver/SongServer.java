// Stands in for the song server behind ApiConfig.baseUrl: the new and hot lists and play reports, on 127.0.0.1.
package songserver;

import com.cyratra.djhot.data.AesDecryptor;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Serves the songs and the service status of its data file at the paths of ApiClient: /new and
 * /hot answer a page of limit songs at page, /submit adds one play to the song with item_id id.
 * Every answer is {"data": X}, X the URL-safe Base64 of the page's JSON, padded with spaces to
 * whole blocks and encrypted with AesDecryptor's key and IV.
 */
public class SongServer {
    /** The data file, read from the project folder. */
    private static final String DATA_FILE = "stubs/songserver/songs.json";

    private final List<JsonObject> songs = new ArrayList<>();
    private int status;
    private HttpServer server;

    public SongServer() throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            status = data.get("service_status").getAsInt();
            for (JsonElement song : data.getAsJsonArray("songs"))
                songs.add(song.getAsJsonObject());
        }
    }

    /** Listens on a free port of 127.0.0.1; baseUrl() tells which. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/new", exchange -> answer(exchange, page(songs, exchange)));
        server.createContext("/hot", exchange -> answer(exchange, page(sorted(param(exchange, "sort", "play_count")), exchange)));
        server.createContext("/submit", exchange -> answer(exchange, submit(param(exchange, "id", ""))));
        server.start();
    }

    /** Closes the port at once, so that requests fail as with the server down. */
    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** 1 in service, 0 in maintenance; sent as service_status in every answer. */
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized int playCount(String itemId) {
        for (JsonObject song : songs)
            if (song.get("item_id").getAsString().equals(itemId))
                return song.get("play_count").getAsInt();
        return -1;
    }

    private synchronized JsonObject page(List<JsonObject> list, HttpExchange exchange) {
        int page = Integer.parseInt(param(exchange, "page", "1"));
        int limit = Integer.parseInt(param(exchange, "limit", "40"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(page * limit, list.size()); i++)
            items.add(list.get(i));
        JsonObject json = new JsonObject();
        json.addProperty("service_status", status);
        json.addProperty("total_page", (list.size() + limit - 1) / limit);
        json.addProperty("current_page", page);
        json.add("items", items);
        return json;
    }

    /** The songs by the named field, highest first. */
    private synchronized List<JsonObject> sorted(String field) {
        List<JsonObject> list = new ArrayList<>(songs);
        list.sort(Comparator.comparingInt((JsonObject song) -> song.get(field).getAsInt()).reversed());
        return list;
    }

    private synchronized JsonObject submit(String itemId) {
        JsonArray items = new JsonArray();
        for (JsonObject song : songs) {
            if (song.get("item_id").getAsString().equals(itemId)) {
                song.addProperty("play_count", song.get("play_count").getAsInt() + 1);
                items.add(song);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("service_status", status);
        json.add("items", items);
        return json;
    }

    /** The decoded value of one query parameter; the others are left as sent. */
    private static String param(HttpExchange exchange, String name, String missing) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "="))
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return missing;
    }

    private static void answer(HttpExchange exchange, JsonObject json) throws IOException {
        byte[] plain = json.toString().getBytes(StandardCharsets.UTF_8);
        byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
        JsonObject body = new JsonObject();
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, AesDecryptor.keySpec, AesDecryptor.ivSpec);
            body.addProperty("data", Base64.getUrlEncoder().encodeToString(cipher.doFinal(padded)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
