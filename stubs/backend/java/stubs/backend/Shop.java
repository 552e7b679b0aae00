// Stands in for the backend's e-shop orders and the benefit applications: createorder (an unpaid order with its transaction id), applyforbenefit, the branch's open applications and marking one done.
package stubs.backend;

import stubs.backend.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.Store.blank;
import static stubs.backend.Store.fail;
import static stubs.backend.Store.ok;

final class Shop {

    static void register(BackendStandIn b) {
        Store st = b.store;
        b.on("/ahimsa/user/createorder.php", p -> order(st, p));
        b.on("/ahimsa/farmer/applyforbenefit.php", p -> apply(st, p));
        b.on("/ahimsa/user/allapplications.php", p -> {
            List<Row> open = new ArrayList<>();
            for (Row a : st.where("applications", "_branchId", p.get("branchid"))) if ("pending".equals(a.s("_status"))) open.add(a);
            return ok("Applications").with("Data", open);
        });
        b.on("/ahimsa/user/changestatusofapplication.php", p -> {
            Row a = st.find("applications", "applicationId", p.get("applicationid"));
            if (a == null) return fail("Application not found");
            a.put("_status", "done");
            return ok("Application status changed successfully");
        });
    }

    /** items, quantity, vendorids and individualtotals come as lists ("[1, 2]" or "1,2"). */
    private static Row order(Store st, Map<String, String> p) {
        String items = p.get("items") == null ? "" : p.get("items").replaceAll("[\\[\\]\\s]", "");
        if (items.isEmpty()) return fail("Your cart is empty");
        for (String item : items.split(",")) if (st.find("products", "productId", item) == null) return fail("Product not available");
        if (st.find(Accounts.DOCTORS, "doctorId", p.get("userid")) == null) return fail("User not found");
        Row o = st.insert("orders", "orderId", new Row().set(p, "userid>userId", "items", "quantity", "vendorids>vendorIds",
                "individualtotals>individualTotals", "purchasetype>purchaseType", "userorderdatetime>orderDateTime", "total").with("status", "unpaid"));
        o.put("transactionId", String.valueOf(100000 + Integer.parseInt(o.s("orderId"))));
        return ok("Order placed successfully").with("transactionId", o.s("transactionId"));
    }

    private static Row apply(Store st, Map<String, String> p) {
        Row owner = st.find(Accounts.OWNERS, "ownerId", p.get("ownerid"));
        Row benefit = st.find("benefits", "benefitId", p.get("benefitid"));
        if (owner == null || benefit == null) return fail(owner == null ? "User not found" : "Benefit not found");
        for (Row a : st.where("applications", "_ownerId", owner.s("ownerId")))
            if (benefit.s("benefitId").equals(a.s("_benefitId")) && "pending".equals(a.s("_status"))) return fail("You have already applied for this benefit");
        st.insert("applications", "applicationId", new Row().with("englishName", benefit.s("englishName"))
                .with("firstName", owner.s("firstName")).with("lastName", owner.s("lastName")).with("mobile", owner.s("mobile"))
                .with("address", owner.s("address")).with("_ownerId", owner.s("ownerId")).with("_benefitId", benefit.s("benefitId"))
                .with("_branchId", blank(owner.s("branchId")) ? null : owner.s("branchId")).with("_status", "pending"));
        return ok("Application submitted successfully");
    }
}
