package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Area "user" (and the servicer and address actions under "demand", and login/userKeyExpire and
 * login/registrationSecond): profiles, addresses, place, accept-orders switch, follows, the
 * service categories a servicer offers, provider applications, feedback and invitations.
 */
public final class Users extends Area {
    /** Follows: follower id to the ids they follow. */
    public final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
    /**
     * The service categories of each user: user_id, demand_id (a top-level demand type), status
     * ("0" under review, "1" approved, "3" refused), price, content.
     */
    public final List<Map<String, Object>> services = new ArrayList<Map<String, Object>>();
    /** Provider applications: every field sent, with user_id and insert_time. */
    public final List<Map<String, Object>> applications = new ArrayList<Map<String, Object>>();
    /** Feedback (user_id, content, insert_time) and invitations (user_id, phone, insert_time). */
    public final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> invites = new ArrayList<Map<String, Object>>();
    /** The push fields each user last sent (updatePushInfo). */
    public final Map<String, Map<String, String>> push = new HashMap<String, Map<String, String>>();

    private static final String[] PROFILE = {"head_img", "user_nick_name", "sex", "self_info", "self_aac",
            "self_aac_length", "province_id", "city_id", "province_name", "city_name", "age", "org"};

    Users(Backend backend) {
        super(backend, "user", "demand", "login");
    }

