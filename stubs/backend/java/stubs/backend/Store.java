// Stands in for the backend's database: named in-memory tables of rows, first filled from the seed data file (what the server's own staff enter).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Store {

    /** One stored record; its keys are the JSON keys the app's models read. */
    static final class Row extends LinkedHashMap<String, Object> {
        String s(String key) {
            Object value = get(key);
            return value == null ? null : String.valueOf(value);
        }

        Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        Row pick(String... keys) {
            Row picked = new Row();
            for (String key : keys) if (containsKey(key)) picked.put(key, get(key));
            return picked;
        }

        /** Copies request fields into the row: "field>key" stores field under key, "field" under itself. */
        Row set(Map<String, String> p, String... fields) {
            for (String field : fields) {
                String[] names = field.split(">");
                String value = p.get(names[0]);
                if (value != null) put(names[names.length - 1], value);
            }
            return this;
        }
    }

    private final Map<String, List<Row>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    JsonObject seed;
    int minVersionCode;

    static Store seeded() {
        Store store = new Store();
        try (Reader in = new InputStreamReader(openSeed(), UTF_8)) {
            store.seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store.minVersionCode = store.seed.get("minVersionCode").getAsInt();
        for (Map.Entry<String, JsonElement> table : store.seed.entrySet()) {
            if (!table.getValue().isJsonArray()) continue;
            for (JsonElement item : table.getValue().getAsJsonArray()) {
                Row row = new Row();
                for (Map.Entry<String, JsonElement> f : item.getAsJsonObject().entrySet()) row.put(f.getKey(), f.getValue().getAsString());
                store.all(table.getKey()).add(row);
                // new ids go on after the highest seeded one (the first field is the id)
                try {
                    store.lastIds.merge(table.getKey(), Integer.parseInt(row.values().iterator().next().toString()), Math::max);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return store;
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        return in != null ? in : Files.newInputStream(Paths.get("stubs/backend/seed.json"));
    }

    List<Row> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    String nextId(String table) {
        return String.valueOf(lastIds.merge(table, 1, Integer::sum));
    }

    /** Stores the row under a new id (put first) and returns the stored row. */
    Row insert(String table, String idKey, Row row) {
        Row stored = new Row().with(idKey, nextId(table));
        stored.putAll(row);
        all(table).add(stored);
        return stored;
    }

    Row find(String table, String key, String value) {
        for (Row row : all(table)) if (value != null && value.equals(row.s(key))) return row;
        return null;
    }

    List<Row> where(String table, String key, String value) {
        List<Row> found = new ArrayList<>();
        for (Row row : all(table)) if (value != null && value.equals(row.s(key))) found.add(row);
        return found;
    }

    static Row reply(long code, String message) {
        return new Row().with("Responsecode", code).with("Message", message);
    }

    static Row ok(String message) {
        return reply(200, message);
    }

    static Row fail(String message) {
        return reply(201, message);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
