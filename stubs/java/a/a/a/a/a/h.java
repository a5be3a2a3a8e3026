package a.a.a.a.a;

import a.a.a.a.a.a.b_2;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Stand-in for httpmime's MultipartEntity under its renamed name: hands on to httpmime's
 * MultipartEntity.
 */
public class h extends MultipartEntity {

    /** addPart */
    public void a(String name, b_2 body) {
        addPart(name, body);
    }
}
