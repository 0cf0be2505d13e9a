/*
 * Screen that creates or edits one user of a school. onCreate reads the intent extras: school_id
 * always, and in EDIT mode the user's id, name, login id, password, user_type and is_blocked to
 * prefill the form. The main button validates the three text fields, builds a UserModel and sends
 * updateUser or addNewCashier, depending on whether a positive user id was received. The delete
 * button sends deleteUser with only that id. Each of the three calls shows the shared progress
 * dialog and hands its reply to the same CloseOnSuccess callback.
 */
package com.solvilix.posschooladminapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.User.UserModel;
import com.solvilix.posschooladminapp.Database.Models.User.UserResponse;
import com.solvilix.posschooladminapp.Utils.CloseOnSuccess;

/**
 * Adds a cashier or manager to the school Cashier passes, or in EDIT mode updates the user's name,
 * login id, password, type and blocked flag, or deletes the user.
 */
public class AddCashier extends AppCompatActivity {
    private ImageButton imgBtnBack;
    private EditText textCashierName, textCashierId, textCashierPassword;
    private RadioGroup radioGroupType;
    private RadioButton radioCashier, radioManager;
    private CheckBox checkStatus;
    private Button btnAddCashier, btnDelete;
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    /**
     * One callback object, built with this activity and the dialog, serves add, update and delete
     * alike.
     */
    private CloseOnSuccess<UserResponse> userCallback;
    /**
     * -1 means the value was not given; a userId above zero is what switches the main button from
     * adding to updating.
     */
    private Integer userId = -1, schoolId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cashier);
        initializeView();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        userCallback = new CloseOnSuccess<>(this, progressDialog);

        apiInterface = Database.getClient(this).create(ApiInterface.class);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        schoolId = getIntent().getIntExtra("school_id", -1);
        // Cashier is preselected, so a new user, or an edited one whose user_type is anything but
        // "MANAGER", shows as cashier.
        radioGroupType.check(R.id.radioCashier);

        if (TextUtils.equals(getIntent().getStringExtra("type"), "EDIT")) {
            userId = getIntent().getIntExtra("id", -1);
            textCashierName.setText(getIntent().getStringExtra("cashier_name"));
            textCashierId.setText(getIntent().getStringExtra("cashier_id"));
            textCashierPassword.setText(getIntent().getStringExtra("cashier_password"));
            if (TextUtils.equals(getIntent().getStringExtra("user_type"), "MANAGER"))
                radioGroupType.check(R.id.radioManager);
            // An is_blocked of 1 checks the box; a missing extra defaults to 0, which leaves it
            // unchecked.
            checkStatus.setChecked(getIntent().getIntExtra("is_blocked", 0) == 1);
            btnAddCashier.setText("Update");
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        btnAddCashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateField()) {
                    UserModel userModel = new UserModel();
                    userModel.setSchool_id(schoolId);
                    userModel.setName(textCashierName.getText().toString());
                    // The login id is sent in the email field.
                    userModel.setEmail(textCashierId.getText().toString());
                    userModel.setPassword(textCashierPassword.getText().toString());
                    // Only these two type strings are sent, and the radio group is read through
                    // the manager button alone.
                    userModel.setUser_type(radioManager.isChecked() ? "MANAGER" : "CASHIER");
                    userModel.setIs_blocked(checkStatus.isChecked() ? 1 : 0);
                    progressDialog.show();
                    // An EDIT intent without an "id" extra leaves userId at -1, so it falls
                    // through to adding a new user.
                    if (userId > 0) {
                        userModel.setUser_id(userId);
                        apiInterface.updateUser(userModel).enqueue(userCallback);
                    } else {
                        apiInterface.addNewCashier(userModel).enqueue(userCallback);
                    }
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserModel userModel = new UserModel();
                // Only the id is set. The delete button is visible only in EDIT mode, where userId
                // came from the intent.
                userModel.setUser_id(userId);
                progressDialog.show();
                apiInterface.deleteUser(userModel).enqueue(userCallback);
            }
        });
    }

    /**
     * Checks name, login id and password in that order and toasts only the first empty one.
     * TextUtils.isEmpty tests length only, so a field of spaces passes.
     */
    private boolean validateField() {
        if (TextUtils.isEmpty(textCashierName.getText().toString())) {
            Toast.makeText(this, "Enter name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(textCashierId.getText().toString())) {
            Toast.makeText(this, "Enter login id", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(textCashierPassword.getText().toString())) {
            Toast.makeText(this, "Enter password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        textCashierName = findViewById(R.id.textCashierName);
        textCashierId = findViewById(R.id.textCashierId);
        textCashierPassword = findViewById(R.id.textCashierPassword);
        radioGroupType = findViewById(R.id.radioGroupType);
        radioCashier = findViewById(R.id.radioCashier);
        radioManager = findViewById(R.id.radioManager);
        checkStatus = findViewById(R.id.checkStatus);
        btnAddCashier = findViewById(R.id.btnAddCashier);
        btnDelete = findViewById(R.id.btnDelete);
    }
}
