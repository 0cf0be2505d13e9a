/*
 * Screen that creates, edits or deletes a master product, including its picture. In EDIT mode the
 * product arrives as JSON in the "product" extra and fills the form; its current image is loaded
 * from its URL for display only. Picking an image opens a system chooser, and onActivityResult
 * copies the chosen content into a cache file held in selectedImage. saveProduct later sends that
 * file as the "product_image" multipart part and chooses among three endpoints: add, update with a
 * new file, or update without one. Every request shows the progress dialog and ends in the shared
 * CloseOnSuccess callback.
 */
package com.solvilix.posschooladminapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductData;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductModel;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductResponse;
import com.solvilix.posschooladminapp.Utils.CloseOnSuccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Adds a master product with its image, or in EDIT mode updates the product passed as JSON, with
 * or without a new image, or deletes it.
 */
public class AddMasterProduct extends AppCompatActivity {
    /**
     * Request code that ties the chooser's result back to onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int PICK_IMAGE = 101;
    private ImageButton imgBtnBack, imgBtnCancelProduct;
    private EditText textProductName, textProductPrice;
    private CheckBox checkStatus;
    private RelativeLayout relAddImage;
    private TextView txtAddImage;
    private ImageView imgProduct;
    private Button btnAddProduct, btnDelete;
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private CloseOnSuccess<MasterProductResponse> productCallback;
    /**
     * Stays -1 for a new product. A positive id, read from the JSON in EDIT mode, makes
     * saveProduct update and lets validateField skip the image check.
     */
    private Integer productId = -1;
    /**
     * Cache copy of the picked image. It is null when nothing has been picked or the pick was
     * cancelled; the server image shown in EDIT mode is not stored here.
     */
    private File selectedImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_master_product);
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

        // New products start active; EDIT mode overrides this from is_active.
        checkStatus.setChecked(true);
        // The cancel button appears only once a local image has been picked.
        imgBtnCancelProduct.setVisibility(View.GONE);

        if (TextUtils.equals(getIntent().getStringExtra("type"), "EDIT")) {
            MasterProductData masterProductData = new Gson().fromJson(getIntent().getStringExtra("product"), MasterProductData.class);
            productId = masterProductData.getId();
            textProductName.setText(masterProductData.getProduct_name());
            textProductPrice.setText(String.valueOf(masterProductData.getDefault_price()));
            // An is_active of 1 checks the box; any other value leaves it unchecked.
            checkStatus.setChecked(masterProductData.getIs_active() == 1);
            Glide.with(getApplicationContext()).load(masterProductData.getProduct_image()).into(imgProduct);
            txtAddImage.setText("Change image");
            btnAddProduct.setText("Update product");
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        relAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select product image"), PICK_IMAGE);
            }
        });

        imgBtnCancelProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the file means the next save carries no image part. In EDIT mode the
                // update then goes without a file, and for a new product validateField asks for an
                // image again.
                selectedImage = null;
                imgProduct.setImageDrawable(null);
                imgBtnCancelProduct.setVisibility(View.GONE);
            }
        });

        btnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateField()) {
                    saveProduct();
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model's constructor already sets type to Database.KEY, so only the id is
                // added.
                MasterProductModel masterProductModel = new MasterProductModel();
                masterProductModel.setProduct_id(productId);
                progressDialog.show();
                apiInterface.deleteMasterProduct(masterProductModel).enqueue(productCallback);
            }
        });
    }

    /**
     * The picked image is copied into the cache, so that it can go as the multipart file part.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // A timestamped name gives each pick its own cache file; the .jpg suffix is used
            // whatever type was picked.
            File file = new File(getCacheDir(), "product_image_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // This is set only after the full copy, so a failed read keeps the previous
                // selection.
                selectedImage = file;
                Glide.with(getApplicationContext()).load(file).into(imgProduct);
                imgBtnCancelProduct.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                Toast.makeText(this, "Failed to read image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void saveProduct() {
        // Every form value goes as a plain text part, and "type" carries Database.KEY just as the
        // JSON request models do.
        RequestBody type = RequestBody.create(Database.KEY, MultipartBody.FORM);
        RequestBody name = RequestBody.create(textProductName.getText().toString(), MultipartBody.FORM);
        // The price text is sent as typed, for example "12.50", without being parsed.
        RequestBody price = RequestBody.create(textProductPrice.getText().toString(), MultipartBody.FORM);
        RequestBody active = RequestBody.create(checkStatus.isChecked() ? "1" : "0", MultipartBody.FORM);
        MultipartBody.Part file = null;
        if (selectedImage != null) {
            file = MultipartBody.Part.createFormData("product_image", selectedImage.getName(),
                    RequestBody.create(selectedImage, MediaType.parse("image/*")));
        }

        progressDialog.show();
        // A positive productId means EDIT mode. A file is attached only if a new image was picked,
        // and that choice selects between the two updateMasterProduct overloads.
        if (productId > 0) {
            RequestBody id = RequestBody.create(String.valueOf(productId), MultipartBody.FORM);
            if (file != null) {
                apiInterface.updateMasterProduct(type, id, name, price, active, file).enqueue(productCallback);
            } else {
                apiInterface.updateMasterProduct(type, id, name, price, active).enqueue(productCallback);
            }
        } else {
            // file is non-null here, because validateField requires an image when productId is not
            // positive.
            apiInterface.addMasterProduct(type, name, price, active, file).enqueue(productCallback);
        }
    }

    /**
     * Checks the name, then the price, then an image (for new products only), and toasts just the
     * first failure.
     */
    private boolean validateField() {
        if (TextUtils.isEmpty(textProductName.getText().toString())) {
            Toast.makeText(this, "Enter product name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(textProductPrice.getText().toString())) {
            Toast.makeText(this, "Enter product price", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (productId <= 0 && selectedImage == null) {
            Toast.makeText(this, "Select product image", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        textProductName = findViewById(R.id.textProductName);
        textProductPrice = findViewById(R.id.textProductPrice);
        checkStatus = findViewById(R.id.checkStatus);
        relAddImage = findViewById(R.id.relAddImage);
        txtAddImage = findViewById(R.id.txtAddImage);
        imgProduct = findViewById(R.id.imgProduct);
        imgBtnCancelProduct = findViewById(R.id.imgBtnCancelProduct);
        btnAddProduct = findViewById(R.id.btnAddProduct);
        btnDelete = findViewById(R.id.btnDelete);
    }
}
