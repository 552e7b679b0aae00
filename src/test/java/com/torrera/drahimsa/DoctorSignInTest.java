/*
 * Drives the doctor's launcher screens, which are login, OTP verification, sign-up and
 * forgot-password, against the test backend. Each screen is built from the Intent the previous one
 * started. The tests check the results in the app's preferences, in Firebase data under Users/, in
 * the backend's doctors and mails tables, and in toasts and field errors. Doctors are seeded
 * either with TestBench.knownUser or with a direct userRegister call. Screens answer
 * asynchronously, so the tests wait on finishing or on a toast before asserting.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The doctor's sign-in, new-device OTP, sign-up and password reminder, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DoctorSignInTest {

    /**
     * The app's preferences, read again before every test, where the login stores the session,
     * role and push token.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() {
        TestBench.backend();
        prefs = TestBench.app().getDatabase();
    }

    /**
     * Types the credentials and presses login, but returns without waiting for the server's
     * answer; callers wait themselves.
     */
    private static LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etEmail.setText(email);
        login.etPassword.setText(password);
        TestBench.click(login, R.id.btnLogin);
        return login;
    }

    /**
     * The backend's doctor row for this email, or null when none was stored.
     */
    private static Map<String, Object> doctorRow(String email) {
        for (Map<String, Object> row : TestBench.backend().rows("doctors")) {
            if (email.equals(row.get("email"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void newPushTokenIsSentAtTheNextLogin() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-j02");
        // An empty token is ignored; the earlier one stays stored.
        service.onNewToken("");
        assertEquals("token-j02", prefs.getToken());

        TestBench.knownUser(false, "j02@example.org");
        LoginActivity login = logIn("j02@example.org", "secret1");
        TestBench.waitFor(login::isFinishing);
        // The stored token reaches the backend with the login and is kept in the doctor's
        // _pushTokens.
        assertTrue(doctorRow("j02@example.org").get("_pushTokens").toString().contains("token-j02"));
    }

    @Test
    public void doctorLogsInOnAKnownDevice() {
        Data doctor = TestBench.knownUser(false, "j05@example.org");
        LoginActivity login = logIn("", "");
        // Empty fields are checked in order: only the email is flagged while it is empty.
        assertEquals("Enter Email", login.etEmail.getError().toString());
        assertNull(login.etPassword.getError());
        // Spaces around the email still let the doctor log in.
        login.etEmail.setText(" j05@example.org ");
        TestBench.click(login, R.id.btnLogin);
        assertEquals("Enter Password", login.etPassword.getError().toString());

        login.etPassword.setText("secret1");
        TestBench.click(login, R.id.btnLogin);
        TestBench.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), TestBench.nextScreen(login).getComponent().getClassName());
        assertEquals(doctor.getDoctorId(), prefs.getLoggedInUser().getData().getDoctorId());
        assertFalse(prefs.isFarmer());
        // The login also writes the doctor's profile under Users/ and the doctor id in Firebase,
        // marked offline.
        Map<?, ?> profile = (Map<?, ?>) TestBench.firebase("Users/" + doctor.getDoctorId());
        assertEquals("Test Doctor", profile.get("fullName"));
        assertEquals(false, profile.get("onlineStatus"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        TestBench.knownUser(false, "wrongpw@example.org");
        LoginActivity login = logIn("wrongpw@example.org", "secret2");
        // The server's refusal arrives asynchronously as a toast.
        TestBench.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(TestBench.nextScreen(login));
        assertFalse(prefs.isLoggedIn());
    }

    @Test
    public void newDeviceIsLetInByTheIssuedOtpOnly() throws IOException {
        // Registered through the API directly, so this device has never been verified and the
        // login leads to the OTP screen.
        TestBench.app().getApiManager().getApiService().userRegister(TestBench.form("email", "j06@example.org",
                "password", "secret1", "firstname", "Ravi", "lastname", "Kale", "branchid", "1")).execute();
        LoginActivity login = logIn("j06@example.org", "secret1");
        TestBench.waitFor(login::isFinishing);
        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, TestBench.nextScreen(login)).setup().get();
        TestBench.click(verify, R.id.btnSubmit);
        assertEquals("Enter OTP", verify.etOtp.getError().toString());

        String otp = TestBench.backend().lastOtp("j06@example.org");
        // Whichever of the two fixed codes differs from the one issued, so the entry is always
        // wrong.
        verify.etOtp.setText(otp.equals("0000") ? "1111" : "0000");
        TestBench.click(verify, R.id.btnSubmit);
        TestBench.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing() || prefs.isLoggedIn());

        verify.etOtp.setText(otp);
        TestBench.click(verify, R.id.btnSubmit);
        TestBench.waitFor(verify::isFinishing);
        assertEquals(MainActivity.class.getName(), TestBench.nextScreen(verify).getComponent().getClassName());
        String doctorId = prefs.getLoggedInUser().getData().getDoctorId();
        // The profile written after verification carries no password field.
        assertFalse(((Map<?, ?>) TestBench.firebase("Users/" + doctorId)).containsKey("password"));
        assertFalse(prefs.isFarmer());
    }

    /** The picker on screen (a MaterialDialog list): its items, and a tap on one of them. */
    private static List<String> pickerItems() {
        List<String> items = new ArrayList<>();
        // Items are read from the latest MaterialDialog, the picker currently on screen.
        for (CharSequence item : ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems()) {
            items.add(item.toString());
        }
        return items;
    }

    private static void pick(String item) {
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Laying out the dialog's list first gives it child rows; each row containing the item is
        // clicked, and nothing happens when none does.
        TestBench.texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (TestBench.texts(row).contains(item)) {
                row.performClick();
            }
        }
    }

    @Test
    public void doctorSignsUpThroughTheBranchPickersAndCanLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBench.click(login, R.id.btnSignup);
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, TestBench.nextScreen(login)).setup().get();
        // Sign-up shows a dialog on opening; the pickers are used only after it has closed.
        TestBench.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        TestBench.click(signup, R.id.etDistrict);
        assertEquals(List.of("North District", "South District"), pickerItems());
        pick("South District");
        TestBench.click(signup, R.id.etBlock);
        pick("Hilltown");
        // Changing the district clears the block already picked, since blocks belong to a
        // district.
        TestBench.click(signup, R.id.etDistrict);
        pick("North District");
        assertEquals("", signup.etBlock.getText().toString());
        TestBench.click(signup, R.id.etBlock);
        assertEquals(List.of("Rivergaon", "Sampletown"), pickerItems());
        pick("Rivergaon");
        TestBench.click(signup, R.id.etBranch);
        pick("Rivergaon VD");
        assertEquals("Rivergaon VD", signup.etBranch.getText().toString());

        signup.etFirstName.setText("Meera");
        signup.etLastName.setText("Joshi");
        signup.etDesignation.setText("Livestock Officer");
        signup.etMobile.setText("9811111111");
        signup.etEmail.setText("j07@example.org");
        signup.etPassword.setText("secret7");
        signup.etConfPassword.setText("secret7");
        signup.etAddress.setText("Ward 3, Rivergaon");
        TestBench.click(signup, R.id.btnSubmit);
        TestBench.waitFor(signup::isFinishing);
        assertEquals("Registration successful. Please login to continue", ShadowToast.getTextOfLatestToast());
        // Picking the Rivergaon VD branch stores the doctor with branch id 2.
        assertEquals("2", doctorRow("j07@example.org").get("branchId"));

        LoginActivity again = logIn("j07@example.org", "secret7");
        TestBench.waitFor(again::isFinishing);
        // A newly registered doctor still passes through OTP verification on first login.
        assertEquals(VerifyOTPActivity.class.getName(), TestBench.nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void signupChecksTheFieldsInOrder() {
        // Each step presses submit and expects the error on the field, then enters the value
        // there. A null error skips the submit, and a null value leaves the field as it is.
        // District, block and branch are typed in directly rather than picked.
        SignupActivity s = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // each step: the field that is refused with its error, then what the user enters there
        Object[][] steps = {
                {s.etFirstName, "Enter First Name", "Meera"},
                {s.etLastName, "Enter Last Name", "Joshi"},
                {s.etDesignation, "Enter Designation", "LDO"},
                {s.etMobile, "Enter Mobile Number", "98111"},
                {s.etMobile, "Mobile Number must be 10 digits", "9811111111"},
                {s.etEmail, "Enter Email", "meera"},
                {s.etEmail, "Enter Valid Email", "order@example.org"},
                {s.etDistrict, "Select District", "North District"},
                {s.etBlock, "Select Block", "Rivergaon"},
                {s.etBranch, "Select Branch", "Rivergaon VD"},
                {s.etPassword, "Enter password", "abc"},
                {s.etPassword, "Password must be at least 5 characters of length", "secret7"},
                {s.etConfPassword, "Enter password again", "secret8"},
                {s.etPassword, "Password does not matches with confirm password", null},
                {s.etConfPassword, null, "secret7"},
                {s.etAddress, "Enter Address", null},
        };
        for (Object[] step : steps) {
            MaterialEditText field = (MaterialEditText) step[0];
            if (step[1] != null) {
                TestBench.click(s, R.id.btnSubmit);
                assertEquals(step[1], String.valueOf(field.getError()));
            }
            if (step[2] != null) {
                field.setText((String) step[2]);
            }
        }
        // With the address left empty to the end, the last submit is refused as well and no doctor
        // is stored.
        assertNull(doctorRow("order@example.org"));
    }

    @Test
    public void forgotPasswordMailsTheRegisteredAddress() {
        TestBench.knownUser(false, "j08@example.org");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link starts the screen that the test then builds from that Intent.
        TestBench.click(login, R.id.tvForgetPassword);
        Intent next = TestBench.nextScreen(login);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        TestBench.click(forgot, R.id.btn_submit);
        assertEquals("Enter Email", forgot.etEmail.getError().toString());

        forgot.etEmail.setText("j08@example.org");
        TestBench.click(forgot, R.id.btn_submit);
        TestBench.waitFor(forgot::isFinishing);
        assertEquals("Your password has been sent to your email", ShadowToast.getTextOfLatestToast());
        // The newest mail in the backend is addressed to the registered email.
        List<Map<String, Object>> mails = TestBench.backend().rows("mails");
        assertEquals("j08@example.org", mails.get(mails.size() - 1).get("to"));
    }
}