    @Override
    protected Object answer(String action, Call call) {
        Map<String, Object> me;
        try {
            me = backend.accounts.session(call);
        } catch (Accounts.Relogin relogin) {
            if (action.endsWith("ServiceVerify")) {
                return map("result", "11");
            }
            throw relogin;
        }
        String my = text(me, "user_id");
        String other = call.get("service_id").isEmpty() ? my : call.get("service_id");
        Set<String> following = follows.computeIfAbsent(my, k -> new LinkedHashSet<String>());
        switch (action) {
            case "userKeyExpire":
                return query("1");
            case "updateUser":
            case "registrationSecond":
                setProfile(me, call);
                if (call.form.containsKey("address1")) {
                    for (int i = 1; i <= 3; i++) {
                        me.put("address_" + i, call.get("address" + i));
                    }
                }
                if (!call.get("diploma").isEmpty()) {
                    List<Object> diplomas = new ArrayList<Object>();
                    for (String diploma : call.get("diploma").split(",")) {
                        diplomas.add(map("diploma", diploma.trim()));
                    }
                    me.put("diplomas", diplomas);
                }
                return query("1", "userinfo", profile(me, true));
            case "getUserInfoByUserid":
                return query("1", "user", profile(me, true));
            case "personalSynopsis":
                return user(other).isEmpty() ? query("2") : query("1", "user", profile(user(other), other.equals(my)));
            case "updateAcceptState":
                me.put("status", "1".equals(call.get("status")) ? "1" : "0");
                return query("1");
            case "updateLonLat":
                me.put("lon", call.get("lon"));
                me.put("lat", call.get("lat"));
                return query("1");
            case "updatePushInfo":
                push.put(my, new HashMap<String, String>(call.form));
                return query("1");
            case "insertFeedback":
            case "inviteFriends":
                String what = "insertFeedback".equals(action) ? "content" : "phone";
                if (call.get(what).isEmpty()) {
                    return query("2");
                }
                ("insertFeedback".equals(action) ? feedback : invites).add(map("user_id", my, what, call.get(what), "insert_time", now()));
                return query("1");
            case "getRegional":
                Set<Object> regions = new LinkedHashSet<Object>();
                for (Map<String, Object> user : backend.accounts.users.values()) {
                    if (!text(user, "city_id").isEmpty()) {
                        regions.add(map("province_id", user.get("province_id"), "province_name", user.get("province_name"),
                                "city_id", user.get("city_id"), "city_name", user.get("city_name")));
                    }
                }
                return page(new ArrayList<Object>(regions), call, "regional");
            case "attention":
                if (other.equals(my) || user(other).isEmpty()) {
                    return query("2");
                }
                following.add(other);
                return query("1");
            case "unAttention":
                return query(following.remove(other) ? "1" : "2");
            case "isAttention":
                return query("1", "isAttention", following.contains(other) ? "1" : "0");
            case "attentionList":
                List<Object> followed = new ArrayList<Object>();
                for (String id : following) {
                    Map<String, Object> user = user(id);
                    followed.add(map("be_follow_id", id, "service_num", user.get("service_num"), "star", user.get("star"),
                            "user_nick_name", user.get("user_nick_name"), "head_img", user.get("head_img")));
                }
                return page(followed, call, "personal");
            case "personalSetUp":
                List<Object> setUp = new ArrayList<Object>();
                for (Map<String, Object> service : services(other, null)) {
                    Map<String, Object> type = backend.demands.type(service.get("demand_id"));
                    setUp.add(map("id", service.get("demand_id"), "demand_id", service.get("demand_id"), "user_id", other,
                            "price", service.get("price"), "content", service.get("content"),
                            "demand_name", type.get("demand_name"), "demand_img", type.get("demand_img")));
                }
                return query("1", "personalSetUp", map("item", setUp));
            case "personalAddService":
            case "personalUpdateService":
            case "submitServiceVerify":
                String typeId = action.startsWith("submit") ? call.get("demandId") : call.get("demand_id");
                Map<String, Object> type = backend.demands.type(typeId);
                if (type == null || !"0".equals(type.get("demand_type_main_id"))) {
                    return action.startsWith("submit") ? map("result", "fail") : query("2");
                }
                Map<String, Object> service = service(my, typeId);
                if (service == null) {
                    service = addService(my, typeId, action.startsWith("submit") ? "1" : "0");
                }
                if (action.startsWith("submit")) {
                    return map("result", "success");
                }
                service.put("price", call.get("price"));
                service.put("content", call.get("content"));
                return query("1");
            case "personalDeleteService":
                return query(services.remove(service(my, call.get("demand_id"))) ? "1" : "2");
            case "deleteServiceVerify":
                return map("result", services.remove(service(my, call.get("demandId"))) ? "success" : "fail");
            case "getSubmitServiceVerify":
            case "getUnSubmitServiceVerify":
                List<Object> verify = new ArrayList<Object>();
                for (Map<String, Object> top : backend.demands.types) {
                    Map<String, Object> own = service(my, text(top, "demand_type_id"));
                    if ((own != null) == action.startsWith("getSubmit")) {
                        verify.add(map("id", top.get("demand_type_id"), "name", top.get("demand_name"), "name_ko",
                                top.get("demand_name_ko"), "status", own == null ? "" : own.get("status")));
                    }
                }
                return query("1", "item", verify);
            case "applyFreeMan":
            case "demandServicerUpdate":
                if ("1".equals(me.get("is_free")) || "1".equals(me.get("examine"))) {
                    return query("12");
                }
                Map<String, Object> application = new LinkedHashMap<String, Object>(call.form);
                application.remove("user_key");
                application.put("insert_time", now());
                applications.add(application);
                setProfile(me, call);
                for (String id : call.get("demand_type_id").split(",")) {
                    if (backend.demands.type(id.trim()) != null && service(my, id.trim()) == null) {
                        addService(my, id.trim(), "0");
                    }
                }
                // No review desk here: the application is accepted at once.
                review(my, true);
                return query("1");
            case "demandAddressList":
                List<Object> addresses = new ArrayList<Object>();
                for (int i = 1; i <= 3; i++) {
                    if (!text(me, "address_" + i).isEmpty()) {
                        addresses.add(map("id", String.valueOf(i), "address", me.get("address_" + i)));
                    }
                }
                return page(addresses, call, "address");
            case "demandServicerNear":
            case "demandServicerList":
                Map<String, Object> d = backend.demands.demand(call.get("demand_id"));
                List<Map<String, Object>> near = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> user : backend.accounts.users.values()) {
                    String id = text(user, "user_id");
                    boolean fits = d == null ? "1".equals(user.get("status"))
                            : ((List<?>) d.get("applicants")).contains(id) || offers(id, top(text(d, "demand_type_id")));
                    if ("1".equals(user.get("is_free")) && !id.equals(my) && fits) {
                        near.add(servicer(user, call));
                    }
                }
                return page(sort(near, call, "juli", "asc"), call, "address");
            case "demandServicerInfo":
                return user(other).isEmpty() ? query("2") : query("1", "service", providerProfile(user(other), following));
            default:
                return null;
        }
    }

    /**
     * Settles a provider application (the back office's part): approved makes the user a servicer
     * accepting orders and approves the categories under review; refused lets them apply again.
     */
    public void review(String userId, boolean approve) {
        Map<String, Object> user = user(userId);
        user.put("examine", approve ? "2" : "3");
        if (approve) {
            user.put("is_free", "1");
            user.put("status", "1");
        }
        for (Map<String, Object> service : services(userId, "0")) {
            service.put("status", approve ? "1" : "3");
        }
    }

    /** The user's categories, of the given status or all (null). */
    public List<Map<String, Object>> services(String userId, String status) {
        return Demands.list(services, s -> userId.equals(s.get("user_id")) && (status == null || status.equals(s.get("status"))));
    }

    /** Adds a category of the user with the given status, no price and no text yet. */
    private Map<String, Object> addService(String userId, String typeId, String status) {
        Map<String, Object> service = map("user_id", userId, "demand_id", typeId, "status", status, "price", "", "content", "");
        services.add(service);
        return service;
    }

    /** Sets the profile fields that the call sends (a blank one leaves the field as it is). */
    private static void setProfile(Map<String, Object> user, Call call) {
        for (String field : PROFILE) {
            if (!call.get(field).isEmpty()) {
                user.put(field, call.get(field));
            }
        }
    }

    private Map<String, Object> service(String userId, String typeId) {
        return find(services(userId, null), "demand_id", typeId);
    }

    private boolean offers(String userId, String typeId) {
        Map<String, Object> service = service(userId, typeId);
        return service != null && "1".equals(service.get("status"));
    }

    /** The top-level type of a demand type. */
    private String top(String typeId) {
        Map<String, Object> type = backend.demands.type(typeId);
        return type == null || "0".equals(type.get("demand_type_main_id")) ? typeId : text(type, "demand_type_main_id");
    }

    /** The approved category names of a servicer, joined with ",". */
    private String labels(String userId) {
        List<String> names = new ArrayList<String>();
        for (Map<String, Object> service : services(userId, "1")) {
            names.add(text(backend.demands.type(service.get("demand_id")), "demand_name"));
        }
        return String.join(",", names);
    }

    /** A servicer in a list (DemandSummary, UserSummary). */
    private Map<String, Object> servicer(Map<String, Object> user, Call call) {
        List<Map<String, Object>> offered = services(text(user, "user_id"), "1");
        return map("user_id", user.get("user_id"), "user_nick_name", user.get("user_nick_name"), "head_img",
                user.get("head_img"), "star", user.get("star"), "service_num", user.get("service_num"), "juli",
                juli(user, call), "type_name", labels(text(user, "user_id")), "demand_id",
                offered.isEmpty() ? "" : offered.get(0).get("demand_id"), "phone", user.get("username"));
    }

    /** A user's page as PersonalInfoActivity reads it (ProviderProfile). */
    private Map<String, Object> providerProfile(Map<String, Object> user, Set<String> following) {
        String id = text(user, "user_id");
        List<Object> offered = new ArrayList<Object>();
        for (Map<String, Object> service : services(id, "1")) {
            Map<String, Object> type = backend.demands.type(service.get("demand_id"));
            offered.add(map("demand_id", service.get("demand_id"), "demand_name", type.get("demand_name"), "demand_name_ko",
                    type.get("demand_name_ko"), "demand_img", type.get("demand_img"), "content", service.get("content"),
                    "price", service.get("price"), "demand_type_brief", type.get("demand_type_brief")));
        }
        List<Object> style = new ArrayList<Object>();
        for (String photo : backend.posts.stylePhotos(id)) {
            style.add(map("img", photo));
        }
        List<Map<String, Object>> appraisals = backend.demands.appraisals(id);
        int followers = 0;
        for (Set<String> followed : follows.values()) {
            followers += followed.contains(id) ? 1 : 0;
        }
        Map<String, Object> profile = profile(user, false);
        profile.putAll(map("is_style", style.isEmpty() ? "0" : "1", "service_label", labels(id), "isAttention",
                following.contains(id) ? "1" : "0", "recommend", String.valueOf(followers), "phone", user.get("username"),
                "eval", appraisals.isEmpty() ? map("demand_star", "", "com_contents", "", "user_nick_name", "", "con_time", "",
                        "phone", "", "username", "") : appraisals.get(0),
                "service", offered, "style", style));
        return profile;
    }

    /** A user as login answers it, without the password (and without the user_key unless it is the caller's own). */
    private static Map<String, Object> profile(Map<String, Object> user, boolean own) {
        Map<String, Object> profile = new LinkedHashMap<String, Object>(user);
        profile.remove("password");
        if (!own) {
            profile.remove("user_key");
        }
        return profile;
    }
}
