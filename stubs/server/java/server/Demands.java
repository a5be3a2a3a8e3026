package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Areas "demand", "order" and "seller" (and the terms page under "custom"): demands from publishing to
 * appraisal, as the demander and the servicer see them. demand_status: 0 open, 1 servicers applied
 * (the demander chooses), 3 in service, 4 the servicer finished, 7 the demander confirmed (to be
 * appraised), 5 appraised, 6 cancelled. freeze: "0", "1" refund asked, "2" complaint. Seeds:
 * demand_types.txt, screening.txt and pages.txt.
 */
public final class Demands extends Area {
    /** The demand types of demand_types.txt, top level, each with its "children". */
    public final List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
    /** The screening tabs of screening.txt. */
    public final List<Map<String, Object>> screening = new ArrayList<Map<String, Object>>();
    /**
     * Every demand, oldest first: the keys the app reads (demand_id, user_id, service_id,
     * demand_status, demadn_coins, pay_type, pay_status, freeze, ...) plus "appoint_id" (the
     * servicer it was published for) and "applicants" (ids of servicers who applied).
     */
    public final List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
    /** The plain pages of pages.txt (terms, rules): title and text by action. */
    private final Map<String, String[]> pages = new HashMap<String, String[]>();
    /** Complaints and refund requests: kind, demand_id, user_id, service_id, content, phone, insert_time. */
    public final List<Map<String, Object>> complaints = new ArrayList<Map<String, Object>>();

    Demands(Backend backend) {
        super(backend, "demand", "order", "seller", "custom");
        Map<String, Map<String, Object>> byId = new HashMap<String, Map<String, Object>>();
        for (String[] row : rows("demand_types.txt")) {
            Map<String, Object> type = map("demand_type_id", row[0], "demand_type_main_id", row[1], "demand_name", row[2],
                    "demand_name_ko", row[3], "demand_type_brief", row[4], "demand_type_brief_ko", row[5], "content", row[4],
                    "content_ko", row[5], "url", row[6], "demand_img", "", "is_used", "1", "activties_id", "",
                    "children", new ArrayList<Object>());
            byId.put(row[0], type);
            if ("0".equals(row[1])) {
                types.add(type);
            } else {
                ((List<Object>) byId.get(row[1]).get("children")).add(type);
            }
        }
        for (String[] row : rows("pages.txt")) {
            pages.put(row[0], new String[] {row[1], row[2]});
        }
        for (String[] row : rows("screening.txt")) {
            screening.add(map("key", row[0], "id", row[1], "content", row[2], "content_ko", row[3], "field_name", row[4],
                    "seq", row[5], "is_all", row[6]));
        }
    }

