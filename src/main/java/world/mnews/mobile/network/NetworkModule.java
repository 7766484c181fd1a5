/*
 * Builds the networking objects: an OkHttp client builder with a TLS socket factory backed by the
 * platform trust store, a Retrofit instance that uses it with Gson conversion and RxJava 2 call
 * adapters, and the WebService implementation Retrofit generates from that instance. The three
 * methods form a chain, each taking the previous result, and the generated factory classes call
 * them in that order.
 */
package world.mnews.mobile.network;

import android.util.Log;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.core.util.PreferencesStore;

public class NetworkModule {

    public Retrofit retrofit(OkHttpClient.Builder client, PreferencesStore preferenceManager) {
        // The base URL comes from the news.api.url system property when set; its "[lang]" token is
        // replaced once with the stored language key, so the key is fixed into the host when this
        // Retrofit is built.
        String baseUrl = System.getProperty("news.api.url", "https://[lang].content.news.example/");

        // client.build() is called while building, so options added to the builder afterwards do
        // not reach this Retrofit.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.replace("[lang]", preferenceManager.getLanguageKey()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client.build())
                .build();
    }

    public OkHttpClient.Builder provideHttpClient() {
        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null input gives an empty key store.
            keyStore.load(null, null);

            SSLContext sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // the platform's default trust store validates the server certificates
            trustManagerFactory.init((KeyStore) null);

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, "KEYSTORE_PASSWORD".toCharArray());

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The context's trust decisions come from the default trust managers obtained above.
            sslContext.init(null, trustManagers, new SecureRandom());

            // OkHttp needs the X509TrustManager alongside the socket factory, so the first trust
            // manager is cast to that type.
            client.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (KeyStoreException e) {
            Log.e("KeyStoreException", e.getMessage());
        } catch (CertificateException e) {
            Log.e("CertificateException", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Log.e("NoSuchAlgException", e.getMessage());
        } catch (IOException e) {
            Log.e("IOException", e.getMessage());
        } catch (UnrecoverableKeyException e) {
            Log.e("UnrecoverableKey", e.getMessage());
        } catch (KeyManagementException e) {
            Log.e("KeyManagement", e.getMessage());
        }

        return client;
    }

    public WebService provideWebService(Retrofit retrofit) {
        return retrofit.create(WebService.class);
    }
}
