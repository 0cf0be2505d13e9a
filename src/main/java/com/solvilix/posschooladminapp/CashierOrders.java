/*
 * Shows a cashier the orders for their school. On creation it wires up the list and the back
 * button, then sends one request built from the user and school ids that Login stored, and hands
 * the returned orders to the adapter. A response with another code, an empty body or a failure
 * only shows a short toast, and the list stays empty.
 */
package com.solvilix.posschooladminapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Adapters.Cashier.CashierOrderAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.Order.AllOrdersResponse;
import com.solvilix.posschooladminapp.Database.Models.Order.OrderModel;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashierOrders extends AppCompatActivity {

    private RecyclerView recyclerOrders;
    private ImageView imgBack;
    private PrefManager prefManager;
    private ApiInterface apiInterface;

    private CashierOrderAdapter orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_orders);
        initializeView();
        prefManager = PrefManager.getInstance(this);
        // The adapter is attached empty before the request goes out, and the list fills only when
        // getOrders gets an answer.
        orderAdapter = new CashierOrderAdapter(this);
        recyclerOrders.setAdapter(orderAdapter);
        apiInterface = Database.getClient(this).create(ApiInterface.class);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Called once per creation, after prefManager, orderAdapter and apiInterface are set,
        // because the request and its callback use all three.
        getOrders();
    }

    private void getOrders() {
        OrderModel orderModel = new OrderModel();
        // Both ids come from the values Login saves under these keys after a successful sign-in.
        orderModel.setUser_id(prefManager.getInteger("user_id"));
        orderModel.setSchool_id(prefManager.getInteger("school_id"));

        // The call runs asynchronously, and Retrofit on Android delivers the callback on the main
        // thread, so the callback can update the adapter and show toasts directly.
        apiInterface.getCashierSchoolOrders(orderModel).enqueue(new Callback<AllOrdersResponse>() {
            @Override
            public void onResponse(Call<AllOrdersResponse> call, Response<AllOrdersResponse> response) {

                if(response.isSuccessful()){
                    if(response.body()!=null){
                        // Only a body whose code equals SC_01 sets the adapter's list; any other
                        // code shows the message the server returned.
                        if(TextUtils.equals(response.body().getCode(),"SC_01")){
                            orderAdapter.setOrderList(response.body().getData().getOrders());
                        }else{
                            Toast.makeText(CashierOrders.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(CashierOrders.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(CashierOrders.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AllOrdersResponse> call, Throwable t) {
                Toast.makeText(CashierOrders.this,"Something went wrong",Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initializeView() {
        imgBack = findViewById(R.id.imgBack);
        recyclerOrders = findViewById(R.id.recyclerOrders);
        // A fixed size lets the list skip re-measuring itself when the adapter's contents change.
        recyclerOrders.setHasFixedSize(true);
        recyclerOrders.setLayoutManager(new LinearLayoutManager(this));

    }

}
