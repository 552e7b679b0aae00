/*
 * Stands in for WebView's engine in two calls. postUrl performs a real HTTP POST, keeps the
 * response body in page, and then posts onPageStarted and onPageFinished with the final URL to the
 * main looper. loadUrl recognises a single JavaScript snippet and reflectively calls the named
 * interface method with the inner html of the last posted page, wrapped in head tags. The shared
 * page field ties the two together: before any post it is empty, and the method receives
 * "<head></head>".
 */
package com.torrera.drahimsa;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The browser engine a WebView has on a device and not under Robolectric: a posted form is sent over
 * HTTP (redirects followed), the page that comes back is reported to the WebViewClient, and a
 * "javascript:window.NAME.method('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>')"
 * URL hands the page's html to the JavaScript interface NAME.
 */
@Implements(WebView.class)
public class ShadowBrowser extends ShadowWebView {

    /**
     * Only this exact snippet matches, with an optional trailing semicolon; group 1 is the
     * interface name and group 2 is the method name.
     */
    private static final Pattern HTML_TO_INTERFACE = Pattern.compile(
            "javascript:window\\.(\\w+)\\.(\\w+)\\('<head>'\\+document\\.getElementsByTagName\\('html'\\)\\[0\\]\\.innerHTML\\+'</head>'\\);?");
    /**
     * (?s) lets the dot cross line breaks, and the greedy group spans from the first html tag to
     * the last closing tag.
     */
    private static final Pattern INNER_HTML = Pattern.compile("(?s)<html[^>]*>(.*)</html>");

    @RealObject
    private WebView webView;
    /**
     * The body of the most recent postUrl response, read by loadUrl.
     */
    private String page = "";

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(postData);
            // Reading the response completes the request and follows any redirects, so getURL
            // afterwards gives the page the browser would show.
            page = new String(connection.getInputStream().readAllBytes(), UTF_8);
            String shown = connection.getURL().toString();
            WebViewClient client = getWebViewClient();
            // The callbacks run only when the main looper is idled, as a real WebView reports them
            // on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                client.onPageStarted(webView, shown, null);
                client.onPageFinished(webView, shown);
            });
        } catch (IOException e) {
            // Network failures surface as unchecked exceptions, since the overridden signature
            // cannot declare IOException.
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // The super call keeps Robolectric's record of the last loaded URL.
        super.loadUrl(url);
        Matcher script = HTML_TO_INTERFACE.matcher(url);
        Matcher html = INNER_HTML.matcher(page);
        if (script.matches()) {
            Object bridge = getJavascriptInterface(script.group(1));
            try {
                Method method = bridge.getClass().getMethod(script.group(2), String.class);
                // This allows the public method to be invoked even when the interface object's
                // class is not public.
                method.setAccessible(true);
                // If the stored page has no html element, the method still receives an empty head.
                method.invoke(bridge, "<head>" + (html.find() ? html.group(1) : "") + "</head>");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
