package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Area "login": SMS codes, registration, login with the apilist, password reset and change, and
 * the session check (user_id and the user_key of its latest login) that other areas use.
 */
public final class Accounts extends Area {
    /** Users by user_id; each holds the fields that login answers, plus "password". */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
    /** The SMS code last sent to each phone (the stand-in for the SMS gateway prints it). */
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    /** Thrown by session(): the caller must log in again, answered with this run_number. */
    static final class Relogin extends RuntimeException {
        final String runNumber;

        Relogin(String runNumber) {
            this.runNumber = runNumber;
        }
    }

    Accounts(Backend backend) {
        super(backend, "login");
    }

    @Override
    protected Object answer(String action, Call call) {
        String phone = call.get("phone").isEmpty() ? call.get("username") : call.get("phone");
        Map<String, Object> user = byPhone(phone);
        switch (action) {
            case "getVerificationCode":
                boolean registration = "1".equals(call.get("is_registration"));
                if (registration && user != null) {
                    return query("12");
                }
                if (!registration && user == null) {
                    return query("13");
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return query("1");
            case "registrationFirst":
                if (user != null) {
                    return query("12");
                }
                if (!takeCode(phone, call)) {
                    return query("13");
                }
                register(phone, call.get("password"), call.get("user_nick_name"));
                user = byPhone(phone);
                for (String field : new String[] {"province_id", "city_id", "province_name", "city_name"}) {
                    user.put(field, call.get(field));
                }
                return query("1");
            case "login":
                if (user == null) {
                    return query("4");
                }
                if ("1".equals(user.get("banned"))) {
                    return query("16");
                }
                if (!user.get("password").equals(call.get("password"))) {
                    return query("5");
                }
                user.put("user_key", Long.toHexString(random.nextLong()));
                Map<String, Object> login = new LinkedHashMap<String, Object>(user);
                login.remove("password");
                return query("1", "login", login, "apilist", apilist());
            case "modifyPassword":
                if (user == null || !takeCode(phone, call)) {
                    return query("13");
                }
                user.put("password", call.get("password"));
                return query("1");
            case "updatePassword":
                user = session(call);
                if (!user.get("password").equals(call.get("password"))) {
                    return query("5");
                }
                user.put("password", call.get("newpassword"));
                return query("1");
            default:
                return null;
        }
    }

    /** Adds a user with the fields login answers; returns its user_id. */
    public String register(String phone, String password, String nickName) {
        String id = String.valueOf(users.size() + 1);
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        user.put("user_key", "");
        user.put("user_id", id);
        user.put("username", phone);
        user.put("password", password);
        user.put("user_nick_name", nickName);
        for (String field : new String[] {"head_img", "sex", "self_info", "self_aac", "self_aac_length", "city_id",
                "city_name", "org", "province_id", "province_name", "age"}) {
            user.put(field, "");
        }
        for (String field : new String[] {"is_free", "status", "status_flag", "look_status", "service_num", "gold",
                "star", "examine"}) {
            user.put(field, "0");
        }
        user.put("diplomas", new ArrayList<Object>());
        users.put(id, user);
        return id;
    }

    public Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> user : users.values()) {
            if (user.get("username").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The calling user: user_id names a user and user_key is that of its latest login. Otherwise
     * throws Relogin, answered 10 (no such user, or no key) or 11 (a stale key: logged in
     * elsewhere since).
     */
    public Map<String, Object> session(Call call) {
        Map<String, Object> user = users.get(call.get("user_id"));
        if (user == null || call.get("user_key").isEmpty()) {
            throw new Relogin("10");
        }
        if (!call.get("user_key").equals(user.get("user_key"))) {
            throw new Relogin("11");
        }
        return user;
    }

    private boolean takeCode(String phone, Call call) {
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(call.get("sms_num"))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** The apilist: each key of apilist.txt with its path under this server's root. */
    private static Map<String, Object> apilist() {
        Map<String, Object> list = new LinkedHashMap<String, Object>();
        for (String[] row : rows("apilist.txt")) {
            list.put(row[0], Backend.ROOT + row[1]);
        }
        return list;
    }
}
