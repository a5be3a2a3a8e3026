package a.a.a.a.a;

import a.a.a.a.a.a.b_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * Stand-in for httpmime's MultipartEntity under its renamed name: a multipart/form-data body of
 * the parts added.
 */
public class h extends AbstractHttpEntity {
    private final String boundary = "----woban" + Long.toHexString(System.nanoTime());
    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

    public h() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    /** addPart */
    public void a(String name, b_2 body) {
        try {
            parts.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
                    + "\"; filename=\"" + body.filename + "\"\r\nContent-Type: application/octet-stream\r\n"
                    + "Content-Transfer-Encoding: binary\r\n\r\n").getBytes("UTF-8"));
            parts.write(body.data);
            parts.write("\r\n".getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] content() {
        byte[] end = ("--" + boundary + "--\r\n").getBytes();
        byte[] start = parts.toByteArray();
        byte[] all = new byte[start.length + end.length];
        System.arraycopy(start, 0, all, 0, start.length);
        System.arraycopy(end, 0, all, start.length, end.length);
        return all;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return content().length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(content());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
