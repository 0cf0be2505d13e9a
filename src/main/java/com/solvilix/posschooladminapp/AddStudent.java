/*
 * An activity form that creates, edits or deletes a student record on a server and can attach an
 * NFC tag ID to it. When the intent's type is "EDIT", the fields are filled from a JSON student
 * extra and Delete is shown. Otherwise the student stays new with studentId -1. Tapping the attach
 * text enables foreground dispatch and opens a waiting dialog. onNewIntent reads a tag only while
 * that dialog is showing and stores the ID in selectedTagId. Save validates the fields and then
 * calls updateStudent or addStudent; each request shows the shared progress dialog, and code SC_01
 * closes the screen.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentData;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentModel;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentResponse;

import java.nio.charset.StandardCharsets;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddStudent extends AppCompatActivity {
    private ImageButton imgBtnBack;
    private EditText textStudentName, textStudentDetail;
    private TextView txtAttachTag, txtTagId;
    private Button btnDelete, btnSave;
    private LinearLayout linRemoveTag;
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFiltersArray;
    private String[][] techListArray;
    private AlertDialog alertDialog;
    /**
     * -1 means unset. Only a positive studentId, which is loaded in edit mode, makes Save send an
     * update instead of an add.
     */
    private Integer studentId = -1, schoolId = -1;
    /**
     * An empty string means no tag is attached. This value is sent as tag_id on save.
     */
    private String selectedTagId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        initializeView();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");

        apiInterface = Database.getClient(this).create(ApiInterface.class);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Falls back to -1 when the extra is absent. In edit mode it is then replaced by the
        // student's own school_id.
        schoolId = getIntent().getIntExtra("school_id", -1);
        String type = getIntent().getStringExtra("type");

        if (TextUtils.equals(type, "EDIT")) {
            Gson gson = new Gson();
            // The "student" extra must hold StudentData serialized as JSON. Its id becomes
            // studentId, which switches Save into update mode.
            StudentData studentData = gson.fromJson(getIntent().getStringExtra("student"), StudentData.class);
            studentId = studentData.getId();
            schoolId = studentData.getSchool_id();
            textStudentName.setText(studentData.getStudent_name());
            textStudentDetail.setText(studentData.getStudent_detail());

            // The attach and remove controls are hidden in edit mode, so no tag can be scanned
            // there and selectedTagId keeps its empty default.
            txtAttachTag.setVisibility(View.GONE);
            linRemoveTag.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateField()) {
                    StudentModel studentModel = new StudentModel();
                    studentModel.setSchool_id(schoolId);
                    studentModel.setStudent_name(textStudentName.getText().toString());
                    studentModel.setStudent_detail(textStudentDetail.getText().toString());
                    studentModel.setTag_id(selectedTagId);
                    // Starts at 0. Only the "Yes" answer in showForceTagConfirmationDialog resends
                    // the model with 1.
                    studentModel.setForce_tag(0);

                    // A new student has studentId -1, so it goes to addStudent. An edited one
                    // carries the id loaded from the extra.
                    if (studentId > 0) {
                        studentModel.setStudent_id(studentId);
                        updateStudent(studentModel);
                    } else {
                        addStudent(studentModel);
                    }
                }
            }
        });

        // Null means the device has no NFC hardware. The field stays null, and every later
        // dispatch call checks for that first.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        if (nfcAdapter == null) {
            Toast.makeText(this, "NFC Hardware not available on Device", Toast.LENGTH_SHORT).show();
        } else {
            if (!nfcAdapter.isEnabled()) {
                Toast.makeText(this, "NFC is NOT Enabled, Please Enable NFC", Toast.LENGTH_SHORT).show();
            }
        }

        // Create a PendingIntent object so the Android system can populate it with the details of the tag when it is scanned.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

        // Declare intent filters to handle the intents that the developer wants to intercept.
        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        // Foreground dispatch delivers a tag only if it matches one of these three actions.
        intentFiltersArray = new IntentFilter[]{tech, ndef, tag};
        // TECH_DISCOVERED matches only tags exposing NfcA.
        techListArray = new String[][]{new String[]{NfcA.class.getName()}};

        txtAttachTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch is enabled only on demand, not in onResume. If NFC is missing the
                // dialog still opens, but no tag can ever arrive.
                if (nfcAdapter != null)
                    nfcAdapter.enableForegroundDispatch(AddStudent.this, pendingIntent, intentFiltersArray, techListArray);

                showTapTagDialog();
            }
        });

        linRemoveTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This clears the tag locally only. The server learns of it on the next save,
                // which sends the empty tag_id.
                selectedTagId = "";
                txtAttachTag.setVisibility(View.VISIBLE);
                linRemoveTag.setVisibility(View.GONE);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteStudent();
            }
        });
    }

    /**
     * Sends only student_id. Delete is visible only in edit mode, where studentId holds the loaded
     * id.
     */
    private void deleteStudent() {
        StudentModel studentModel = new StudentModel();
        studentModel.setStudent_id(studentId);

        progressDialog.show();
        apiInterface.deleteStudent(studentModel).enqueue(new Callback<StudentResponse>() {
            @Override
            public void onResponse(Call<StudentResponse> call, Response<StudentResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // SC_01 leaves the screen, but the server message is toasted for every
                        // code, so failures show their reason too.
                        if (TextUtils.equals(response.body().getCode(), "SC_01"))
                            onBackPressed();

                        Toast.makeText(AddStudent.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddStudent.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddStudent.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AddStudent.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Foreground dispatch may only be active while the activity is in the foreground, so it is
     * turned off on every pause. Attach must be tapped again afterwards.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    //This is an override method which is called whenever an Activity that has previously been paused is brought back into the foreground. When the onResume() event is triggered we will ensure the AlertDialog that is showing to the user when waiting for a tag to be scanned, if currently showing, is dismissed.
    @Override
    protected void onResume() {
        super.onResume();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /*
    When a tag is within the vicinity of the antenna on the device, the
    Android system will use the PendingIntent object, which in this example is declared in the onCreate() method, to hand off the the details of the detected NFC tag to the Activity
     */
    @Override
    protected void onNewIntent(Intent intent) {


        // The showing dialog acts as the "waiting for a tag" flag. A tag that arrives at any other
        // time is ignored. The check works because the activity is paused before onNewIntent and
        // resumed only after it, so onResume has not yet dismissed the dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
                /*
                We use this line of code in order to retrieve and store the details of the tag discovered in the Intent object.
                 */
            Parcelable[] rawNdef = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

            // Null for a tag discovered without an NDEF message. selectedTagId then keeps its
            // earlier value.
            if (rawNdef != null && rawNdef.length > 0) {
                /*
                The CastArray is then prepared to receive the incoming data from the above line.
                 */
                NdefMessage[] msgs = new NdefMessage[rawNdef.length];

                /*
                We then iterate over the CastArray in order to retrieve the details of the tag that was discovered to the
                Intent object that is handed off from the NFC adapter.
                 */
                for (int i = 0; i < rawNdef.length; i++) {
                    msgs[i] = (NdefMessage) rawNdef[i];
                }

                // Only the first NDEF message is read.
                NdefRecord[] records = msgs[0].getRecords(); // Retrieve the NdefRecords from discovered tag
                // Each record overwrites selectedTagId, so the last record wins. For example,
                // records with payloads "A" and " B " leave "B" after UTF-8 decoding and trimming.
                for (NdefRecord record : records) {
                    String recordPayload = new String(record.getPayload(), StandardCharsets.UTF_8);
                    selectedTagId = recordPayload.trim();
                }
            }

            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }


            // An empty result leaves the attach control visible, so the user can try another tag.
            if (!TextUtils.isEmpty(selectedTagId)) {
                txtAttachTag.setVisibility(View.GONE);
                linRemoveTag.setVisibility(View.VISIBLE);

                txtTagId.setText(selectedTagId);
            }

            // Disable NFC dispatch after receiving a tag
            try {
                // Stops further tags from being routed here until Attach is tapped again.
                if(nfcAdapter!=null)
                { nfcAdapter.disableForegroundDispatch(this); } }
            catch (Exception e) { e.printStackTrace(); }

        }
        // Runs whether or not a tag was consumed.
        super.onNewIntent(intent);
    }

    /**
     * Each call replaces the alertDialog field, which onResume and onNewIntent check. Cancel only
     * closes the dialog; dispatch stays enabled until the next pause or a scanned tag.
     */
    public void showTapTagDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        View v = getLayoutInflater().inflate(R.layout.layout_payment_dialog, null);
        alertDialog.setView(v);

        TextView cancelbtn = v.findViewById(R.id.cancelbtn);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Shares the progress dialog with the other requests. Every callback path dismisses it before
     * reporting.
     */
    private void addStudent(StudentModel studentModel) {
        progressDialog.show();
        apiInterface.addStudent(studentModel).enqueue(new Callback<StudentResponse>() {
            @Override
            public void onResponse(Call<StudentResponse> call, Response<StudentResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // SC_01 closes the screen. FC_03, a tag already attached elsewhere, asks
                        // whether to force. The server message is toasted in both cases and for
                        // any other code.
                        if (TextUtils.equals(response.body().getCode(), "SC_01"))
                            onBackPressed();
                        else if(TextUtils.equals(response.body().getCode(), "FC_03"))
                            showForceTagConfirmationDialog(studentModel);

                        Toast.makeText(AddStudent.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddStudent.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddStudent.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AddStudent.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses a local dialog that shadows the field, so onResume and onNewIntent never see or dismiss
     * this one.
     */
    private void showForceTagConfirmationDialog(StudentModel studentModel) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        alertDialog.setMessage("This tag is already attached to some other student, do you want to force write?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // The same model object is resent with force_tag 1. If the server again
                        // answers FC_03, the question appears again.
                        studentModel.setForce_tag(1);
                        addStudent(studentModel);
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Has no FC_03 branch, so a tag conflict on update only shows the server message. force_tag
     * stays 0.
     */
    private void updateStudent(StudentModel studentModel) {
        progressDialog.show();
        apiInterface.updateStudent(studentModel).enqueue(new Callback<StudentResponse>() {
            @Override
            public void onResponse(Call<StudentResponse> call, Response<StudentResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (TextUtils.equals(response.body().getCode(), "SC_01"))
                            onBackPressed();

                        Toast.makeText(AddStudent.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddStudent.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddStudent.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AddStudent.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The checks run in order and stop at the first empty field, so only one message shows. A
     * whitespace-only entry passes, because isEmpty checks length only.
     */
    private boolean validateField() {
        if (TextUtils.isEmpty(textStudentName.getText().toString())) {
            Toast.makeText(this, "Enter student name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(textStudentDetail.getText().toString())) {
            Toast.makeText(this, "Enter student detail", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Must run after setContentView and before any listener is attached, because the listeners use
     * these fields.
     */
    private void initializeView() {
        imgBtnBack = findViewById(R.id.imgBtnBack);
        textStudentName = findViewById(R.id.textStudentName);
        textStudentDetail = findViewById(R.id.textStudentDetail);
        txtAttachTag = findViewById(R.id.txtAttachTag);
        btnDelete = findViewById(R.id.btnDelete);
        btnSave = findViewById(R.id.btnSave);
        linRemoveTag = findViewById(R.id.linRemoveTag);
        txtTagId = findViewById(R.id.txtTagId);
    }
}
