/*
 * Shows a filtered, paged list of orders for one school and can share the loaded rows as a CSV
 * file. On creation it binds the views and loads the schools for the signed-in user. Picking a
 * school with a positive id loads that school's cashiers and students and clears the cashier,
 * student and date filters. The filter controls only change fields. The search button, or reaching
 * the bottom of the list, sends those fields through getOrders, with fromId as the paging cursor.
 * Picking or clearing a cashier, student or date resets fromId to 0, so the next request starts a
 * new list instead of continuing the old one.
 */
package com.solvilix.posschooladminapp;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Adapters.CashierNameAdapter;
import com.solvilix.posschooladminapp.Adapters.OrderAdapter;
import com.solvilix.posschooladminapp.Adapters.StudentNameAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.Order.AllOrderModel;
import com.solvilix.posschooladminapp.Database.Models.Order.AllOrdersResponse;
import com.solvilix.posschooladminapp.Database.Models.Order.OrderData;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolData;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolListResponse;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolModel;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentData;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentListResponse;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentModel;
import com.solvilix.posschooladminapp.Database.Models.User.AllUserModel;
import com.solvilix.posschooladminapp.Database.Models.User.UserData;
import com.solvilix.posschooladminapp.Database.Models.User.UserListResponse;
import com.solvilix.posschooladminapp.Utils.PrefManager;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All filter state lives in fields that both the view listeners and the Retrofit callbacks read
 * and write. On Android, Retrofit's enqueue delivers callbacks on the main thread by default, so
 * these fields are touched from that one thread.
 */
public class Orders extends AppCompatActivity {

    /**
     * Each clear button is shown only while its filter holds a value, and hiding it is part of
     * every reset path. imgBtnCsv exports orderDataList.
     */
    private ImageButton imgBtnBack, imgBtnClearCashier, imgBtnClearStudent, imgBtnClearStartDate, imgBtnClearEndDate, imgBtnCsv;
    private RecyclerView recyclerOrders;
    /**
     * txtStartDate and txtEndDate show the placeholders "Start date" and "End date" with a
     * calendar icon while no date is set. Once a date is set, they show that date instead.
     */
    private TextView txtOrderCount, txtTotalAmount, txtStartDate, txtEndDate;
    private Spinner spinnerSelectSchool;
    private AutoCompleteTextView autoCompleteSelectCashier, autoCompleteSelectStudent;
    /**
     * The checked boxes become the payment modes sent with each order request. With none checked,
     * getOrders refuses to send anything.
     */
    private CheckBox checkNfc, checkCard, checkCash;
    private Button btnSearch;

    /**
     * schoolAdapter wraps schoolDataList itself, so getAllSchools must fill that same list object
     * and then notify the adapter.
     */
    private ArrayAdapter<SchoolData> schoolAdapter;
    /**
     * The two name adapters start with empty copies and get new content only through their
     * setters, after each cashier or student response.
     */
    private CashierNameAdapter cashierNameAdapter;
    private StudentNameAdapter studentNameAdapter;

    private OrderAdapter orderAdapter;

    private PrefManager prefManager;
    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;

    /**
     * Both date pickers share myCalendar. Each picker therefore opens on the last date chosen in
     * either of them.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * An empty string means that date bound is unset. It is sent unchanged in the request.
     */
    private String startDate = "", endDate = "";
    /**
     * Paging cursor: 0 asks for the first page and makes the response replace the list. Any other
     * value is the id of the last order received, and the response is appended.
     */
    private int fromId = 0;
    /**
     * -1 marks a filter as unset, and selectedSchoolId keeps it until a school is picked. Choosing
     * a cashier sets the student to -1, and choosing a student sets the cashier to -1, so at most
     * one of them is set through the dropdowns.
     */
    private int selectedSchoolId = -1, selectedCashierId = -1, selectedStudentId = -1;
    private List<SchoolData> schoolDataList = new ArrayList<>();
    private ArrayList<StudentData> studentDataList = new ArrayList<>();
    private ArrayList<UserData> userDataList = new ArrayList<>();
    /**
     * Set by the scroll listener before it calls getOrders, and cleared by getOrders.
     */
    private boolean isLoading = false;
    /**
     * Replaced only when a first page (from_id 0) arrives. The CSV button reads this field.
     */
    private List<OrderData> orderDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        // initializeView has to run first, because every listener registered below goes through
        // the view fields it fills.
        initializeView();

