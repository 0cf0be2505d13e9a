/*
 * Shows a bottom sheet for one student, with edit and top-up actions reported to the hosting
 * context. The arguments carry the student as a Gson JSON string under "student" and its list
 * index under "position", and onCreateView decodes them and fills the name, id, detail and balance
 * labels. onAttach binds the host as the listener before the view exists. Each button hands the
 * same student and position back, then dismisses the sheet.
 */
package com.solvilix.posschooladminapp.Utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentData;
import com.solvilix.posschooladminapp.R;

public class BottomSheetStudent extends BottomSheetDialogFragment {

    private BottomSheetListener bottomSheetListener;

    /**
     * Default empty student, passed to the listener if no JSON was supplied.
     */
    StudentData studentData = new StudentData();
    /**
     * Remains -1 only without arguments; a missing "position" key in a present bundle reads as 0.
     */
    int pos = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        //inflate the layout file as view
        View view = inflater.inflate(R.layout.bottom_sheet_student, container, false);

        TextView txtStudentName = view.findViewById(R.id.txtStudentName);
        TextView txtStudentId = view.findViewById(R.id.txtStudentId);
        TextView txtStudentDetail = view.findViewById(R.id.txtStudentDetail);
        TextView txtStockQuantity = view.findViewById(R.id.txtStockQuantity);
        Button btnEditDetails = view.findViewById(R.id.btnEditDetails);
        Button btnAddTopup = view.findViewById(R.id.btnAddTopup);

        if(getArguments() != null) {

            pos = getArguments().getInt("position");
            String student = getArguments().getString("student");

            Gson gson = new Gson();

            if (!TextUtils.isEmpty(student)) {
                studentData = gson.fromJson(student, StudentData.class);
            }

            // The id gets a "#" prefix, so an id of 12 shows as "#12".
            txtStudentId.setText("#"+studentData.getId());
            txtStudentName.setText(studentData.getStudent_name());
            txtStudentDetail.setText(studentData.getStudent_detail());
            // The wallet balance is shown in the label whose id is txtStockQuantity.
            txtStockQuantity.setText(String.valueOf(studentData.getWallet_balance()));

        }

        btnEditDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetListener.onEditClicked(studentData, pos);
                dismiss();
            }
        });

        btnAddTopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetListener.onTopupClicked(studentData, pos);
                dismiss();
            }
        });

        return view;

    }

    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        try {

            // A host that does not implement the listener makes attachment fail with
            // ClassCastException, so the click handlers can rely on the listener being set.
            bottomSheetListener = (BottomSheetListener) context;

        } catch (ClassCastException e){

            throw new ClassCastException(context.toString() + "must implement BottomSheetListener");
        }

    }

    public interface BottomSheetListener {

        void onEditClicked(StudentData data, int pos);
        void onTopupClicked(StudentData data, int pos);
    }



}
