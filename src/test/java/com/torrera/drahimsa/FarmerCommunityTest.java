/*
 * Robolectric tests drive the farmers' community screens against the test backend and Firebase.
 * FeedBench logs a farmer in and seeds users and posts, community opens the list from the home
 * menu, and each follow-on screen is built from the intent the previous one started. Assertions
 * find rows by their text, then check the backend tables, Firebase paths and stored files that the
 * actions changed. Each action's toast is awaited before its effects are checked.
 */
package com.torrera.drahimsa;

import static com.torrera.drahimsa.FeedBench.click;
import static com.torrera.drahimsa.TestBench.firebase;
import static com.torrera.drahimsa.FeedBench.logIn;
import static com.torrera.drahimsa.FeedBench.open;
import static com.torrera.drahimsa.FeedBench.post;
import static com.torrera.drahimsa.FeedBench.row;
import static com.torrera.drahimsa.FeedBench.started;
import static com.torrera.drahimsa.FeedBench.stored;
import static com.torrera.drahimsa.FeedBench.swipeOpen;
import static com.torrera.drahimsa.FeedBench.tap;
import static com.torrera.drahimsa.FeedBench.user;
import static com.torrera.drahimsa.FeedBench.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.torrera.drahimsa.farmer.community.AcademicPostListActivity;
import com.torrera.drahimsa.farmer.community.AddAcademicActivity;
import com.torrera.drahimsa.farmer.community.CommentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** The farmers' community ("पशुपालक कट्टा"): feed, bookmarks, contact requests, posts with images, comments. */
@RunWith(RobolectricTestRunner.class)
public class FarmerCommunityTest {

    @Before
    public void setUp() {
        TestBench.backend();
    }

