/*
 * Robolectric tests that drive the doctors' feed screens end to end, against the backend that
 * setUp obtains before each test. Each test logs in a doctor and seeds users, posts, comments or
 * media through the FeedBench helpers and the API service. It then reaches the feed through
 * vetNet(), which taps the home grid tile, confirms the warning and builds the started feed
 * activity. Assertions check each action twice: in the on-screen rows, found by title through row
 * and TestBench.texts, and in the backend tables or Firebase paths. The helpers waitForToast,
 * rows, search and commentRow hold the polling and lookups that several tests share.
 */
package com.torrera.drahimsa;

import static com.torrera.drahimsa.FeedBench.click;
import static com.torrera.drahimsa.FeedBench.dialog;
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.torrera.drahimsa.model.Academic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Vet Net, the doctors' feed: posts, their media, likes, bookmarks, comments and posters' cards. */
@RunWith(RobolectricTestRunner.class)
public class VetNetTest {

    @Before
    public void setUp() {
        // Fetching the backend here puts it in place before each test's logIn, user and post calls
        // seed it.
        TestBench.backend();
    }

    /** The home grid's "Vet Net", past its warning. */
    private static AcademicPostListActivity vetNet() {
        // The tile first shows a warning dialog, which must be confirmed before the feed starts.
        // Checking its text makes a changed warning fail here rather than deeper in a test.
        MainActivity main = FeedBench.home();
        tap(main.rvMenu, "Vet Net");
        assertTrue(dialog().getContentView().getText().toString().startsWith("Do not use VetNet for Case Papers"));
        yes();
        // open builds the feed from the intent that the home screen started last.
        AcademicPostListActivity vetNet = open(AcademicPostListActivity.class, started(main));
        // Returns once the list has an adapter (posts loaded) or the error text shows (nothing to
        // list), so callers can assert either state.
        TestBench.waitFor(() -> vetNet.recyclerView.getAdapter() != null || vetNet.tvError.isShown());
        return vetNet;
    }

