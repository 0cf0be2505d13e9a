package com.solvilix.posschooladminapp.Database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client that every screen shares. KEY goes as "type" in every request
 * body.
 */
public class Database {

    public static final String KEY = "POS_SCHOOL_ADMIN";
    /**
     * The backend's address: the backend replacement on this machine (see README).
     */
    public static final String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Built once and then shared by every screen.
     */
    private static Retrofit retrofit;

    /**
     * Synchronized so two first calls cannot build two clients. The context is not used in
     * building.
     */
    public static synchronized Retrofit getClient(Context context) {
        if (retrofit == null) {
            // Callbacks run on the main thread, where the screens touch their views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
