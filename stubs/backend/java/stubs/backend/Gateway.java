// Stands in for the billing service the e-shop and contributions pay through: the merchant's RSA-key page (paymentgateway/GetRSA.php), the gateway's transaction page (transaction/initTrans) and the merchant's response page (paymentgateway/ccavResponseHandler.php). It takes no payment: every attempt ends unpaid.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import stubs.backend.Store.Row;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Gateway {

    /** A reply that is no JSON: a page, a text or a redirect. */
    static final class Page {
        final int status;
        final String location;
        final String body;

        Page(int status, String location, String body) {
            this.status = status;
            this.location = location;
            this.body = body;
        }

        void send(HttpExchange exchange) throws IOException {
            byte[] out = body.getBytes(UTF_8);
            if (location != null) exchange.getResponseHeaders().set("Location", location);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        }
    }

    static void register(BackendStandIn b) {
        Store st = b.store;
        KeyPair keys;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // the public key for the order id the merchant gave the payment (an order placed by createorder, or a contribution's);
        // the app encrypts the amount with it
        b.on("/paymentgateway/GetRSA.php", p -> Store.blank(p.get("order_id"))
                ? new Page(200, null, "!ERROR!Invalid order id")
                : new Page(200, null, Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())));
        b.on("/transaction/initTrans", p -> {
            Row order = st.find("orders", "transactionId", p.get("order_id"));
            String request = decrypt(keys, p.get("enc_val"));
            // no payment is taken here: a request the gateway can read (an order's total, or a contribution's amount) is declined,
            // any other aborted
            boolean readable = request != null && (order == null ? request.matches("amount=[0-9.]+&currency=INR")
                    : request.equals("amount=" + order.s("total") + "&currency=INR"));
            st.insert("payments", "paymentId", new Row().with("orderId", p.get("order_id")).with("encRequest", request)
                    .with("status", readable ? "Failure" : "Aborted"));
            String back = readable ? p.get("redirect_url") : p.get("cancel_url");
            return new Page(303, back + "?order_id=" + p.get("order_id"), "");
        });
        b.on("/paymentgateway/ccavResponseHandler.php", p -> {
            List<Row> payments = st.where("payments", "orderId", p.get("order_id"));
            String status = payments.isEmpty() ? "" : payments.get(payments.size() - 1).s("status");
            return new Page(200, null, "<html><head><title>Payment</title></head><body><p>Order " + p.get("order_id")
                    + "</p><p>order_status: " + status + "</p></body></html>");
        });
    }

    /** enc_val as the app sends it: Base64 of the RSA/ECB/PKCS1 block; null when it does not decrypt. */
    private static String decrypt(KeyPair keys, String encVal) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encVal)), UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }
}
