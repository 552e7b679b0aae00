// Stands in for the backend's staff-kept lists: list values, branches and their straws, advertisements (with the update gate), the medicine catalogue, products with vendors, schemes and benefits.
package stubs.backend;

import com.google.gson.JsonElement;
import stubs.backend.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.Store.blank;
import static stubs.backend.Store.fail;
import static stubs.backend.Store.ok;
import static stubs.backend.Store.reply;

final class Catalogue {

    static void register(BackendStandIn b) {
        Store st = b.store;
        b.on("/ahimsa/user/alllistvalues.php", p -> ok("List values").with("Data", listValues(st)));
        BackendStandIn.Endpoint branches = p -> ok("Branches").with("Data", st.where("branches", "isActive", "1"));
        b.on("/ahimsa/user/allbranchdata.php", branches);
        b.on("/ahimsa/farmer/allbranchdata.php", branches);
        b.on("/ahimsa/user/getall_branchstraw.php", p -> ok("Straws").with("Data", st.where("straws", "branchId", p.get("branchid"))));
        BackendStandIn.Endpoint ads = p -> versionCode(p) < st.minVersionCode ? reply(600, "Please update your application")
                : ok("Advertisements").with("Data", st.all("advertisements"));
        b.on("/ahimsa/user/alladvertisements.php", ads);
        b.on("/ahimsa/farmer/alladvertisements.php", ads);
        b.on("/ahimsa/user/allmedicines.php", p -> ok("Medicines").with("Data", medicines(st, p.get("branchid"))));
        b.on("/ahimsa/user/addmedicine.php", p -> addMedicine(st, p));
        b.on("/ahimsa/user/allproducts.php", p -> ok("Products").with("Products", st.all("products"))
                .with("Vendors", st.where("vendors", "isActive", "1")).with("Mappings", st.where("mappings", "isActive", "1")));
        b.on("/ahimsa/farmer/allgovtschemes.php", p -> ok("Schemes").with("Data", st.all("schemes")));
        b.on("/ahimsa/farmer/allgovtbenefits.php", p -> ok("Benefits").with("Data", st.all("benefits")));
    }

    /** ";"-separated lists; specieBreed as "specie=breed,breed;specie=...". */
    private static Row listValues(Store st) {
        Row data = new Row();
        List<String> species = new ArrayList<>(), breeds = new ArrayList<>(), pairs = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("listValues").entrySet()) {
            if (e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> specie : e.getValue().getAsJsonObject().entrySet()) {
                    List<String> ofSpecie = strings(specie.getValue());
                    species.add(specie.getKey());
                    breeds.addAll(ofSpecie);
                    pairs.add(specie.getKey() + "=" + String.join(",", ofSpecie));
                }
                data.with(e.getKey(), String.join(";", pairs));
            } else {
                data.with(e.getKey(), String.join(";", strings(e.getValue())));
            }
        }
        return data.with("species", String.join(";", species)).with("breeds", String.join(";", breeds));
    }

    private static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        for (JsonElement item : array.getAsJsonArray()) out.add(item.getAsString());
        return out;
    }

    private static int versionCode(Map<String, String> p) {
        try {
            return Integer.parseInt(p.get("version_code"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The catalogue plus what this branch has added. */
    static List<Row> medicines(Store st, String branchId) {
        List<Row> out = new ArrayList<>();
        for (Row m : st.all("medicines")) if (!m.containsKey("_branchId") || m.s("_branchId").equals(branchId)) out.add(m);
        return out;
    }

    private static Row addMedicine(Store st, Map<String, String> p) {
        String name = p.get("tradename");
        if (blank(name) || blank(p.get("branchid"))) return fail("Enter medicine name");
        for (Row m : medicines(st, p.get("branchid"))) if (name.trim().equalsIgnoreCase(m.s("tradeName"))) return fail("Medicine already exists");
        Row m = st.insert("medicines", "medicineId", new Row().set(p, "tradename>tradeName", "type", "unit").with("_branchId", p.get("branchid")));
        return ok("Medicine added successfully").with("Data", m);
    }
}