    private static void waitForToast(String text) {
        // After polling, the assertion repeats the check so that a missing toast reports the
        // expected and actual text.
        TestBench.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static List<Map<String, Object>> rows(String table, String key, String value) {
        // Compares String.valueOf of the column with value, so numeric and text columns match
        // alike. For example, a postBy stored as the number 521 matches "521". A row without the
        // column gives "null" and matches no id.
        return TestBench.backend().rows(table).stream().filter(r -> value.equals(String.valueOf(r.get(key)))).toList();
    }

    private static void search(AcademicPostListActivity vetNet, String text) {
        // Opens the search action, then types into the first child of the search view's first
        // child, where the EditText sits. The wait for exactly one item means every search in
        // these tests must match a single post.
        shadowOf(vetNet).clickMenuItem(R.id.action_search);
        ((EditText) ((ViewGroup) vetNet.searchView.getChildAt(0)).getChildAt(0)).setText(text);
        TestBench.waitFor(() -> vetNet.postAdapter.getItemCount() == 1);
    }

    @Test
    public void gridOpensVetNetWithAuthorsMediaTabsSearchAndPullToRefresh() throws Exception {
        // The seed is the logged-in doctor, a second doctor with two posts, and a farmer with one
        // post and a farmer comment sent straight through the API.
        logIn(false, "501", "Dr. Five");
        user(false, "502", "asha rao");
        String udder = post(false, "502", "Udder care");
        post(false, "502", "Calf scours");
        FeedBench.user(true, "5091", "Shankar");
        String katta = post(true, "5091", "Katta story 501");
        TestBench.app().getApiManager().getApiService().farmerAddAcademicComment(
                Map.of("userid", "5091", "postid", katta, "comment", "Good yield")).execute();
        // Media paths take the form poster id/academics/post id/images or videos/file. The files
        // are stored, and their paths are pushed under academicmediapaths/post id, so the feed
        // links both to the "Udder care" post.
        String image = "502/academics/" + udder + "/images/1.png", video = "502/academics/" + udder + "/videos/2.mp4";
        FeedBench.store(image);
        FeedBench.store(video);
        FirebaseDatabase.getInstance().getReference("academicmediapaths").child(udder).child("images").push().setValue(Map.of("path", image));
        FirebaseDatabase.getInstance().getReference("academicmediapaths").child(udder).child("videos").push().setValue(Map.of("path", video));

        AcademicPostListActivity vetNet = vetNet();
        // The pager adapter is set only once the media paths for the row have loaded.
        TestBench.waitFor(() -> ((ViewPager) row(vetNet.recyclerView, "Udder care").findViewById(R.id.vpMedia)).getAdapter() != null);
        View udderRow = row(vetNet.recyclerView, "Udder care");
        // The poster was seeded with a lower-case name, and the row shows it title-cased, together
        // with the city and the post's details.
        assertTrue(TestBench.texts(udderRow).containsAll(List.of("Asha Rao", "Pune", "Udder care", "Udder care details")));
        ViewGroup pager = udderRow.findViewById(R.id.vpMedia);
        // Two pages, one for the image and one for the video.
        assertEquals(2, ((ViewPager) pager).getAdapter().getCount());
        // Each page's click starts an activity. A visible play icon marks the video page, which
        // opens a video/mp4 view of the stored file. The image page opens FullScreenImageActivity
        // with the storage path and isFirebase set.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.imageView).performClick();
            // Idling the main looper lets the click's activity start be recorded before started
            // reads it.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent opened = started(vetNet);
            if (pager.getChildAt(i).findViewById(R.id.ivPlay).getVisibility() == View.VISIBLE) {
                assertEquals("video/mp4", opened.getType());
                assertTrue(opened.getData().getPath().endsWith(video));
            } else {
                assertEquals(FullScreenImageActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(image, opened.getStringExtra("urlPhotoClick"));
                assertTrue(opened.getBooleanExtra("isFirebase", false));
            }
        }

        // Tab 1 holds bookmarks. Nothing is bookmarked yet, so the error text shows. Tab 2 lists
        // the farmers' posts.
        vetNet.tabs.getTabAt(1).select();
        assertTrue(vetNet.tvError.isShown());
        vetNet.tabs.getTabAt(2).select();
        assertTrue(TestBench.texts(vetNet.recyclerView).contains("Katta story 501"));
        // doctors read the farmers' posts and comments there, and write none
        View kattaRow = row(vetNet.recyclerView, "Katta story 501");
        // A farmer's row shows no contact or bookmark, and it does not swipe open.
        assertFalse(kattaRow.findViewById(R.id.tvContact).isShown() || kattaRow.findViewById(R.id.flBookmark).isShown() || swipeOpen(kattaRow));
        click(kattaRow, R.id.flComment);
        // Farmer comments open in the farmer package's CommentListActivity, here without a message
        // box.
        Activity kattaComments = open(com.torrera.drahimsa.farmer.community.CommentListActivity.class, started(vetNet));
        assertTrue(TestBench.texts(kattaComments.findViewById(R.id.rvComments)).contains("Good yield"));
        assertFalse(kattaComments.findViewById(R.id.et_message).isShown());

        vetNet.tabs.getTabAt(0).select();
        // The search ignores case: "udder" finds "Udder care" and leaves out the other post.
        search(vetNet, "udder");
        List<String> found = TestBench.texts(vetNet.recyclerView);
        assertTrue(found.contains("Udder care") && !found.contains("Calf scours"));

        // This post is added after the feed has loaded, so it shows only after a refresh. The
        // listener is read from SwipeRefreshLayout's private mListener field so the refresh can
        // run without a swipe gesture.
        post(false, "502", "Hoof trimming");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(vetNet.swipeRefreshLayout)).onRefresh();
        TestBench.waitFor(() -> TestBench.texts(vetNet.recyclerView).contains("Hoof trimming"));
        assertTrue(TestBench.texts(vetNet.recyclerView).contains("Hoof trimming"));
    }

