/*
 * Lists the master products and opens one editor screen in two modes. The add text opens
 * AddMasterProduct with type ADD. A row tap, reported back through the adapter's event interface,
 * opens it with type EDIT and the row serialized to JSON. The list is fetched on creation and
 * again on every resume, so changes made in the editor appear on return. Only a body with code
 * SC_01 sets the list; other answers leave it unchanged without a message, and failures toast the
 * error text.
 */
package com.solvilix.posschooladminapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvilix.posschooladminapp.Adapters.MasterProductAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductData;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductListResponse;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is passed to the adapter as its event listener, which is how row taps reach
 * onMasterProductClicked.
 */
public class MasterProduct extends AppCompatActivity implements MasterProductAdapter.MasterProductEvents {

    private RecyclerView recyclerProducts;
    private ImageButton imgBtnBack;
    private TextView txtAddMasterProduct;
    private ApiInterface apiInterface;
    private MasterProductAdapter masterProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_product);
        initializeView();
        apiInterface = Database.getClient(this).create(ApiInterface.class);
        masterProductAdapter = new MasterProductAdapter(this,this);
        recyclerProducts.setAdapter(masterProductAdapter);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtAddMasterProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MasterProduct.this,AddMasterProduct.class);
                intent.putExtra("type","ADD");
                startActivity(intent);
            }
        });

        getAllProducts();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so returning from the editor reloads the list.
        getAllProducts();
    }

    private void getAllProducts() {
        // Sent with no fields set; unlike the requests on the other screens, it carries no user or
        // school id.
        MasterProductModel masterProductModel = new MasterProductModel();
        apiInterface.getAllMasterProducts(masterProductModel).enqueue(new Callback<MasterProductListResponse>() {
            @Override
            public void onResponse(Call<MasterProductListResponse> call, Response<MasterProductListResponse> response) {
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        if(TextUtils.equals(response.body().getCode(),"SC_01")){
                            // The data field is passed straight to the adapter as the list.
                            masterProductAdapter.setMasterProductList(response.body().getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MasterProductListResponse> call, Throwable t) {
                // Only network or conversion failures reach this point, and the toast shows the
                // throwable's message.
                Toast.makeText(MasterProduct.this,t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        txtAddMasterProduct = findViewById(R.id.txtAddMasterProduct);
        recyclerProducts = findViewById(R.id.recyclerProducts);
        recyclerProducts.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onMasterProductClicked(MasterProductData masterProductData) {
        Intent intent = new Intent(this,AddMasterProduct.class);
        intent.putExtra("type","EDIT");
        Gson gson = new Gson();
        // The product travels as a JSON string under the product extra, so the editor has to parse
        // it back into the same model class.
        intent.putExtra("product",gson.toJson(masterProductData));
        startActivity(intent);
    }
}
