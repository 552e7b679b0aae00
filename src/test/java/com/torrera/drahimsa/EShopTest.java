/*
 * Robolectric tests drive the shop screens against the test backend. Before each test a doctor is
 * logged in with an empty cart. The product list, vendor details, cart and payment web screens are
 * then built in turn, each from the intent the previous screen started. Cart lines are either
 * added through the UI or written straight into AppPreferences. Paying goes through the pay
 * helper, which runs the payment screen to its end and hands its result back to the cart; the
 * backend's orders and payments tables are then read to check what was sent.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.Product;
import com.torrera.drahimsa.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The e-shop from the home grid's "E-Shop", the vendors, the cart, and paying on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBrowser.class)
public class EShopTest {

    private AppPreferences prefs;

    @Before
    public void setUp() {
        TestBench.backend();
        prefs = TestBench.app().getDatabase();
        // The nanoTime suffix gives each run a fresh e-mail address, so this doctor cannot collide
        // with one registered by an earlier test.
        Data doctor = TestBench.knownUser(false, "shop" + System.nanoTime() + "@doctor.example");
        // Mobile and address are set on the Data before it is serialised, since logIn receives
        // only the JSON string.
        doctor.mobile = "9000000013";
        doctor.address = "Clinic Road, Sampletown";
        TestBench.logIn(new Gson().toJson(doctor), false);
        // Saving an empty list means every test starts with no cart lines, whatever earlier tests
        // saved through the same preferences.
        prefs.saveCartData(new ArrayList<>());
    }

    /** The shop as the home grid's "E-Shop" opens it, once the catalogue has come. */
    private static ProductListActivity openShop() {
        ProductListActivity shop = Robolectric.buildActivity(ProductListActivity.class,
                new Intent(TestBench.app(), ProductListActivity.class)).setup().get();
        // The activity is returned only once productData is set, so callers can read its lists
        // without racing the catalogue load.
        TestBench.waitFor(() -> shop.productData != null);
        return shop;
    }

    /**
     * Clicks the whole row when viewId is View.NO_ID, otherwise the view with that id inside the
     * row at that position.
     */
    private static void tapRow(RecyclerView list, int position, int viewId) {
        // The returned texts are unused; the call comes before getChildAt so the list has been
        // walked first, as rowView also does.
        TestBench.texts(list);
        (viewId == View.NO_ID ? list.getChildAt(position) : list.getChildAt(position).findViewById(viewId)).performClick();
        // The condition is already true, so waitFor returns on its first check and the caller
        // asserts straight after the click.
        TestBench.waitFor(() -> true);
    }

    private static TextView rowView(RecyclerView list, int position, int viewId) {
        TestBench.texts(list);
        return list.getChildAt(position).findViewById(viewId);
    }

    /** A cart line as ProductDetailsActivity leaves it: the product with the chosen vendor's offer. */
    private void inCart(String productId, String title, String vendorId, String vendorName, String price, int quantity) {
        // Only the fields the cart reads are set; the chosen vendor's id, name and price sit on
        // the product itself, one offer per line.
        Product product = new Product();
        product.productId = productId;
        product.title = title;
        product.setVendorId(vendorId);
        product.setVendorName(vendorName);
        product.setPrice(price);
        product.setQuantity(quantity);
        // Lines must be stored before openCart, since the tests read the cart's rows right after
        // setup without waiting.
        prefs.addCartItem(product);
    }

    private static CartActivity openCart() {
        return Robolectric.buildActivity(CartActivity.class, new Intent(TestBench.app(), CartActivity.class)).setup().get();
    }

    @Test
    public void shopListsTheCatalogueAndAChipShowsOneCategory() {
        ProductListActivity shop = openShop();
        // The decor view lists the title, the two category chips and then all three products, so
        // no chip filters the list on opening.
        assertEquals(List.of("E-Shop", "Feed Supplements", "Hygiene", "Mineral Mixture 1 kg", "Calcium Liquid 1 l",
                "Teat Dip 500 ml"), TestBench.texts(shop.getWindow().getDecorView()));

        // Chip 1 leaves only the hygiene product; chip 0 then shows the other two, so a later chip
        // replaces the earlier filter rather than narrowing it.
        tapRow(shop.rvCategory, 1, View.NO_ID);
        assertEquals(List.of("Teat Dip 500 ml"), TestBench.texts(shop.recyclerView));
        tapRow(shop.rvCategory, 0, View.NO_ID);
        assertEquals(List.of("Mineral Mixture 1 kg", "Calcium Liquid 1 l"), TestBench.texts(shop.recyclerView));
    }

    @Test
    public void aVendorsOfferGoesIntoTheCartOnce() {
        ProductListActivity shop = openShop();
        // Row 0 is Mineral Mixture 1 kg; the details screen is built from the intent that tap
        // started.
        tapRow(shop.recyclerView, 0, View.NO_ID);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                TestBench.nextScreen(shop)).setup().get();
        // Each vendor offer shows name, address, phone, price and its own Add to cart button.
        assertEquals(List.of("Mineral Mixture 1 kg", "Sampletown Agro Agency", "Market Road, Sampletown", "9000000001", "₹ 120",
                "Add to cart", "Rivergaon Vet Stores", "Main Road, Rivergaon", "9000000002", "₹ 115", "Add to cart"),
                TestBench.texts(details.getWindow().getDecorView()));

        // Row 1 is the second offer, Rivergaon at ₹ 115, which is what the cart line checked below
        // must carry.
        tapRow(details.recyclerView, 1, R.id.btnAddToCart);
        assertEquals("Product added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals("Added", rowView(details.recyclerView, 1, R.id.btnAddToCart).getText().toString());
        // the second tap on the same offer adds nothing: the row only says it is in the cart
        tapRow(details.recyclerView, 1, R.id.btnAddToCart);
        // Still one toast in total, so the second tap showed none.
        assertEquals(1, ShadowToast.shownToastCount());
        List<Product> cart = prefs.getCartData();
        assertEquals(1, cart.size());
        // The line holds product 1 with vendor 2, the price as the string "115" and quantity 1.
        assertEquals(List.of("1", "2", "Rivergaon Vet Stores", "115", 1), List.of(cart.get(0).getProductId(),
                cart.get(0).getVendorId(), cart.get(0).getVendorName(), cart.get(0).getPrice(), cart.get(0).getQuantity()));

        shadowOf(details).clickMenuItem(R.id.action_cart);
        assertEquals(CartActivity.class.getName(), TestBench.nextScreen(details).getComponent().getClassName());
    }

    @Test
    public void cartChangesQuantitiesAndRemovesALineOnlyWhenConfirmed() {
        inCart("1", "Mineral Mixture 1 kg", "1", "Sampletown Agro Agency", "120", 1);
        inCart("3", "Teat Dip 500 ml", "2", "Rivergaon Vet Stores", "180", 1);
        CartActivity cart = openCart();
        assertTrue(TestBench.texts(cart.recyclerView).containsAll(List.of("Mineral Mixture 1 kg", "Sampletown Agro Agency",
                "1 X 120 = 120.0", "Teat Dip 500 ml", "Rivergaon Vet Stores", "1 X 180 = 180.0")));

        // Row 1 (Teat Dip) goes from 1 to 2 to 3 and back to 2, so the label reads 2 X 180 = 360.0
        // and the saved quantity follows the screen.
        tapRow(cart.recyclerView, 1, R.id.iv_add);
        tapRow(cart.recyclerView, 1, R.id.iv_add);
        tapRow(cart.recyclerView, 1, R.id.iv_remove);
        assertEquals("2 X 180 = 360.0", rowView(cart.recyclerView, 1, R.id.tvProductQuantity).getText().toString());
        assertEquals(2, prefs.getCartData().get(1).getQuantity());

        // at quantity 1 the line goes only after "Yes"
        tapRow(cart.recyclerView, 0, R.id.iv_remove);
        // The latest AlertDialog is the one this tap just opened.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to remove this product from cart?", shadowOf(ask).getMessage().toString());
        // No keeps both lines in the cart.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBench.waitFor(() -> !ask.isShowing());
        assertEquals(2, prefs.getCartData().size());
        // A second tap opens a new dialog, and Yes removes the Mineral Mixture line.
        tapRow(cart.recyclerView, 0, R.id.iv_remove);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBench.waitFor(() -> prefs.getCartData().size() == 1);
        // After removal Teat Dip moves to position 0 and keeps its quantity 2 and its label.
        assertEquals(1, cart.recyclerView.getAdapter().getItemCount());
        assertEquals("2 X 180 = 360.0", rowView(cart.recyclerView, 0, R.id.tvProductQuantity).getText().toString());
        assertEquals("3", prefs.getCartData().get(0).getProductId());
    }

    @Test
    public void cartTotalIsTheSumOfQuantityTimesPrice() {
        // Worked total: 3 × 115.5 = 346.5, plus 2 × 240 = 480, gives 826.5, so a decimal price
        // string is summed with its fraction.
        inCart("1", "Mineral Mixture 1 kg", "2", "Rivergaon Vet Stores", "115.5", 3);
        inCart("2", "Calcium Liquid 1 l", "1", "Sampletown Agro Agency", "240", 2);
        CartActivity cart = openCart();
        assertEquals("826.5", cart.tvTotal.getText().toString());
        // Row 0 goes to quantity 4: 4 × 115.5 = 462, plus 480, gives 942.0, so the total is
        // recomputed on each change.
        tapRow(cart.recyclerView, 0, R.id.iv_add);
        assertEquals("942.0", cart.tvTotal.getText().toString());
    }

    /** Proceed to pay: the order, then the payment screen as the cart starts it, until its result is back. */
    private static MaterialDialog pay(CartActivity cart, Runnable tap) {
        // An AtomicReference lets the polling lambda below store the intent it finds.
        AtomicReference<Intent> payment = new AtomicReference<>();
        tap.run();
        // Once an intent is found it is kept, so later polls do not call nextScreen again.
        TestBench.waitFor(() -> payment.updateAndGet(i -> i != null ? i : TestBench.nextScreen(cart)) != null);
        assertEquals(WebViewActivity.class.getName(), payment.get().getComponent().getClassName());
        // The payment screen is built from the exact intent the cart sent and runs until it
        // finishes by itself.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, payment.get()).setup().get();
        TestBench.waitFor(web::isFinishing);
        // Its result code and intent go back to the cart under that same intent, and the dialog
        // read next comes from the cart's handling of this result.
        shadowOf(cart).receiveResult(payment.get(), shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        // The cast assumes the latest dialog is a MaterialDialog; any other dialog type would fail
        // here.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = TestBench.backend().rows(table);
        // The newest row is taken to be the last one; an empty table would throw here.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void payingPlacesTheOrderAndTheGatewayDeclinesIt() {
        inCart("1", "Mineral Mixture 1 kg", "1", "Sampletown Agro Agency", "120", 2);
        inCart("3", "Teat Dip 500 ml", "2", "Rivergaon Vet Stores", "180", 1);
        CartActivity cart = openCart();
        MaterialDialog result = pay(cart, () -> TestBench.click(cart, R.id.btnProceedToPay));

        Map<String, Object> order = last("orders");
        // Per-line values are joined with ", " in cart order: quantities 2 and 1, line totals 2 ×
        // 120 = 240.0 and 1 × 180 = 180.0, order total 420.0, and the order starts unpaid.
        assertEquals(List.of("1, 3", "2, 1", "1, 2", "240.0, 180.0", "420.0", "unpaid"), List.of(order.get("items"),
                order.get("quantity"), order.get("vendorIds"), order.get("individualTotals"), order.get("total"), order.get("status")));
        Map<String, Object> payment = last("payments");
        // The payment refers to its order by the order's transactionId.
        assertEquals(order.get("transactionId"), payment.get("orderId"));
        // The request carries the order total and the INR currency as plain form fields.
        assertEquals("amount=420.0&currency=INR", payment.get("encRequest"));
        // A declined payment offers Retry as the dialog's positive action.
        assertEquals("Transaction Declined!", result.getContentView().getText().toString());
        assertEquals("Retry", result.getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    @Test
    public void aRefusedOrderIsToldAndOpensNoPayment() {
        // The backend refuses this product id, so placing the order ends in a toast.
        inCart("99", "Withdrawn product", "1", "Sampletown Agro Agency", "50", 1);
        CartActivity cart = openCart();
        TestBench.click(cart, R.id.btnProceedToPay);
        TestBench.waitFor(() -> "Product not available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Product not available", ShadowToast.getTextOfLatestToast());
        // After the refusal the button can be pressed again, and no payment screen was started.
        assertTrue(cart.btnProceedToPay.isClickable());
        assertEquals(null, TestBench.nextScreen(cart));
    }

    @Test
    public void anUnpaidOrderCanBeRetriedAndThenTheCartIsEmptied() {
        inCart("2", "Calcium Liquid 1 l", "1", "Sampletown Agro Agency", "240", 1);
        CartActivity cart = openCart();
        MaterialDialog declined = pay(cart, () -> TestBench.click(cart, R.id.btnProceedToPay));
        // Kept to show that Retry places a new order rather than paying the first one again.
        Object firstOrder = last("orders").get("transactionId");

        // Retry places the order again and pays under the new transaction id; that is declined too
        MaterialDialog again = pay(cart, () -> declined.getActionButton(DialogAction.POSITIVE).performClick());
        // The declined dialog closes once Retry is pressed.
        assertFalse(declined.isShowing());
        assertTrue(!firstOrder.equals(last("orders").get("transactionId")));
        assertEquals(last("orders").get("transactionId"), last("payments").get("orderId"));
        assertEquals("Transaction Declined!", again.getContentView().getText().toString());

        // The negative button empties the cart and returns home, clearing the screens above
        // MainActivity.
        again.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(0, prefs.getCartData().size());
        Intent home = TestBench.nextScreen(cart);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
