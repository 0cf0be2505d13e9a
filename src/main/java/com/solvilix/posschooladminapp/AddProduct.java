/*
 * Screen that places a master product on a school's product list with a price and stock quantity,
 * or edits or deletes such an entry. In add mode, getMasterProducts fills an autocomplete box, and
 * picking an entry sets masterProductId and copies its default price into the price field. In EDIT
 * mode the entry arrives as JSON in the "product" extra and its master product is fixed, so the
 * list is never loaded. The main button validates, parses price and quantity and calls addProduct
 * or updateProduct; delete sends only the product id.
 */
package com.solvilix.posschooladminapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.solvilix.posschooladminapp.Adapters.MasterProductNameAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductData;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductListResponse;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductModel;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductModel;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductResponse;
import com.solvilix.posschooladminapp.Utils.CloseOnSuccess;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a master product to the school Products passes, with its price and quantity, or in EDIT
 * mode updates or deletes the product passed as JSON.
 */
public class AddProduct extends AppCompatActivity {
    private ImageButton imgBtnBack;
    private AutoCompleteTextView textMasterProduct;
    private EditText textProductPrice, textProductQuantity;
    private Button btnAddProduct, btnDelete;
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private CloseOnSuccess<ProductResponse> productCallback;
    /**
     * Created only in add mode; getMasterProducts, also called only there, is what fills it.
     */
    private MasterProductNameAdapter masterProductNameAdapter;
    /**
     * All three start at -1. A productId above zero selects update. masterProductId must be above
     * zero to pass validateField, so in add mode only a pick from the dropdown sets it.
     */
    private Integer productId = -1, schoolId = -1, masterProductId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        initializeView();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        productCallback = new CloseOnSuccess<>(this, progressDialog);

        apiInterface = Database.getClient(this).create(ApiInterface.class);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        schoolId = getIntent().getIntExtra("school_id", -1);

        // A missing or different "type" extra means add mode.
        if (TextUtils.equals(getIntent().getStringExtra("type"), "EDIT")) {
            ProductData productData = new Gson().fromJson(getIntent().getStringExtra("product"), ProductData.class);
            productId = productData.getId();
            masterProductId = productData.getMaster_product_id();
            // The master product of an existing product stays as it is.
            textMasterProduct.setText(productData.getProduct_name());
            textMasterProduct.setEnabled(false);
            textProductPrice.setText(String.valueOf(productData.getProduct_price()));
            // The stored stock quantity prefills the field that is sent back as product_quantity.
            textProductQuantity.setText(String.valueOf(productData.getStock_quantity()));
            btnAddProduct.setText("Update product");
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
            masterProductNameAdapter = new MasterProductNameAdapter(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
            textMasterProduct.setAdapter(masterProductNameAdapter);
            // The list items are MasterProductData objects, so the clicked item is cast back to
            // read its id and price.
            textMasterProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MasterProductData masterProductData = (MasterProductData) parent.getItemAtPosition(position);
                    masterProductId = masterProductData.getId();
                    // The default price prefills the field but stays editable; for example, a
                    // default of 25.0 shows as "25.0".
                    textProductPrice.setText(String.valueOf(masterProductData.getDefault_price()));
                }
            });
            getMasterProducts();
        }

        btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateField()) {
                    ProductModel productModel = new ProductModel();
                    productModel.setSchool_id(schoolId);
                    productModel.setMaster_product_id(masterProductId);
                    // validateField checks only that the fields are non-empty, so text that is not
                    // a number makes these parses throw NumberFormatException.
                    productModel.setProduct_price(Double.parseDouble(textProductPrice.getText().toString()));
                    productModel.setProduct_quantity(Integer.parseInt(textProductQuantity.getText().toString()));
                    progressDialog.show();
                    if (productId > 0) {
                        productModel.setProduct_id(productId);
                        apiInterface.updateProduct(productModel).enqueue(productCallback);
                    } else {
                        apiInterface.addProduct(productModel).enqueue(productCallback);
                    }
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id is needed to delete. The button shows only in EDIT mode, where
                // productId came from the JSON.
                ProductModel productModel = new ProductModel();
                productModel.setProduct_id(productId);
                progressDialog.show();
                apiInterface.deleteProduct(productModel).enqueue(productCallback);
            }
        });
    }

    /**
     * Loads every master product into the dropdown. Success needs a 2xx reply with a body and the
     * code "SC_01". Any other code toasts the server's message, and a bad reply or a network
     * failure toasts a generic error. The callback runs on the main thread, as set up in Database,
     * so it can touch the adapter directly.
     */
    private void getMasterProducts() {
        apiInterface.getAllMasterProducts(new MasterProductModel()).enqueue(new Callback<MasterProductListResponse>() {
            @Override
            public void onResponse(Call<MasterProductListResponse> call, Response<MasterProductListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                        masterProductNameAdapter.setProductNameList(new ArrayList<>(response.body().getData()));
                    } else {
                        Toast.makeText(AddProduct.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddProduct.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MasterProductListResponse> call, Throwable t) {
                Toast.makeText(AddProduct.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean validateField() {
        // Typing in the box alone does not set this; only a pick from the list does, and in EDIT
        // mode it comes from the JSON.
        if (masterProductId <= 0) {
            Toast.makeText(this, "Select master product", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(textProductPrice.getText().toString())) {
            Toast.makeText(this, "Enter product price", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(textProductQuantity.getText().toString())) {
            Toast.makeText(this, "Enter product quantity", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        textMasterProduct = findViewById(R.id.textMasterProduct);
        textProductPrice = findViewById(R.id.textProductPrice);
        textProductQuantity = findViewById(R.id.textProductQuantity);
        btnAddProduct = findViewById(R.id.btnAddProduct);
        btnDelete = findViewById(R.id.btnDelete);
    }
}
