/*
 * Serves as the Retrofit callback for edit screens. Every outcome first dismisses the progress
 * dialog. A 2xx reply with a body then shows the body's message, and any other case shows one
 * generic toast.
 */
package com.solvilix.posschooladminapp.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to an add, update or delete on an edit screen: the screen closes on SC_01 and shows
 * the server's message.
 */
public class CloseOnSuccess<T extends ApiResponse<?>> implements Callback<T> {

    private final Activity activity;
    private final ProgressDialog progressDialog;

    public CloseOnSuccess(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // TextUtils.equals accepts null, so a body with no code counts as not SC_01: the
                // screen stays open but still shows the message.
                if (TextUtils.equals(response.body().getCode(), "SC_01"))
                    activity.onBackPressed();

                // On success this runs after onBackPressed too, so the message appears while the
                // screen closes.
                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
