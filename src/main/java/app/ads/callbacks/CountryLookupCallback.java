package app.ads.callbacks;

import android.content.Context;

import com.google.gson.JsonObject;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryLookupCallback implements Callback<JsonObject> {
    public final Context context;

    public CountryLookupCallback(Context context2) {
        this.context = context2;
    }

    /**
     * The three location prefs are written only when a body with all three fields arrived.
     * initFirebaseConfig runs on every response, empty, partial or not, and on failure as well, so
     * startup never waits on the outcome of the lookup.
     */
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.body() != null && response.body().has("countryCode")
                && response.body().has("region") && response.body().has("city")) {
            String country = response.body().get("countryCode").getAsString();
            String state = response.body().get("region").getAsString();
            String city = response.body().get("city").getAsString();
            AdsManager.prefs.preferences.edit().putString("my_country", country).apply();
            AdsManager.prefs.preferences.edit().putString("my_state", state).apply();
            AdsManager.prefs.preferences.edit().putString("my_city", city).apply();
        }
        AdsManager.initFirebaseConfig(this.context);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th) {
        th.printStackTrace();
        AdsManager.initFirebaseConfig(this.context);
    }
}