    @Test
    public void likeBookmarkShareAndDeleteOnlyOnesOwnPostEvenFromASearch() throws IOException {
        logIn(false, "511", "Dr. Eleven");
        user(false, "512", "Dr. Twelve");
        String own = post(false, "511", "Own case 511");
        String theirs = post(false, "512", "Foot rot");
        AcademicPostListActivity vetNet = vetNet();

        // Liking another doctor's post raises its like count from nothing to "1".
        click(row(vetNet.recyclerView, "Foot rot"), R.id.flLike);
        waitForToast("Post liked");
        assertEquals("1", ((TextView) row(vetNet.recyclerView, "Foot rot").findViewById(R.id.tvLike)).getText().toString());
        click(row(vetNet.recyclerView, "Foot rot"), R.id.flBookmark);
        waitForToast("Post bookmarked");
        // The bookmarks tab lists only bookmarked posts, so the doctor's own unbookmarked post is
        // absent.
        vetNet.tabs.getTabAt(1).select();
        List<String> bookmarks = TestBench.texts(vetNet.recyclerView);
        assertTrue(bookmarks.contains("Foot rot") && !bookmarks.contains("Own case 511"));
        // Tapping the bookmark again removes the bookmark, and the post leaves the bookmarks tab
        // at once.
        click(row(vetNet.recyclerView, "Foot rot"), R.id.flBookmark);
        waitForToast("Bookmark removed");
        assertFalse(TestBench.texts(vetNet.recyclerView).contains("Foot rot"));
        vetNet.tabs.getTabAt(0).select();

        click(row(vetNet.recyclerView, "Foot rot"), R.id.flShare);
        // The share starts a chooser, and the actual share intent travels in its EXTRA_INTENT. The
        // text puts the poster's name and the title on separate lines.
        Intent share = started(vetNet).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Post By: Dr. Twelve\nTitle: Foot rot"));

        // another doctor's post neither swipes open nor deletes
        View other = row(vetNet.recyclerView, "Foot rot");
        assertFalse(swipeOpen(other));
        // The latest dialog is recorded before the delete tap. Seeing the same dialog afterwards
        // proves that no confirmation opened for another doctor's post.
        Object before = ShadowDialog.getLatestDialog();
        click(other, R.id.tv_delete);
        assertSame(before, ShadowDialog.getLatestDialog());

        // The own post is found through a search, so deleting from search results is covered too.
        search(vetNet, "own case 511");
        View mine = row(vetNet.recyclerView, "Own case 511");
        assertTrue(swipeOpen(mine));
        click(mine, R.id.tv_delete);
        assertEquals("Are you sure want to delete?", dialog().getContentView().getText().toString());
        yes();
        waitForToast("Post deleted successfully");
        // The post's row leaves the academics table, while the other doctor's post keeps its
        // single row.
        assertTrue(rows("academics", "postId", own).isEmpty());
        assertEquals("the other doctor's newer post stays", 1, rows("academics", "postId", theirs).size());
        assertFalse(TestBench.texts(vetNet.recyclerView).contains("Own case 511"));
    }

