/*
 * Lists the products of one school, filtered by name as the user types, and routes row actions to
 * other screens or to the server. schoolId comes either from stored preferences, for a user_type
 * of "MANAGER", or from the school spinner. Each change of school, and each resume, reloads
 * through getProductBySchoolId. That method keeps the full list in productDataList and passes only
 * the filtered subset to the adapter. Search never refetches; it refilters the last loaded list.
 * Adapter callbacks open AddProduct in ADD or EDIT mode, open ProductWaste, show the bottom sheet,
 * or post a stock addition and replace that row with the server's copy.
 */
package com.solvilix.posschooladminapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvilix.posschooladminapp.Adapters.ProductAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductListResponse;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductModel;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductResponse;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolData;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolListResponse;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolModel;
import com.solvilix.posschooladminapp.Utils.BottomSheetProduct;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Products extends AppCompatActivity implements ProductAdapter.ProductClickEvents, BottomSheetProduct.BottomSheetListener {

    private ImageButton imgBtnBack;
    private TextView txtAddProduct;
    private RelativeLayout relSelectSchool;
    private Spinner spinnerSelectSchool;
    private ApiInterface apiInterface;
    private PrefManager prefManager;
    /**
     * Built over schoolDataList itself. getSchools therefore refills that same list in place,
     * because assigning a new list would leave the spinner showing the old one.
     */
    private ArrayAdapter<SchoolData> arrayAdapter;
    private EditText textSearchProduct;

    /**
     * Stays -1 until a school is known. For non-managers, the first product load and the Add
     * button use -1 until a school is selected.
     */
    private Integer schoolId = -1;

    private List<SchoolData> schoolDataList = new ArrayList<>();
    /**
     * The full, unfiltered result of the last load. It is replaced by reference on each successful
     * load and only read by filter().
     */
    private List<ProductData> productDataList = new ArrayList<>();

    private ProductAdapter productAdapter;
    private RecyclerView recyclerProducts;

    /**
     * One sheet instance is reused for every product click, and its arguments are replaced on each
     * click.
     */
    private BottomSheetProduct bottomSheetProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);

        initializeView();

        prefManager = PrefManager.getInstance(this);

        productAdapter = new ProductAdapter(this, this);
        recyclerProducts.setAdapter(productAdapter);

        apiInterface = Database.getClient(this).create(ApiInterface.class);

        // ArrayAdapter labels each row with SchoolData's toString().
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, schoolDataList);
        spinnerSelectSchool.setAdapter(arrayAdapter);

        bottomSheetProduct = new BottomSheetProduct();

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each selection sets schoolId from the chosen entry and reloads that school's products.
        spinnerSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                schoolId = schoolDataList.get(position).getId();

                getProductBySchoolId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        textSearchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including deletions, so clearing the field brings back the
                // full list.
                filter(s.toString());
            }
        });

        // A user_type of exactly "MANAGER" pins schoolId to the stored school_id and hides the
        // picker. Any other value loads the selectable schools.
        if (TextUtils.equals(prefManager.getString("user_type"), "MANAGER")) {
            // Managers never see the spinner, so this stored value is the only source of schoolId
            // for them.
            schoolId = prefManager.getInteger("school_id");

            relSelectSchool.setVisibility(View.GONE);
        } else {
            relSelectSchool.setVisibility(View.VISIBLE);

            getSchools();
        }

        txtAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddProduct receives "ADD" and the current schoolId, which may still be -1 if no
                // school has been selected yet.
                Intent intent = new Intent(Products.this, AddProduct.class);
                intent.putExtra("type", "ADD");
                intent.putExtra("school_id", schoolId);
                startActivity(intent);
            }
        });

        // onResume follows onCreate and reloads again, so a first start sends this request twice.
        getProductBySchoolId();
    }

    /**
     * Case-insensitive substring match on product name into a new list, leaving productDataList
     * untouched. For example, "PEN" matches "Fountain pen", and an empty search matches every
     * product.
     */
    private void filter(String search) {
        List<ProductData> temp = new ArrayList<>();

        for (ProductData productData : productDataList) {
            if (productData.getProduct_name().toLowerCase().contains(search.toLowerCase())) {
                temp.add(productData);
            }
        }

        productAdapter.setProducts(temp);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on resume picks up products added or edited in AddProduct. The search text
        // stays as typed and still filters the reloaded list.
        getProductBySchoolId();
    }

    /**
     * Loads products for the current schoolId, then reapplies whatever search text is in the
     * field. A newer reply can arrive before an older one, and the last reply to arrive wins.
     */
    private void getProductBySchoolId() {
        ProductModel productModel = new ProductModel();
        productModel.setSchool_id(schoolId);

        apiInterface.getAllProductsBySchoolId(productModel).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            // If the server returns a null data list, filter() throws when
                            // iterating it.
                            productDataList = response.body().getData();
                            filter(textSearchProduct.getText().toString());
                        } else {
                            Toast.makeText(Products.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Products.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Products.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                Toast.makeText(Products.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the schools for the stored user_id. Only non-manager users call this.
     */
    private void getSchools() {
        SchoolModel schoolModel = new SchoolModel();
        schoolModel.setUid(prefManager.getInteger("user_id"));

        apiInterface.getAllSchools(schoolModel).enqueue(new Callback<SchoolListResponse>() {
            @Override
            public void onResponse(Call<SchoolListResponse> call, Response<SchoolListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            schoolDataList.clear();
                            schoolDataList.addAll(response.body().getData());
                            arrayAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(Products.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Products.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Products.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolListResponse> call, Throwable t) {
                Toast.makeText(Products.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        txtAddProduct = findViewById(R.id.txtAddProduct);
        relSelectSchool = findViewById(R.id.relSelectSchool);
        spinnerSelectSchool = findViewById(R.id.spinnerSelectSchool);
        textSearchProduct = findViewById(R.id.textSearchProduct);
        recyclerProducts = findViewById(R.id.recyclerProducts);
        recyclerProducts.setHasFixedSize(false);
        recyclerProducts.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The product is passed to the sheet as a JSON string together with its row position.
     */
    @Override
    public void onProductClicked(ProductData productData, int pos) {
        bottomSheetProduct.show(getSupportFragmentManager(), "product");
        bottomSheetProduct.setCancelable(true);

        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("product", gson.toJson(productData));
        bundle.putInt("position", pos);
        bottomSheetProduct.setArguments(bundle);
    }

    /**
     * "EDIT" mode carries the product as JSON plus the screen's schoolId.
     */
    @Override
    public void onEditClicked(ProductData productData, int pos) {
        Intent intent = new Intent(Products.this, AddProduct.class);
        intent.putExtra("type", "EDIT");
        intent.putExtra("school_id", schoolId);
        Gson gson = new Gson();
        intent.putExtra("product", gson.toJson(productData));
        startActivity(intent);
    }

    /**
     * Uses the extra keys "school_id" and "product_id" that ProductWaste reads in its onCreate.
     */
    @Override
    public void onProductWasteClicked(ProductData productData) {
        Intent intent = new Intent(Products.this, ProductWaste.class);
        intent.putExtra("school_id", schoolId);
        intent.putExtra("product_id", productData.getId());
        startActivity(intent);
    }

    /**
     * Sends the product's own school_id rather than the screen's schoolId, with stock as
     * product_quantity. On success, the returned product replaces row pos in the adapter, and on
     * failure the row is left as it was.
     */
    @Override
    public void onSaveClicked(ProductData productData, int pos, int stock) {
        ProductModel productModel = new ProductModel();
        productModel.setSchool_id(productData.getSchool_id());
        productModel.setProduct_quantity(stock);
        productModel.setProduct_id(productData.getId());

        apiInterface.addProductStock(productModel).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            productAdapter.updateProduct(response.body().getData(), pos);
                        } else {
                            Toast.makeText(Products.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Products.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Products.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                Toast.makeText(Products.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
