/*
 * Creates a fresh ApiService for the shop base URL on each call, overwriting the static field.
 */
package uni.UNI2A0D0ED.net;

public class Api {

    private static ApiService apiService;

    public static ApiService getApiService() {
        apiService = XApi.getInstance().getRetrofit("https://shop-api.example/",
                true).create(ApiService.class);
        return apiService;
    }
}
