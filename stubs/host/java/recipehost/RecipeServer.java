// Stand-in for the app's remote recipe server (Urls.API_BASE_OFF_URL): answers the ten signed
// form POSTs of RequestApi from the recipes in recipes.json, and serves their images locally.
package recipehost;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipeServer {
    /** Recipes per page of the list endpoint. */
    public static final int PAGE_SIZE = 4;
    private static final String PREFIX = "/zy/v1/app/recipe/";

    private final HttpServer server;
    private final JsonObject db;
    private final byte[] placeholder;

    private RecipeServer(int port) throws IOException {
        try (InputStream in = RecipeServer.class.getResourceAsStream("/recipes.json");
             InputStream png = RecipeServer.class.getResourceAsStream("/placeholder.png")) {
            db = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            placeholder = png.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::recipe);
        server.createContext("/img/", ex -> send(ex, 200, "image/png", placeholder));
    }

    public static RecipeServer start(int port) {
        try {
            RecipeServer s = new RecipeServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void recipe(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonElement data = answer(name, f);
        if (data == null || !"POST".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        // The signed text is rtype_uuid_date, with "0_" (tlist) or "<id>_" (info) before the date.
        String extra = name.equals("tlist") ? "0_" : name.equals("info") ? f.get("id") + "_" : "";
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!md5(f.get("rtype") + "_" + f.get("uuid") + "_" + extra + date).equals(f.get("token"))) {
            send(ex, 403, "text/plain", "bad token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The "data" of each endpoint, or null for an unknown one. */
    private JsonElement answer(String name, Map<String, String> f) {
        switch (name) {
            case "getBanner": {
                JsonArray out = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("img", img(b.get("img").getAsString()));
                    o.addProperty("cooktypeid", b.get("cooktypeid").getAsString());
                    out.add(o);
                }
                return out;
            }
            case "getTypeBanner": {
                JsonArray out = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("categories")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("img", img(e.getAsJsonObject().get("banner").getAsString()));
                    out.add(o);
                }
                return out;
            }
            case "tlist": {
                // Only the top level (parentId 0) has categories under it.
                JsonArray out = new JsonArray();
                if ("0".equals(f.get("parentId"))) {
                    for (JsonElement e : db.getAsJsonArray("categories")) {
                        JsonObject o = new JsonObject();
                        o.add("name", e.getAsJsonObject().get("name"));
                        o.add("list", e.getAsJsonObject().get("list"));
                        out.add(o);
                    }
                }
                return out;
            }
            case "list": {
                List<JsonObject> hits = f.containsKey("typeId") ? ofType(f.get("typeId"))
                        : f.containsKey("name") ? named(f.get("name")) : new ArrayList<>();
                int page = Integer.parseInt(f.getOrDefault("page", "1"));
                int from = (page - 1) * PAGE_SIZE;
                JsonObject out = new JsonObject();
                if (page >= 1 && from < hits.size()) {
                    out.add("list", recipes(hits.subList(from, Math.min(from + PAGE_SIZE, hits.size()))));
                }
                return out;
            }
            case "relaxRecipe": return recipes(tagged("relax"));
            case "healthRecipe": return recipes(tagged("health"));
            case "loseWeight": return recipes(tagged("loseWeight"));
            case "todayRecipe": return recipes(tagged("today"));
            case "info": {
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject r : all()) {
                    if (r.get("id").getAsString().equals(f.get("id"))) hits.add(r);
                }
                return recipes(hits);
            }
            case "getBannerContent": return recipes(ofType(f.get("cooktypeid")));
            default: return null;
        }
    }

    private List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("recipes")) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean holds(JsonObject r, String key, String word, boolean part) {
        for (JsonElement e : r.getAsJsonArray(key)) {
            if (part ? e.getAsString().contains(word) : e.getAsString().equals(word)) return true;
        }
        return false;
    }

    private List<JsonObject> ofType(String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all()) if (typeId != null && holds(r, "types", typeId, false)) out.add(r);
        return out;
    }

    private List<JsonObject> tagged(String tag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all()) if (holds(r, "tags", tag, false)) out.add(r);
        return out;
    }

    /** Recipes whose title or one of whose tags holds the word. */
    private List<JsonObject> named(String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all()) {
            if (r.get("title").getAsString().contains(word) || holds(r, "tags", word, true)) out.add(r);
        }
        return out;
    }

    /** Recipes as the app reads them: id, title, imtro, burden and steps with absolute image URLs. */
    private JsonArray recipes(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject r : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "imtro", "burden"}) o.add(k, r.get(k));
            JsonArray steps = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("steps")) {
                JsonObject s = new JsonObject();
                s.addProperty("img", img(e.getAsJsonObject().get("img").getAsString()));
                s.add("step", e.getAsJsonObject().get("step"));
                steps.add(s);
            }
            o.add("steps", steps);
            out.add(o);
        }
        return out;
    }

    private String img(String name) {
        return baseUrl() + "/img/" + name + ".png";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
