// Stands in for the backend's treatment records: OPD and IPD case papers with their medicines and fees, and the vaccination and deworming entries (add, edit, list, delete).
package stubs.backend;

import stubs.backend.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.Store.blank;
import static stubs.backend.Store.fail;
import static stubs.backend.Store.ok;

final class CasePapers {
    private static final String[] SPECIES = {"goat", "cow", "bull", "calf", "buffalo", "redka", "sheep", "poultry"};

    static void register(BackendStandIn b) {
        Store st = b.store;
        b.on("/ahimsa/user/createcasepaper.php", p -> create(st, p, false));
        b.on("/ahimsa/user/createcasepaperipd.php", p -> create(st, p, true));
        b.on("/ahimsa/user/allcasepapers.php", p -> ok("Case papers").with("Data", papers(st, p.get("animalid"), false)));
        b.on("/ahimsa/user/allcasepapersipd.php", p -> ok("Case papers").with("Data", papers(st, p.get("animalid"), true)));
        b.on("/ahimsa/farmer/allcasepapers.php", p -> ok("Case papers").with("Data", papers(st, p.get("animalid"), false)));
        entries(b, "vaccinations", "vaccineentry", "editvaccineentry", "listvaccineentry", "deletevaccineentry", "Vaccination");
        entries(b, "dewormings", "dewormingentry", "editdewormingentry", "listdewormingentry", "deletedewormingentry", "Deworming");
    }

    /** One paper per animal, visit date and kind: saving the same day again updates it. */
    private static Row create(Store st, Map<String, String> p, boolean ipd) {
        Row a = st.find("animals", "animalId", p.get("animalid"));
        if (a == null) return fail("Animal not found");
        String date = p.get("visitdate");
        if (blank(date)) return fail("Select visit date");
        Row paper = null;
        for (Row r : st.where("casepapers", "animalId", a.s("animalId")))
            if (date.equals(r.s("visitDate")) && Boolean.valueOf(ipd).equals(r.get("_ipd"))) paper = r;
        if (paper == null)
            paper = st.insert("casepapers", "medicationId", new Row().with("animalId", a.s("animalId")).with("_ipd", ipd).with("_feesId", st.nextId("receipts")));
        paper.set(p, "symptoms", "diagnosis", "treatment", "inoculation>typeOfInoculation", "totalsamples>noOfSample", "samplenames>samples",
                "visitdate>visitDate", "visittype>visitType", "presentcondition>presentCondition", "nextvisitdate>_nextVisitDate",
                "fees>_feesAmount", "feestype>_typeOfPayment", "doctorid>_doctorId", "latitude>_latitude", "longitude>_longitude", "tagno>_tagNo");
        paper.put("_medicines", medicines(st, p, a.s("animalId"), date));
        // the animal's visit dates follow its papers, and a later next-visit date becomes an appointment
        String next = p.get("nextvisitdate");
        if (blank(a.s("firstVisitDate")) || date.compareTo(a.s("firstVisitDate")) < 0) a.put("firstVisitDate", date);
        if (blank(a.s("lastVisitDate")) || date.compareTo(a.s("lastVisitDate")) >= 0) a.with("lastVisitDate", date).with("nextVisitDate", next);
        if (!blank(next) && next.compareTo(date) > 0) Clinic.appoint(st, a.s("animalId"), next);
        return ok("Case Paper created successfully").with("NewCasePaperId", paper.s("medicationId"))
                .with("NewPaymentReceiptId", paper.s("_feesId")).with("Data", papers(st, a.s("animalId"), ipd));
    }

