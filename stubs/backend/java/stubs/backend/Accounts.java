// Stands in for the backend's account endpoints: doctor and farmer login with device check and OTP, registration, profiles, password reminder, push registration, image upload and branch location.
package stubs.backend;

import stubs.backend.Store.Row;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static stubs.backend.Store.blank;
import static stubs.backend.Store.fail;
import static stubs.backend.Store.ok;
import static stubs.backend.Store.today;

final class Accounts {
    static final String DOCTORS = "doctors", OWNERS = "owners";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendStandIn b) {
        Store st = b.store;
        b.on("/ahimsa/user/login.php", p -> login(st, DOCTORS, p));
        b.on("/ahimsa/farmer/login.php", p -> login(st, OWNERS, p));
        b.on("/ahimsa/user/verifydevice.php", p -> verify(st, DOCTORS, p));
        b.on("/ahimsa/farmer/verifydevice.php", p -> verify(st, OWNERS, p));
        b.on("/ahimsa/user/registerpushnotification.php", p -> registerPush(st, DOCTORS, p.get("doctorid"), p));
        b.on("/ahimsa/farmer/registerpushnotification.php", p -> registerPush(st, OWNERS, p.get("ownerid"), p));
        b.on("/ahimsa/user/userregister.php", p -> registerDoctor(st, p));
        b.on("/ahimsa/farmer/userregister.php", p -> registerFarmer(st, p));
        b.on("/ahimsa/user/forgetpassword.php", p -> forgotPassword(st, p));
        b.on("/ahimsa/user/updateprofile.php", p -> updateDoctor(st, p));
        b.on("/ahimsa/farmer/updateprofile.php", p -> updateFarmer(st, p));
        b.on("/ahimsa/uploadimage.php", p -> upload(st, p));
        b.on("/ahimsa/user/updatebranchlocation.php", p -> branchLocation(st, p));
    }

    static String idKey(String table) {
        return DOCTORS.equals(table) ? "doctorId" : "ownerId";
    }

    /** The doctor or farmer whose email or mobile this is. */
    static Row user(Store st, String table, String login) {
        if (blank(login)) return null;
        for (Row u : st.all(table)) if (login.trim().equalsIgnoreCase(u.s("email")) || login.trim().equals(u.s("mobile"))) return u;
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<String> list(Row row, String key) {
        return (List<String>) row.computeIfAbsent(key, k -> new ArrayList<String>());
    }

    /** The device is the ANDROID_ID the app sends as uuid (its push token, deviceid, when there is none). */
    private static String device(Map<String, String> p) {
        String uuid = p.get("uuid");
        return !blank(uuid) ? uuid : Objects.toString(p.get("deviceid"), "");
    }

    /** A known device gets the profile; an unseen one gets an OTP and no profile. */
    private static Row login(Store st, String table, Map<String, String> p) {
        Row u = user(st, table, p.get("usrname"));
        if (u == null) return fail(DOCTORS.equals(table) ? "Email is not registered" : "Mobile number is not registered");
        if (DOCTORS.equals(table) && !Objects.equals(u.s("password"), p.get("passwrd"))) return fail("Invalid password");
        String device = device(p);
        if (!device.isEmpty() && list(u, "_devices").contains(device)) return ok("Login successful").with("Data", u);
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        st.insert("otps", "otpId", new Row().with("table", table).with("userId", u.s(idKey(table))).with("device", device).with("otp", otp).with("used", false));
        // stands in for the SMS to the user's mobile
        System.out.println("[backend] OTP " + otp + " for " + u.s("mobile") + " (" + p.get("usrname") + ")");
        return ok("OTP has been sent to your registered mobile number");
    }

    private static Row verify(Store st, String table, Map<String, String> p) {
        String device = device(p);
        Row pending = null;
        for (Row r : st.where("otps", "device", device)) if (table.equals(r.s("table")) && Boolean.FALSE.equals(r.get("used"))) pending = r;
        if (pending == null) return fail("No OTP was sent for this device. Please login again");
        if (!pending.s("otp").equals(Objects.toString(p.get("otp"), "").trim())) return fail("Invalid OTP");
        pending.put("used", true);
        Row u = st.find(table, idKey(table), pending.s("userId"));
        list(u, "_devices").add(device);
        return ok("Device verified successfully").with("Data", u);
    }

    static String lastOtp(Store st, String login) {
        String otp = null;
        for (String table : new String[]{DOCTORS, OWNERS}) {
            Row u = user(st, table, login);
            if (u == null) continue;
            for (Row r : st.all("otps")) if (table.equals(r.s("table")) && u.s(idKey(table)).equals(r.s("userId"))) otp = r.s("otp");
        }
        return otp;
    }

    private static Row registerPush(Store st, String table, String id, Map<String, String> p) {
        Row u = st.find(table, idKey(table), id);
        if (u == null) return fail("User not found");
        String token = p.get("deviceid");
        if (!blank(token) && !list(u, "_pushTokens").contains(token)) list(u, "_pushTokens").add(token);
        return ok("Device registered successfully").with("Data", u);
    }

    private static Row registerDoctor(Store st, Map<String, String> p) {
        if (blank(p.get("email"))) return fail("Enter email");
        if (user(st, DOCTORS, p.get("email")) != null) return fail("Email is already registered");
        Row d = new Row().set(p, "designation", "firstname>firstName", "lastname>lastName", "email", "mobile", "birthdate>birthDate",
                "district", "blockname>blockName", "centername>centerName", "branchid>branchId", "address", "password");
        d.with("fullName", (Objects.toString(d.s("firstName"), "") + " " + Objects.toString(d.s("lastName"), "")).trim())
                .with("signupDate", today()).with("isActive", "1").with("onlineStatus", false);
        st.insert(DOCTORS, "doctorId", d);
        return ok("Registration successful. Please login to continue");
    }

    private static Row registerFarmer(Store st, Map<String, String> p) {
        if (blank(p.get("mobile"))) return fail("Enter mobile number");
        if (user(st, OWNERS, p.get("mobile")) != null) return fail("Mobile number is already registered");
        st.insert(OWNERS, "ownerId", owner(st, new Row().with("accCreationDate", today()).with("isActive", "1"), p));
        return ok("Registration successful. Please login to continue");
    }

    /** Farmer and animal-owner fields as the farmer screens and the owner form send them; the branch fills in its names. */
    static Row owner(Store st, Row o, Map<String, String> p) {
        o.set(p, "firstname>firstName", "lastname>lastName", "mobile", "email", "gender>sex", "address", "profession", "city", "state",
                "landmark", "category", "adharid>adharId", "district>districtName", "blockname>blockName", "centername>centre_type");
        o.put("fullName", (Objects.toString(o.s("firstName"), "") + " " + Objects.toString(o.s("lastName"), "")).trim());
        Row branch = st.find("branches", "branchId", p.get("branchid"));
        if (branch != null) o.putAll(branch.pick("branchId", "districtName", "blockName", "branchName", "centre_type"));
        return o;
    }

    private static Row forgotPassword(Store st, Map<String, String> p) {
        Row d = user(st, DOCTORS, p.get("email"));
        if (d == null) return fail("Email is not registered");
        st.insert("mails", "mailId", new Row().with("to", d.s("email")).with("subject", "Your password").with("body", "Your password is " + d.s("password")));
        return ok("Your password has been sent to your email");
    }

    private static Row updateDoctor(Store st, Map<String, String> p) {
        Row d = st.find(DOCTORS, "doctorId", p.get("doctorid"));
        if (d == null) return fail("User not found");
        Row other = user(st, DOCTORS, p.get("email"));
        if (other != null && other != d) return fail("Email is already registered");
        d.set(p, "fullname>fullName", "designation", "mobile", "email", "address", "district", "blockname>blockName",
                "centername>centerName", "birthdate>birthDate");
        if (!blank(p.get("branchid"))) d.put("branchId", p.get("branchid"));
        if (!blank(p.get("password"))) d.put("password", p.get("password"));
        return ok("Profile updated successfully").with("Data", d);
    }

    private static Row updateFarmer(Store st, Map<String, String> p) {
        Row o = st.find(OWNERS, "ownerId", p.get("ownerid"));
        if (o == null) return fail("User not found");
        Row other = user(st, OWNERS, p.get("mobile"));
        if (other != null && other != o) return fail("Mobile number is already registered");
        return ok("Profile updated successfully").with("Data", owner(st, o, p));
    }

    /** imageData is the Base64 JPEG; it is kept under imageName (e.g. "profilepics/7.jpg"). */
    private static Row upload(Store st, Map<String, String> p) {
        String name = p.get("imageName");
        if (blank(name) || blank(p.get("imageData"))) return fail("No image received");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(p.get("imageData"));
        } catch (IllegalArgumentException e) {
            return fail("Invalid image data");
        }
        Row image = st.find("uploads", "imageName", name);
        if (image == null) image = st.insert("uploads", "uploadId", new Row().with("imageName", name));
        image.with("angle", p.get("angle")).with("_bytes", bytes);
        return ok("Image uploaded successfully");
    }

    private static Row branchLocation(Store st, Map<String, String> p) {
        Row branch = st.find("branches", "branchId", p.get("branchid"));
        if (branch == null) return fail("Branch not found");
        branch.with("_latitude", p.get("latitude")).with("_longitude", p.get("longitude"));
        return ok("Branch location updated successfully");
    }
}
