/*
 * Lists students with their id, detail and tag, and offers attach or remove tag actions depending
 * on whether a tag is set. The list can be replaced whole, extended at the end for paging-style
 * loads, or patched one row at a time. Every click hands the StudentClickEvents listener both the
 * row's StudentData and its position. The caller can then pass that position back to updateStudent
 * once the change is done.
 */
package com.solvilix.posschooladminapp.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Database.Models.Student.StudentData;
import com.solvilix.posschooladminapp.R;

import java.util.ArrayList;
import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {

    /**
     * Starts as an empty mutable list. After setStudents it is the caller's list, so addStudents
     * needs that list to support addAll.
     */
    private List<StudentData> studentDataList = new ArrayList<>();
    private Context mCxt;
    private StudentClickEvents studentClickEvents;
    public StudentAdapter(Context mCxt, StudentClickEvents studentClickEvents) {
        this.mCxt = mCxt;
        this.studentClickEvents = studentClickEvents;
    }

    /**
     * Each callback carries the row position, which is valid only until the list changes again.
     */
    public interface StudentClickEvents{
        void onStudentClicked(StudentData studentData, int pos);
        void onAttachTag(StudentData studentData, int pos);
        void onRemoveTag(StudentData studentData, int pos);
    }

    /**
     * Stores the caller's list reference and redraws every row.
     */
    public void setStudents(List<StudentData> studentDataList){
        this.studentDataList = studentDataList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the element at pos in place; List.set throws for a position outside the list. Only
     * that row is rebound.
     */
    public void updateStudent(StudentData studentData, int pos){
        this.studentDataList.set(pos,studentData);
        notifyItemChanged(pos);
    }

    /**
     * The old size is read before addAll, so the inserted range starts at the old end. With 10
     * rows and 5 new students, this notifies an insert at 10 of 5 items.
     */
    public void addStudents(List<StudentData> studentDataList){
        int pos = this.studentDataList.size();
        this.studentDataList.addAll(studentDataList);
        notifyItemRangeInserted(pos,studentDataList.size());
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.item_student,parent,false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        StudentData studentData = studentDataList.get(position);
        holder.txtStudentName.setText(studentData.getStudent_name());
        holder.txtStudentId.setText("ID : " + studentData.getId());
        holder.txtStudentDetail.setText(studentData.getStudent_detail());
        // The tag text is set even when empty; the branch below then chooses which action is
        // visible.
        holder.txtTagId.setText(studentData.getTag_id());

        // TextUtils.isEmpty treats null like an empty string, so a student with no tag shows only
        // the attach action. Any tag shows the remove action instead.
        if (TextUtils.isEmpty(studentData.getTag_id())){
            holder.linRemoveTag.setVisibility(View.GONE);
            holder.txtAttachTag.setVisibility(View.VISIBLE);
        } else {
            holder.linRemoveTag.setVisibility(View.VISIBLE);
            holder.txtAttachTag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return studentDataList.size();
    }

    /**
     * Holds a row's views, and its click listeners read the current adapter position at click time
     * rather than the position at bind time.
     */
    public class StudentViewHolder extends RecyclerView.ViewHolder {
        private TextView txtStudentName;
        private TextView txtStudentId;
        private TextView txtStudentDetail;
        private TextView txtAttachTag;
        private TextView txtRemoveTag;
        private TextView txtTagId;
        private LinearLayout linRemoveTag;
        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            txtStudentName = itemView.findViewById(R.id.txtStudentName);
            txtStudentId = itemView.findViewById(R.id.txtStudentId);
            txtStudentDetail = itemView.findViewById(R.id.txtStudentDetail);
            txtAttachTag = itemView.findViewById(R.id.txtAttachTag);
            txtRemoveTag = itemView.findViewById(R.id.txtRemoveTag);
            txtTagId = itemView.findViewById(R.id.txtTagId);
            linRemoveTag = itemView.findViewById(R.id.linRemoveTag);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while a row is being laid out or removed. The size
                    // check drops clicks that arrive after the list was swapped for a shorter one.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < studentDataList.size()){
                        studentClickEvents.onStudentClicked(studentDataList.get(getAdapterPosition()),getAdapterPosition());
                    }
                }
            });

            // Attach and remove use the same position guard as the row click, and hand the
            // listener the element at that position.
            txtAttachTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < studentDataList.size()){
                        studentClickEvents.onAttachTag(studentDataList.get(getAdapterPosition()),getAdapterPosition());
                    }
                }
            });

            txtRemoveTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < studentDataList.size()){
                        studentClickEvents.onRemoveTag(studentDataList.get(getAdapterPosition()),getAdapterPosition());
                    }
                }
            });

        }
    }

}
