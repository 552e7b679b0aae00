/*
 * Sends ApiService calls through the app's own ApiClient and waits for each callback, to check a
 * doctor's path from registration through a refused password and an OTP to a login that returns
 * the profile.
 */
package com.torrera.drahimsa.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torrera.drahimsa.TestBench;
import com.torrera.drahimsa.model.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;

/** The app's own ApiClient and ApiService against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ApiClient client;

    @Before
    public void setUp() {
        TestBench.backend();
        // The client comes from the app, so the calls use whatever base URL and setup the app
        // gives it.
        client = TestBench.app().getApiManager();
    }

    private Object call(Call<?> call) {
        // Success data and error text share one reference, and callers cast the result. onSuccess
        // with null data leaves it unset, so the wait below would not end.
        AtomicReference<Object> answer = new AtomicReference<>();
        client.enqueue(call, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                answer.set(data);
            }

            @Override
            public void onError(String error) {
                answer.set(error);
            }
        });
        TestBench.waitFor(() -> answer.get() != null);
        return answer.get();
    }


    @Test
    public void registeredDoctorLogsInAndWrongPasswordIsRefused() {
        ApiService api = client.getApiService();
        // The reply is not checked; the later logins rely on this account existing.
        call(api.userRegister(TestBench.form("email", "api@example.org", "password", "secret1", "firstname", "Asha",
                "lastname", "Rao", "mobile", "9800000001", "branchid", "1")));

        UserData refused = (UserData) call(api.userLogin(TestBench.form("usrname", "api@example.org", "passwrd", "wrong", "uuid", "dev-1")));
        // A refusal arrives through onSuccess as a UserData carrying the message, not through
        // onError.
        assertEquals("Invalid password", refused.getMessage());
        assertNull(refused.getData());

        // an unseen device gets no profile, then the OTP the server issued lets it in
        UserData otpSent = (UserData) call(api.userLogin(TestBench.form("usrname", "api@example.org", "passwrd", "secret1", "uuid", "dev-1")));
        assertEquals(200, otpSent.getResponsecode());
        assertNull(otpSent.getData());
        // The OTP is read from the backend because the test receives no SMS.
        String otp = TestBench.backend().lastOtp("api@example.org");
        call(api.verifyDevice(TestBench.form("otp", otp, "uuid", "dev-1")));

        // The same uuid that was just verified now counts as a known device, so this login returns
        // the profile.
        UserData profile = (UserData) call(api.userLogin(TestBench.form("usrname", "api@example.org", "passwrd", "secret1", "uuid", "dev-1")));
        // The full name is first and last name joined with a space, as given at registration.
        assertEquals("Asha Rao", profile.getData().getFullName());
    }
}
