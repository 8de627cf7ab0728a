// Stand-in server: the in-memory state, one mutable list of JSON objects per collection, each loaded
// lazily from stubs/data/<name>.json (a JSON array) when that file exists.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    private final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<>();
    private final File dataDir;

    Store() {
        dataDir = new File(System.getProperty("standin.data",
                System.getProperty("user.dir") + File.separator + "stubs" + File.separator + "data"));
    }

    public File dataDir() {
        return dataDir;
    }

    public List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, this::load);
    }

    private List<JsonObject> load(String name) {
        List<JsonObject> items = Collections.synchronizedList(new ArrayList<>());
        File f = new File(dataDir, name + ".json");
        if (f.isFile()) {
            try {
                JsonElement root = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                JsonArray arr = root.getAsJsonArray();
                for (JsonElement e : arr) {
                    if (e.isJsonObject()) {
                        items.add(e.getAsJsonObject());
                    }
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad seed file " + f, e);
            }
        }
        return items;
    }

    public long nextId(String name) {
        long max = 0;
        List<JsonObject> items = list(name);
        synchronized (items) {
            for (JsonObject o : items) {
                JsonElement id = o.get("id");
                if (id != null && id.isJsonPrimitive()) {
                    try {
                        max = Math.max(max, Long.parseLong(id.getAsString().trim()));
                    } catch (NumberFormatException ignored) {
                        // ids that are not numbers do not count
                    }
                }
            }
        }
        return max + 1;
    }

    public JsonObject find(String name, String key, String value) {
        if (value == null) {
            return null;
        }
        List<JsonObject> items = list(name);
        synchronized (items) {
            for (JsonObject o : items) {
                JsonElement v = o.get(key);
                if (v != null && !v.isJsonNull() && v.isJsonPrimitive() && value.equals(v.getAsString())) {
                    return o;
                }
            }
        }
        return null;
    }

    public JsonObject userOf(Request req) {
        JsonObject session = find("sessions", "token", req.param("token"));
        if (session == null || !session.has("user_id")) {
            return null;
        }
        String userId = session.get("user_id").getAsString();
        JsonObject user = find("users", "id", userId);
        return user != null ? user : find("users", "user_id", userId);
    }

    public static <T> List<T> page(List<T> all, int page, int limit) {
        if (limit <= 0) {
            return new ArrayList<>(all);
        }
        int from = Math.max(0, (Math.max(1, page) - 1) * limit);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }
}