    @Test
    public void doctorWritesAPostThenAddsAndDeletesItsImagesAndVideos() throws IOException {
        logIn(false, "521", "Dr. TwentyOne");
        AcademicPostListActivity vetNet = vetNet();
        // The add action opens AddAcademicActivity. Its media tabs and add button stay hidden
        // until the post has been saved.
        shadowOf(vetNet).clickMenuItem(R.id.action_add);
        AddAcademicActivity add = open(AddAcademicActivity.class, started(vetNet));
        assertFalse(add.tabs.isShown() || add.fabAdd.isShown());
        shadowOf(add).clickMenuItem(R.id.action_done);
        // Validation checks the title first and then the details. No row is written until both are
        // filled.
        assertEquals("Enter Title", add.etTitle.getError().toString());
        add.etTitle.setText("Bloat relief 521");
        shadowOf(add).clickMenuItem(R.id.action_done);
        assertEquals("Enter Details", add.etDetails.getError().toString());
        assertTrue(rows("academics", "postBy", "521").isEmpty());

        add.etDetails.setText("Trocar and cannula");
        shadowOf(add).clickMenuItem(R.id.action_done);
        waitForToast("Post added successfully");
        Map<String, Object> saved = rows("academics", "postBy", "521").get(0);
        // The saved post also gets the postType "success story".
        assertEquals(List.of("Bloat relief 521", "Trocar and cannula", "success story"),
                List.of(saved.get("title"), saved.get("description"), saved.get("postType")));
        String postId = (String) saved.get("postId");
        TestBench.waitFor(() -> TestBench.texts(vetNet.recyclerView).contains("Bloat relief 521"));
        // The tabs and add button appear only after saving, so media always attach to a post that
        // already has a postId.
        assertTrue(add.tabs.isShown() && add.fabAdd.isShown());

        add.fabAdd.performClick();
        IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        // The image tab's add button starts a picker with request code 3111. The result, a file
        // URI, is uploaded under the post's images path.
        assertEquals(3111, gallery.requestCode);
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(FeedBench.photo("bloat.jpg"))));
        TestBench.waitFor(() -> add.recyclerView.getAdapter().getItemCount() == 1);
        // The images node holds push keys, so the single child's path is read through values().
        String image = (String) ((Map<?, ?>) ((Map<?, ?>) firebase("academicmediapaths/" + postId + "/images")).values().iterator().next()).get("path");
        assertTrue(image, image.startsWith("521/academics/" + postId + "/images/") && stored(image));

        add.tabs.getTabAt(1).select();
        add.fabAdd.performClick();
        IntentForResult videos = shadowOf(add).getNextStartedActivityForResult();
        // The videos tab's picker uses request code 5333.
        assertEquals(5333, videos.requestCode);
        // 2048 zero bytes in a cache file serve as the picked clip.
        File clip = new File(TestBench.app().getCacheDir(), "bloat.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        shadowOf(add).receiveResult(videos.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        TestBench.waitFor(() -> add.recyclerView.getAdapter().getItemCount() == 1);
        String video = (String) ((Map<?, ?>) ((Map<?, ?>) firebase("academicmediapaths/" + postId + "/videos")).values().iterator().next()).get("path");
        assertTrue(video, video.startsWith("521/academics/" + postId + "/videos/") && video.endsWith(".mp4") && stored(video));
        // After one video, the add button hides on the videos tab.
        assertFalse("one video is the limit", add.fabAdd.isShown());

        add.tabs.getTabAt(0).select();
        TestBench.waitFor(() -> add.recyclerView.getAdapter().getItemCount() == 1);
        TestBench.texts(add.recyclerView);
        // A long press on the image, then "Delete" and a confirmation, removes the whole images
        // node from Firebase and the stored file.
        add.recyclerView.getChildAt(0).findViewById(R.id.ivProduct).performLongClick();
        FeedBench.tapInDialog("Delete");
        yes();
        TestBench.waitFor(() -> add.recyclerView.getAdapter().getItemCount() == 0);
        assertNull(firebase("academicmediapaths/" + postId + "/images"));
        assertFalse(stored(image));
    }

    @Test
    public void onlyThePosterEditsAPost() throws IOException {
        logIn(false, "531", "Dr. ThirtyOne");
        user(false, "532", "Dr. ThirtyTwo");
        post(false, "532", "Their case 532");
        String mine = post(false, "531", "My case 531");
        AcademicPostListActivity vetNet = vetNet();

        // Tapping another doctor's post opens the same editor read-only: no done action, no add
        // button, and a title that cannot take focus.
        click(row(vetNet.recyclerView, "Their case 532"), R.id.llPost);
        AddAcademicActivity theirs = open(AddAcademicActivity.class, started(vetNet));
        assertEquals("Their case 532", theirs.etTitle.getText().toString());
        assertFalse(theirs.toolbar.getMenu().findItem(R.id.action_done).isVisible());
        assertFalse(theirs.fabAdd.isShown() || theirs.etTitle.isFocusable());

        click(row(vetNet.recyclerView, "My case 531"), R.id.llPost);
        AddAcademicActivity edit = open(AddAcademicActivity.class, started(vetNet));
        // The editor receives the post as the "academic" extra, and its case data carries the
        // postId that the update uses.
        assertEquals(mine, ((Academic) edit.getIntent().getParcelableExtra("academic")).getCaseData().getPostId());
        assertTrue(edit.toolbar.getMenu().findItem(R.id.action_done).isVisible());
        edit.etTitle.setText("My case 531, revised");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        waitForToast("Post updated successfully");
        // The backend row keeps its postId and takes the new title, and the feed shows the change.
        assertEquals("My case 531, revised", rows("academics", "postId", mine).get(0).get("title"));
        TestBench.waitFor(() -> TestBench.texts(vetNet.recyclerView).contains("My case 531, revised"));
    }

    @Test
    public void commentsRefuseEmptyTextAndOnlyTheirAuthorDeletesThem() throws IOException {
        logIn(false, "541", "Dr. FortyOne");
        user(false, "542", "Dr. FortyTwo");
        String postId = post(false, "542", "Tick fever 541");
        // A seeded comment by the poster gives the list one row before the test adds anything.
        TestBench.app().getApiManager().getApiService().userAddAcademicComment(
                Map.of("userid", "542", "postid", postId, "comment", "Use acaricide")).execute();
        AcademicPostListActivity vetNet = vetNet();

        click(row(vetNet.recyclerView, "Tick fever 541"), R.id.flComment);
        CommentListActivity comments = open(CommentListActivity.class, started(vetNet));
        assertTrue(TestBench.texts(comments.rvComments).containsAll(List.of("Dr. FortyTwo", "Use acaricide")));

        // A whitespace-only message is not sent. The table still holds just the seeded comment.
        comments.etMessage.setText("   ");
        click(comments.ibSendMessage, R.id.ib_sendMessage);
        assertEquals("nothing is sent", 1, rows("academics_comments", "postId", postId).size());
        comments.etMessage.setText("Seen it too");
        click(comments.ibSendMessage, R.id.ib_sendMessage);
        waitForToast("Comment added successfully");
        assertEquals(2, rows("academics_comments", "postId", postId).size());
        // A successful send clears the message box and lists the new comment under the commenter's
        // name. The feed row's comment count becomes "2".
        assertEquals("", comments.etMessage.getText().toString());
        assertTrue(TestBench.texts(comments.rvComments).containsAll(List.of("Dr. FortyOne", "Seen it too")));
        assertEquals("2", ((TextView) row(vetNet.recyclerView, "Tick fever 541").findViewById(R.id.tvComment)).getText().toString());

        // Only the logged-in doctor's own comment swipes open to show delete.
        assertFalse(swipeOpen(commentRow(comments.rvComments, "Use acaricide")));
        View mine = commentRow(comments.rvComments, "Seen it too");
        assertTrue(swipeOpen(mine));
        click(mine, R.id.tv_delete);
        yes();
        waitForToast("Comment removed successfully");
        List<Map<String, Object>> left = rows("academics_comments", "postId", postId);
        // After the delete, only the seeded comment remains in the table and in the list.
        assertEquals(List.of("Use acaricide"), left.stream().map(c -> c.get("comment")).toList());
        assertFalse(TestBench.texts(comments.rvComments).contains("Seen it too"));
    }

    private static View commentRow(RecyclerView list, String comment) {
        TestBench.texts(list);
        // Only the list's attached children are scanned, and the comment text must match exactly.
        // A comment that is absent fails with its text in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (comment.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_comment)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(comment + " not listed");
    }

    @Test
    public void postersCardMailsCallsAfterAskingAndShowsTheirPhoto() throws IOException {
        logIn(false, "551", "Dr. FiftyOne");
        user(false, "552", "Dr. FiftyTwo");
        post(false, "552", "Cold chain 551");
        AcademicPostListActivity vetNet = vetNet();

        click(row(vetNet.recyclerView, "Cold chain 551"), R.id.ivUser);
        UserDetailsActivity card = open(UserDetailsActivity.class, started(vetNet));
        // The card shows the poster's name, email, mobile, city and clinic from the seeded user.
        assertTrue(TestBench.texts(card.getWindow().getDecorView()).containsAll(
                List.of("Dr. FiftyTwo", "u552@example.org", "9822000552", "pune", "Vet Clinic")));

        card.tvEmail.performClick();
        // Tapping the email starts a chooser around an ACTION_SENDTO intent. The address is the
        // scheme-specific part of its mailto data.
        Intent mail = started(card).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("u552@example.org", mail.getData().getSchemeSpecificPart());

        Object before = ShadowDialog.getLatestDialog();
        card.tvMobile.performClick();
        // Without CALL_PHONE granted, tapping the mobile opens no dialog. Once granted, a
        // confirmation leads to ACTION_CALL on a tel: URI.
        assertSame("no call without the permission", before, ShadowDialog.getLatestDialog());
        shadowOf(TestBench.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        card.tvMobile.performClick();
        assertEquals("Do you want to call this phone number?", dialog().getContentView().getText().toString());
        yes();
        Intent call = started(card);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9822000552", call.getData().toString());

        card.ivUser.performClick();
        Intent photo = started(card);
        assertEquals(FullScreenImageActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("Dr. FiftyTwo", photo.getStringExtra("nameUser"));
        // The photo opens full screen, with the poster's name and a profile picture path built
        // from their user id.
        assertTrue(photo.getStringExtra("urlPhotoClick").endsWith("/ahimsa/profilepics/552.jpg"));
    }
}
