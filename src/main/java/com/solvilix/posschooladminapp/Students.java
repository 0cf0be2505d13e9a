/*
 * Lists the students of one school and lets staff attach or remove NFC tags, top up wallets and
 * open the add or edit screen. The school comes from saved prefs for managers, or from a spinner
 * filled by a school request for other users. Every school change and every resume loads students
 * from the first page again, and the search box only filters the rows already loaded. Each student
 * request is built from a StudentModel, and on code "SC_01" the returned student replaces the row
 * at the clicked position. Attaching a tag takes several steps: onAttachTag stores the student,
 * enables foreground dispatch and shows the tap dialog; onNewIntent then reads the tag id while
 * that dialog is showing and sends it, and an "FC_03" reply offers a forced resend.
 */
package com.solvilix.posschooladminapp;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvilix.posschooladminapp.Adapters.StudentAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolData;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolListResponse;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolModel;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentData;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentListResponse;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentModel;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentResponse;
import com.solvilix.posschooladminapp.Utils.BottomSheetStudent;
import com.solvilix.posschooladminapp.Utils.PrefManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both listener interfaces are implemented here, so row and bottom sheet actions call back into
 * the methods at the end of this class.
 */
public class Students extends AppCompatActivity implements StudentAdapter.StudentClickEvents, BottomSheetStudent.BottomSheetListener {

    private TextView txtTitle,txtAddProduct;
    private ImageButton imgBtnBack;
    private RelativeLayout relSelectSchool;
    private Spinner spinnerSelectSchool;
    private EditText textSearchStudent;
    private RecyclerView recyclerStudents;
    
    /**
     * Wraps schoolDataList itself, so getSchools must change that list in place and then notify;
     * assigning a new list to the field would leave the spinner showing the old one.
     */
    private ArrayAdapter<SchoolData> arrayAdapter;

    /**
     * Null when the device has no NFC hardware; every use below checks for that first.
     */
    private NfcAdapter nfcAdapter;
    /**
     * The filters, tech list and pending intent are built once in onCreate and handed to
     * enableForegroundDispatch in onAttachTag.
     */
    private IntentFilter[] intentFiltersArray;
    private String[][] techListArray;
    private PendingIntent pendingIntent;

    /**
     * Holds the tap tag dialog from showTapTagDialog, and onNewIntent only reads a tag while this
     * dialog is showing. The force and top up dialogs use their own local variables and never
     * replace it.
     */
    private AlertDialog alertDialog;

    private ProgressDialog progressDialog;
    private ApiInterface apiInterface;

    private PrefManager prefManager;

    private StudentAdapter studentAdapter;
    
    /**
     * Sent with each student request; nothing in this class changes it, because typing in the
     * search box filters locally instead.
     */
    private String search = "";
    /**
     * Cursor for paged loading: 0 asks for a fresh first page, otherwise it holds the id of the
     * last student received.
     */
    private Integer fromId = 0;
    /**
     * Stays -1 until a manager's saved school is read or a school is picked in the spinner.
     */
    private Integer schoolId = -1;
    /**
     * selectedStudentId, selectedTagId and selectStudentPosition describe the pending tag attach.
     * onAttachTag sets the student and position, onNewIntent sets the tag, and attachStudentTag
     * reads all three, also on a forced retry.
     */
    private Integer selectedStudentId = -1;
    private String selectedTagId = "";
    private Integer selectStudentPosition = -1;

    private StudentData studentData;

    /**
     * Every loaded student, unfiltered; filter() reads from it while the adapter may show only a
     * subset.
     */
    private List<StudentData> studentDataList = new ArrayList<>();
    private List<SchoolData> schoolDataList = new ArrayList<>();

