package app.settings2;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import r5.s_2;
import r5.t_2;
import r5.u_2;
import r5.x_2;
import r5.z_2;

/**
 * Every caller of getInstance shares this one client and its cookie store for the life of the
 * process.
 */
public class ApiClient {

    private static ApiClient instance;
    private final u_2 client;
    private final r5.t_2 jsonType
            = t_2.c("application/json; charset=utf-8");

    private ApiClient() {
        // Cookies are kept in this in-memory manager and every cookie is accepted, so they last
        // only as long as the singleton.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        s_2 cooks = new s_2(cookieManager);
        u_2.b_2 builder = new u_2.b_2();
        builder.c(cooks);
        client = builder
                .b(20, TimeUnit.SECONDS)
                .e(150, TimeUnit.SECONDS)
                .d(150, TimeUnit.SECONDS)
                .a();
    }


    /**
     * This is synchronized so that concurrent first calls cannot build two clients, each with its
     * own cookie store.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }


    public String fetch(String url) throws IOException {
        new StringBuilder().append("to server url:").append(url);
        x_2 request = new x_2.a_2()
                .f(url)
                .a();

        z_2 response = client.r(request).a();
        // Any response that fails the x() check is raised as an IOException, so a returned string
        // always comes from a response that passed it.
        if (!response.x()) throw new IOException("Unexpected code " + response);
        String res = response.a().w();
        new StringBuilder().append("from server result:").append(res);
        return res;
    }


}
