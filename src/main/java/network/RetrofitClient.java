package network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the app's API. Its base URL is the "welravio.api.url" setting (a system
 * property), which defaults to the API server on this machine.
 */
public final class RetrofitClient {
    public static final String BASE_URL_SETTING = "welravio.api.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8089/";
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getClient() {
        String url = System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
