/*
 * Admin and manager dashboard that loads the signed-in user's figures, fills the greeting, total
 * sale and sold stock, and opens a child screen for each tile. The request is keyed by the user id
 * stored at login and runs on creation and again on every resume. Returning from a child screen
 * therefore refreshes the numbers. If the server marks the user blocked, the same logout path as
 * the logout text runs: it calls deleteAll on the preference manager and restarts at Login in a
 * fresh task. Managers lose the school and cashier tiles.
 */
package com.solvilix.posschooladminapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.Dashboard.DashboardData;
import com.solvilix.posschooladminapp.Database.Models.Dashboard.DashboardModel;
import com.solvilix.posschooladminapp.Database.Models.Dashboard.DashboardResponse;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    private TextView txtTitle, txtTotalSale, txtSoldStock, txtLogout;
    private PrefManager prefManager;
    private ApiInterface apiInterface;
    /**
     * Dashboard tiles. Each one opens a single child screen, and the school and cashier tiles are
     * hidden for managers.
     */
    private LinearLayout linSchool, linCashier, linProducts, linStudents, linOrders,linMasterProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initializeView();
        prefManager = PrefManager.getInstance(this);
        apiInterface = Database.getClient(this).create(ApiInterface.class);
        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteAll runs before Login opens. The two flags drop the whole back stack, so
                // back cannot return to the dashboard after logout.
                prefManager.deleteAll();
                Intent intent = new Intent(MainActivity.this,Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        linSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Child screens open on top of this one with no extras, so closing them resumes
                // this activity and reloads its figures.
                Intent intent = new Intent(MainActivity.this,Schools.class);
                startActivity(intent);
            }
        });

        linCashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,Cashier.class);
                startActivity(intent);
            }
        });

        linProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,Products.class);
                startActivity(intent);
            }
        });

        linStudents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,Students.class);
                startActivity(intent);
            }
        });

        linOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,Orders.class);
                startActivity(intent);
            }
        });

        linMasterProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,MasterProduct.class);
                startActivity(intent);
            }
        });
        getDashboardData();
    }

    @Override
    protected void onResume(){
        super.onResume();
        getDashboardData();
    }

    private void getDashboardData(){
        DashboardModel dashboardModel = new DashboardModel();
        // Only the user id is sent, so the user_id saved by Login decides whose figures come back.
        dashboardModel.setUid(prefManager.getInteger("user_id"));
        apiInterface.getAdminDashboard(dashboardModel).enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        // With code SC_01 the blocked flag is checked next. Any other code shows
                        // the server's message, and an empty body or failed response shows a
                        // generic toast.
                        if(TextUtils.equals(response.body().getCode(),"SC_01")){
                            DashboardData dashboardData = response.body().getData();
                            if(dashboardData.getIs_blocked()==1){
                                //User has been blocked call logout
                                txtLogout.callOnClick();
                            }else{
                                // Name and type are stored again from this answer, replacing what
                                // Login saved, so later screens see the values from the latest
                                // dashboard load.
                                prefManager.saveString("user_name",dashboardData.getUsername());
                                prefManager.saveString("user_type",dashboardData.getUser_type());

                                if(TextUtils.equals(dashboardData.getUser_type(),"MANAGER")){
                                    // Hiding is one-way: nothing in this class makes these tiles
                                    // visible again while the activity lives.
                                    linSchool.setVisibility(View.GONE);
                                    linCashier.setVisibility(View.GONE);
                                }
                                txtTitle.setText("Hello " + dashboardData.getUsername());
                                // The total is printed after the QR prefix exactly as the getter
                                // returns it. Sold stock is turned into text by joining it to an
                                // empty string.
                                txtTotalSale.setText("QR " + dashboardData.getTotal_sale());
                                txtSoldStock.setText(""+dashboardData.getSold_stock());

                            }
                        }else{
                            Toast.makeText(MainActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(MainActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(MainActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                Toast.makeText(MainActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeView() {
        txtTitle = findViewById(R.id.txtTitle);
        txtTotalSale = findViewById(R.id.txtTotalSale);
        txtSoldStock = findViewById(R.id.txtSoldStock);
        txtLogout = findViewById(R.id.txtLogout);
        linSchool = findViewById(R.id.linSchool);
        linCashier = findViewById(R.id.linCashier);
        linProducts = findViewById(R.id.linProducts);
        linStudents = findViewById(R.id.linStudents);
        linOrders = findViewById(R.id.linOrders);
        linMasterProduct = findViewById(R.id.linMasterProduct);
    }

}
