package server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One area of the backend replacement's API, answering the calls <name>/<action> for each of its
 * names (several areas may share a name: each is asked in turn). A new area is a subclass in a
 * file of its own plus one line in Backend: public final X x = add(new X(this));
 */
public abstract class Area {
    protected final Backend backend;
    final String[] names;

    protected Area(Backend backend, String... names) {
        this.backend = backend;
        this.names = names;
    }

    /**
     * The answer to an action of this area: a Map (written as JSON) or a Reply, or null when the
     * action is unknown (404).
     */
    protected abstract Object answer(String action, Call call) throws Exception;

    /** {"query":{"run_number":run}} followed by the given key, value pairs. */
    protected static Map<String, Object> query(String run, Object... pairs) {
        Map<String, Object> answer = map("query", map("run_number", run));
        answer.putAll(map(pairs));
        return answer;
    }

    /** The order envelope: {"code":code,"msg":msg}. */
    protected static Map<String, Object> code(String code, String msg) {
        return map("code", code, "msg", msg);
    }

    /** A map of the given key, value pairs, in that order. */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A value of a record as text, "" when absent. */
    protected static String text(Map<String, ?> record, String key) {
        Object value = record == null ? null : record.get(key);
        return value == null ? "" : value.toString();
    }

    /** Now, in seconds since the epoch, as the app reads times. */
    protected static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A plain HTML page. */
    protected static Reply html(String title, String body) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>";
        return new Reply(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The first record whose key holds the value, or null. */
    protected static Map<String, Object> find(List<Map<String, Object>> records, String key, Object value) {
        for (Map<String, Object> record : records) {
            if (record.get(key).equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** A user by id; an empty map when there is none. */
    protected Map<String, Object> user(Object id) {
        Map<String, Object> user = backend.accounts.users.get(String.valueOf(id));
        return user == null ? new HashMap<String, Object>() : user;
    }

    /**
     * One page of a list: the call's beginRow (0 when absent) and rowCount (all when absent).
     * run_number 3 when the page is empty, else 1 with {key:{"item":[...]}}.
     */
    protected static Map<String, Object> page(List<?> items, Call call, String key) {
        int from = Math.min(items.size(), (int) number(call.get("beginRow"), 0));
        int count = (int) number(call.get("rowCount"), items.size());
        List<Object> rows = new ArrayList<Object>(items.subList(from, Math.min(items.size(), from + count)));
        return rows.isEmpty() ? query("3") : query("1", key, map("item", rows));
    }

    /** Sorts items on the call's orderField and orderSeq ("asc"/"desc"), else on field and seq; numbers, blanks last. */
    protected static <T extends Map<String, Object>> List<T> sort(List<T> items, Call call, String field, String seq) {
        String by = call.get("orderField").isEmpty() ? field : call.get("orderField");
        boolean desc = "desc".equals(call.get("orderField").isEmpty() ? seq : call.get("orderSeq"));
        Comparator<T> order = Comparator.comparingDouble(item -> number(text(item, by), Double.NaN));
        items.sort(Comparator.comparing((T item) -> Double.isNaN(number(text(item, by), Double.NaN)))
                .thenComparing(desc ? order.reversed() : order));
        return items;
    }

    /** The distance in metres, rounded, between a record's lat/lon and the call's; "" when either is unknown. */
    protected static String juli(Map<String, ?> place, Call call) {
        double lat1 = number(text(place, "lat"), Double.NaN), lon1 = number(text(place, "lon"), Double.NaN);
        double lat2 = number(call.get("lat"), Double.NaN), lon2 = number(call.get("lon"), Double.NaN);
        if (Double.isNaN(lat1 + lon1 + lat2 + lon2)) {
            return "";
        }
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
    }

    protected static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The rows of a data file in this folder: fields split on '|', blank lines and # comments left out. */
    static List<String[]> rows(String file) {
        List<String[]> rows = new ArrayList<String[]>();
        try {
            for (String line : Files.readAllLines(new File(Backend.DATA, file).toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    String[] row = line.split("\\|", -1);
                    for (int i = 0; i < row.length; i++) {
                        row[i] = row[i].trim();
                    }
                    rows.add(row);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }
}
