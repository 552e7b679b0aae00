/*
 * Robolectric tests that sign a farmer in through TestBench, open the government scheme and
 * benefit screens, and drive them with clicks. Each test checks the texts the list shows, the
 * intent a click starts and, for applying, the rows the backend keeps and the toasts it leads to.
 * open() and shown() are shared by all three tests: the first waits for the list to load and the
 * second reads it.
 */
package com.torrera.drahimsa.farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.torrera.drahimsa.FullScreenImageActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.TestBench;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The schemes in their two jurisdiction tabs with details, the benefits with applying and the full-screen image. */
@RunWith(RobolectricTestRunner.class)
public class GovSchemesTest {

    @Before
    public void setUp() {
        // Runs before each test; the backend it returns is not kept here, and the tests fetch it
        // again with the same call when they need its rows.
        TestBench.backend();
    }

    /** A farmer signed in as after the OTP, opening a screen of the home grid (started with a plain intent). */
    private static <T extends android.app.Activity> T open(Class<T> screen, String mobile) {
        TestBench.logIn(new Gson().toJson(TestBench.knownUser(true, mobile)), true);
        // Robolectric's setup() takes the activity through create, start, resume and visible in
        // one call.
        T activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Callers read the list only once an adapter has been attached, so an assertion never sees
        // an empty list that has not loaded yet.
        TestBench.waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    private static List<String> shown(android.app.Activity screen) {
        View list = screen.findViewById(R.id.recyclerView);
        // A hidden list counts as empty, so a tab with nothing to show compares equal to List.of()
        // instead of to rows left over from before.
        return list.isShown() ? TestBench.texts(list) : List.of();
    }

    private static void tab(GovSchemeListActivity screen, int position) {
        TabLayout.Tab tab = screen.tabs.getTabAt(position);
        // Clicking the tab's own view goes through the same path as a tap, unlike the select()
        // call used in the second test.
        tab.view.performClick();
    }

    @Test
    public void schemesOfTheDistrictTabOpenTheirDetails() {
        GovSchemeListActivity screen = open(GovSchemeListActivity.class, "9612000001");
        // No tab is clicked yet, so these are the district tab's schemes: tab 0 shows the same two
        // again in the next test.
        assertEquals(List.of("Milch animal distribution", "Goat unit distribution"), shown(screen));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Index 1 is the second row, "Goat unit distribution", which is the title the details page
        // must then show.
        list.getChildAt(1).performClick();
        // Robolectric records started activities without launching them, so the test builds the
        // details page itself from the captured intent.
        Intent details = TestBench.nextScreen(screen);
        assertEquals(GovSchemeDetailsActivity.class.getName(), details.getComponent().getClassName());
        GovSchemeDetailsActivity page = Robolectric.buildActivity(GovSchemeDetailsActivity.class, details).setup().get();
        List<String> texts = TestBench.texts(page.getWindow().getDecorView());
        // containsAll checks only that each text is present, not their order; the full list is the
        // failure message.
        assertTrue(texts.toString(), texts.containsAll(List.of("तपशील", "Goat unit distribution", "Ten goats and one buck per unit.",
                "60000", "75%", "Block Veterinary Officer", "Lottery at block level", "Landless labourers")));
    }

    @Test
    public void theTabsSplitTheSchemesByJurisdiction() {
        GovSchemeListActivity screen = open(GovSchemeListActivity.class, "9612000002");
        TestBench.texts(screen.tabs);
        tab(screen, 1);
        // The click must also update the screen's selectedTab field, not just the visible list.
        assertEquals(1, screen.selectedTab);
        assertEquals(List.of("Fodder development"), shown(screen));
        tab(screen, 0);
        assertEquals(List.of("Milch animal distribution", "Goat unit distribution"), shown(screen));
        assertTrue(TestBench.texts(screen.tabs).containsAll(List.of("जिल्हास्तरीय", "राज्यस्तरीय")));

        // a tab picked before the schemes arrive decides what they show when they do
        ActivityController<GovSchemeListActivity> opening = Robolectric.buildActivity(GovSchemeListActivity.class, new Intent()).create();
        // The tab is selected after create() but before start and resume, so before the list has
        // loaded. The assertion below shows the later list still follows that choice.
        opening.get().tabs.getTabAt(1).select();
        GovSchemeListActivity early = opening.start().resume().visible().get();
        RecyclerView list = early.findViewById(R.id.recyclerView);
        TestBench.waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("Fodder development"), shown(early));
    }

    @Test
    public void applyingForABenefitSendsItOnceAndTheImageOpensFullScreen() {
        GovBenefitListActivity screen = open(GovBenefitListActivity.class, "9612000003");
        // Each benefit row gives its title followed by its button's text, so titles and "Apply"
        // alternate.
        assertEquals(List.of("दुधाळ जनावरांचे वाटप", "Apply", "शेळी गट वाटप", "Apply"), shown(screen));
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        list.getChildAt(0).findViewById(R.id.btnApply).performClick();
        // The toast appears only after the server answers, hence the wait.
        TestBench.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Application submitted successfully", ShadowToast.getTextOfLatestToast());
        String ownerId = TestBench.app().getDatabase().getLoggedInUser().getData().getOwnerId();
        boolean stored = false;
        for (Map<String, Object> application : TestBench.backend().rows("applications")) {
            // Ids are compared as strings. With |= any matching row among all the applications
            // sets the flag, and benefit "1" belongs to the first row that was clicked.
            stored |= ownerId.equals(application.get("_ownerId")) && "1".equals(application.get("_benefitId"));
        }
        assertTrue(stored);

        // Without this reset the wait below would pass at once on the first toast.
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.btnApply).performClick();
        TestBench.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The same row's button is refused the second time, which shows the application went in
        // only once.
        assertEquals("You have already applied for this benefit", ShadowToast.getTextOfLatestToast());

        list.getChildAt(1).findViewById(R.id.ivBenefit).performClick();
        Intent image = TestBench.nextScreen(screen);
        // The second row is benefit 2, so its image URL ends in 2.jpg.
        assertEquals("http://api.example/farmer/govt/benefits/2.jpg", image.getStringExtra("urlPhotoClick"));
        // The default here is true, so the assertion only passes if the extra was set to false.
        assertFalse(image.getBooleanExtra("isFirebase", true));
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, image).setup().get();
        assertTrue(TestBench.texts(full.getWindow().getDecorView()).contains("शेळी गट वाटप"));
    }
}
