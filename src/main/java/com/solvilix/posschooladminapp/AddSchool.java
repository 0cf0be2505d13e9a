/*
 * Screen that creates, edits or deletes one school. In EDIT mode onCreate fills the form from the
 * id, name and address extras and shows the delete button. The main button validates both fields
 * and builds a SchoolModel tagged with the current user id from PrefManager. It then calls
 * updateSchool or addNewSchool, depending on whether schoolId is positive; delete sends only the
 * school id. Each call shows the progress dialog and ends in the shared CloseOnSuccess callback.
 */
package com.solvilix.posschooladminapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolModel;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolResponse;
import com.solvilix.posschooladminapp.Utils.CloseOnSuccess;
import com.solvilix.posschooladminapp.Utils.PrefManager;

/**
 * Adds a school, or in EDIT mode updates or deletes the one whose id, name and address Schools
 * passes.
 */
public class AddSchool extends AppCompatActivity {
    private ImageButton imgBtnBack;
    private EditText textSchoolName, textSchoolAddress;
    private Button btnAddSchool, btnDelete;
    private ApiInterface apiInterface;
    private PrefManager prefManager;
    private ProgressDialog progressDialog;
    private CloseOnSuccess<SchoolResponse> schoolCallback;
    /**
     * Stays -1 until an EDIT intent supplies "id". A positive value makes the main button update
     * rather than add, and a missing extra keeps it at -1, so the screen adds.
     */
    private Integer schoolId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_school);
        initializeView();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        schoolCallback = new CloseOnSuccess<>(this, progressDialog);

        prefManager = PrefManager.getInstance(this);
        apiInterface = Database.getClient(this).create(ApiInterface.class);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Any other or missing "type" extra opens the empty add form with the delete button
        // hidden.
        if (TextUtils.equals(getIntent().getStringExtra("type"), "EDIT")) {
            schoolId = getIntent().getIntExtra("id", -1);
            textSchoolName.setText(getIntent().getStringExtra("name"));
            textSchoolAddress.setText(getIntent().getStringExtra("address"));
            btnAddSchool.setText("Update school");
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        btnAddSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateField()) {
                    SchoolModel schoolModel = new SchoolModel();
                    // The owner id is read from the "user_id" preference on every save, not only
                    // when a school is created.
                    schoolModel.setUid(prefManager.getInteger("user_id"));
                    schoolModel.setSchool_name(textSchoolName.getText().toString());
                    schoolModel.setSchool_address(textSchoolAddress.getText().toString());
                    progressDialog.show();
                    if (schoolId > 0) {
                        schoolModel.setSchool_id(schoolId);
                        apiInterface.updateSchool(schoolModel).enqueue(schoolCallback);
                    } else {
                        apiInterface.addNewSchool(schoolModel).enqueue(schoolCallback);
                    }
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolModel schoolModel = new SchoolModel();
                // Only the id is set; the delete button is hidden outside EDIT mode.
                schoolModel.setSchool_id(schoolId);
                progressDialog.show();
                apiInterface.deleteSchool(schoolModel).enqueue(schoolCallback);
            }
        });
    }

    /**
     * Checks the name, then the address, and toasts only the first empty one; a field holding only
     * spaces counts as filled.
     */
    private boolean validateField() {
        if (TextUtils.isEmpty(textSchoolName.getText().toString())) {
            Toast.makeText(this, "Enter school name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(textSchoolAddress.getText().toString())) {
            Toast.makeText(this, "Enter school address", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        textSchoolName = findViewById(R.id.textSchoolName);
        textSchoolAddress = findViewById(R.id.textSchoolAddress);
        btnAddSchool = findViewById(R.id.btnAddSchool);
        btnDelete = findViewById(R.id.btnDelete);
    }
}
