package a.a.a.a.a.a;

import org.apache.http.entity.mime.content.ByteArrayBody;

/**
 * Stand-in for httpmime's ByteArrayBody under its renamed name: hands on to httpmime's
 * ByteArrayBody of the bytes and file name.
 */
public class b_2 extends ByteArrayBody {

    public b_2(byte[] data, String filename) {
        super(data, filename);
    }
}