        // Both of these must exist before getAllSchools runs, since it reads the stored user id
        // and sends the request through apiInterface.
        apiInterface = Database.getClient(this).create(ApiInterface.class);
        prefManager = PrefManager.getInstance(this);

        orderAdapter = new OrderAdapter(this);
        recyclerOrders.setAdapter(orderAdapter);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");

        // The spinner stays empty until the school list response fills schoolDataList.
        schoolAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, schoolDataList);
        spinnerSelectSchool.setAdapter(schoolAdapter);

        cashierNameAdapter = new CashierNameAdapter(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(userDataList));
        autoCompleteSelectCashier.setAdapter(cashierNameAdapter);
        studentNameAdapter = new StudentNameAdapter(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(studentDataList));
        autoCompleteSelectStudent.setAdapter(studentNameAdapter);


        // The request is asynchronous, so the spinner listener registered below is already
        // attached when the schools arrive.
        getAllSchools();

        spinnerSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into schoolDataList because that list is what backs
                // the spinner's adapter.
                selectedSchoolId = schoolDataList.get(position).getId();
                // The id is stored before this check. A school with an id of 0 or less becomes the
                // selected school, but no lists load and no filters are cleared.
                if (selectedSchoolId > 0) {
                    // Both requests run in parallel. Each replaces its own dropdown list whenever
                    // its response arrives.
                    getAllCashier();
                    // Requests the school's students with no search text.
                    getAllStudents("");
                    autoCompleteSelectCashier.setText("");
                    autoCompleteSelectStudent.setText("");
                    imgBtnClearStudent.setVisibility(View.GONE);
                    imgBtnClearCashier.setVisibility(View.GONE);
                    // Puts both date filters back into the same state their clear buttons produce.
                    txtStartDate.setText("Start date");
                    startDate = "";
                    txtStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_date, 0);
                    imgBtnClearStartDate.setVisibility(View.GONE);
                    txtEndDate.setText("End date");
                    endDate = "";
                    txtEndDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_date, 0);
                    imgBtnClearEndDate.setVisibility(View.GONE);
                    fromId = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        autoCompleteSelectStudent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opening the dropdown on touch shows the loaded names without any typing.
                // Returning false lets the text view still handle the touch itself.
                autoCompleteSelectStudent.showDropDown();
                return false;
            }
        });

        autoCompleteSelectStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is taken from the adapter, which may be showing a filtered subset.
                // Indexing studentDataList with this position could pick the wrong student.
                StudentData studentData = (StudentData) parent.getItemAtPosition(position);
                // Choosing a student drops any chosen cashier, keeping the two filters mutually
                // exclusive.
                selectedCashierId = -1;
                autoCompleteSelectCashier.setText("");
                imgBtnClearCashier.setVisibility(View.GONE);
                selectedStudentId = studentData.getId();
                imgBtnClearStudent.setVisibility(View.VISIBLE);
                fromId = 0;

            }
        });

        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on myCalendar's current year, month and day.
                new DatePickerDialog(Orders.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only the date fields change here. The calendar's time of day is left as
                        // it was, and neither format below prints it.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Example: choosing 5 March 2024 shows "Mar 05, 2024" and stores
                        // "2024-03-05". The shown date uses the device default locale, so month
                        // names follow the device language; the stored one keeps ASCII digits.
                        SimpleDateFormat apiSDF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        SimpleDateFormat uiSDF = new SimpleDateFormat("MMM dd, yyyy");

                        txtStartDate.setText(uiSDF.format(myCalendar.getTime()));
                        startDate = apiSDF.format(myCalendar.getTime());
                        // Removing the trailing icon while a date is set leaves room for the clear
                        // button, which becomes visible next.
                        txtStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        imgBtnClearStartDate.setVisibility(View.VISIBLE);
                        fromId = 0;

                    }
                }, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Undoes exactly what the start date picker set: placeholder text, icon, empty startDate,
        // hidden button and a reset cursor.
        imgBtnClearStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtStartDate.setText("Start date");
                startDate = "";
                txtStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_date, 0);
                imgBtnClearStartDate.setVisibility(View.GONE);
                fromId = 0;
            }
        });

        // Works like the start date picker but writes endDate. For example, choosing 31 December
        // 2023 stores "2023-12-31". Because myCalendar is shared, this picker opens on whatever
        // date was picked last.
        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DatePickerDialog(Orders.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        SimpleDateFormat apiSDF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        SimpleDateFormat uiSDF = new SimpleDateFormat("MMM dd, yyyy");

                        txtEndDate.setText(uiSDF.format(myCalendar.getTime()));
                        endDate = apiSDF.format(myCalendar.getTime());
                        txtEndDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        imgBtnClearEndDate.setVisibility(View.VISIBLE);
                        fromId = 0;

                    }
                }, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        imgBtnClearEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtEndDate.setText("End date");
                endDate = "";
                txtEndDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_date, 0);
                imgBtnClearEndDate.setVisibility(View.GONE);
                fromId = 0;
            }
        });

        // Same touch handling as the student field: the full cashier list opens at once, and the
        // touch still reaches the view.
        autoCompleteSelectCashier.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoCompleteSelectCashier.showDropDown();
                return false;
            }
        });

        // Choosing a cashier clears the student filter and its text, then resets the cursor so the
        // next request starts a new list.
        autoCompleteSelectCashier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UserData userData = (UserData) parent.getItemAtPosition(position);
                selectedStudentId = -1;
                autoCompleteSelectStudent.setText("");
                imgBtnClearStudent.setVisibility(View.GONE);
                selectedCashierId = userData.getId();
                imgBtnClearCashier.setVisibility(View.VISIBLE);
                fromId = 0;

            }
        });

        // Clearing the cashier only unsets this filter. The student filter is left as it is.
        imgBtnClearCashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCashierId = -1;
                autoCompleteSelectCashier.setText("");
                imgBtnClearCashier.setVisibility(View.GONE);
                fromId = 0;
            }
        });

        imgBtnClearStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedStudentId = -1;
                autoCompleteSelectStudent.setText("");
                imgBtnClearStudent.setVisibility(View.GONE);
                fromId = 0;
            }
        });

        imgBtnCsv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until a first page has been loaded with at least one
                // order.
                if (orderDataList != null && orderDataList.size() > 0) {
                    generateCsv(orderDataList);
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the cursor to 0 first makes the response replace the shown orders
                // instead of appending to them.
                fromId = 0;
                getOrders();
            }
        });

        recyclerOrders.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false once the list cannot scroll further down. A page
                // is then requested from the current fromId. After a filter change, fromId is 0,
                // so reaching the bottom reloads the first page.
                if (!recyclerView.canScrollVertically(1)) {
                    // isLoading stops a second request from starting while one is still in flight.
                    // getOrders clears it on every outcome: in its callbacks, and on the early
                    // return for no payment mode.
                    if (!isLoading) {
                        isLoading = true;
                        getOrders();
                    }
                }
            }
        });

    }

    /**
     * Writes a header row plus one row per order into a folder in the app cache, then offers the
     * file through the share chooser. Any IOException is caught and reported with a toast.
     */
    private void generateCsv(List<OrderData> orderDataList) {
        if (orderDataList.size() <= 0)
            return;

        // mkdir creates one directory level, which is enough here because the cache directory
        // already exists.
        File exportDir = new File(getCacheDir(), "csv");
        if (!exportDir.exists()) {
            exportDir.mkdir();
        }

        // Putting the current time in milliseconds into the name gives each export its own file,
        // so earlier exports are not overwritten.
        File file = new File(exportDir, "Orders-" + System.currentTimeMillis() + ".csv");

        if (file.exists() && !file.isDirectory())
            file.delete();

        try {

            // Each row goes through opencsv's writeNext, which quotes the fields by default, so
            // commas inside names do not break the columns.
            CSVWriter csvWrite = new CSVWriter(new FileWriter(file.getPath())); // Print Headings
            String[] title = {"Order ID", "School Name", "Student Name",
                    "Cashier Name", "Order Amount", "Payment Mode", "Extras",
                    "Tag ID", "Date"};
            csvWrite.writeNext(title);

            for (OrderData orderData : orderDataList) {
                // The numeric fields are concatenated with "" to turn them into strings. The order
                // of values matches the title row above.
                String[] data = {orderData.getId() + "",
                        orderData.getSchool_name(),
                        orderData.getStudent_name(),
                        orderData.getCashier_name(),
                        orderData.getTotal_amount() + "",
                        orderData.getPayment_mode(),
                        orderData.getExtras(),
                        orderData.getPayment_tag_id(), orderData.getCreated_at()};
                csvWrite.writeNext(data);
            }
            // Closing flushes the writer and closes the underlying FileWriter. This has to happen
            // before the file is shared, or readers could receive a partly written file.
            csvWrite.close();

            // The authority is the package name plus ".provider". It must match the FileProvider
            // declared for this app, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);

            progressDialog.dismiss();

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // ACTION_SEND with EXTRA_STREAM hands the content URI to whichever app the user picks
            // in the chooser.
            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.setType("text/csv");
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Order report");
            intentShareFile.putExtra(Intent.EXTRA_TEXT, "");

            startActivity(Intent.createChooser(intentShareFile, "Save file"));

            // The toast appears as soon as the chooser opens, whether or not the user goes on to
            // share the file.
            Toast.makeText(this, "Orders report generated successfully", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            progressDialog.dismiss();
            Toast.makeText(this, "Failed to generate report", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Asks for the selected school's users, restricted to cashiers by only_cashier 1, on behalf of
     * the user id stored in preferences.
     */
    private void getAllCashier() {

        AllUserModel allUserModel = new AllUserModel();
        allUserModel.setUid(prefManager.getInteger("user_id"));
        allUserModel.setSchool_id(selectedSchoolId);
        allUserModel.setOnly_cashier(1);

        apiInterface.getAllCashierBySchoolId(allUserModel).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // "SC_01" is the success code. Any other code shows the server's message
                        // and keeps the previous cashier list.
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            // A fresh list object is built each time and handed to the adapter
                            // through setUserNameList.
                            userDataList.clear();
                            userDataList = new ArrayList<>();
                            userDataList.addAll(response.body().getData());
                            cashierNameAdapter.setUserNameList(userDataList);
                        } else
                            Toast.makeText(Orders.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                // A network failure leaves the current cashier dropdown unchanged.
                Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the students of selectedSchoolId that match search, and replaces the student dropdown
     * list on success.
     */
    private void getAllStudents(String search) {
        StudentModel studentModel = new StudentModel();
        studentModel.setSchool_id(selectedSchoolId);
        studentModel.setSearch(search);

        apiInterface.getAllStudentsBySchoolId(studentModel).enqueue(new Callback<StudentListResponse>() {
            @Override
            public void onResponse(Call<StudentListResponse> call, Response<StudentListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            // Same replacement pattern as the cashier list: a new list object is
                            // handed to setStudentNameList.
                            studentDataList.clear();
                            studentDataList = new ArrayList<>();
                            studentDataList.addAll(response.body().getData());
                            studentNameAdapter.setStudentNameList(studentDataList);
                        } else
                            Toast.makeText(Orders.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<StudentListResponse> call, Throwable t) {
                Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the schools for the stored user id into the spinner.
     */
    private void getAllSchools() {
        SchoolModel schoolModel = new SchoolModel();
        schoolModel.setUid(prefManager.getInteger("user_id"));

        apiInterface.getAllSchools(schoolModel).enqueue(new Callback<SchoolListResponse>() {
            @Override
            public void onResponse(Call<SchoolListResponse> call, Response<SchoolListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            // The list is cleared and refilled in place rather than replaced,
                            // because schoolAdapter holds a reference to this exact object.
                            schoolDataList.clear();
                            schoolDataList.addAll(response.body().getData());
                            schoolAdapter.notifyDataSetChanged();
                        } else
                            Toast.makeText(Orders.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SchoolListResponse> call, Throwable t) {
                Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Nothing is reloaded on resume. All loading starts in onCreate or from user actions.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getAllOrdersReport() {

        AllOrderModel allOrderModel = new AllOrderModel();
        allOrderModel.setFrom_id(fromId);
        allOrderModel.setSchool_id(selectedSchoolId);
        allOrderModel.setCashier_id(selectedCashierId);
        allOrderModel.setStudent_id(selectedStudentId);
        allOrderModel.setStart_date(startDate);
        allOrderModel.setEnd_date(endDate);

        List<String> modes = new ArrayList<>();

        if (checkNfc.isChecked())
            modes.add("NFC");
        if (checkCard.isChecked())
            modes.add("CARD");
        if (checkCash.isChecked())
            modes.add("CASH");

        if (modes.size() == 0) {
            Toast.makeText(Orders.this, "Select at least one payment mode to get orders", Toast.LENGTH_SHORT).show();
            return;
        } else
            allOrderModel.setModes(modes);

        progressDialog.show();

        apiInterface.getAllOrdersReport(allOrderModel).enqueue(new Callback<AllOrdersResponse>() {
            @Override
            public void onResponse(Call<AllOrdersResponse> call, Response<AllOrdersResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {

                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(Orders.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AllOrdersResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This sends the paging cursor and the current school, cashier, student, date and payment mode
     * filters. On success it replaces the shown orders, or adds the next page, and the totals.
     */
    private void getOrders() {
        // The request captures the filter fields as they are at call time. The callback reads the
        // cursor from this object, not from the fromId field, which can change before the response
        // returns.
        AllOrderModel allOrderModel = new AllOrderModel();
        allOrderModel.setFrom_id(fromId);
        allOrderModel.setSchool_id(selectedSchoolId);
        allOrderModel.setCashier_id(selectedCashierId);
        allOrderModel.setStudent_id(selectedStudentId);
        allOrderModel.setStart_date(startDate);
        allOrderModel.setEnd_date(endDate);

        // Modes are added in the fixed order NFC, CARD, CASH, whichever boxes are checked.
        List<String> modes = new ArrayList<>();

        if (checkNfc.isChecked())
            modes.add("NFC");
        if (checkCard.isChecked())
            modes.add("CARD");
        if (checkCash.isChecked())
            modes.add("CASH");

        if (modes.size() == 0) {
            Toast.makeText(Orders.this, "Select at least one payment mode to get orders", Toast.LENGTH_SHORT).show();
            // This early return must clear isLoading itself, or a scroll to the bottom would never
            // request again.
            isLoading = false;
            return;
        } else
            allOrderModel.setModes(modes);

        // No progress dialog is shown for this request. isLoading is the only sign that one is in
        // flight.
        apiInterface.getAllOrders(allOrderModel).enqueue(new Callback<AllOrdersResponse>() {
            @Override
            public void onResponse(Call<AllOrdersResponse> call, Response<AllOrdersResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            // A request sent with from_id 0 replaces the shown orders, and any
                            // other appends a page. orderDataList is the adapter's own list, so
                            // the CSV button exports exactly the rows that are shown.
                            List<OrderData> orders = response.body().getData().getOrders();
                            if (allOrderModel.getFrom_id() == 0) {
                                orderDataList = orders;
                                orderAdapter.setOrders(orderDataList);
                            } else
                                orderAdapter.addOrders(orders);
                            // The cursor becomes the id of the last order received.
                            if (orders.size() > 0)
                                fromId = orders.get(orders.size() - 1).getId();
                            // The count and amount come from the server's totals for the whole
                            // filter, not from the rows loaded so far.
                            txtOrderCount.setText("Orders : " + response.body().getData().getTotal_orders());
                            txtTotalAmount.setText("QR " + response.body().getData().getTotal_amount());
                        } else
                            Toast.makeText(Orders.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                // Cleared after every response, successful or not, so the next scroll to the
                // bottom can request again. For example, if a page ends with order id 120, fromId
                // becomes 120 and the next bottom-of-list request sends from_id 120. A page with
                // no orders leaves fromId unchanged.
                isLoading = false;
            }

            @Override
            public void onFailure(Call<AllOrdersResponse> call, Throwable t) {
                // A failed request also clears the flag, so the user can retry by scrolling again.
                isLoading = false;
                Toast.makeText(Orders.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Binds every view field used by the listeners and gives the list a vertical
     * LinearLayoutManager. setHasFixedSize(false) tells RecyclerView that its size can change with
     * the list contents.
     */
    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        recyclerOrders = findViewById(R.id.recyclerOrders);
        recyclerOrders.setHasFixedSize(false);
        recyclerOrders.setLayoutManager(new LinearLayoutManager(this));
        txtOrderCount = findViewById(R.id.txtOrderCount);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
        txtStartDate = findViewById(R.id.txtStartDate);
        txtEndDate = findViewById(R.id.txtEndDate);
        spinnerSelectSchool = findViewById(R.id.spinnerSelectSchool);
        autoCompleteSelectCashier = findViewById(R.id.autoCompleteSelectCashier);
        autoCompleteSelectStudent = findViewById(R.id.autoCompleteSelectStudent);
        imgBtnClearCashier = findViewById(R.id.imgBtnClearCashier);
        imgBtnClearStudent = findViewById(R.id.imgBtnClearStudent);
        imgBtnClearStartDate = findViewById(R.id.imgBtnClearStartDate);
        imgBtnClearEndDate = findViewById(R.id.imgBtnClearEndDate);
        imgBtnCsv = findViewById(R.id.imgBtnCsv);
        checkNfc = findViewById(R.id.checkNfc);
        checkCard = findViewById(R.id.checkCard);
        checkCash = findViewById(R.id.checkCash);
        btnSearch = findViewById(R.id.btnSearch);
    }
}