    /**
     * One instance is reused for every row click.
     */
    private BottomSheetStudent bottomSheetStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students);

        // Views must be bound before the adapters below are attached to them.
        initializeView();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        bottomSheetStudent = new BottomSheetStudent();
        prefManager = PrefManager.getInstance(this);

        studentAdapter = new StudentAdapter(this,this);
        recyclerStudents.setAdapter(studentAdapter);

        apiInterface = Database.getClient(this).create(ApiInterface.class);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        arrayAdapter = new ArrayAdapter<SchoolData>(this, android.R.layout.simple_spinner_dropdown_item,schoolDataList);
        spinnerSelectSchool.setAdapter(arrayAdapter);

        // Missing or disabled NFC only shows a notice; the rest of the screen stays usable.
        if (nfcAdapter == null) {
            Toast.makeText(this, "NFC Hardware not available on Device", Toast.LENGTH_SHORT).show();
        } else if (!nfcAdapter.isEnabled()) {
            Toast.makeText(this, "NFC is NOT Enabled, Please Enable NFC", Toast.LENGTH_SHORT).show();
        }

        // Tag intents are delivered back to this same activity, and SINGLE_TOP makes the system
        // hand them to onNewIntent instead of starting a second instance. FLAG_MUTABLE lets the
        // system add the tag extras to the intent.
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this,0,intent, PendingIntent.FLAG_MUTABLE);
        intentFiltersArray = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        };
        // Limits tech-based matching to NfcA tags.
        techListArray = new String[][]{new String[]{NfcA.class.getName()}};


        // Every school choice resets the cursor and reloads that school's students from the first
        // page.
        spinnerSelectSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                schoolId = schoolDataList.get(position).getId();
                fromId = 0;
                getStudentsBySchoolId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        imgBtnBack.setOnClickListener(view -> {
            onBackPressed();
        });

        // Managers are tied to one saved school and never see the picker; other users pick from
        // the list fetched by getSchools.
        if (TextUtils.equals(prefManager.getString("user_type"),"MANAGER")){
            schoolId = prefManager.getInteger("school_id");
            relSelectSchool.setVisibility(View.GONE);
        } else {
            relSelectSchool.setVisibility(View.VISIBLE);
            getSchools();
        }

        textSearchStudent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Resetting the cursor does not reload here; the typed text only filters rows
                // already in studentDataList.
                fromId = 0;
                filter(editable.toString());
            }
        });

        // Passes the current schoolId with type ADD; the edit path sends the same keys plus the
        // student.
        txtAddProduct.setOnClickListener(view -> {
            Intent i = new Intent(Students.this, AddStudent.class);
            i.putExtra("school_id",schoolId);
            i.putExtra("type","ADD");
            startActivity(i);
        });

        getStudentsBySchoolId();

    }

    /**
     * Case-insensitive substring match on the student name over every loaded row, and an empty
     * string matches all rows. For example "an" keeps "Ana" and "Daniel". The full list is kept,
     * so a shorter query widens the result again.
     */
    private void filter(String text) {
        List<StudentData> temp = new ArrayList<>();
        for(StudentData s: studentDataList){
            if(s.getStudent_name().toLowerCase().contains(text.toLowerCase())){
                temp.add(s);
            }
        }
        studentAdapter.setStudents(temp);
    }

    /**
     * Foreground dispatch may only be active while the activity is resumed, so it is turned off on
     * every pause; a tag attach must be started again after leaving the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter!=null){
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * Reloads from the first page on every return, for example after AddStudent closes, so added
     * or edited students appear. Android delivers onNewIntent before this onResume, so a tag is
     * read while the tap dialog is still open; only afterwards is any leftover dialog closed here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fromId = 0;
        getStudentsBySchoolId();
        if (alertDialog!=null && alertDialog.isShowing())
            alertDialog.dismiss();

    }

    /**
     * Runs for tag intents sent by foreground dispatch. Anything that arrives while the tap dialog
     * is closed is passed on without being read.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        if (alertDialog!=null && alertDialog.isShowing()) {

            Parcelable[] messages =
                    intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            // Tags without NDEF messages carry no tag id, and the id of an earlier tap is not
            // reused. Only the first message's records are read.
            selectedTagId = "";
            if (messages != null && messages.length > 0) {
                // Casts each parcelable to NdefMessage; only the first one is used below.
                NdefMessage[] msgs = new NdefMessage[messages.length];
                for (int i = 0; i < messages.length; i++) {
                    msgs[i] = (NdefMessage) messages[i];
                }

                // The tag id is the trimmed payload of the last record
                NdefRecord[] records = msgs[0].getRecords();
                for (NdefRecord record : records) {
                    selectedTagId = new String(record.getPayload(), StandardCharsets.UTF_8).trim();
                }
            }

            // The tap dialog is closed whether or not a tag id was found, so a tag without NDEF
            // data ends the attempt.
            if (alertDialog!=null && alertDialog.isShowing())
                alertDialog.dismiss();

            // A blank id sends nothing; otherwise the first try goes out with force 0.
            if (!TextUtils.isEmpty(selectedTagId)){
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                attachStudentTag(0);
            }

            // Dispatch is switched off after one tap, so a second tap needs onAttachTag again.
            try {
                if (nfcAdapter != null) {
                    nfcAdapter.disableForegroundDispatch(this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        super.onNewIntent(intent);
    }


    /**
     * Sends the pending student id and tag id with forceTag 0 or 1. "SC_01" refreshes the row at
     * selectStudentPosition and "FC_03" opens the force confirmation. The server message is shown
     * for every reply that has a body, whatever its code.
     */
    private void attachStudentTag(int forceTag) {
        StudentModel studentModel = new StudentModel();
        studentModel.setStudent_id(selectedStudentId);
        studentModel.setTag_id(selectedTagId);
        studentModel.setForce_tag(forceTag);
        apiInterface.attachNfcTag(studentModel).enqueue(new Callback<StudentResponse>() {
            @Override
            public void onResponse(Call<StudentResponse> call, Response<StudentResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()){
                    if (response.body()!=null){
                        if (TextUtils.equals(response.body().getCode(),"SC_01")){
                            // The row is refreshed from the returned student, which holds the new
                            // tag.
                            studentAdapter.updateStudent(response.body().getData(), selectStudentPosition);
                        } else if (TextUtils.equals(response.body().getCode(),"FC_03")){
                            showForceTagConfirmationDialog();
                        }
                        Toast.makeText(Students.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses a local dialog rather than the alertDialog field, so onNewIntent ignores taps while
     * this question is open. Yes retries with force 1 using the same stored student and tag; No
     * sends nothing.
     */
    private void showForceTagConfirmationDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("This tag is already attached to some other student, do you want to force write?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        attachStudentTag(1);
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    /**
     * Stores the dialog in the field so onNewIntent and onResume can see and close it. The cancel
     * text only closes the dialog; foreground dispatch stays on until the next pause or tap.
     */
    public void showTapTagDialog(StudentData studentData, int pos){

        alertDialog = new AlertDialog.Builder(this).create();
        View mView = getLayoutInflater().inflate(R.layout.layout_payment_dialog, null);
        alertDialog.setView(mView);
        TextView cancel=mView.findViewById(R.id.cancelbtn);
        cancel.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }


    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : src) {
            stringBuilder.append(String.format("%02X ", b).toUpperCase());
        }
        return stringBuilder.toString();
    }

    /**
     * Posts the search text, cursor and school id. After a success fromId becomes the id of the
     * last row received, so ids 4, 7, 15 leave it at 15, while an empty page leaves it unchanged.
     * Any code other than SC_01 only shows a generic error.
     */
    private void getStudentsBySchoolId(){
        StudentModel studentModel = new StudentModel();
        studentModel.setSearch(search);
        studentModel.setFrom_id(fromId);
        studentModel.setSchool_id(schoolId);
        // The callback reads from_id from this request object, not from the field, so it matches
        // the call that produced the reply even if the field has been reset since.
        apiInterface.getAllStudentsBySchoolId(studentModel).enqueue(new Callback<StudentListResponse>() {
            @Override
            public void onResponse(Call<StudentListResponse> call, Response<StudentListResponse> response) {
                if (response.isSuccessful()){
                    if (response.body()!=null){
                        if (TextUtils.equals(response.body().getCode(),"SC_01")){
                            // A request sent with from_id 0 is a fresh load that replaces the list.
                            // Any other value appends a page. The local list and the adapter are
                            // updated together so that filter() sees the same rows.
                            if (studentModel.getFrom_id()==0){
                                studentDataList =  response.body().getData();
                                studentAdapter.setStudents(response.body().getData());
                            } else {
                                studentDataList.addAll(response.body().getData());
                                studentAdapter.addStudents(response.body().getData());
                            }
                            // The new cursor is taken from the order the server sends, not from
                            // the largest id.
                            if (response.body().getData().size()>0){
                                fromId = response.body().getData().get(response.body().getData().size()-1).getId();
                            }

                        } else

                            Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentListResponse> call, Throwable t) {
                Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the schools for the user id saved in prefs. On SC_01 the list is refilled in place
     * and the spinner adapter is notified; other codes show the server message.
     */
    private void getSchools() {
        SchoolModel schoolModel = new SchoolModel();
        schoolModel.setUid(prefManager.getInteger("user_id"));
        apiInterface.getAllSchools(schoolModel).enqueue(new Callback<SchoolListResponse>() {
            @Override
            public void onResponse(Call<SchoolListResponse> call, Response<SchoolListResponse> response) {
                if (response.isSuccessful()){
                    if (response.body()!=null){
                        if (TextUtils.equals(response.body().getCode(),"SC_01")){
                            schoolDataList.clear();
                            schoolDataList.addAll(response.body().getData());
                            arrayAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(Students.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolListResponse> call, Throwable t) {
                Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up a vertical list; setHasFixedSize(false) tells the RecyclerView that its size may
     * change with its content.
     */
    private void initializeView() {
        txtTitle = findViewById(R.id.txtTitle);
        imgBtnBack = findViewById(R.id.imgBtnBack);
        txtAddProduct = findViewById(R.id.txtAddProduct);
        relSelectSchool = findViewById(R.id.relSelectSchool);
        spinnerSelectSchool = findViewById(R.id.spinnerSelectSchool);
        textSearchStudent = findViewById(R.id.textSearchStudent);
        recyclerStudents = findViewById(R.id.recyclerStudents);
        recyclerStudents.setHasFixedSize(false);
        recyclerStudents.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Passes the student to the bottom sheet as a Gson JSON string under "student", together with
     * its list position; the same sheet instance gets new arguments on each click.
     */
    @Override
    public void onStudentClicked(StudentData studentData, int pos) {
        bottomSheetStudent.show(getSupportFragmentManager(), "student");
        bottomSheetStudent.setCancelable(true);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("student", gson.toJson(studentData));
        bundle.putInt("position", pos);
        bottomSheetStudent.setArguments(bundle);
    }

    /**
     * Starts a tag attach. It remembers the student, its id and row position for attachStudentTag,
     * enables foreground dispatch so the next tag tap reaches onNewIntent, then shows the tap
     * dialog that onNewIntent requires.
     */
    @Override
    public void onAttachTag(StudentData studentData, int pos) {
        this.studentData = studentData;
        selectStudentPosition = pos;
        selectedStudentId = studentData.getId();
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFiltersArray, techListArray);
        }
        showTapTagDialog(studentData,pos);
    }

    /**
     * Removes the student's tag by id; on SC_01 the returned student replaces the row at pos, and
     * any reply with a body shows the server message.
     */
    @Override
    public void onRemoveTag(StudentData studentData, int pos) {
        StudentModel studentModel = new StudentModel();
        studentModel.setStudent_id(studentData.getId());
        progressDialog.show();
        apiInterface.removeNfcTag(studentModel).enqueue(new Callback<StudentResponse>() {
            @Override
            public void onResponse(Call<StudentResponse> call, Response<StudentResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()){
                    if (response.body()!=null){
                        if (TextUtils.equals(response.body().getCode(),"SC_01")){
                            studentAdapter.updateStudent(response.body().getData(), pos);
                        }
                        Toast.makeText(Students.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens AddStudent in EDIT mode with the student as Gson JSON and the current school id; the
     * reload in onResume shows the changes on return.
     */
    @Override
    public void onEditClicked(StudentData studentData, int pos) {
        Intent i = new Intent(this, AddStudent.class);
        i.putExtra("type","EDIT");
        i.putExtra("school_id",schoolId);
        Gson gson = new Gson();
        i.putExtra("student", gson.toJson(studentData));
        startActivity(i);
    }

    /**
     * Asks for an amount in a fresh local dialog. For example "25.5" is sent as 25.5, and the
     * dialog closes before the request starts. Double.parseDouble also accepts forms such as
     * "1e2", which is sent as 100.0.
     */
    @Override
    public void onTopupClicked(StudentData studentData, int pos) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate( R.layout.dialog_add_topup,null);
        alertDialog.setView(view);

        EditText textAmount = view.findViewById(R.id.textAmount);
        Button btnAddTopup = view.findViewById(R.id.btnAddTopup);

        btnAddTopup.setOnClickListener(view1 -> {
            // Empty input, or text that is not a number, is ignored and the dialog stays open.
            if (!TextUtils.isEmpty(textAmount.getText().toString())){
                Double amount;
                try {
                    amount = Double.parseDouble(textAmount.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                alertDialog.dismiss();
                StudentModel studentModel = new StudentModel();
                studentModel.setStudent_id(studentData.getId());
                studentModel.setTopup_balance(amount);
                addTopup(studentModel, pos);
            }
        });
        alertDialog.show();
    }

    /**
     * Keeps the progress dialog up until the top up reply or failure arrives. On SC_01 the
     * returned student replaces the row at pos, and any reply with a body shows the server
     * message.
     */
    private void addTopup(StudentModel studentModel, int pos) {
        progressDialog.show();
        apiInterface.topupStudentWallet(studentModel).enqueue(new Callback<StudentResponse>() {
            @Override
            public void onResponse(Call<StudentResponse> call, Response<StudentResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()){
                    if (response.body()!=null){
                        if (TextUtils.equals(response.body().getCode(),"SC_01")){
                            studentAdapter.updateStudent(response.body().getData(), pos);
                        }
                        Toast.makeText(Students.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(Students.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
