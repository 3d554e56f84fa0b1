package com.obdevo.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.obdevo.app.api.ApiService;
import com.obdevo.app.bean.UserInfo;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APP extends Application {
    /** Set by the login; null until a user has logged in. */
    public static UserInfo userInfo;
    public static ApiService apiService;
    public static String examType = "1";
    public static SharedPreferences shared;
    /** "1": study time is reported as the position reached in the video, else as the time watched. */
    public static String isRememberTime = "0";

    private static APP app;

    @Override
    public void onCreate() {
        super.onCreate();
        // mToast shows its toast with this context, so it must not be called before the
        // application is created.
        app = this;
        shared = getSharedPreferences("obdevo", MODE_PRIVATE);
        // Built once per process. Retrofit rejects a base_url that does not end in '/'. The calls
        // come back as RxJava 1 Observables.
        apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Shows a short toast with the application context, so it works without a screen at hand.
     */
    public static void mToast(String msg) {
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }
}