    @Override
    protected Object answer(String action, Call call) {
        if (pages.containsKey(action)) {
            return html(pages.get(action)[0], pages.get(action)[1]);
        }
        Map<String, Object> d = demand(call.get("demand_id").isEmpty() ? call.get("demandId") : call.get("demand_id"));
        if ("payWithAlipay".equals(action)) {
            d = demand(call.get("tradeNo"));
            return d == null ? html("支付", "没有这个订单")
                    : html("支付", "订单 " + d.get("demand_id") + "，金额 " + d.get("demadn_coins") + " 元："
                            + ("1".equals(d.get("pay_status")) ? "已支付" : "未支付（本机无支付服务）")
                            + "</p><p><a href=\"mydemand\">返回我的需求</a>");
        }
        Map<String, Object> me = backend.accounts.session(call);
        String my = text(me, "user_id");
        boolean mine = d != null && my.equals(d.get("user_id"));
        boolean serving = d != null && my.equals(d.get("service_id"));
        switch (action) {
            case "demandTypeList":
                return query("1", "demand", map("item", types));
            case "screening":
                return page(list(screening, tab -> tab.get("key").equals(call.get("key"))), call, "screening");
            case "demandRelease":
                d = publish(my, call.form);
                return d == null ? query("2") : query("1", "demand", map("demand_id", d.get("demand_id")));
            case "MydemandList":
            case "demandHistory":
                boolean done = "7".equals(call.get("demand_status"));
                return items(list(all, x -> my.equals(x.get("user_id"))
                        && ("demandHistory".equals(action) || done == status(x, "5", "6", "7"))), my, call, "mydemand");
            case "demandList":
                if (!call.get("lat").isEmpty()) {
                    me.put("lon", call.get("lon"));
                    me.put("lat", call.get("lat"));
                }
                List<Map<String, Object>> nearby = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> x : all) {
                    if (open(x, my)) {
                        nearby.add(item(x, my, call));
                    }
                }
                return page(sort(nearby, call, "juli", "asc"), call, "demandList");
            case "serviceList":
                boolean finished = "7".equals(call.get("demand_status"));
                return items(list(all, x -> finished ? my.equals(x.get("service_id")) && status(x, "5", "7")
                        : my.equals(x.get("service_id")) && status(x, "3", "4")
                                || status(x, "1") && ((List<?>) x.get("applicants")).contains(my)
                                || status(x, "0") && my.equals(x.get("appoint_id"))), my, call, "demandList");
            case "demanderUnfinishDemandList":
                return items(between(my, call.get("service_id")), my, call, "mydemand");
            case "serverUnfinishDemandList":
                return items(between(call.get("demander_id"), my), my, call, "demandList");
            case "demandListInfo":
            case "demandListServiceInfo":
                return d == null ? query("2") : query("1", "demandListInfo", item(d, my, call));
            case "demandCancel":
                if (mine && status(d, "0", "1")) {
                    d.put("demand_status", "6");
                    ((List<?>) d.get("applicants")).clear();
                    return query("1");
                }
                return query(mine && status(d, "3", "4") ? "5" : "2");
            case "updatePrice":
                String price = call.get("demadn_coins").isEmpty() ? call.get("price") : call.get("demadn_coins");
                if (!mine || !status(d, "0", "3", "4") || !"0".equals(d.get("pay_status")) || number(price, 0) <= 0) {
                    return query("2");
                }
                d.put("demadn_coins", price);
                notify(d.get("service_id"), "需求" + d.get("demand_id") + "的价格改为" + price + "元");
                return query("1");
            case "demandUserFinish":
                if (!mine || !(status(d, "4") || status(d, "3") && paid(d))) {
                    return query("2");
                }
                d.put("demand_status", "7");
                Map<String, Object> servicer = user(d.get("service_id"));
                servicer.put("service_num", String.valueOf((int) number(text(servicer, "service_num"), 0) + 1));
                notify(d.get("service_id"), "需求" + d.get("demand_id") + "已确认完成");
                return query("1");
            case "demandAppraise":
                if (!mine || !status(d, "7")) {
                    return query("2");
                }
                d.put("demand_star", call.get("demand_star"));
                d.put("com_contents", call.get("com_contents"));
                d.put("con_time", now());
                d.put("demand_status", "5");
                rate(text(d, "service_id"));
                return query("1");
            case "customerAppraise":
                return page(appraisals(call.get("service_id")), call, "customerAppraise");
            case "demandComplain":
            case "applyRefundComplain":
                if (!(mine || serving) || !status(d, "3", "4")) {
                    return query("2");
                }
                boolean refund = "applyRefundComplain".equals(action);
                complaints.add(map("kind", refund ? "refund" : "complaint", "demand_id", d.get("demand_id"), "user_id", my,
                        "service_id", d.get("service_id"), "content", call.get("content"), "phone", call.get("phone"),
                        "insert_time", now()));
                d.put("freeze", refund ? "1" : "2");
                notify(mine ? d.get("service_id") : d.get("user_id"), "需求" + d.get("demand_id") + (refund ? "申请退款" : "被投诉"));
                return query("1");
            case "agreeRefund":
                if (!serving || !"1".equals(d.get("freeze"))) {
                    return query("2");
                }
                d.put("freeze", "0");
                d.put("demand_status", "6");
                d.put("pay_status", "0");
                notify(d.get("user_id"), "需求" + d.get("demand_id") + "已退款");
                return query("1");
            case "demandBusiness":
                // The billing service is not rebuilt: the demand stays unpaid until a test calls payOnline.
                return mine ? query("1", "demandBusiness", map("demand_id", d.get("demand_id"), "demadn_coins",
                        d.get("demadn_coins"), "pay_status", d.get("pay_status"))) : query("2");
            case "demandBusinessSuccess":
                return query(mine && "1".equals(d.get("pay_status")) ? "1" : "2");
            case "bargaining":
                if (!open(d, my)) {
                    return query("2");
                }
                ((Map<String, Object>) d.computeIfAbsent("offers", k -> new LinkedHashMap<String, Object>()))
                        .put(my, call.get("price").isEmpty() ? call.get("demadn_coins") : call.get("price"));
                notify(d.get("user_id"), "有服务者对需求" + d.get("demand_id") + "出价");
                return query("1");
            case "demandAccept":
                if (!"1".equals(me.get("is_free")) || !open(d, my)) {
                    return query("2");
                }
                if (busy(my)) {
                    return query("13");
                }
                List<Object> applicants = (List<Object>) d.get("applicants");
                if (applicants.contains(my)) {
                    return query("12");
                }
                applicants.add(my);
                d.put("demand_status", "1");
                notify(d.get("user_id"), "有服务者申请您的需求" + d.get("demand_id"));
                return query("1");
            case "serviceDemandAccept":
                if (!mine || !status(d, "0", "1") || user(call.get("service_id")).isEmpty()) {
                    return query("2");
                }
                if (busy(call.get("service_id"))) {
                    return query("13");
                }
                assign(d, call.get("service_id"));
                return query("1");
            case "takeOrder":
            case "acceptOrder":
                String refused = take(d, me);
                boolean wx = "acceptOrder".equals(action);
                return refused == null ? code(wx ? "0" : "200", "接单成功") : code(wx ? "1" : "501", refused);
            case "servicerCompleteOrder":
            case "finishOrder":
            case "demandFinish":
                boolean complete = serving && status(d, "3") && !"2".equals(d.get("freeze"));
                if (complete) {
                    d.put("demand_status", "4");
                    notify(d.get("user_id"), "需求" + d.get("demand_id") + "已完成服务，请确认");
                }
                if ("demandFinish".equals(action)) {
                    return query(complete ? "1" : "2");
                }
                return "finishOrder".equals(action) ? code(complete ? "0" : "1", complete ? "已完成" : "订单状态已改变")
                        : code(complete ? "200" : "502", complete ? "已完成" : "订单状态已改变");
            case "giveUpOrder":
                if (!serving || !status(d, "3") || !"0".equals(d.get("pay_status"))) {
                    return code("501", "订单不能放弃");
                }
                d.put("demand_status", "0");
                d.put("service_id", "");
                ((List<?>) d.get("applicants")).remove(my);
                notify(d.get("user_id"), "服务者放弃了需求" + d.get("demand_id"));
                return code("200", "已放弃");
            case "offlinePayComplete":
                if (!mine || !status(d, "3", "4") || !"0".equals(d.get("pay_status"))) {
                    return code("501", "不能线下支付");
                }
                d.put("pay_type", "1");
                return code("200", "线下支付");
            default:
                return null;
        }
    }

    /** Publishes a demand of user userId from the fields of demandRelease; null when the type is unknown or it says nothing. */
    public Map<String, Object> publish(String userId, Map<String, String> fields) {
        Map<String, String> f = new HashMap<String, String>(fields);
        if (type(f.get("demand_type_id")) == null || text(f, "demand_content").isEmpty() && text(f, "demand_aac").isEmpty()) {
            return null;
        }
        Map<String, Object> d = map("demand_id", String.valueOf(all.size() + 1), "user_id", userId, "service_id", "",
                "appoint_id", text(f, "service_id"), "demand_type_id", f.get("demand_type_id"),
                "demand_content", text(f, "demand_content"), "demand_aac", text(f, "demand_aac"),
                "demand_aac_length", text(f, "demand_aac_length"), "demadn_coins", text(f, "demadn_coins"),
                "address_1", text(f, "demand_address_1"), "address_2", text(f, "demand_address_2"),
                "address_3", text(f, "demand_address_3"), "lon", text(f, "lon"), "lat", text(f, "lat"),
                "pay_type", f.getOrDefault("pay_type", "0"), "pay_status", "0", "demadn_flag", f.getOrDefault("demadn_flag", "0"),
                "demand_status", "0", "accept_time", now(), "demand_star", "", "com_contents", "", "con_time", "",
                "freeze", "0", "activties_id", "", "applicants", new ArrayList<Object>());
        all.add(d);
        Map<String, Object> owner = user(userId);
        owner.put("lon", d.get("lon"));
        owner.put("lat", d.get("lat"));
        notify(d.get("appoint_id"), "有人向您发布了需求" + d.get("demand_id"));
        return d;
    }

    /** Publishes a demand for a test: type, text, price and place. */
    public Map<String, Object> create(String userId, String typeId, String content, String coins, String lat, String lon) {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("demand_type_id", typeId);
        fields.put("demand_content", content);
        fields.put("demadn_coins", coins);
        fields.put("lat", lat);
        fields.put("lon", lon);
        return publish(userId, fields);
    }

    /** The billing service's word that a demand was paid online: only tests call this. */
    public void payOnline(String demandId) {
        demand(demandId).put("pay_status", "1");
    }

    public Map<String, Object> demand(String id) {
        return find(all, "demand_id", id);
    }

    /** A demand type (any level) by id, or null. */
    public Map<String, Object> type(Object id) {
        List<Map<String, Object>> level = types;
        for (int depth = 0; depth < 2; depth++) {
            List<Map<String, Object>> next = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> type : level) {
                if (type.get("demand_type_id").equals(id)) {
                    return type;
                }
                next.addAll((List<Map<String, Object>>) type.get("children"));
            }
            level = next;
        }
        return null;
    }

    /** True while the servicer has an order in service or waiting for the demander's confirmation. */
    public boolean busy(String servicerId) {
        return !"0".equals(unfinished(servicerId, ""));
    }

    /** The id of the servicer's order in service or to be confirmed (with that demander, unless ""), else "0". */
    private String unfinished(String servicerId, String demanderId) {
        for (Map<String, Object> x : list(all, x -> servicerId.equals(x.get("service_id")) && status(x, "3", "4"))) {
            if (demanderId.isEmpty() || demanderId.equals(x.get("user_id"))) {
                return text(x, "demand_id");
            }
        }
        return "0";
    }

    /** Unfinished demands of the demander that the servicer serves, or may take (open, not published for another). */
    List<Map<String, Object>> between(String demanderId, String servicerId) {
        return list(all, d -> demanderId.equals(d.get("user_id")) && status(d, "0", "1", "3", "4")
                && (servicerId.equals(d.get("service_id")) || text(d, "service_id").isEmpty()
                        && (text(d, "appoint_id").isEmpty() || servicerId.equals(d.get("appoint_id")))));
    }

    /** The appraisals of a servicer's orders, newest first, as Evaluation items. */
    public List<Map<String, Object>> appraisals(String servicerId) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> d : list(all, x -> servicerId.equals(x.get("service_id")) && status(x, "5"))) {
            Map<String, Object> demander = user(d.get("user_id"));
            items.add(map("demand_star", d.get("demand_star"), "com_contents", d.get("com_contents"), "user_nick_name",
                    text(demander, "user_nick_name"), "con_time", d.get("con_time"), "phone", text(demander, "username"),
                    "username", text(demander, "username")));
        }
        items.sort((a, b) -> text(b, "con_time").compareTo(text(a, "con_time")));
        return items;
    }

    /**
     * A demand as the app's items read it (Demand, ServiceListItem, the nearby list and UserDetail):
     * its own fields, price, type names, the demander's name, avatar and phone, juli from the call's
     * place, singlecount (applicants), is_single (the viewer has an unfinished order),
     * is_user_single (the demander and the viewer have one together), the servicer's name, avatar and
     * phone (service_*), and the ids of those unfinished orders (unfinished_order_id,
     * unfinished_service_id; "0" for none) that the detail checks.
     */
    Map<String, Object> item(Map<String, Object> d, String viewer, Call call) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> field : d.entrySet()) {
            if (field.getValue() instanceof String) {
                item.put(field.getKey(), field.getValue());
            }
        }
        Map<String, Object> type = type(d.get("demand_type_id"));
        Map<String, Object> demander = user(d.get("user_id"));
        item.putAll(map("price", d.get("demadn_coins"), "demand_name", type.get("demand_name"), "demand_name_ko",
                type.get("demand_name_ko"), "demand_type_name", type.get("demand_name"), "demand_img", type.get("demand_img"),
                "user_nick_name", text(demander, "user_nick_name"), "head_img", text(demander, "head_img"),
                "username", text(demander, "username"), "juli", juli(d, call),
                "singlecount", String.valueOf(((List<?>) d.get("applicants")).size()),
                "is_single", busy(viewer) ? "1" : "0", "is_user_single",
                "0".equals(unfinished(viewer, text(d, "user_id"))) ? "0" : "1"));
        Map<String, Object> servicer = user(d.get("service_id"));
        item.putAll(map("service_nick_name", text(servicer, "user_nick_name"), "service_head_img", text(servicer, "head_img"),
                "service_phone", text(servicer, "username"), "unfinished_order_id", unfinished(viewer, ""),
                "unfinished_service_id", unfinished(viewer, text(d, "user_id"))));
        return item;
    }

    private Map<String, Object> items(List<Map<String, Object>> demands, String viewer, Call call, String key) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (int i = demands.size() - 1; i >= 0; i--) {
            items.add(item(demands.get(i), viewer, call));
        }
        return page(items, call, key);
    }

    /** Why the user can't take the demand now, or null after giving it to them. */
    private String take(Map<String, Object> d, Map<String, Object> me) {
        String my = text(me, "user_id");
        if (!"1".equals(me.get("is_free"))) {
            return "您还不是服务者";
        }
        if (!open(d, my)) {
            return "该需求已被接单";
        }
        if (busy(my)) {
            return "您还有未完成的订单";
        }
        assign(d, my);
        return null;
    }

    private void assign(Map<String, Object> d, String servicerId) {
        d.put("service_id", servicerId);
        d.put("demand_status", "3");
        notify(d.get("user_id"), "您的需求" + d.get("demand_id") + "已被接单");
        notify(servicerId, "您已接到需求" + d.get("demand_id"));
    }

    /** The servicer's star: the mean of the stars of their appraised orders. */
    private void rate(String servicerId) {
        double sum = 0;
        List<Map<String, Object>> rated = list(all, x -> servicerId.equals(x.get("service_id")) && status(x, "5"));
        for (Map<String, Object> d : rated) {
            sum += number(text(d, "demand_star"), 0);
        }
        user(servicerId).put("star", String.valueOf(Math.round(sum / rated.size() * 10) / 10.0));
    }

    /** True when the demand waits for a servicer and the user, not its demander, may take it. */
    private static boolean open(Map<String, Object> d, String userId) {
        return status(d, "0", "1") && "0".equals(d.get("freeze")) && !userId.equals(d.get("user_id"))
                && (text(d, "appoint_id").isEmpty() || userId.equals(d.get("appoint_id")));
    }

    private static boolean paid(Map<String, Object> d) {
        return "1".equals(d.get("pay_status")) || "1".equals(d.get("pay_type"));
    }

    static boolean status(Map<String, Object> d, String... statuses) {
        for (String status : statuses) {
            if (d != null && status.equals(d.get("demand_status"))) {
                return true;
            }
        }
        return false;
    }

    static List<Map<String, Object>> list(List<Map<String, Object>> records, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> record : records) {
            if (which.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    private void notify(Object userId, String text) {
        if (userId != null && !userId.toString().isEmpty()) {
            backend.messages.notify(userId.toString(), text);
        }
    }
}
