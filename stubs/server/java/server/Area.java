package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One area of the API, answering the calls <name>/<action>. A new area is a subclass in a file of
 * its own plus one line in Backend: public final X x = add(new X(this));
 */
public abstract class Area {
    protected final Backend backend;
    final String name;

    protected Area(Backend backend, String name) {
        this.backend = backend;
        this.name = name;
    }

    /**
     * The answer to an action of this area: a Map (written as JSON) or a Reply, or null when the
     * action is unknown (404).
     */
    protected abstract Object answer(String action, Call call) throws Exception;

    /** {"query":{"run_number":run}} followed by the given key, value pairs. */
    protected static Map<String, Object> query(String run, Object... pairs) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        Map<String, Object> query = new LinkedHashMap<String, Object>();
        query.put("run_number", run);
        answer.put("query", query);
        for (int i = 0; i < pairs.length; i += 2) {
            answer.put((String) pairs[i], pairs[i + 1]);
        }
        return answer;
    }
}
