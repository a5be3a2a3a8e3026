package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Area "version": version/updateVersion compares the app's version_code with the newest
 * version (seeded from version.properties) and offers its APK, served from /files/apk/.
 */
public final class Version extends Area {
    public int code;
    public String name;
    public String content;
    public String compulsory;
    /** The newest version's APK; null while there is none. */
    public byte[] apk;

    Version(Backend backend) {
        super(backend, "version");
        Properties seed = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File(Backend.DATA, "version.properties")), StandardCharsets.UTF_8)) {
            seed.load(in);
            code = Integer.parseInt(seed.getProperty("version_code"));
            name = seed.getProperty("version_name");
            content = seed.getProperty("content");
            compulsory = seed.getProperty("is_compulsory");
            String apkFile = seed.getProperty("apk", "");
            apk = apkFile.isEmpty() ? null : Files.readAllBytes(new File(Backend.DATA, apkFile).toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object answer(String action, Call call) throws NoSuchAlgorithmException {
        if (!"updateVersion".equals(action)) {
            return null;
        }
        if (apk == null || code <= Integer.parseInt(call.get("version_code"))) {
            return query("12");
        }
        String path = "apk/woban-" + name + ".apk";
        backend.storage.files.put(path, apk);
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        Map<String, Object> version = new LinkedHashMap<String, Object>();
        version.put("version_name", name);
        version.put("is_compulsory", compulsory);
        version.put("is_increment", "0");
        version.put("newest_url", Backend.ROOT + "files/" + path);
        version.put("new_inc_version", "");
        version.put("newest_update_code", md5);
        version.put("update_url", "");
        version.put("now_update_code", "");
        version.put("old_update_code", "");
        version.put("content", content);
        return query("1", "version", version);
    }
}