    /** medicineids, dosages, instructions and days are parallel comma lists. */
    private static List<Row> medicines(Store st, Map<String, String> p, String animalId, String date) {
        String[] ids = split(p.get("medicineids")), dosages = split(p.get("dosages")), instructions = split(p.get("instructions")), days = split(p.get("days"));
        List<Row> out = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Row m = new Row().with("animalId", animalId).with("medicineId", ids[i]).with("dosage", at(dosages, i))
                    .with("instruction", at(instructions, i)).with("days", at(days, i)).with("visitDate", date);
            Row known = st.find("medicines", "medicineId", ids[i]);
            if (known != null) m.putAll(known.pick("type", "tradeName", "unit"));
            out.add(m);
        }
        return out;
    }

    private static String[] split(String list) {
        if (blank(list)) return new String[0];
        String[] parts = list.split(",", -1);
        for (int i = 0; i < parts.length; i++) parts[i] = parts[i].trim();
        return parts;
    }

    private static String at(String[] parts, int i) {
        return i < parts.length ? parts[i] : "";
    }

    /** As CasePaper reads it: MedicineData, MedicationData, FeesData. */
    private static List<Row> papers(Store st, String animalId, boolean ipd) {
        List<Row> out = new ArrayList<>();
        for (Row c : st.where("casepapers", "animalId", animalId)) {
            if (!Boolean.valueOf(ipd).equals(c.get("_ipd"))) continue;
            out.add(new Row().with("MedicineData", c.get("_medicines"))
                    .with("MedicationData", c.pick("medicationId", "animalId", "symptoms", "diagnosis", "treatment", "typeOfInoculation",
                            "noOfSample", "samples", "visitDate", "visitType", "presentCondition"))
                    .with("FeesData", new Row().with("feesId", c.s("_feesId")).with("animalId", c.s("animalId")).with("visitDate", c.s("visitDate"))
                            .with("feesAmount", c.s("_feesAmount")).with("typeOfPayment", c.s("_typeOfPayment"))));
        }
        return out;
    }

    private static void entries(BackendStandIn b, String table, String add, String edit, String list, String delete, String what) {
        Store st = b.store;
        b.on("/ahimsa/user/" + add + ".php", p -> saveEntry(st, table, p, false, what));
        b.on("/ahimsa/user/" + edit + ".php", p -> saveEntry(st, table, p, true, what));
        b.on("/ahimsa/user/" + list + ".php", p -> ok(what + " entries").with("Data", list(st, table, p.get("branchid"), p.get("ownerid"))));
        b.on("/ahimsa/user/" + delete + ".php", p -> {
            Row e = st.find(table, "treatmentId", p.get("treatmentid"));
            if (e == null || "1".equals(e.s("isDeleted"))) return fail(what + " entry not found");
            e.put("isDeleted", "1");
            return ok(what + " entry deleted successfully");
        });
    }

    /** The reply lists the owner's entries with the saved one last. */
    private static Row saveEntry(Store st, String table, Map<String, String> p, boolean edit, String what) {
        Row e;
        if (edit) {
            e = st.find(table, "treatmentId", p.get("treatmentid"));
            if (e == null || "1".equals(e.s("isDeleted"))) return fail(what + " entry not found");
        } else {
            if (blank(p.get("visitdate"))) return fail("Select visit date");
            e = st.insert(table, "treatmentId", new Row().with("isDeleted", "0").with("entryDateTime", Store.now()));
            e.put("treatmentId", Integer.valueOf(e.s("treatmentId")));
        }
        e.set(p, "medicineids>medicineIds", "visitdate>visitDate", "ownerid>ownerId", "animalid", "fees", "doctorid>doctorId", "branchid>branchId");
        e.set(p, SPECIES);
        if (table.equals("vaccinations")) e.set(p, "batchnumber>batch", "vaccineexpirydate>vaccineExpiryDate", "totalanimals>totalAnimals", "wastagequantity>wastageQuantity");
        else e.set(p, "dewormingtype>type", "totalanimals");
        List<Row> owners = list(st, table, e.s("branchId"), e.s("ownerId"));
        owners.remove(e);
        owners.add(e);
        return ok(what + " details saved successfully").with("Data", owners);
    }

    private static List<Row> list(Store st, String table, String branchId, String ownerId) {
        List<Row> out = new ArrayList<>();
        for (Row e : st.where(table, "branchId", branchId))
            if ("0".equals(e.s("isDeleted")) && (blank(ownerId) || ownerId.equals(e.s("ownerId")))) out.add(e);
        return out;
    }
}
