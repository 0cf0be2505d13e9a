/*
 * Shows one product's stock-removal history and records new removals against it. onCreate reads
 * the school and product ids from the intent and sends two requests that run independently: one
 * fills the header and productData, and one loads the first page of waste records. Scrolling to
 * the bottom asks for the next page, using fromId (the id of the last record received), while
 * isLoading blocks overlapping scroll requests. Saving the dialog posts a waste record. A
 * successful reply carries the updated product and the new stock entry, which refresh the header
 * and are added to the adapter.
 */
package com.solvilix.posschooladminapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Adapters.RemoveStockAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductModel;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductResponse;
import com.solvilix.posschooladminapp.Database.Models.ProductWaste.ProductWasteListResponse;
import com.solvilix.posschooladminapp.Database.Models.ProductWaste.ProductWasteModel;
import com.solvilix.posschooladminapp.Database.Models.ProductWaste.ProductWasteOrderData;
import com.solvilix.posschooladminapp.Database.Models.ProductWaste.ProductWasteResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductWaste extends AppCompatActivity {

    private ImageButton imgBtnBack;
    private TextView txtRemoveWaste;
    private RecyclerView recyclerProductWaste;
    private TextView txtProductName;
    private TextView txtStockQuantity;
    private RemoveStockAdapter removeStockAdapter;
    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;
    /**
     * schoolId and productId stay -1 when the intent lacks the extra. fromId is the paging cursor,
     * where 0 means the first page.
     */
    private int schoolId = -1, productId = -1, fromId = 0;
    /**
     * Null until a detail or add-waste reply supplies it. While null, the dialog shows "-" instead
     * of the current stock.
     */
    private ProductData productData = null;
    /**
     * Set by the scroll listener before it requests a page and cleared in both callbacks of
     * getProductWasteData. Only scroll-triggered loads check it.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_waste);

        // Views must be bound before the adapter and listeners below are attached to them.
        initializeView();

        schoolId = getIntent().getIntExtra("school_id", -1);
        productId = getIntent().getIntExtra("product_id", -1);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");

        apiInterface = Database.getClient(this).create(ApiInterface.class);

        removeStockAdapter = new RemoveStockAdapter(this);
        recyclerProductWaste.setAdapter(removeStockAdapter);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtRemoveWaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddWasteDialog();
            }
        });

        // canScrollVertically(1) is false once the list can scroll no further down, so reaching
        // the end asks for the page after fromId.
        recyclerProductWaste.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!recyclerView.canScrollVertically(1)) {
                    if (!isLoading) {
                        isLoading = true;

                        getProductWasteData();
                    }
                }
            }
        });

        // The two requests are independent and either reply may arrive first. The header and the
        // list do not depend on each other.
        getProductDetail();

        getProductWasteData();
    }

    /**
     * A new dialog is built on every tap, so the quantity field and radio choice start fresh each
     * time.
     */
    private void showAddWasteDialog() {

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remove_stock, null);
        alertDialog.setView(view);

        TextView txtCurrentStock = view.findViewById(R.id.txtCurrentStock);
        final EditText textQuantity = view.findViewById(R.id.textQuantity);
        final RadioButton radioWaste = view.findViewById(R.id.radioWaste);
        final RadioButton radioUnknown = view.findViewById(R.id.radioUnknown);
        Button btnSave = view.findViewById(R.id.btnSave);

        if (productData != null) {
            txtCurrentStock.setText("Current Stock : " + productData.getStock_quantity());
        } else {
            txtCurrentStock.setText("-");
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text, or text that is not a whole number within int range, asks for a
                // quantity and leaves the dialog open.
                if (TextUtils.isEmpty(textQuantity.getText().toString())) {
                    Toast.makeText(ProductWaste.this, "Enter quantity", Toast.LENGTH_SHORT).show();
                } else {
                    Integer stock;
                    try {
                        stock = Integer.parseInt(textQuantity.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(ProductWaste.this, "Enter quantity", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog closes only after the quantity parses. For example, "12" becomes
                    // 12 and is sent, while "1.5" or "abc" shows a toast and keeps the dialog
                    // open.
                    alertDialog.dismiss();

                    ProductWasteModel productWasteModel = new ProductWasteModel();
                    productWasteModel.setSchool_id(schoolId);
                    productWasteModel.setProduct_id(productId);
                    productWasteModel.setProduct_stock(stock);

                    // The waste type sent is the radio button's visible label, so changing that
                    // label text changes the value stored on the server. If the waste option is
                    // not checked, the other label is sent.
                    if (radioWaste.isChecked()) {
                        productWasteModel.setWaste_type(radioWaste.getText().toString());
                    } else {
                        productWasteModel.setWaste_type(radioUnknown.getText().toString());
                    }

                    addProductWaste(productWasteModel);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * The progress dialog is shown before the request and dismissed first in both callbacks, so it
     * closes whatever the outcome.
     */
    private void addProductWaste(ProductWasteModel productWasteModel) {
        progressDialog.show();

        apiInterface.addProductWaste(productWasteModel).enqueue(new Callback<ProductWasteResponse>() {
            @Override
            public void onResponse(Call<ProductWasteResponse> call, Response<ProductWasteResponse> response) {
                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // "SC_01" is the only code treated as success. Any other code shows the
                        // server's message, and nothing on screen changes.
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            ProductWasteOrderData productWasteOrderData = response.body().getData();

                            if (productWasteOrderData != null) {
                                // productData is replaced by the product in the reply. If that is
                                // null, the header keeps its old text but the next dialog shows
                                // "-".
                                productData = productWasteOrderData.getProduct();
                                if (productData != null) {
                                    txtProductName.setText(productData.getProduct_name());
                                    txtStockQuantity.setText("Quantity : " + productData.getStock_quantity());
                                }

                                // The new stock entry is handed to the adapter without reloading
                                // the list, so paging state and fromId are unchanged.
                                removeStockAdapter.addProductStock(productWasteOrderData.getProduct_stock());
                            }

                        } else {
                            Toast.makeText(ProductWaste.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ProductWaste.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ProductWaste.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductWasteResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ProductWaste.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends only the product id. Failures and non-success codes are ignored without a message,
     * leaving the header empty and productData null.
     */
    private void getProductDetail() {
        ProductModel productModel = new ProductModel();
        productModel.setProduct_id(productId);

        apiInterface.getProductDetail(productModel).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            productData = response.body().getData();
                            if (productData != null) {
                                txtProductName.setText(productData.getProduct_name());
                                txtStockQuantity.setText("Quantity : " + productData.getStock_quantity());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {

            }
        });
    }

    /**
     * The request carries the value fromId has at call time. The callback tests the request's own
     * from_id, so a reply is judged by the page it asked for, not by the current cursor.
     */
    private void getProductWasteData() {
        ProductWasteModel productWasteModel = new ProductWasteModel();
        productWasteModel.setSchool_id(schoolId);
        productWasteModel.setProduct_id(productId);
        productWasteModel.setFrom_id(fromId);

        apiInterface.getProductWaste(productWasteModel).enqueue(new Callback<ProductWasteListResponse>() {
            @Override
            public void onResponse(Call<ProductWasteListResponse> call, Response<ProductWasteListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            if (response.body().getData() != null) {
                                // A request sent with from_id 0 was for the first page, so the list
                                // is replaced. Any other value appends to the list.
                                if (productWasteModel.getFrom_id() == 0) {
                                    removeStockAdapter.setProductStocks(response.body().getData());
                                } else {
                                    removeStockAdapter.addProductStocks(response.body().getData());
                                }

                                // fromId moves to the id of the last record in the page, for
                                // example 57 if the page ends with id 57. An empty page leaves
                                // fromId unchanged, so the next scroll asks for the same position
                                // again.
                                if (response.body().getData().size() > 0) {
                                    fromId = response.body().getData().get(response.body().getData().size() - 1).getId();
                                }
                            }
                        }
                    }
                }

                // Cleared whatever the outcome, so after a failed or empty page, scrolling to the
                // bottom again retries.
                isLoading = false;
            }

            @Override
            public void onFailure(Call<ProductWasteListResponse> call, Throwable t) {
                isLoading = false;
            }
        });
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        txtRemoveWaste = findViewById(R.id.txtRemoveWaste);
        recyclerProductWaste = findViewById(R.id.recyclerProductWaste);
        recyclerProductWaste.setLayoutManager(new LinearLayoutManager(this));
        txtProductName = findViewById(R.id.txtProductName);
        txtStockQuantity = findViewById(R.id.txtStockQuantity);
    }
}
