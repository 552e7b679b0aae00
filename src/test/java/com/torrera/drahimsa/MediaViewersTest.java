/*
 * Robolectric tests of the full-screen image viewer, the media slider and both media list
 * adapters. Images come either from Firebase Storage, seeded with FeedBench.store, or from a local
 * JDK HttpServer serving a generated JPEG. The viewer tests wait until the image view holds a
 * drawable. The list test hosts each adapter in a bare Activity and checks the video marker and
 * the removal of a row.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.torrera.drahimsa.model.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The full-screen image, the media slider, and the media lists of a post. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest {

    private static FullScreenImageActivity fullScreen(String name, boolean firebase, String url) {
        // isFirebase tells the viewer whether urlPhotoClick is a Storage path or an http URL;
        // urlPhotoUser is left empty.
        Intent intent = new Intent(TestBench.app(), FullScreenImageActivity.class).putExtra("nameUser", name)
                .putExtra("urlPhotoUser", "").putExtra("isFirebase", firebase).putExtra("urlPhotoClick", url);
        FullScreenImageActivity screen = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        // Loading runs asynchronously, so the screen is returned only once its image view has a
        // drawable.
        TestBench.waitFor(() -> screen.mImageView.getDrawable() != null);
        return screen;
    }

    @Test
    public void fullScreenShowsAStoragePathOrAnHttpImageWithTheNameInTheToolbar() throws IOException {
        FeedBench.store("media/7/images/1.png");
        FullScreenImageActivity stored = fullScreen("Preview", true, "media/7/images/1.png");
        assertEquals("Preview", stored.toolbarTitle.getText().toString());
        assertNotNull(stored.mImageView.getDrawable());

        byte[] jpeg = Files.readAllBytes(FeedBench.photo("http.jpg").toPath());
        // Port 0 lets the system pick a free port on the loopback address, read back later with
        // getAddress().getPort(). A backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            // The length is known up front, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, jpeg.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(jpeg);
            }
        });
        server.start();
        try {
            FullScreenImageActivity web = fullScreen("Dr. Photo", false,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/drahimsa/profilepics/7.jpg");
            assertEquals("Dr. Photo", web.toolbarTitle.getText().toString());
            assertNotNull(web.mImageView.getDrawable());
        } finally {
            // stop(0) shuts the server down at once, also when an assertion above fails.
            server.stop(0);
        }
    }

    @Test
    public void sliderPagesThroughTheMediaItIsGivenAndPlaysItsVideo() throws IOException {
        FeedBench.store("media/8/images/1.png");
        FeedBench.store("media/8/videos/2.mp4");
        ArrayList<Media> media = new ArrayList<>(List.of(new Media("media/8/images/1.png", 0), new Media("media/8/videos/2.mp4", 1)));
        // Position 1 opens the slider on the video, the second of two items, so the title reads
        // Media(2/2): position plus one over the item count.
        Intent intent = new Intent(TestBench.app(), ImageSliderActivity.class).putParcelableArrayListExtra("images", media).putExtra("position", 1);
        ImageSliderActivity slider = Robolectric.buildActivity(ImageSliderActivity.class, intent).setup().get();
        Toolbar toolbar = slider.findViewById(R.id.toolbar);
        ViewPager pager = slider.findViewById(R.id.vp);
        assertEquals("Media(2/2)", toolbar.getTitle().toString());

        TestBench.texts(pager);
        View videoPage = null;
        // The video page is the one whose play icon is visible. Later pages overwrite earlier
        // ones, so the last match wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.ivPlay).getVisibility() == View.VISIBLE) videoPage = pager.getChildAt(i);
        }
        // Tapping the video page's image starts a player intent of type video/mp4 whose path ends
        // in the stored Storage path.
        videoPage.findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = FeedBench.started(slider);
        assertEquals("video/mp4", play.getType());
        assertTrue(play.getData().getPath().endsWith("media/8/videos/2.mp4"));

        pager.setCurrentItem(0);
        // Moving the pager to page 0 updates the title to Media(1/2).
        assertEquals("Media(1/2)", toolbar.getTitle().toString());
    }

    @Test
    public void bothMediaListsShowAPostsMediaWithVideosMarkedAndDropARemovedOne() {
        // A bare Activity hosts each adapter, so the adapters are tested apart from the screens
        // that use them.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<RecyclerView.Adapter<?>> adapters = List.of(
                new com.torrera.drahimsa.adapter.MediaListAdapter(host, new ArrayList<>(List.of(new Media("p/1.png", 0), new Media("p/2.mp4", 1)))),
                new com.torrera.drahimsa.farmer.adapter.MediaListAdapter(host, new ArrayList<>(List.of(new Media("p/1.png", 0), new Media("p/2.mp4", 1)))));
        // Both adapters get the same two items, image then video, and must behave alike.
        for (RecyclerView.Adapter<?> adapter : adapters) {
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            list.setAdapter(adapter);
            host.setContentView(list);
            TestBench.texts(list);
            assertEquals(2, list.getChildCount());
            assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ivPlay).getVisibility());
            assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivPlay).getVisibility());

            // a second tap before the list is laid out again removes nothing more
            list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
            list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
            TestBench.texts(list);
            // Only the video is left, now in the first row.
            assertEquals(1, ((ViewGroup) list).getChildCount());
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivPlay).getVisibility());
        }
    }
}
