package server;

import java.util.LinkedHashMap;
import java.util.Map;

/** A raw HTTP answer of the backend replacement: status, headers and body. */
public final class Reply {
    final int status;
    final Map<String, String> headers = new LinkedHashMap<String, String>();
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body;
        headers.put("Content-Type", contentType);
    }
}
