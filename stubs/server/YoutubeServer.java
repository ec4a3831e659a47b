// Stand-in for the YouTube Data API v3, which can't be reached here: an HTTP server on 127.0.0.1
// computing search, videos, playlists and playlistItems lists from the data file youtube.data.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class YoutubeServer {
    private static final Gson GSON = new Gson();
    private final JsonObject data;
    private final HttpServer http;

    public static YoutubeServer start() throws IOException {
        YoutubeServer server = new YoutubeServer(System.getProperty("youtube.data", "stubs/server/youtube-data.json"));
        System.setProperty("youtube.root", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        return server;
    }

    private YoutubeServer(String dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/youtube/v3/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = (pair + "=").split("=", -1);
            params.merge(nameValue[0], nameValue[1], (a, b) -> a + "," + b);
        }
        String bearer = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject body;
        int code = 200;
        try {
            Stream<JsonObject> items;
            // The part parameter is ignored: each resource comes back with every part it has
            // stored, whereas the YouTube Data API returns only the parts asked for.
            switch (exchange.getRequestURI().getPath().substring("/youtube/v3/".length())) {
                case "search": items = search(params); break;
                case "videos": items = videos(params); break;
                case "playlists": items = playlists(params, bearer); break;
                case "playlistItems": items = playlistItems(params.get("playlistId")); break;
                default: throw new IllegalArgumentException("Unknown resource");
            }
            // The body holds only items, cut to maxResults; unlike the YouTube Data API there is
            // no nextPageToken, pageInfo, kind or etag, and pageToken is ignored.
            body = object("items", items.limit(Long.parseLong(params.getOrDefault("maxResults", "5"))).toArray());
        } catch (RuntimeException e) {
            code = e instanceof SecurityException ? 401 : e instanceof NoSuchElementException ? 404 : 400;
            body = object("error", object("code", code, "message", e.getMessage()));
        }
        byte[] bytes = body.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Videos with every word of q in title or description that pass the filters. */
    private Stream<JsonObject> search(Map<String, String> params) {
        String[] words = params.getOrDefault("q", "").toLowerCase().split("\\s+");
        return all("videos").filter(video -> params.getOrDefault("type", "video").contains("video")
                && Arrays.stream(words).allMatch((at(video, "snippet/title") + " "
                        + at(video, "snippet/description")).toLowerCase()::contains)
                && matches(params, "topicId", video, "topicDetails/topicIds")
                && matches(params, "channelId", video, "snippet/channelId")
                && matches(params, "videoEmbeddable", video, "status/embeddable"))
                .map(video -> object("id", object("kind", "youtube#video", "videoId", at(video, "id")),
                        "snippet", video.get("snippet")));
    }

    /** Videos by id in the order asked, or the most viewed first. */
    private Stream<JsonObject> videos(Map<String, String> params) {
        if (params.containsKey("id")) {
            return Arrays.stream(params.get("id").split(","))
                    .flatMap(id -> all("videos").filter(video -> id.equals(at(video, "id"))));
        }
        if (!"mostPopular".equals(params.get("chart"))) {
            throw new IllegalArgumentException("No filter selected");
        }
        return all("videos").filter(video -> matches(params, "videoCategoryId", video, "snippet/categoryId"))
                .sorted(Comparator.comparingLong(video -> -Long.parseLong(at(video, "statistics/viewCount"))));
    }

    private Stream<JsonObject> playlists(Map<String, String> params, String bearer) {
        if (!"true".equals(params.get("mine"))) {
            throw new IllegalArgumentException("Give mine=true");
        }
        if (bearer == null) {
            throw new SecurityException("Login required");
        }
        // Any bearer is accepted and matched as "Bearer " plus the playlist's account, whereas the
        // YouTube Data API checks an OAuth access token.
        return all("playlists").filter(playlist -> bearer.equals("Bearer " + at(playlist, "account")))
                .map(playlist -> object("id", playlist.get("id"), "snippet", playlist.get("snippet"), "contentDetails",
                        object("itemCount", playlist.getAsJsonArray("videoIds").size())));
    }

    private Stream<JsonObject> playlistItems(String playlistId) {
        JsonObject playlist = all("playlists").filter(p -> at(p, "id").equals(playlistId)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("Playlist not found: " + playlistId));
        return videos(Map.of("id", at(playlist, "videoIds"))).map(video -> {
            JsonObject snippet = video.getAsJsonObject("snippet").deepCopy();
            snippet.add("resourceId", object("kind", "youtube#video", "videoId", at(video, "id")));
            return object("id", playlistId + at(video, "id"), "snippet", snippet);
        });
    }

    private Stream<JsonObject> all(String name) {
        return data.getAsJsonArray(name).asList().stream().map(JsonElement::getAsJsonObject);
    }

    private static boolean matches(Map<String, String> params, String name, JsonObject object, String path) {
        return !params.containsKey(name) || ("," + at(object, path) + ",").contains("," + params.get(name) + ",");
    }

    /** The text at a slash-separated path, an array's joined by commas; "" when absent. */
    private static String at(JsonElement element, String path) {
        for (String name : path.split("/")) {
            element = element != null && element.isJsonObject() ? element.getAsJsonObject().get(name) : null;
        }
        return element == null ? "" : element.isJsonArray()
                ? String.join(",", GSON.fromJson(element, String[].class)) : element.getAsString();
    }

    private static JsonObject object(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return object;
    }
}