    private static AcademicPostListActivity community() {
        MainActivity main = FeedBench.home();
        tap(main.rvMenu, "पशुपालक कट्टा");
        // The community screen is built from the intent the home menu tap started.
        AcademicPostListActivity community = open(AcademicPostListActivity.class, started(main));
        // Returns once posts have loaded into an adapter or the error view is visible, so an empty
        // or failed feed still ends the wait.
        TestBench.waitFor(() -> community.adapter != null || community.findViewById(R.id.tv_error).isShown());
        return community;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static void waitForToast(String text) {
        TestBench.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // If the wait ends without a match, the assert fails with a message naming both the
        // expected and the latest toast text.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static List<Map<String, Object>> rows(String table, String key, String value) {
        // Values are compared through String.valueOf, so numeric and string fields match alike and
        // a missing key becomes the text "null".
        return TestBench.backend().rows(table).stream().filter(r -> value.equals(String.valueOf(r.get(key)))).toList();
    }

    private static void done(Activity screen) {
        // Presses the toolbar's done item, which both checks and saves the form.
        shadowOf(screen).clickMenuItem(R.id.action_done);
    }

    @Test
    public void feedShowsAuthorsTypesMediaLikesAndBookmarks() throws IOException {
        logIn(true, "571", "Ramesh");
        user(true, "572", "Suresh");
        // post returns the new post's id, which the media path below is built from.
        String mango = post(true, "572", "Mango grafting 571");
        post(true, "572", "Silage tips 571");
        // The path is author id, post id and image number, the same layout the upload test later
        // checks.
        String image = "572/academics/" + mango + "/images/1.png";
        FeedBench.store(image);
        // The media entry is written straight to Firebase under the post id, so the feed shows an
        // image pager in that post's row.
        FirebaseDatabase.getInstance().getReference("farmer_academicmediapaths").child(mango).child("images").push().setValue(Map.of("path", image));

        AcademicPostListActivity community = community();
        assertEquals("पशुपालक कट्टा", ((TextView) community.findViewById(R.id.toolbar_title)).getText().toString());
        // Waits for the pager rather than only the row, so the media entry has been read before
        // the row is checked.
        TestBench.waitFor(() -> row(list(community), "Mango grafting 571").findViewById(R.id.rrViewPager).isShown());
        View mangoRow = row(list(community), "Mango grafting 571");
        assertTrue(TestBench.texts(mangoRow).containsAll(List.of("Suresh", "Experience", "Mango grafting 571")));
        assertTrue(mangoRow.findViewById(R.id.rrViewPager).isShown());

        click(mangoRow, R.id.flLike);
        waitForToast("Post liked");
        // The row is looked up again after each action, because the list may rebind its views.
        assertEquals("1", ((TextView) row(list(community), "Mango grafting 571").findViewById(R.id.tvLike)).getText().toString());
        click(row(list(community), "Mango grafting 571"), R.id.flBookmark);
        waitForToast("Post bookmarked");
        ((TabLayout) community.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 lists bookmarked posts: Mango grafting is there and the unbookmarked Silage tips
        // is not.
        List<String> bookmarks = TestBench.texts(list(community));
        assertTrue(bookmarks.contains("Mango grafting 571") && !bookmarks.contains("Silage tips 571"));
        click(row(list(community), "Mango grafting 571"), R.id.flBookmark);
        waitForToast("Bookmark removed");
        // Removing the bookmark from this tab drops the post from the shown list.
        assertFalse(TestBench.texts(list(community)).contains("Mango grafting 571"));
    }

    @Test
    public void contactingAnAuthorSendsThemACallRequest() throws IOException {
        // The poster is registered through the API so an owners row with a mobile exists; their
        // ownerId is then read back by that mobile.
        TestBench.app().getApiManager().getApiService().farmerUserRegister(
                Map.of("mobile", "9822000582", "firstname", "Mahesh", "lastname", "Jadhav", "branchid", "1")).execute();
        String posterId = (String) rows("owners", "mobile", "9822000582").get(0).get("ownerId");
        logIn(true, "581", "Ganesh");
        user(true, posterId, "Mahesh");
        post(true, posterId, "Drip irrigation 581");
        post(true, "581", "My well 581");

        AcademicPostListActivity community = community();
        // The contact control is hidden on the logged-in farmer's own post.
        assertFalse("none on one's own post", row(list(community), "My well 581").findViewById(R.id.tvContact).isShown());
        click(row(list(community), "Drip irrigation 581"), R.id.tvContact);
        waitForToast("Contact request sent");
        // The request is stored as a notification addressed to the poster's ownerId, typed call,
        // with a message naming both farmers and giving a number.
        Map<String, Object> request = rows("notifications", "ownerId", posterId).get(0);
        assertEquals("call", request.get("type"));
        assertEquals("Dear Mahesh\n Ganesh wants to connect you regarding your post. Please contact him on 9822000581", request.get("message"));
    }

    @Test
    public void farmerWritesAPostInACategoryThenAddsAndDeletesItsImages() throws IOException {
        logIn(true, "591", "Vitthal");
        AcademicPostListActivity community = community();
        shadowOf(community).clickMenuItem(R.id.action_add);
        AddAcademicActivity add = open(AddAcademicActivity.class, started(community));
        EditText category = add.findViewById(R.id.etModality), title = add.findViewById(R.id.etTitle);
        // Saving with every field empty flags the category first; the title error appears only
        // once a category has been chosen.
        done(add);
        assertEquals("Select Category", category.getError().toString());
        category.performClick();
        // The category field opens a choice dialog rather than taking typed text.
        FeedBench.tapInDialog("Experience");
        assertEquals("Experience", category.getText().toString());
        done(add);
        assertEquals("Enter Title", title.getError().toString());
        title.setText("Goat shed 591");
        ((EditText) add.findViewById(R.id.etDetails)).setText("Raised floor");
        done(add);
        waitForToast("Post added successfully");
        // The stored row holds the title, the details and the chosen category as postType, under
        // the author's id 591.
        Map<String, Object> saved = rows("farmer_academics", "postBy", "591").get(0);
        assertEquals(List.of("Goat shed 591", "Raised floor", "Experience"), List.of(saved.get("title"), saved.get("description"), saved.get("postType")));
        String postId = (String) saved.get("postId");
        // The community list, still open behind this screen, picks up the new post.
        TestBench.waitFor(() -> TestBench.texts(list(community)).contains("Goat shed 591"));

        // The add-image button appears once the post is saved, while this screen stays open.
        View fab = add.findViewById(R.id.fab_add);
        assertTrue(fab.isShown());
        fab.performClick();
        IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        // The gallery pick is started for a result with request code 3111; the result sent back
        // carries a file URI.
        assertEquals(3111, gallery.requestCode);
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(FeedBench.photo("shed.jpg"))));
        RecyclerView grid = list(add);
        TestBench.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // The uploaded image's path is read from the first entry under the post's images node.
        String image = (String) ((Map<?, ?>) ((Map<?, ?>) firebase("farmer_academicmediapaths/" + postId + "/images")).values().iterator().next()).get("path");
        // Both the path prefix and the stored file are checked; the path text is the failure
        // message.
        assertTrue(image, image.startsWith("591/academics/" + postId + "/images/") && stored(image));

        TestBench.texts(grid);
        // A long press on the image offers Delete, and the confirm dialog must then be accepted.
        grid.getChildAt(0).findViewById(R.id.ivProduct).performLongClick();
        FeedBench.tapInDialog("Delete");
        yes();
        TestBench.waitFor(() -> grid.getAdapter().getItemCount() == 0);
        // Deleting the only image removes the whole images node and the stored file.
        assertNull(firebase("farmer_academicmediapaths/" + postId + "/images"));
        assertFalse(stored(image));
    }

