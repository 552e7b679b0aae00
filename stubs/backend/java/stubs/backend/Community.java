// Stands in for the backend's community endpoints: Vet Net and farmer posts (list, add, update, delete, like, bookmark, comment, remove comment), the contact-request push to a farmer, and treatment feedback.
package stubs.backend;

import stubs.backend.Store.Row;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Store.blank;
import static stubs.backend.Store.fail;
import static stubs.backend.Store.ok;

final class Community {

    static void register(BackendStandIn b) {
        Store st = b.store;
        for (String role : new String[]{"user", "farmer"}) {
            String posts = role.equals("user") ? "academics" : "farmer_academics", base = "/ahimsa/" + role + "/";
            b.on(base + "allacademics.php", p -> posts(st, posts, p.get("userid")));
            b.on(base + "addacademic.php", p -> savePost(st, posts, p, false));
            b.on(base + "updateacademic.php", p -> savePost(st, posts, p, true));
            b.on(base + "deleteacademiccase.php", p -> deletePost(st, posts, p));
            b.on(base + "addacademiclike.php", p -> toggle(st, posts, p, "_likes"));
            b.on(base + "academicbookmark.php", p -> toggle(st, posts, p, "_bookmarks"));
            b.on(base + "addacademiccomment.php", p -> comment(st, posts, p));
            b.on(base + "removeacademiccomment.php", p -> uncomment(st, posts, p));
        }
        b.on("/ahimsa/farmer/sendpushnotificationcustomer.php", p -> notifyOwner(st, p));
        b.on("/ahimsa/farmer/savefeedback.php", p -> feedback(st, p));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> users(Row post, String key) {
        return (Set<String>) post.computeIfAbsent(key, k -> new LinkedHashSet<String>());
    }

    /** Newest first, each with likes, comments and bookmark as seen by userid. */
    private static Row posts(Store st, String table, String userId) {
        List<Row> out = new ArrayList<>();
        List<Row> all = st.all(table);
        for (int i = all.size() - 1; i >= 0; i--) {
            Row post = all.get(i);
            out.add(new Row().with("CaseData", post)
                    .with("LikeData", new Row().with("Likes", String.valueOf(users(post, "_likes").size())).with("isLiked", users(post, "_likes").contains(userId)))
                    .with("CommentsData", st.where(table + "_comments", "postId", post.s("postId")))
                    .with("IsBookMarked", users(post, "_bookmarks").contains(userId)));
        }
        return ok("Posts").with("Data", out);
    }

    private static Row savePost(Store st, String table, Map<String, String> p, boolean update) {
        Row post;
        if (update) {
            post = st.find(table, "postId", p.get("postid"));
            if (post == null) return fail("Post not found");
        } else {
            if (blank(p.get("userid"))) return fail("User not found");
            if (blank(p.get("title"))) return fail("Enter title");
            post = st.insert(table, "postId", new Row().with("postBy", p.get("userid")).with("postDateTime", Store.now()));
        }
        post.set(p, "title", "description", "posttype>postType", "conclusion");
        return ok(update ? "Post updated successfully" : "Post added successfully").with("NewRecord", post);
    }

    private static Row deletePost(Store st, String table, Map<String, String> p) {
        Row post = st.find(table, "postId", p.get("postid"));
        if (post == null) return fail("Post not found");
        st.all(table).remove(post);
        st.all(table + "_comments").removeAll(st.where(table + "_comments", "postId", post.s("postId")));
        return ok("Post deleted successfully");
    }

    /** A like or bookmark by userid is switched on, or off again. */
    private static Row toggle(Store st, String table, Map<String, String> p, String key) {
        Row post = st.find(table, "postId", p.get("postid"));
        if (post == null) return fail("Post not found");
        if (blank(p.get("userid"))) return fail("User not found");
        Set<String> users = users(post, key);
        boolean on = !users.remove(p.get("userid"));
        if (on) users.add(p.get("userid"));
        if (key.equals("_likes"))
            return ok(on ? "Post liked" : "Like removed").with("Likes", String.valueOf(users.size())).with("isLiked", on);
        return ok(on ? "Post bookmarked" : "Bookmark removed").with("IsBookMarked", on);
    }

    private static Row comment(Store st, String table, Map<String, String> p) {
        Row post = st.find(table, "postId", p.get("postid"));
        if (post == null) return fail("Post not found");
        if (blank(p.get("comment"))) return fail("Enter comment");
        st.insert(table + "_comments", "commentId", new Row().with("postId", post.s("postId")).with("userId", p.get("userid"))
                .with("comment", p.get("comment")).with("commentDateTime", Store.now()));
        return ok("Comment added successfully").with("CommentsData", st.where(table + "_comments", "postId", post.s("postId")));
    }

    private static Row uncomment(Store st, String table, Map<String, String> p) {
        Row comment = st.find(table + "_comments", "commentId", p.get("commentid"));
        if (comment == null || !comment.s("postId").equals(p.get("postid"))) return fail("Comment not found");
        st.all(table + "_comments").remove(comment);
        return ok("Comment removed successfully");
    }

    /** Kept with the farmer's registered push tokens it goes to. */
    private static Row notifyOwner(Store st, Map<String, String> p) {
        Row owner = st.find(Accounts.OWNERS, "ownerId", p.get("ownerid"));
        if (owner == null) return fail("User not found");
        st.insert("notifications", "notificationId", new Row().set(p, "ownerid>ownerId", "type", "message")
                .with("tokens", new ArrayList<>(Accounts.list(owner, "_pushTokens"))));
        return ok("Notification sent successfully");
    }

    private static Row feedback(Store st, Map<String, String> p) {
        if (st.find("casepapers", "medicationId", p.get("medicationid")) == null) return fail("Case paper not found");
        if (blank(p.get("feedback"))) return fail("Enter feedback");
        st.insert("feedback", "feedbackId", new Row().set(p, "ownerid>ownerId", "medicationid>medicationId", "rate1", "rate2", "rate3", "rate4", "feedback"));
        return ok("Thank you for your feedback");
    }
}
