/*
 * Shows the signed-in user's schools in a searchable list and opens the add or edit screen. On
 * create it binds the views, builds the adapter with this activity as its click handler, creates
 * the API client and wires the back, add and search controls. The list is fetched in onCreate and
 * again on every resume, so returning from AddSchool refreshes it. The fetched list is kept in
 * schoolDataList, and filter reads it to build a new matching list for the adapter without
 * changing the stored one.
 */
package com.solvilix.posschooladminapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Adapters.SchoolAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolData;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolListResponse;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolModel;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Schools extends AppCompatActivity implements SchoolAdapter.SchoolClickEvents {

    private ImageButton imgBtnBack;
    private TextView txtAddSchool;
    private EditText textSearchSchool;
    private RecyclerView recyclerSchools;

    /**
     * Holds the last list returned by the server and starts empty, so a search typed before the
     * first response shows nothing; each successful response replaces it rather than merging.
     */
    private List<SchoolData> schoolDataList = new ArrayList<>();
    private SchoolAdapter schoolAdapter;
    private ApiInterface apiInterface;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schools);
        initializeView();

        // Must be set before getSchools runs, since the request reads the user id from it.
        prefManager = PrefManager.getInstance(this);

        // The adapter and apiInterface are assigned here, before the first getSchools call and
        // before any search text can arrive, because both the callback and filter use them.
        schoolAdapter = new SchoolAdapter(this, this);
        recyclerSchools.setAdapter(schoolAdapter);

        apiInterface = Database.getClient(this).create(ApiInterface.class);
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtAddSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moveAddSchool = new Intent(Schools.this, AddSchool.class);
                // The "ADD" mode passes no school fields, unlike the "EDIT" launch from
                // onSchoolClicked.
                moveAddSchool.putExtra("type", "ADD");
                startActivity(moveAddSchool);
            }
        });

        textSearchSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit; an empty box matches every school because contains("") is
                // true.
                filter(editable.toString());
            }
        });
        getSchools();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate directly, so a first launch sends two requests; later
        // resumes reload the list after edits made elsewhere.
        getSchools();
    }

    private void filter(String search) {
        List<SchoolData> temp = new ArrayList<>();
        for (SchoolData schoolData : schoolDataList) {
            // Both sides are lower-cased, so a search of "Green" matches a school named "greenwood
            // high".
            if (schoolData.getSchool_name().toLowerCase().contains(search.toLowerCase())) {
                temp.add(schoolData);
            }
        }
        schoolAdapter.setSchools(temp);
    }
    private void getSchools() {
        SchoolModel schoolModel = new SchoolModel();
        // The request is scoped to the user id stored in preferences under "user_id".
        schoolModel.setUid(prefManager.getInteger("user_id"));
        apiInterface.getAllSchools(schoolModel).enqueue(new Callback<SchoolListResponse>() {
            @Override
            public void onResponse(Call<SchoolListResponse> call, Response<SchoolListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only the code "SC_01" counts as success; any other code shows the
                        // server's own message instead of updating the list.
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            // Replacing the reference here means later searches filter the fresh
                            // data.
                            schoolDataList = response.body().getData();
                            schoolAdapter.setSchools(schoolDataList);
                        } else {
                            Toast.makeText(Schools.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Schools.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Schools.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolListResponse> call, Throwable t) {
                // A network or parsing failure leaves the previous list on screen and only shows a
                // toast.
                Toast.makeText(Schools.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        txtAddSchool = findViewById(R.id.txtAddSchool);
        textSearchSchool = findViewById(R.id.textSearchSchool);
        recyclerSchools = findViewById(R.id.recyclerSchools);
        // The item count changes with every filter and refresh, so the size is not declared fixed.
        recyclerSchools.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerSchools.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onSchoolClicked(SchoolData schoolData) {
        Intent moveToAddSchool = new Intent(Schools.this, AddSchool.class);
        moveToAddSchool.putExtra("type", "EDIT");
        // Id, name and address are passed so AddSchool can prefill the form for this school.
        moveToAddSchool.putExtra("id", schoolData.getId());
        moveToAddSchool.putExtra("name", schoolData.getSchool_name());
        moveToAddSchool.putExtra("address", schoolData.getSchool_address());
        startActivity(moveToAddSchool);
    }
}
