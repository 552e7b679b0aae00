// Stands in for the backend's owner, animal and patient endpoints: owners, animals (both roles), the branch's patients paged by offset, appointments, reminders and the doctor's payment collection.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.Accounts.OWNERS;
import static stubs.backend.Store.blank;
import static stubs.backend.Store.fail;
import static stubs.backend.Store.ok;

final class Clinic {
    static final int PAGE = 50;
    /** Treatment sections of a case paper that call for a follow-up, with the reminder type shown. */
    private static final String[][] FOLLOW_UPS = {{"ArtificialInsemination", "Artificial Insemination"}, {"Pregnancy", "Pregnancy"}, {"Delivery", "Delivery"}};

    static void register(BackendStandIn b) {
        Store st = b.store;
        b.on("/ahimsa/user/allowners.php", p -> owners(st, p.get("branchid")));
        b.on("/ahimsa/user/addanimalowner.php", p -> saveOwner(st, p, false));
        b.on("/ahimsa/user/updateanimalowner.php", p -> saveOwner(st, p, true));
        for (String role : new String[]{"user", "farmer"}) {
            b.on("/ahimsa/" + role + "/addanimal.php", p -> saveAnimal(st, p, false));
            b.on("/ahimsa/" + role + "/updateanimal.php", p -> saveAnimal(st, p, true));
        }
        b.on("/ahimsa/farmer/allanimals.php", p -> ok("Animals").with("Data", st.where("animals", "ownerId", p.get("ownerid"))));
        b.on("/ahimsa/user/allpatients.php", p -> patients(st, p));
        b.on("/ahimsa/user/setappointment.php", p -> setAppointment(st, p));
        b.on("/ahimsa/user/allappointments.php", p -> appointments(st, p));
        b.on("/ahimsa/user/allreminders.php", p -> reminders(st, p.get("branchid")));
        b.on("/ahimsa/user/allpayments.php", p -> payments(st, p.get("doctorid")));
    }

    /** An animal's branch is its owner's branch. */
    static boolean inBranch(Store st, Row animal, String branchId) {
        Row owner = st.find(OWNERS, "ownerId", animal.s("ownerId"));
        return owner != null && branchId != null && branchId.equals(owner.s("branchId"));
    }

    /** The animal with its owner's details, as Patient reads it. */
    static Row patient(Store st, Row animal) {
        Row patient = new Row();
        patient.putAll(animal);
        Row owner = st.find(OWNERS, "ownerId", animal.s("ownerId"));
        if (owner != null) patient.putAll(owner.pick("firstName", "lastName", "profession", "mobile", "city", "state", "country",
                "address", "landmark", "accCreationDate"));
        return patient;
    }

    private static Row owners(Store st, String branchId) {
        List<Row> out = new ArrayList<>();
        for (Row o : st.all(OWNERS)) {
            if (branchId != null && !branchId.equals(o.s("branchId"))) continue;
            out.add(new Row().with("AnimalOwner", o.pick("ownerId", "firstName", "lastName", "mobile", "address", "category"))
                    .with("Animals", st.where("animals", "ownerId", o.s("ownerId"))));
        }
        return ok("Animal owners").with("Data", out);
    }

    private static Row saveOwner(Store st, Map<String, String> p, boolean update) {
        Row o = update ? st.find(OWNERS, "ownerId", p.get("ownerid")) : null;
        if (update && o == null) return fail("Animal owner not found");
        Row other = Accounts.user(st, OWNERS, p.get("mobile"));
        if (other != null && other != o) return fail("Mobile number is already registered");
        if (update) {
            Accounts.owner(st, o, p);
            return ok("Animal owner updated successfully");
        }
        st.insert(OWNERS, "ownerId", Accounts.owner(st, new Row().with("accCreationDate", Store.today()).with("isActive", "1"), p));
        return ok("Animal owner added successfully");
    }

    /** Multipart body: animalname, specie, breed, weight, ownerid, remarks, gender, birthdate, isbreedable, milk, [animalid]. */
    private static Row saveAnimal(Store st, Map<String, String> p, boolean update) {
        Row a;
        if (update) {
            a = st.find("animals", "animalId", p.get("animalid"));
            if (a == null) return fail("Animal not found");
        } else {
            if (st.find(OWNERS, "ownerId", p.get("ownerid")) == null) return fail("Animal owner not found");
            if (blank(p.get("animalname"))) return fail("Enter animal name");
            a = st.insert("animals", "animalId", new Row().with("isActive", "1"));
        }
        a.set(p, "ownerid>ownerId", "animalname>animalName", "gender", "specie", "breed", "weight", "birthdate>dateOfBirth", "remarks",
                "isbreedable", "milk");
        return ok(update ? "Animal updated successfully" : "Animal added successfully")
                .with("Data", st.where("animals", "ownerId", a.s("ownerId"))).with("NewAnimal", a);
    }

