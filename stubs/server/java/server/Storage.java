package server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Area "file": stores uploaded files (file/upload, multipart) and serves every stored file at
 * GET /files/<path> (the apilist's filedownurl), with Range support. An upload answers the server
 * path "/files/upload/...", which the chat tells from a local file by its "/file" start.
 */
public final class Storage extends Area {
    /** Stored files by the path that follows /files/ (for an upload, the url it answered). */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();

    Storage(Backend backend) {
        super(backend, "file");
    }

    @Override
    protected Object answer(String action, Call call) {
        if (!"upload".equals(action)) {
            return null;
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(call.contentType);
        if (!boundary.find()) {
            return query("2");
        }
        // ISO-8859-1 maps each byte to one char, so the file bytes survive the split.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        String url = null;
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !filename.find() || filename.start() > headerEnd) {
                continue;
            }
            String name = filename.group(1).substring(filename.group(1).lastIndexOf('/') + 1);
            url = "/files/upload/" + (files.size() + 1) + "/" + name;
            String content = part.substring(headerEnd + 4, part.length() - 2);
            files.put(url, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return url == null ? query("2") : query("1", "url", url);
    }

    /** GET /files/<path>: 200 with the whole file, or 206 with the part a Range header asks. */
    Reply download(Call call, String path) {
        byte[] file = files.get(path);
        if (file == null) {
            return new Reply(404, "text/plain", new byte[0]);
        }
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(call.range));
        if (!range.matches()) {
            return new Reply(200, "application/octet-stream", file);
        }
        int from = Integer.parseInt(range.group(1));
        int to = range.group(2).isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(range.group(2)), file.length - 1);
        byte[] part = new byte[to - from + 1];
        System.arraycopy(file, from, part, 0, part.length);
        Reply reply = new Reply(206, "application/octet-stream", part);
        reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        return reply;
    }
}
