// Stand-in for Firebase Realtime Database (not served by any registry here): one in-memory JSON-like
// tree per process, shared by every FirebaseDatabase.getInstance() reference. Writes apply at once;
// listeners whose location changed get their events posted to the main Looper, as Firebase does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Firebase child order: keys that are 32-bit integers first (numerically), then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a), ib = asIndex(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    /** null, or a node: TreeMap (never empty), String, Long, Double or Boolean. Never changed in place. */
    private Object root;

    private FirebaseDatabase() {
    }

    /**
     * Firebase's getInstance throws IllegalStateException when no default FirebaseApp has been
     * initialized; this stub needs no app and no configuration.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, joinPath("", path));
    }

    // ---- tree ----

    synchronized Object read(String path) {
        Object node = root;
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void write(String path, Object value) {
        root = put(root, segments(path), 0, toNode(value));
        dispatch();
    }

    synchronized void update(String path, Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            root = put(root, segments(joinPath(path, entry.getKey())), 0, toNode(entry.getValue()));
        }
        dispatch();
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        TreeMap<String, Object> map = node instanceof Map
                ? new TreeMap<>((SortedMap<String, Object>) node) : new TreeMap<>(KEY_ORDER);
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    /** Converts what the app passes to setValue/updateChildren into a tree node, as Firebase serializes it. */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            if (value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) (long) d : (Object) d;
            }
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) return ((Enum<?>) value).name();
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        // Firebase refuses to serialize a Java array and throws; here an array falls to the POJO
        // branch, finds no fields or getters, becomes null and so removes the location.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) putChild(map, String.valueOf(i++), item);
        } else {
            // A POJO: its public fields and public getters, like Firebase's class mapper.
            for (Field f : value.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    try {
                        putChild(map, f.getName(), f.get(value));
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
            for (Method m : value.getClass().getMethods()) {
                String name = m.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || m.getParameterTypes().length != 0
                        || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) continue;
                String property = Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
                try {
                    putChild(map, property, m.invoke(value));
                } catch (Exception ignored) {
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(TreeMap<String, Object> map, String key, Object value) {
        Object node = toNode(value);
        if (node != null) map.put(key, node);
    }

    // ---- listeners ----

    synchronized void addValueListener(String path, ValueEventListener listener) {
        Registration r = new Registration(path, listener, null);
        registrations.add(r);
        r.deliver();
    }

    synchronized void addChildListener(String path, ChildEventListener listener) {
        Registration r = new Registration(path, null, listener);
        registrations.add(r);
        r.deliver();
    }

    synchronized void readOnce(String path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(lastKey(path), read(path));
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }

    synchronized void removeListener(String path, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.path.equals(path) && (r.valueListener == listener || r.childListener == listener)) {
                registrations.remove(i);
            }
        }
    }

    private synchronized boolean isRegistered(Registration r) {
        return registrations.contains(r);
    }

    private void dispatch() {
        for (Registration r : new ArrayList<>(registrations)) r.deliver();
    }

    private final class Registration {
        final String path;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        boolean delivered;
        Object last;

        Registration(String path, ValueEventListener valueListener, ChildEventListener childListener) {
            this.path = path;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        /** Posts the events for this location if its data differs from what the listener last got. */
        void deliver() {
            Object now = read(path);
            if (delivered && Objects.equals(now, last)) return;
            Object before = last;
            delivered = true;
            last = now;
            if (valueListener != null) {
                DataSnapshot snapshot = new DataSnapshot(lastKey(path), now);
                post(() -> valueListener.onDataChange(snapshot));
                return;
            }
            Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
            Map<?, ?> cur = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
            for (Map.Entry<?, ?> e : old.entrySet()) {
                if (!cur.containsKey(e.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot((String) e.getKey(), e.getValue());
                    post(() -> childListener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<?, ?> e : cur.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot((String) e.getKey(), e.getValue());
                String previousKey = previous;
                if (!old.containsKey(e.getKey())) {
                    post(() -> childListener.onChildAdded(snapshot, previousKey));
                } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                    post(() -> childListener.onChildChanged(snapshot, previousKey));
                }
                previous = (String) e.getKey();
            }
        }

        private void post(Runnable event) {
            // No event reaches a listener after it was removed.
            mainHandler.post(() -> {
                if (isRegistered(this)) event.run();
            });
        }
    }

    // ---- paths ----

    static String joinPath(String base, String path) {
        // No key is checked for the characters Firebase forbids in paths ('.', '#', '$', '[',
        // ']'), so a path that Firebase rejects with an exception is accepted here.
        StringBuilder sb = new StringBuilder(base);
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(key);
        }
        return sb.toString();
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    static String lastKey(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    static Integer asIndex(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }
}
