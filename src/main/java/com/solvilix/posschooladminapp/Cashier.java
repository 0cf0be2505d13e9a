/*
 * An activity that lists a school's cashier accounts, filters them by a search text and opens
 * AddCashier to add or edit one. The school id comes from the intent. A MANAGER user takes it from
 * stored preferences and the school picker is hidden. Other users get the school list loaded into
 * a spinner, and each selection resets schoolId. onResume and every spinner selection fetch the
 * cashiers for the current schoolId into userDataList. The search text derives the shown subset
 * from that list without contacting the server.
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

import com.solvilix.posschooladminapp.Adapters.UserAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolData;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolListResponse;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolModel;
import com.solvilix.posschooladminapp.Database.Models.User.AllUserModel;
import com.solvilix.posschooladminapp.Database.Models.User.UserData;
import com.solvilix.posschooladminapp.Database.Models.User.UserListResponse;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Cashier extends AppCompatActivity implements UserAdapter.UserClickEvents {
    private ImageButton imgBtnBack;
    private TextView txtSchoolName, txtAddCashier;
    private EditText textSearchCashier;
    private RecyclerView recyclerCashiers;
    private UserAdapter userAdapter;
    private ApiInterface apiInterface;
    /**
     * -1 until the intent, the preferences or a spinner selection supplies a school.
     */
    private Integer schoolId = -1;
    private Spinner spinnerSelectSchool;
    private RelativeLayout relSelectSchool;
    private PrefManager prefManager;
    /**
     * Holds the last full server result. filter always reads from here, never from the shown
     * subset. A new load replaces the reference.
     */
    private List<UserData> userDataList = new ArrayList<>();
    /**
     * arrayAdapter is built on this same list, so getSchools changes it in place and then notifies
     * the adapter.
     */
    private List<SchoolData> schoolDataList = new ArrayList<>();
    private ArrayAdapter<SchoolData> arrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        initializeView();

        prefManager = PrefManager.getInstance(this);
        userAdapter = new UserAdapter(this, this);
        recyclerCashiers.setAdapter(userAdapter);
        apiInterface = Database.getClient(this).create(ApiInterface.class);

        schoolId = getIntent().getIntExtra("school_id", -1);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, schoolDataList);
        spinnerSelectSchool.setAdapter(arrayAdapter);

        // For a MANAGER the stored school_id overrides the intent's value and no school list is
        // requested.
        if (TextUtils.equals(prefManager.getString("user_type"), "MANAGER")) {
            schoolId = prefManager.getInteger("school_id");
            relSelectSchool.setVisibility(View.GONE);
        } else {
            relSelectSchool.setVisibility(View.VISIBLE);
            getSchools();
        }

        spinnerSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The spinner position indexes schoolDataList directly, because the adapter is
                // backed by that list.
                schoolId = schoolDataList.get(position).getId();
                getCashiersBySchoolId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txtAddCashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Cashier.this, AddCashier.class);
                intent.putExtra("type", "ADD");
                // Passes whatever schoolId is current, which may still be -1 if no school has been
                // chosen.
                intent.putExtra("school_id", schoolId);
                startActivity(intent);
            }
        });

        textSearchCashier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the list narrows as the user types.
                filter(editable.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so changes made in AddCashier appear. For a non-manager this
        // first call uses the intent's school_id, before any spinner selection.
        getCashiersBySchoolId();
    }

    /**
     * Matches a case-insensitive substring against the name, a space and the email. For example,
     * name "Ann" and email "a@x" give "ann a@x", which the search "N A" matches. An empty search
     * keeps every user.
     */
    private void filter(String search) {
        List<UserData> temp = new ArrayList<>();
        for (UserData userData : userDataList) {
            if (userData.getName().concat(" ").concat(userData.getEmail()).toLowerCase().contains(search.toLowerCase())) {
                temp.add(userData);
            }
        }
        userAdapter.setUserList(temp);
    }

    private void getSchools() {
        SchoolModel schoolModel = new SchoolModel();
        // The school list is requested for the logged-in user id stored in preferences.
        schoolModel.setUid(prefManager.getInteger("user_id"));

        apiInterface.getAllSchools(schoolModel).enqueue(new Callback<SchoolListResponse>() {
            @Override
            public void onResponse(Call<SchoolListResponse> call, Response<SchoolListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            // Changed in place rather than replaced, so the spinner adapter keeps
                            // the same list.
                            schoolDataList.clear();
                            schoolDataList.addAll(response.body().getData());
                            arrayAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(Cashier.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Cashier.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Cashier.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolListResponse> call, Throwable t) {
                Toast.makeText(Cashier.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getCashiersBySchoolId() {
        AllUserModel allUserModel = new AllUserModel();
        allUserModel.setUid(prefManager.getInteger("user_id"));
        allUserModel.setSchool_id(schoolId);

        apiInterface.getAllCashierBySchoolId(allUserModel).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            // Shows the full new list directly; the current search text is not
                            // applied to it.
                            userDataList = response.body().getData();
                            userAdapter.setUserList(userDataList);
                        } else {
                            Toast.makeText(Cashier.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Cashier.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Cashier.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                Toast.makeText(Cashier.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        txtSchoolName = findViewById(R.id.txtSchoolName);
        txtAddCashier = findViewById(R.id.txtAddCashier);
        textSearchCashier = findViewById(R.id.textSearchCashier);
        recyclerCashiers = findViewById(R.id.recyclerCashiers);
        recyclerCashiers.setHasFixedSize(false);
        recyclerCashiers.setLayoutManager(new LinearLayoutManager(this));
        spinnerSelectSchool = findViewById(R.id.spinnerSelectSchool);
        relSelectSchool = findViewById(R.id.relSelectSchool);
    }

    @Override
    public void onUserClicked(UserData userData) {
        Intent intent = new Intent(this, AddCashier.class);
        intent.putExtra("type", "EDIT");
        intent.putExtra("id", userData.getId());
        intent.putExtra("school_id", schoolId);
        intent.putExtra("cashier_name", userData.getName());
        intent.putExtra("cashier_id", userData.getEmail());
        intent.putExtra("cashier_password", userData.getPassword());
        intent.putExtra("user_type", userData.getType());
        intent.putExtra("is_blocked", userData.getIs_blocked());
        startActivity(intent);
    }
}
