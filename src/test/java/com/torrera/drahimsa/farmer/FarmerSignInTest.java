/*
 * Robolectric tests of the farmer's path from the launcher: sign-in by mobile number on a known
 * device, OTP sign-in on a new device, and sign-up from a scanned XML card with a centre type.
 * Each screen is built from the intent that the previous screen started, through
 * TestBench.nextScreen. assertFarmerHome then checks the landing on MainActivity, the saved login,
 * the Firebase profile and the farmer menu. The prefs field is read in setUp, after the backend is
 * in place.
 */
package com.torrera.drahimsa.farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.torrera.drahimsa.LoginActivity;
import com.torrera.drahimsa.MainActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.TestBench;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The farmer's sign-in by mobile number, new-device OTP and sign-up, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class FarmerSignInTest {

    private AppPreferences prefs;

    @Before
    public void setUp() {
        TestBench.backend();
        // Login state is read through this object after each flow.
        prefs = TestBench.app().getDatabase();
    }

    /** The launcher, then "login as farmer". */
    private static LoginFarmerActivity farmerLogin(LoginActivity login) {
        TestBench.click(login, R.id.btnLoginFarmer);
        // Builds the farmer login screen from the intent that the launcher button started.
        return Robolectric.buildActivity(LoginFarmerActivity.class, TestBench.nextScreen(login)).setup().get();
    }

    private void assertFarmerHome(Activity last, String ownerId) {
        // The screen's last started intent must be MainActivity. The saved user's ownerId must
        // match, and the farmer flag must be set.
        Intent next = TestBench.nextScreen(last);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ownerId, prefs.getLoggedInUser().getData().getOwnerId());
        assertTrue(prefs.isFarmer());
        Map<?, ?> profile = (Map<?, ?>) TestBench.firebase("Farmers/" + ownerId);
        // The Firebase profile under Farmers/ownerId carries the centre type and starts offline.
        assertEquals("Veterinary Dispensary Grade 1, Sampletown", profile.get("centre_type"));
        assertEquals(false, profile.get("onlineStatus"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView menu = main.findViewById(R.id.rvMenu);
        TestBench.waitFor(() -> menu.getAdapter() != null);
        List<String> grid = TestBench.texts(menu);
        // Three farmer menu tiles are expected by their labels, and a failure prints the full
        // grid.
        assertTrue(grid.toString(), grid.containsAll(List.of("पशुपालक कट्टा", "माझे पशुधन", "योजनांची माहिती")));
    }

    @Test
    public void farmerLogsInByMobileNumberOnAKnownDevice() {
        // The farmer is seeded beforehand, so a number alone leads straight home with no OTP step.
        Data farmer = TestBench.knownUser(true, "9700000010");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFarmerActivity farmerLogin = farmerLogin(login);
        TestBench.click(farmerLogin, R.id.btnLogin);
        // An empty number is refused with a field error before any request.
        assertEquals("Enter Mobile Number", farmerLogin.etUserName.getError().toString());

        farmerLogin.etUserName.setText("9700000010");
        TestBench.click(farmerLogin, R.id.btnLogin);
        TestBench.waitFor(farmerLogin::isFinishing);
        // Both the farmer login and the launcher finish, so back does not return to them.
        assertTrue(login.isFinishing());
        assertFarmerHome(farmerLogin, farmer.getOwnerId());
    }

    @Test
    public void newDeviceIsLetInByTheIssuedOtpOnly() throws Exception {
        // Registered through the API but not yet on this device, so the login goes to OTP
        // verification.
        TestBench.app().getApiManager().getApiService().farmerUserRegister(TestBench.form("mobile", "9700000011",
                "firstname", "Sunil", "lastname", "More", "branchid", "1")).execute();
        LoginFarmerActivity farmerLogin = farmerLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        farmerLogin.etUserName.setText("9700000011");
        TestBench.click(farmerLogin, R.id.btnLogin);
        TestBench.waitFor(farmerLogin::isFinishing);
        VerifyFarmerOTPActivity verify = Robolectric.buildActivity(VerifyFarmerOTPActivity.class,
                TestBench.nextScreen(farmerLogin)).setup().get();
        TestBench.click(verify, R.id.btnSubmit);
        // An empty OTP gives a field error.
        assertEquals("Enter OTP", verify.etOtp.getError().toString());

        String otp = TestBench.backend().lastOtp("9700000011");
        // Picks a code certain to differ from the issued one: "1111" if the issued code is "0000",
        // otherwise "0000".
        verify.etOtp.setText(otp.equals("0000") ? "1111" : "0000");
        TestBench.click(verify, R.id.btnSubmit);
        TestBench.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the screen open and saves no login.
        assertFalse(verify.isFinishing() || prefs.isLoggedIn());

        verify.etOtp.setText(otp);
        TestBench.click(verify, R.id.btnSubmit);
        TestBench.waitFor(verify::isFinishing);
        // The owner id comes from the saved login, since registration did not return it to the
        // test.
        assertFarmerHome(verify, prefs.getLoggedInUser().getData().getOwnerId());
    }

    /** Taps a centre type in the searchable picker on screen. */
    private static void pickCentre(String centre) {
        // Finds the first ListView in the latest alert dialog and clicks each item equal to
        // centre. If no item matches, nothing is clicked.
        ListView list = listIn(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (centre.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
    }

    private static ListView listIn(View view) {
        // A depth-first search that returns the first ListView, or null if none. Views that are
        // not groups skip the loop.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void farmerSignsUpWithTheAadhaarScanAndCentreType() {
        LoginFarmerActivity farmerLogin = farmerLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        TestBench.click(farmerLogin, R.id.btnSignup);
        SignupFarmerActivity signup = Robolectric.buildActivity(SignupFarmerActivity.class,
                TestBench.nextScreen(farmerLogin)).setup().get();
        // Waits until the dialog shown as the screen opens has closed before interacting.
        TestBench.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        shadowOf(TestBench.app()).grantPermissions(Manifest.permission.CAMERA);
        TestBench.click(signup, R.id.btnScan);
        Intent scan;
        // The scan button may start other activities first, so started intents are skipped until
        // the scan action appears.
        do {
            scan = shadowOf(signup).getNextStartedActivity();
        } while (!Intents.Scan.ACTION.equals(scan.getAction()));
        // The card data arrives as XML attributes. The name's first word becomes the first name
        // and its last word the last name, dropping the middle.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"999999990019\""
                + " name=\"Ramesh Kumar Patil\" gender=\"M\" yob=\"1980\" co=\"S/O Kumar Patil\" vtc=\"Rivergaon\""
                + " po=\"Rivergaon\" dist=\"North District\" state=\"Maharashtra\" pc=\"400001\"/>";
        shadowOf(signup).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, xml));
        assertEquals("Ramesh", signup.etFirstName.getText().toString());
        assertEquals("Patil", signup.etLastName.getText().toString());

        signup.etAddress.setText("Near temple, Rivergaon");
        TestBench.click(signup, R.id.btnSubmit);
        // With name and address filled, the submit stops at the missing centre type.
        assertEquals("Select Center Type", signup.etCenterType.getError().toString());
        TestBench.click(signup, R.id.etCenterType);
        pickCentre("Veterinary Dispensary Grade 2, Rivergaon");
        signup.etMobile.setText("9700000012");
        TestBench.click(signup, R.id.btnSubmit);
        TestBench.waitFor(signup::isFinishing);
        assertEquals("Registration successful. Please login to continue", ShadowToast.getTextOfLatestToast());
        Map<String, Object> owner = null;
        // Keeps the last owner row with this mobile number.
        for (Map<String, Object> row : TestBench.backend().rows("owners")) {
            if ("9700000012".equals(row.get("mobile"))) {
                owner = row;
            }
        }
        // The picked centre maps to branch "2", and fullName joins the first and last names.
        assertEquals("2", owner.get("branchId"));
        assertEquals("Ramesh Patil", owner.get("fullName"));
    }
}
