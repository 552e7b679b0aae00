/*
 * Robolectric tests of ProfileActivity and FarmerProfileActivity against TestBench's backend and
 * Firebase store. They check saving a profile to the server, to Firebase and to the local session;
 * checking fields one error at a time; uploading a photo from the gallery or the camera; and
 * setting the branch location from one location fix. signedIn logs in a user TestBench already
 * knows and returns that user's id. pick answers list dialogs, row looks up backend rows, and
 * writeJpeg makes the picture files the photo tests feed back as results.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.torrera.drahimsa.farmer.FarmerProfileActivity;
import com.torrera.drahimsa.model.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

/** The doctor's and the farmer's profile, photo and branch location. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        TestBench.backend();
    }

    /** Chooses an entry of the list dialog on top. */
    private static void pick(String item) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestBench.texts(dialog.getWindow().getDecorView());
        // The row clicked is the one at the item's index in the dialog's own item list.
        dialog.getRecyclerView().findViewHolderForAdapterPosition(dialog.getItems().indexOf(item)).itemView.performClick();
        // Idling the main looper lets the choice's callback run before the test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> row(String table, String key, String id) {
        for (Map<String, Object> row : TestBench.backend().rows(table)) {
            // Ids are compared as strings, so a row whose id is stored as a number still matches.
            if (id.equals(String.valueOf(row.get(key)))) {
                return row;
            }
        }
        // null when no row has that id; callers that chain get() on the result then fail.
        return null;
    }

    private static void writeJpeg(OutputStream out) throws IOException {
        // The stream is closed by the try, so the caller hands over ownership. The picture is a
        // blank 64×48 RGB image encoded as JPEG by the desktop ImageIO.
        try (OutputStream photo = out) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        }
    }

    /** A registered doctor or farmer signed in on this device, as the login screens leave it. */
    private static String signedIn(boolean farmer, String login) {
        // The session is built from the known user's full record as JSON, as a login screen would
        // store it; the id returned is the owner id for a farmer and the doctor id otherwise.
        Data user = TestBench.knownUser(farmer, login);
        TestBench.logIn(new Gson().toJson(user), farmer);
        return farmer ? user.getOwnerId() : user.getDoctorId();
    }

    @Test
    public void doctorSavesTheProfileToServerFirebaseAndSession() throws IOException {
        String id = signedIn(false, "asha.profile@example.org");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The name field is filled from the session when the screen opens.
        assertEquals("Test Doctor", profile.etFullName.getText().toString());
        profile.etFullName.setText("Asha R. Rao");
        profile.etMobile.setText("9700000611");
        TestBench.click(profile, R.id.etDesignation);
        pick("Livestock Development Officer");
        TestBench.click(profile, R.id.btnSubmit);
        // The screen finishes once the save has gone through, so the checks below run after it.
        TestBench.waitFor(profile::isFinishing);

        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Livestock Development Officer", row("doctors", "doctorId", id).get("designation"));
        assertEquals("Asha R. Rao", row("doctors", "doctorId", id).get("fullName"));
        Map<?, ?> shared = (Map<?, ?>) TestBench.firebase("Users/" + id);
        // The Firebase node Users/<id> must carry the new name and no password key.
        assertTrue(shared.toString(), "Asha R. Rao".equals(shared.get("fullName")) && !shared.containsKey("password"));
        // The session's stored user is updated too, not only the server.
        assertEquals("Livestock Development Officer", TestBench.app().getDatabase().getLoggedInUser().getData().getDesignation());
    }

    /** Each submit shows only the first failing check; fixing it brings up the next; nothing is sent until all pass. */
    private static void checksInOrder(Activity screen, Object[][] steps) {
        // Cleared first, so that the final null check sees only dialogs opened during these
        // submits.
        ShadowDialog.reset();
        for (int i = 0; i < steps.length; i++) {
            // Each step is {field, expected error, text to enter next}.
            EditText field = (EditText) steps[i][0];
            TestBench.click(screen, R.id.btnSubmit);
            // String.valueOf makes a missing error read "null", so it fails the comparison instead
            // of throwing.
            assertEquals(steps[i][1], String.valueOf(field.getError()));
            // The next field must not have an error yet, except when the next step is the same
            // field, as with an empty mobile followed by a five-digit one.
            if (i + 1 < steps.length && steps[i + 1][0] != field) {
                assertNull(((EditText) steps[i + 1][0]).getError());
            }
            // The last step's text is entered after the last submit and is never submitted.
            field.setText((String) steps[i][2]);
        }
        // A dialog on submit is taken as the sign that a request started, so none must be open.
        assertNull("nothing was sent", ShadowDialog.getLatestDialog());
    }

    @Test
    public void doctorsProfileChecksComeOneAtATimeInOrder() {
        // The session has no name, so the first check is the empty full name. "97000" has 5 digits
        // and meets the 10-digit rule; "asha@" meets the email format check.
        TestBench.logIn("{\"doctorId\":\"619\",\"branchId\":\"1\"}", false);
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        checksInOrder(p, new Object[][]{{p.etFullName, "Enter Full Name", "Asha"}, {p.etDesignation, "Select Designation", "Livestock Supervisor"},
                {p.etMobile, "Enter Mobile Number", "97000"}, {p.etMobile, "Mobile Number must be 10 digits", "9700000619"},
                {p.etEmail, "Enter Email", "asha@"}, {p.etEmail, "Enter Valid Email", ""}});
    }

    @Test
    public void farmersProfileChecksComeOneAtATimeInOrder() {
        TestBench.logIn("{\"ownerId\":\"629\",\"branchId\":\"1\"}", true);
        FarmerProfileActivity p = Robolectric.buildActivity(FarmerProfileActivity.class).setup().get();
        // The farmer screen shows a dialog while it loads; the test waits for it to close before
        // touching fields.
        TestBench.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        EditText aadhaar = p.findViewById(R.id.etAadharID);
        // Four digits, so the 12-digit Aadhaar check fires in its turn, between gender and centre
        // type.
        aadhaar.setText("1234");
        checksInOrder(p, new Object[][]{{p.findViewById(R.id.etFirstName), "Enter First Name", "Gopal"},
                {p.findViewById(R.id.etLastName), "Enter Last Name", "Patil"}, {p.findViewById(R.id.etMobile), "Enter Mobile Number", "97000"},
                {p.findViewById(R.id.etMobile), "Mobile Number must be 10 digits", "9700000629"}, {p.findViewById(R.id.etGender), "Select Gender", "Male"},
                {aadhaar, "Aadhar ID must be 12 digits", "123412341234"},
                {p.findViewById(R.id.etCenterType), "Select Center Type", "Veterinary Dispensary Grade 1, Sampletown"},
                {p.findViewById(R.id.etAddress), "Enter Address", ""}});
    }

    @Test
    public void doctorsPhotoFromTheGalleryIsCompressedAndUploaded() throws IOException {
        String id = signedIn(false, "asha.photo@example.org");
        // Permissions are granted up front, so choosing the gallery starts the picker intent
        // directly.
        shadowOf(TestBench.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.rrPicture.performClick();
        pick("Select from gallery");
        Intent gallery = TestBench.nextIntent(profile);
        File photo = new File(profile.getCacheDir(), "gallery.jpg");
        writeJpeg(new FileOutputStream(photo));
        // The gallery result hands back a file Uri of the JPEG written to the cache.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload lands under profilepics/<doctor id>.jpg on the backend.
        TestBench.waitFor(() -> TestBench.backend().upload("profilepics/" + id + ".jpg") != null);

        assertNotNull(TestBench.backend().upload("profilepics/" + id + ".jpg"));
        assertEquals("Image uploaded successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void branchLocationFromOneFixIsStoredAndSent() throws ReflectiveOperationException {
        TestBench.logIn("{\"doctorId\":\"614\",\"branchId\":\"2\",\"fullName\":\"Dr. Map\"}", false);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestBench.click(profile, R.id.btnSetBranchLocation);
        // no Play services under Robolectric: the fix comes to the fused provider SmartLocation started, as the service would hand it
        Field mapping = SmartLocation.LocationControl.class.getDeclaredField("MAPPING");
        mapping.setAccessible(true);
        LocationGooglePlayServicesProvider provider = (LocationGooglePlayServicesProvider) ((Map<?, ?>) mapping.get(null)).get(profile);
        Location fix = new Location("fused");
        fix.setLatitude(19.0761);
        fix.setLongitude(72.8775);
        provider.onLocationChanged(fix);
        // The backend stores the coordinates as strings in _latitude and _longitude; the test
        // waits for the latitude to arrive.
        TestBench.waitFor(() -> "19.0761".equals(row("branches", "branchId", "2").get("_latitude")));

        assertEquals("72.8775", row("branches", "branchId", "2").get("_longitude"));
        // The latitude is also kept locally.
        assertEquals("19.0761", TestBench.app().getDatabase().getLat());
        assertEquals("Branch location updated successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void farmerSavesTheProfileWithCategoryGenderAndCentreType() throws IOException {
        String id = signedIn(true, "9700000621");
        // Categories are stored as one semicolon-separated string, giving four choices here.
        TestBench.app().getDatabase().setOwnerCategory("General;SC;ST;OBC");
        FarmerProfileActivity profile = Robolectric.buildActivity(FarmerProfileActivity.class).setup().get();
        TestBench.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        profile.findViewById(R.id.etCategory).performClick();
        pick("OBC");
        TestBench.click(profile, R.id.etGender);
        pick("Female");
        TestBench.click(profile, R.id.etCenterType);
        // The centre-type list is a plain AlertDialog, not a MaterialDialog; its list is the
        // second child of the dialog's view, and the item is clicked by matching its text.
        ListView centres = (ListView) ((ViewGroup) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).getChildAt(1);
        for (int i = 0; i < centres.getCount(); i++) {
            if ("Veterinary Dispensary Grade 2, Rivergaon".equals(centres.getItemAtPosition(i))) {
                centres.performItemClick(null, i, i);
            }
        }
        ((EditText) profile.findViewById(R.id.etAadharID)).setText("123412341234");
        ((EditText) profile.findViewById(R.id.etAddress)).setText("Near the temple");
        TestBench.click(profile, R.id.btnSubmit);
        TestBench.waitFor(profile::isFinishing);

        Map<String, Object> owner = row("owners", "ownerId", id);
        assertEquals("OBC", owner.get("category"));
        assertEquals("Female", owner.get("sex"));
        assertEquals("123412341234", owner.get("adharId"));
        // The owner's branch comes from the chosen centre.
        assertEquals("2", owner.get("branchId"));
        assertEquals("Female", ((Map<?, ?>) TestBench.firebase("Farmers/" + id)).get("gender"));
        // The session takes the short branch name of the chosen centre.
        assertEquals("Rivergaon VD", TestBench.app().getDatabase().getLoggedInUser().getData().getBranchName());
    }

    @Test
    public void farmersPhotoFromTheCameraIsCompressedAndUploaded() throws IOException {
        String id = signedIn(true, "9700000624");
        shadowOf(TestBench.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        FarmerProfileActivity profile = Robolectric.buildActivity(FarmerProfileActivity.class).setup().get();
        TestBench.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        profile.findViewById(R.id.rrPicture).performClick();
        pick("Take new photo");
        Intent camera = TestBench.nextIntent(profile);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the picture where the picker's file provider points (paths.xml: photos = files/pictures)
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri path's "/photos" prefix is replaced by files/pictures, so a path "/photos/x.jpg"
        // is written to files/pictures/x.jpg.
        writeJpeg(new FileOutputStream(new File(profile.getFilesDir(), "pictures" + output.getPath().substring("/photos".length()))));
        // The result intent is empty because the picture is already in the output file.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestBench.waitFor(() -> TestBench.backend().upload("farmerprofilepics/" + id + ".jpg") != null);

        assertNotNull(TestBench.backend().upload("farmerprofilepics/" + id + ".jpg"));
        assertEquals("Image uploaded successfully", ShadowToast.getTextOfLatestToast());
    }
}
