// Part of the stand-in for the app's backend, which can't be had (see Backend.java and the README).
package backend;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The backend's state: named tables of rows (maps), keyed by "pid", loaded from the seed file,
 * plus the SMS codes sent per phone. Callers hold the store's lock.
 */
final class Store {
    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();

    void load(InputStream in) {
        tables.clear();
        codes.clear();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, Object> seed = Backend.GSON.fromJson(reader,
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object row : (List<?>) e.getValue()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) norm(row);
                    m.putIfAbsent("pid", pid());
                    rows.add(m);
                }
                tables.put(e.getKey(), rows);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gson reads every number as a double; whole ones become longs, maps keep their order. */
    static Object norm(Object o) {
        if (o instanceof Double) {
            double d = (Double) o;
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : o;
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                m.put(String.valueOf(e.getKey()), norm(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) {
                l.add(norm(x));
            }
            return l;
        }
        return o;
    }

    static List<Map<String, Object>> copy(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    List<Map<String, Object>> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Map<String, Object> get(String table, String pid) {
        return first(table, "pid", pid);
    }

    Map<String, Object> first(String table, String key, Object value) {
        String v = str(value);
        if (v.isEmpty()) {
            return null;
        }
        for (Map<String, Object> r : t(table)) {
            if (v.equals(str(r.get(key)))) {
                return r;
            }
        }
        return null;
    }

    /** Rows whose columns equal the given values: where("follows", "fansUid", uid, ...). */
    List<Map<String, Object>> where(String table, Object... kv) {
        return filter(table, r -> {
            for (int i = 0; i < kv.length; i += 2) {
                if (!str(kv[i + 1]).equals(str(r.get((String) kv[i])))) {
                    return false;
                }
            }
            return true;
        });
    }

    List<Map<String, Object>> filter(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) {
            if (test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Adds a row with a new pid and the given columns. */
    Map<String, Object> add(String table, Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pid", pid());
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        t(table).add(row);
        return row;
    }

    int remove(String table, Object... kv) {
        List<Map<String, Object>> gone = where(table, kv);
        t(table).removeAll(gone);
        return gone.size();
    }

    static String pid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    static long num(Object o) {
        return (long) dbl(o);
    }

    static double dbl(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
