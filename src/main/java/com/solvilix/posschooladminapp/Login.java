/*
 * Signs a user in. The button first checks that both fields are filled, then posts the id and
 * password and waits behind a progress dialog. When the account is unblocked and the code is
 * SC_01, it stores the id, school, name and type in preferences for later screens. It then opens
 * the cashier dashboard or the main dashboard by type, replacing the task so back does not return
 * here. A blocked account, another code or a failure only shows a toast.
 */
package com.solvilix.posschooladminapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.User.UserData;
import com.solvilix.posschooladminapp.Database.Models.User.UserModel;
import com.solvilix.posschooladminapp.Database.Models.User.UserResponse;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {

    private EditText textLoginId,textPassword;
    private Button loginButton;
    private ApiInterface apiInterface;
    private PrefManager prefManager;
    /**
     * Shared by loginUser and both callbacks: it is shown before the request and dismissed first
     * in each callback, so it closes on every outcome.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initializeView();
        prefManager = PrefManager.getInstance(this);
        progressDialog = new ProgressDialog(this);
        // Touching outside the dialog does not dismiss it while the request is pending.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        apiInterface = Database.getClient(this).create(ApiInterface.class);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when validateFields passes, so empty fields never reach
                // the server.
                if(validateFields()){
                    loginUser();
                }
            }
        });
    }

    private void loginUser() {
        UserModel userModel = new UserModel();
        // The login id field is sent as the email value of the request.
        userModel.setEmail(textLoginId.getText().toString());
        userModel.setPassword(textPassword.getText().toString());
        progressDialog.show();
        apiInterface.loginUser(userModel).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        if(TextUtils.equals(response.body().getCode(),"SC_01")){
                            UserData userData = response.body().getData();
                            // A blocked account gets a toast and nothing is saved, so the user
                            // stays on this screen.
                            if(userData.getIs_blocked()==1){
                                Toast.makeText(Login.this, "User account blocked", Toast.LENGTH_SHORT).show();
                            }else{
                                //Logged In successfully redirect to dashboard
                                prefManager.saveInteger("user_id",userData.getId());
                                // These keys are read elsewhere: CashierOrders reads user_id and
                                // school_id, and MainActivity reads user_id and overwrites
                                // user_name and user_type.
                                prefManager.saveInteger("school_id",userData.getSchool_id());
                                prefManager.saveString("user_name",userData.getName());
                                prefManager.saveString("user_type",userData.getType());
                                // Only the exact type CASHIER goes to the cashier dashboard. Every
                                // other type, including a null one, goes to MainActivity.
                                if(TextUtils.equals(userData.getType(),"CASHIER")){
                                    //Cashier has logged in
                                    Intent intent = new Intent(Login.this,CashierDashboard.class);
                                    // Clear task plus new task starts the dashboard in a fresh
                                    // task with earlier screens removed, so back leaves the app
                                    // instead of returning to login.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    //Manager with POS , Admin has logged in
                                    Intent intent = new Intent(Login.this,MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }



                            }
                        }else{
                            Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(Login.this, "Something went wrong1"+response.message(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(Login.this, "Something went wrong2"+response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                progressDialog.dismiss();
                // A network or conversion failure lands here, and the toast appends the
                // throwable's message.
                Toast.makeText(Login.this, "Something went wrong3"+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean validateFields() {



        // The checks run in order and stop at the first empty field, so only one toast shows.
        // Input made only of spaces counts as filled.
        if(TextUtils.isEmpty(textLoginId.getText().toString())){
            Toast.makeText(this, "Enter user id", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(textPassword.getText().toString())){
            Toast.makeText(this, "Enter password", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    private void initializeView() {
        textLoginId = findViewById(R.id.textLoginId);
        textPassword = findViewById(R.id.textPassword);
        loginButton = findViewById(R.id.loginButton);
    }

}
