/*
 * Keeps one OkHttp client for the process and uses it for blocking GET requests that return the
 * body as text. getInstance builds the single instance lazily under the class lock, so all callers
 * share its timeouts and cookie store; fetch runs on the calling thread.
 */
package app.settings2;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {

    private static ApiClient instance;
    private final OkHttpClient client;
    private final MediaType jsonType
            = MediaType.get("application/json; charset=utf-8");

    private ApiClient() {
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from any host in memory, and because the jar belongs to the
        // shared client, a cookie set during one fetch is sent with later requests to that site.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        JavaNetCookieJar cookieJar = new JavaNetCookieJar(cookieManager);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(cookieJar);
        client = builder
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(150, TimeUnit.SECONDS)
                .readTimeout(150, TimeUnit.SECONDS)
                .build();
    }


    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }


    public String fetch(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // execute() blocks the calling thread until a response arrives or a timeout expires.
        Response response = client.newCall(request).execute();
        // Any response that fails the isSuccessful() check is raised as an IOException, so a returned string
        // always comes from a response that passed it.
        if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
        String res = response.body().string();
        return res;
    }


}