    private static Row patients(Store st, Map<String, String> p) {
        List<Row> all = new ArrayList<>();
        for (Row a : st.all("animals")) if (inBranch(st, a, p.get("branchid"))) all.add(patient(st, a));
        int offset;
        try {
            offset = Math.max(0, Integer.parseInt(p.get("offset")));
        } catch (NumberFormatException e) {
            offset = 0;
        }
        int from = Math.min(offset, all.size());
        return ok("Patients").with("Data", new ArrayList<>(all.subList(from, Math.min(from + PAGE, all.size()))));
    }

    static void appoint(Store st, String animalId, String date) {
        for (Row ap : st.where("appointments", "animalId", animalId)) if (date.equals(ap.s("appointmentDate"))) return;
        st.insert("appointments", "appointmentId", new Row().with("animalId", animalId).with("appointmentDate", date));
    }

    private static Row setAppointment(Store st, Map<String, String> p) {
        Row a = st.find("animals", "animalId", p.get("animalid"));
        if (a == null) return fail("Animal not found");
        if (blank(p.get("visitdate"))) return fail("Select visit date");
        appoint(st, a.s("animalId"), p.get("visitdate"));
        return ok("Appointment set successfully");
    }

    private static Row appointments(Store st, Map<String, String> p) {
        List<Row> out = new ArrayList<>();
        for (Row ap : st.where("appointments", "appointmentDate", p.get("visitdate"))) {
            Row a = st.find("animals", "animalId", ap.s("animalId"));
            if (a != null && inBranch(st, a, p.get("branchid")))
                out.add(patient(st, a).with("appointmentId", ap.s("appointmentId")).with("appointmentDate", ap.s("appointmentDate")));
        }
        return ok("Appointments").with("Data", out);
    }

    /** Follow-ups from the branch's case papers (AI, pregnancy, delivery) and its vaccination and deworming visits. */
    private static Row reminders(Store st, String branchId) {
        List<Row> out = new ArrayList<>();
        for (Row paper : st.all("casepapers")) {
            Row a = st.find("animals", "animalId", paper.s("animalId"));
            if (a == null || !inBranch(st, a, branchId)) continue;
            JsonObject treatment = null;
            try {
                JsonElement parsed = blank(paper.s("treatment")) ? null : JsonParser.parseString(paper.s("treatment"));
                if (parsed != null && parsed.isJsonObject()) treatment = parsed.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            for (String[] followUp : FOLLOW_UPS)
                if (filled(treatment, followUp[0])) out.add(reminder(st, followUp[1], paper.s("visitDate"), a, null));
        }
        for (String[] kind : new String[][]{{"vaccinations", "Vaccination"}, {"dewormings", "Deworming"}})
            for (Row visit : st.where(kind[0], "branchId", branchId))
                if ("0".equals(visit.s("isDeleted")))
                    out.add(reminder(st, kind[1], visit.s("visitDate"), st.find("animals", "animalId", visit.s("animalid")),
                            st.find(OWNERS, "ownerId", visit.s("ownerId"))));
        return ok("Reminders").with("Data", out);
    }

    private static boolean filled(JsonObject treatment, String section) {
        if (treatment == null || !treatment.has(section) || !treatment.get(section).isJsonObject()) return false;
        for (Map.Entry<String, JsonElement> field : treatment.getAsJsonObject(section).entrySet())
            if (field.getValue().isJsonPrimitive() && !blank(field.getValue().getAsString())) return true;
        return false;
    }

    private static Row reminder(Store st, String type, String date, Row animal, Row owner) {
        Row r = new Row().with("reminderType", type).with("visitDate", date);
        if (animal != null) {
            r.putAll(animal.pick("animalId", "animalName", "specie", "breed", "gender"));
            if (owner == null) owner = st.find(OWNERS, "ownerId", animal.s("ownerId"));
        }
        if (owner != null) r.putAll(owner.pick("firstName", "lastName", "mobile", "address"));
        return r;
    }

    /** The fees of the doctor's case papers, with animal and owner, as Transaction reads them. */
    private static Row payments(Store st, String doctorId) {
        List<Row> out = new ArrayList<>();
        for (Row paper : st.where("casepapers", "_doctorId", doctorId)) {
            Row a = st.find("animals", "animalId", paper.s("animalId"));
            Row t = a == null ? new Row().with("animalId", paper.s("animalId")) : patient(st, a);
            out.add(t.with("visitDate", paper.s("visitDate")).with("feesAmount", paper.s("_feesAmount")).with("typeOfPayment", paper.s("_typeOfPayment")));
        }
        return ok("Payments").with("Data", out);
    }
}
