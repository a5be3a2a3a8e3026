package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area "message": chat between two users (myMessageList with sender_id answers the other user's
 * unread messages and marks them read; without sender_id, the conversations), personal messages
 * that the server's events leave for a user (messageList), system notices for everyone
 * (noticeList) and the unread count (noFlagMessage).
 */
public final class Messages extends Area {
    /** Chat messages: id, sender_id, sendee_id, identity, content, aac, aac_length, img, insert_time, read ("0"/"1"). */
    public final List<Map<String, Object>> chats = new ArrayList<Map<String, Object>>();
    /** Personal messages: messageId, user_id, contents, insert_time, read. */
    public final List<Map<String, Object>> personal = new ArrayList<Map<String, Object>>();
    /** System notices: messageId, contents, insert_time. */
    public final List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();

    Messages(Backend backend) {
        super(backend, "message");
    }

    @Override
    protected Object answer(String action, Call call) {
        String my = text(backend.accounts.session(call), "user_id");
        switch (action) {
            case "messageSend":
                if (user(call.get("sendee_id")).isEmpty() || (call.get("content") + call.get("aac") + call.get("img")).isEmpty()) {
                    return query("2");
                }
                Map<String, Object> chat = send(my, call.form);
                return query("1", "message", map("id", chat.get("id"), "time", chat.get("insert_time")));
            case "myMessageList":
                String other = call.get("sender_id");
                if (other.isEmpty()) {
                    return page(conversations(my), call, "message");
                }
                List<Object> unread = new ArrayList<Object>();
                for (int i = chats.size() - 1; i >= 0; i--) {
                    Map<String, Object> chat1 = chats.get(i);
                    if (other.equals(chat1.get("sender_id")) && my.equals(chat1.get("sendee_id")) && "0".equals(chat1.get("read"))) {
                        chat1.put("read", "1");
                        unread.add(chat(chat1, other, "0"));
                    }
                }
                List<Map<String, Object>> orders = backend.demands.between(my, other);
                orders.addAll(backend.demands.between(other, my));
                Map<String, Object> answer = page(unread, call, "message");
                answer.put("chatOrderNum", orders.size());
                answer.put("demand", orders.isEmpty() ? map() : map("demand_id", orders.get(0).get("demand_id"), "user_id",
                        orders.get(0).get("user_id"), "service_id", orders.get(0).get("service_id"), "demand_status",
                        orders.get(0).get("demand_status"), "activties_id", "", "price", orders.get(0).get("demadn_coins")));
                return answer;
            case "messageList":
                List<Object> mine = new ArrayList<Object>();
                for (int i = personal.size() - 1; i >= 0; i--) {
                    if (my.equals(personal.get(i).get("user_id"))) {
                        personal.get(i).put("read", "1");
                        mine.add(message(personal.get(i)));
                    }
                }
                return page(mine, call, "message");
            case "noticeList":
                List<Object> newer = new ArrayList<Object>();
                for (int i = notices.size() - 1; i >= 0 && !notices.get(i).get("messageId").equals(call.get("messageId")); i--) {
                    newer.add(message(notices.get(i)));
                }
                return page(newer, call, "message");
            case "noFlagMessage":
                int count = Demands.list(chats, c -> my.equals(c.get("sendee_id")) && "0".equals(c.get("read"))).size()
                        + Demands.list(personal, p -> my.equals(p.get("user_id")) && "0".equals(p.get("read"))).size();
                return query("1", "messageCount", map("count", String.valueOf(count)));
            case "addFriends":
                Map<String, Object> d = backend.demands.demand(call.get("demand_id"));
                return query(d != null && (my.equals(d.get("user_id")) || my.equals(d.get("service_id"))) ? "1" : "2");
            default:
                return null;
        }
    }

    /**
     * Keeps a chat message of the sender, unread, with the fields of messageSend (sendee_id,
     * identity, content, aac, aac_length, img), and returns it.
     */
    public Map<String, Object> send(String senderId, Map<String, String> fields) {
        Map<String, Object> chat = map("id", String.valueOf(chats.size() + 1), "sender_id", senderId, "sendee_id",
                text(fields, "sendee_id"), "identity", text(fields, "identity"), "content", text(fields, "content"), "aac",
                text(fields, "aac"), "aac_length", text(fields, "aac_length"), "img", text(fields, "img"), "insert_time", now(),
                "read", "0");
        chats.add(chat);
        return chat;
    }

    /** Leaves a personal message for a user (the server's events call this). */
    public void notify(String userId, String text) {
        personal.add(map("messageId", String.valueOf(personal.size() + 1), "user_id", userId, "contents", text,
                "insert_time", now(), "read", "0"));
    }

    /** Adds a system notice (the back office's part). */
    public void notice(String text) {
        notices.add(map("messageId", String.valueOf(notices.size() + 1), "contents", text, "insert_time", now()));
    }

    /** A personal message or notice as Message2 reads it. */
    private static Map<String, Object> message(Map<String, Object> m) {
        return map("messageId", m.get("messageId"), "contents", m.get("contents"), "message_content", m.get("contents"),
                "insert_time", m.get("insert_time"), "time", m.get("insert_time"), "run_number", "1");
    }

    /** A chat message as Chat reads it, with the name, avatar and phone of the user shown (the other user). */
    private Map<String, Object> chat(Map<String, Object> chat, String shown, String count) {
        Map<String, Object> user = user(shown);
        Map<String, Object> item = new LinkedHashMap<String, Object>(chat);
        item.remove("read");
        item.putAll(map("user_id", shown, "user_nick_name", text(user, "user_nick_name"), "head_img",
                text(user, "head_img"), "phone", text(user, "username"), "count", count));
        return item;
    }

    /** One row per user the caller has chatted with, newest first: the last message and the unread count. */
    private List<Object> conversations(String my) {
        Map<String, Object> rows = new LinkedHashMap<String, Object>();
        for (int i = chats.size() - 1; i >= 0; i--) {
            Map<String, Object> c = chats.get(i);
            String other = my.equals(c.get("sender_id")) ? text(c, "sendee_id") : my.equals(c.get("sendee_id")) ? text(c, "sender_id") : null;
            if (other != null && !rows.containsKey(other)) {
                int unread = Demands.list(chats, x -> other.equals(x.get("sender_id")) && my.equals(x.get("sendee_id"))
                        && "0".equals(x.get("read"))).size();
                rows.put(other, chat(c, other, String.valueOf(unread)));
            }
        }
        return new ArrayList<Object>(rows.values());
    }
}
