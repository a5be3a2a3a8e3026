package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Area "dynamic" (and the servicer's showcase under "demand"): friends' posts (addTheme) and sun
 * orders (addSunOrder: a finished order shown with photos), their likes and comments. A user sees
 * the posts of users they follow or are followed by, of their order partners, and their own.
 */
public final class Posts extends Area {
    /** Posts: id, user_id, content, photos (comma list of file paths), demand_id ("" for a plain post), insert_time, likes (ids). */
    public final List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
    /** Comments: id, state_id (the post), user_id, send_id (as sent), comment_id (the comment answered, com_content_id, or ""), content, insert_time. */
    public final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();

    Posts(Backend backend) {
        super(backend, "dynamic", "demand");
    }

    @Override
    protected Object answer(String action, Call call) {
        String my = text(backend.accounts.session(call), "user_id");
        Map<String, Object> post = find(posts, "id", call.get("state_id").isEmpty() ? call.get("id") : call.get("state_id"));
        switch (action) {
            case "addTheme":
            case "addSunOrder":
                Map<String, Object> d = backend.demands.demand(call.get("demand_id"));
                boolean sun = "addSunOrder".equals(action);
                if (call.get("content").isEmpty() && call.get("photos").isEmpty()
                        || sun && !(d != null && my.equals(d.get("service_id")) && Demands.status(d, "5", "7"))) {
                    return query("2");
                }
                return query("1", "dynamic", map("id", add(my, call.get("content"), call.get("photos"), sun ? call.get("demand_id") : "").get("id")));
            case "friendsDynamic":
                List<Object> visible = new ArrayList<Object>();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    if (friends(my, text(posts.get(i), "user_id"))) {
                        visible.add(item(posts.get(i), my));
                    }
                }
                return page(visible, call, "dynamic");
            case "praise":
                if (post == null) {
                    return query("2");
                }
                Set<String> likes = (Set<String>) post.get("likes");
                return query(likes.add(my) ? "1" : likes.remove(my) ? "13" : "2");
            case "replyTheme":
                if (post == null || call.get("content").isEmpty()) {
                    return query("2");
                }
                Map<String, Object> answered = find(comments, "id", call.get("com_content_id"));
                comments.add(map("id", String.valueOf(comments.size() + 1), "state_id", post.get("id"), "user_id", my,
                        "send_id", call.get("send_id"), "comment_id", answered != null && answered.get("state_id").equals(post.get("id"))
                                ? answered.get("id") : "", "content", call.get("content"), "insert_time", now()));
                return query("1");
            case "friendsDynamicReply":
                return page(post == null ? new ArrayList<Object>() : replies(text(post, "id"), ""), call, "dynamicReply");
            case "demandServicerStyle":
                List<Object> style = new ArrayList<Object>();
                for (Map<String, Object> sunOrder : sunOrders(call.get("service_id"))) {
                    style.add(showcase(sunOrder));
                }
                return page(style, call, "sumOrder");
            case "demandServicerStyleInfo":
                return post == null ? query("2") : query("1", "sumOrder", showcase(post));
            default:
                return null;
        }
    }

    /** Adds a post (demandId "" for a plain one, else a sun order of that demand) and returns it. */
    public Map<String, Object> add(String userId, String content, String photos, String demandId) {
        Map<String, Object> post = map("id", String.valueOf(posts.size() + 1), "user_id", userId, "content", content,
                "photos", photos, "demand_id", demandId, "insert_time", now(), "likes", new LinkedHashSet<String>());
        posts.add(post);
        return post;
    }

    /** The photos of a servicer's sun orders, newest first. */
    List<String> stylePhotos(String userId) {
        List<String> photos = new ArrayList<String>();
        for (Map<String, Object> sunOrder : sunOrders(userId)) {
            photos.addAll(photos(sunOrder));
        }
        return photos;
    }

    /** A servicer's sun orders (posts about a demand), newest first. */
    private List<Map<String, Object>> sunOrders(String userId) {
        List<Map<String, Object>> sunOrders = Demands.list(posts,
                p -> userId.equals(p.get("user_id")) && !text(p, "demand_id").isEmpty());
        Collections.reverse(sunOrders);
        return sunOrders;
    }

    private boolean friends(String a, String b) {
        Map<String, Set<String>> follows = backend.users.follows;
        return a.equals(b) || follows.getOrDefault(a, new LinkedHashSet<String>()).contains(b)
                || follows.getOrDefault(b, new LinkedHashSet<String>()).contains(a)
                || !Demands.list(backend.demands.all, d -> a.equals(d.get("user_id")) && b.equals(d.get("service_id"))
                        || b.equals(d.get("user_id")) && a.equals(d.get("service_id"))).isEmpty();
    }

    /** A post as Post reads it; a sun order also carries its demand's type, price, star and appraisal. */
    private Map<String, Object> item(Map<String, Object> post, String viewer) {
        Map<String, Object> user = user(post.get("user_id"));
        Map<String, Object> d = backend.demands.demand(text(post, "demand_id"));
        Map<String, Object> type = d == null ? null : backend.demands.type(d.get("demand_type_id"));
        Set<?> likes = (Set<?>) post.get("likes");
        List<Object> thePhotos = new ArrayList<Object>();
        for (String photo : photos(post)) {
            thePhotos.add(map("photo", photo));
        }
        return map("id", post.get("id"), "user_id", post.get("user_id"), "user_nick_name", text(user, "user_nick_name"),
                "head_img", text(user, "head_img"), "content", post.get("content"), "photos", post.get("photos"),
                "thePhotos", thePhotos, "insert_time", post.get("insert_time"), "zan_num", String.valueOf(likes.size()),
                "iszan", likes.contains(viewer) ? "1" : "0",
                "comment_num", String.valueOf(Demands.list(comments, c -> c.get("state_id").equals(post.get("id"))).size()),
                "demand_type_id", text(d, "demand_type_id"), "demand_type_name", text(type, "demand_name"),
                "price", text(d, "demadn_coins"), "star", text(d, "demand_star"), "comment_text", text(d, "com_contents"),
                "activties_id", text(d, "activties_id"));
    }

    /** A sun order as the servicer's showcase reads it (DemandComment). */
    private Map<String, Object> showcase(Map<String, Object> post) {
        Map<String, Object> item = item(post, "");
        List<Object> img = new ArrayList<Object>();
        for (String photo : photos(post)) {
            img.add(map("img", photo));
        }
        item.putAll(map("order_num", post.get("demand_id"), "com_contents", item.get("comment_text"), "demand_name",
                item.get("demand_type_name"), "img", img));
        return item;
    }

    /** The comments of a post answering the given comment ("" for the post itself), newest first, each with its "children". */
    private List<Object> replies(String postId, String commentId) {
        List<Object> replies = new ArrayList<Object>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Map<String, Object> c = comments.get(i);
            if (c.get("state_id").equals(postId) && c.get("comment_id").equals(commentId)) {
                Map<String, Object> user = user(c.get("user_id"));
                Map<String, Object> reply = map("user_nick_name", text(user, "user_nick_name"), "head_img", text(user, "head_img"),
                        "com_content_id", "", "children", replies(postId, text(c, "id")));
                reply.putAll(c);
                replies.add(reply);
            }
        }
        return replies;
    }

    private static List<String> photos(Map<String, Object> post) {
        List<String> photos = new ArrayList<String>();
        for (String photo : text(post, "photos").split(",")) {
            if (!photo.trim().isEmpty()) {
                photos.add(photo.trim());
            }
        }
        return photos;
    }
}
