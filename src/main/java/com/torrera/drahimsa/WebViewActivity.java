/*
 * Runs a payment inside a WebView. onCreate passes the three URL extras through gatewayUrl, then
 * fetchRsaKey POSTs access_code and order_id to the key URL; a usable key starts
 * PaymentRequestTask, which encrypts amount and currency in the background and then POSTs the full
 * billing and delivery form to the gateway. When the response-handler page loads, injected
 * JavaScript hands its HTML to a bridge that maps keywords to a status, returns it with RESULT_OK
 * and finishes. The steps share the intent, rsaKey and encRequest fields and must run in that
 * order.
 */
package com.torrera.drahimsa;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.torrera.drahimsa.util.LoadingDialog;
import com.torrera.drahimsa.util.RsaEncryptor;
import com.torrera.drahimsa.util.UrlParams;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends AppCompatActivity {

    /**
     * The launching intent; onCreate rewrites its URL extras, and all later reads go through this
     * field.
     */
    Intent intent;
    /**
     * Set by PaymentRequestTask in the background and read afterwards in onPostExecute as the
     * enc_val form field.
     */
    String encRequest;
    /**
     * Holds the body returned by the key URL; the task checks it again before encrypting.
     */
    String rsaKey;

    public void fetchRsaKey(final String access_code, final String order_id) {
        LoadingDialog.show(this, "Loading...");
        // Method 1 is Volley's POST, so access_code and order_id from getParams travel as a form
        // body.
        StringRequest anotherStucksRequest = new StringRequest(1, intent.getStringExtra("rsa_key_url"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoadingDialog.dismiss();
                // A null or empty body is reported as No response; a body containing the !ERROR!
                // marker is shown as the error text itself.
                if (response != null && !response.equals("")) {
                    rsaKey = response;
                    Log.e("response", response);
                    if (!rsaKey.contains("!ERROR!")) {
                        // The key is stored in rsaKey before the task starts, since the task reads
                        // it from that field.
                        new PaymentRequestTask().execute();
                    } else {
                        showError(rsaKey);
                    }
                } else {
                    showError("No response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("access_code", access_code);
                params.put("order_id", order_id);
                return params;
            }
        };
        // One retry after a 30000 ms timeout; Volley grows the timeout by itself times the
        // multiplier, so with 1f the retry gets 60000 ms.
        anotherStucksRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        // A new request queue is built on each call.
        Volley.newRequestQueue(this).add(anotherStucksRequest);
    }

    /**
     * The system property drahimsa.pay.url, when set, takes the place of the payment pages' scheme
     * and host (a run against the billing stand-in sets it); without it the URLs stay as they are.
     */
    static String gatewayUrl(String url) {
        String payUrl = System.getProperty("drahimsa.pay.url");
        return payUrl == null || url == null ? url : url.replaceFirst("^https://[^/]+/", payUrl);
    }

    public void showError(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error!!!");
        // Strips newline characters so the dialog shows the server text as one line.
        msg = msg.contains("\n") ? msg.replaceAll("\\\n", "") : msg;
        alertDialog.setMessage(msg);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // OK closes the whole payment screen, not just the dialog.
                        finish();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        App app = (App) getApplication();
        intent = getIntent();
        // Rewritten before fetchRsaKey reads rsa_key_url; redirect_url and cancel_url are read
        // later into the form body, and an absent extra stays null.
        for (String key : new String[]{"rsa_key_url", "redirect_url", "cancel_url"}) {
            intent.putExtra(key, gatewayUrl(intent.getStringExtra(key)));
        }
        fetchRsaKey(intent.getStringExtra("access_code"), intent.getStringExtra("order_id"));
    }

    /**
     * Encrypts the payment parameters off the main thread, then loads the gateway form into the
     * WebView on the main thread.
     */
    private class PaymentRequestTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Looks for ERROR anywhere, a wider test than the !ERROR! check in fetchRsaKey; if it
            // fails, encRequest is left as it was.
            if (!UrlParams.nullToEmpty(rsaKey).equals("") && UrlParams.nullToEmpty(rsaKey).toString().indexOf("ERROR") == -1) {

                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(UrlParams.buildParam("amount", intent.getStringExtra("amount")));
                vEncVal.append(UrlParams.buildParam("currency", intent.getStringExtra("currency")));
                // The last character of the joined amount and currency parameters is cut off
                // before encryption with the fetched key.
                encRequest = RsaEncryptor.encrypt(vEncVal.substring(0, vEncVal.length() - 1), rsaKey);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Closes the dialog opened in onPreExecute.
            LoadingDialog.dismiss();
            WebView webView = (WebView) findViewById(R.id.webview);
            // JavaScript must be on for the script injected in onPageFinished to reach the bridge.
            webView.getSettings().setJavaScriptEnabled(true);
            class HtmlOutputBridge {
                @JavascriptInterface
                public void processHTML(String html) {
                    Log.e("html", html);
                    String status = null;
                    // Checks run in order and are case-sensitive, so a page containing both
                    // Failure and Success reports Transaction Declined.
                    if (html.indexOf("Failure") != -1) {
                        status = "Transaction Declined!";
                    } else if (html.indexOf("Success") != -1) {
                        status = "Transaction Successful!";
                    } else if (html.indexOf("Aborted") != -1) {
                        status = "Transaction Cancelled!";
                    } else {
                        status = "Status Not Known!";
                    }
                    // The incoming intent is reused as the result, so the caller gets back every
                    // original extra plus status.
                    Intent returnIntent = getIntent();
                    returnIntent.putExtra("status", status);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
            // The name HTMLOUT must match window.HTMLOUT in the script injected on the response
            // page.
            webView.addJavascriptInterface(new HtmlOutputBridge(), "HTMLOUT");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webView, url);
                    LoadingDialog.dismiss();
                    Log.e("in", "onPageFinished:" + url);
                    // Only the response-handler page is scraped; other pages just clear the
                    // loading dialog.
                    if (url.indexOf("/ccavResponseHandler.php") != -1) {
                        // The page's inner HTML is wrapped in head tags and passed to processHTML
                        // as one string.
                        webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        Log.e("str", "javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each navigation shows the dialog again, and onPageFinished dismisses it.
                    LoadingDialog.show(WebViewActivity.this, "Loading...");
                }
            });
            String postData = "";
            try {
                // Each value is URL-encoded as UTF-8 and joined as key=value pairs separated by &,
                // the form-encoded body that postUrl sends.
                postData = "access_code=" + URLEncoder.encode(intent.getStringExtra("access_code"), "UTF-8") + "&merchant_id=" + URLEncoder.encode(intent.getStringExtra("merchant_id"), "UTF-8")
                        + "&order_id=" + URLEncoder.encode(intent.getStringExtra("order_id"), "UTF-8") + "&redirect_url=" + URLEncoder.encode(intent.getStringExtra("redirect_url"), "UTF-8") +
                        "&cancel_url=" + URLEncoder.encode(intent.getStringExtra("cancel_url"), "UTF-8") + "&billing_country=" + URLEncoder.encode(intent.getStringExtra("billing_country"), "UTF-8") +
                        "&billing_state=" + URLEncoder.encode(intent.getStringExtra("billing_state"), "UTF-8") + "&billing_city=" + URLEncoder.encode(intent.getStringExtra("billing_city"), "UTF-8") +
                        "&billing_zip=" + URLEncoder.encode(intent.getStringExtra("billing_zip"), "UTF-8") + "&billing_name=" + URLEncoder.encode(intent.getStringExtra("billing_name"), "UTF-8") +
                        "&billing_address=" + URLEncoder.encode(intent.getStringExtra("billing_address"), "UTF-8") + "&billing_tel=" + URLEncoder.encode(intent.getStringExtra("billing_tel"), "UTF-8") +
                        "&billing_email=" + URLEncoder.encode(intent.getStringExtra("billing_email"), "UTF-8") + "&delivery_name=" + URLEncoder.encode(intent.getStringExtra("delivery_name"), "UTF-8") +
                        "&delivery_address=" + URLEncoder.encode(intent.getStringExtra("delivery_address"), "UTF-8") + "&delivery_city=" + URLEncoder.encode(intent.getStringExtra("delivery_city"), "UTF-8") +
                        "&delivery_state=" + URLEncoder.encode(intent.getStringExtra("delivery_state"), "UTF-8") + "&delivery_zip=" + URLEncoder.encode(intent.getStringExtra("delivery_zip"), "UTF-8") +
                        "&delivery_country=" + URLEncoder.encode(intent.getStringExtra("delivery_country"), "UTF-8") + "&delivery_tel=" + URLEncoder.encode(intent.getStringExtra("delivery_tel"), "UTF-8") +
                        "&billing_notes=" + URLEncoder.encode(intent.getStringExtra("billing_notes"), "UTF-8") +
                        "&enc_val=" + URLEncoder.encode(encRequest, "UTF-8");
                // The gateway's init address also goes through gatewayUrl, so the same property
                // redirects this POST.
                webView.postUrl(gatewayUrl("https://secure.ccavenue.com/transaction/initTrans"), postData.getBytes());
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.show(WebViewActivity.this, "Loading...");
        }
    }


}
