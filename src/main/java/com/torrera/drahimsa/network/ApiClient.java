package com.torrera.drahimsa.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torrera.drahimsa.App;
import com.torrera.drahimsa.util2.TlsSocketFactory;

import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiClient instance;
    private ApiService apiService;
    static Gson gson;

    /**
     * synchronized makes concurrent first calls build only one instance. gson must be assigned
     * before createService, which reads it. Later calls ignore their application argument.
     */
    public static synchronized ApiClient getInstance(App application) {
        if (instance == null) {
            instance = new ApiClient();
            instance.init(application);
            gson = new GsonBuilder()
                    .setLenient()
                    .create();
            instance.createService();
        }
        return instance;
    }

    /**
     * This does nothing, and the application is not kept.
     */
    public void init(App application) {}

    /**
     * This reads the static gson, so it must run after gson is set. It runs once, and its result
     * serves every call through getApiService.
     */
    private void createService() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(System.getProperty("drahimsa.api.url", "https://backend.example/"));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // answers on the main thread, as Retrofit does on a device (it tells a device by java.vm.name)
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        OkHttpClient okHttpClient = createHttpClientBuilder().build();
        retrofitBuilder.client(okHttpClient);
        Retrofit retrofit = retrofitBuilder.build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Both failure branches pass an empty string to onError. A caller cannot tell a non-success
     * response from a thrown failure by the message. Success hands over the body as a plain Object
     * for the caller to cast.
     */
    public <T> Call<T> enqueue(Call<T> call, final ApiCallback callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("");
                }
            }
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onError("");
            }
        });
        return call;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Two separate 60-second limits are set. The interceptor is set to NONE and added last.
     */
    public OkHttpClient.Builder createHttpClientBuilder() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        try {
            // Use the platform's default trust store
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory fall back to the platform default trust
            // store.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // No key managers are given, so no client certificate is offered.
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.
                    getSocketFactory();
            // trustManagers[0] is cast to X509TrustManager. This assumes the default factory's
            // first manager is that type, and it is the same manager the context was built with.
            builder.sslSocketFactory(new TlsSocketFactory(sslSocketFactory), (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        builder.interceptors().add(loggingInterceptor);
        return builder;
    }

    public interface ApiCallback {
        void onSuccess(Object data);
        void onError(String error);
    }
}
