package a.a.a.a.a.a;

/**
 * Stand-in for httpmime's ByteArrayBody under its renamed name: the bytes of one part and its file
 * name.
 */
public class b_2 {
    public final byte[] data;
    public final String filename;

    public b_2(byte[] data, String filename) {
        this.data = data;
        this.filename = filename;
    }
}