    @Test
    public void onlyTheAuthorEditsOrDeletesAFarmersPostEvenAmongBookmarks() throws IOException {
        logIn(true, "611", "Sopan");
        user(true, "612", "Kisan");
        String mine = post(true, "611", "My crop 611");
        String theirs = post(true, "612", "Their crop 611");
        AcademicPostListActivity community = community();

        View other = row(list(community), "Their crop 611");
        // Another farmer's post does not swipe open, and tapping it opens the form read-only: no
        // done item, no add-image button and a title that cannot take focus.
        assertFalse(swipeOpen(other));
        click(other, R.id.llPost);
        AddAcademicActivity readOnly = open(AddAcademicActivity.class, started(community));
        assertFalse(((Toolbar) readOnly.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_done).isVisible());
        assertFalse(readOnly.findViewById(R.id.fab_add).isShown() || readOnly.findViewById(R.id.etTitle).isFocusable());

        // The farmer's own post swipes open to show the edit action.
        assertTrue(swipeOpen(row(list(community), "My crop 611")));
        click(row(list(community), "My crop 611"), R.id.tv_edit);
        AddAcademicActivity edit = open(AddAcademicActivity.class, started(community));
        ((EditText) edit.findViewById(R.id.etTitle)).setText("My crop 611, sown");
        done(edit);
        waitForToast("Post updated successfully");
        // The update is saved on the same postId.
        assertEquals("My crop 611, sown", rows("farmer_academics", "postId", mine).get(0).get("title"));

        TestBench.waitFor(() -> TestBench.texts(list(community)).contains("My crop 611, sown"));
        click(row(list(community), "My crop 611, sown"), R.id.flBookmark);
        waitForToast("Post bookmarked");
        ((TabLayout) community.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View own = row(list(community), "My crop 611, sown");
        // Even in the bookmarks tab the own post still swipes open to show delete.
        assertTrue(swipeOpen(own));
        click(own, R.id.tv_delete);
        yes();
        waitForToast("Post deleted successfully");
        assertTrue(rows("farmer_academics", "postId", mine).isEmpty());
        // Delete removes only the chosen post, found by its id.
        assertEquals("the other farmer's newer post stays", 1, rows("farmer_academics", "postId", theirs).size());
    }

    @Test
    public void farmersCommentButNotEmptyTextAndDeleteOnlyTheirOwnComments() throws IOException {
        logIn(true, "601", "Tukaram");
        user(true, "602", "Namdev");
        String postId = post(true, "602", "Jowar yield 601");
        // Namdev's comment is added through the API before the screen opens, so it is there on
        // first load.
        TestBench.app().getApiManager().getApiService().farmerAddAcademicComment(
                Map.of("userid", "602", "postid", postId, "comment", "Use compost")).execute();
        AcademicPostListActivity community = community();

        click(row(list(community), "Jowar yield 601"), R.id.flComment);
        CommentListActivity comments = open(CommentListActivity.class, started(community));
        RecyclerView rv = comments.findViewById(R.id.rvComments);
        EditText message = comments.findViewById(R.id.et_message);
        assertTrue(TestBench.texts(rv).containsAll(List.of("Namdev", "Use compost")));
        // A message of only a space sends nothing: the count stays at the one seeded comment.
        message.setText(" ");
        click(comments.findViewById(R.id.ib_sendMessage), R.id.ib_sendMessage);
        assertEquals(1, rows("farmer_academics_comments", "postId", postId).size());
        message.setText("Thanks, will try");
        click(comments.findViewById(R.id.ib_sendMessage), R.id.ib_sendMessage);
        waitForToast("Comment added successfully");
        assertTrue(TestBench.texts(rv).containsAll(List.of("Tukaram", "Thanks, will try")));

        // Row 0 is Namdev's comment and does not swipe open; row 1, Tukaram's own, does.
        assertFalse(swipeOpen(rv.getChildAt(0)));
        assertTrue(swipeOpen(rv.getChildAt(1)));
        click(rv.getChildAt(1), R.id.tv_delete);
        yes();
        waitForToast("Comment removed successfully");
        // Only Namdev's comment remains after the delete.
        assertEquals(List.of("Use compost"), rows("farmer_academics_comments", "postId", postId).stream().map(c -> c.get("comment")).toList());
    }
}
