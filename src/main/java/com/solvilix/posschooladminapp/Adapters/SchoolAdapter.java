/*
 * Lists schools in a RecyclerView as name and address rows, and passes a tapped school to the
 * SchoolClickEvents listener given to the constructor. setSchools replaces the backing list and
 * redraws every row, and both binding and clicks read that same list.
 */
package com.solvilix.posschooladminapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Database.Models.School.SchoolData;
import com.solvilix.posschooladminapp.R;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.SchoolViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setSchools is called.
     */
    private List<SchoolData> schoolDataList = new ArrayList<>();
    private Context mCxt;
    private SchoolClickEvents schoolClickEvents;


    public SchoolAdapter(Context mCxt, SchoolClickEvents schoolClickEvents) {
        this.mCxt = mCxt;
        this.schoolClickEvents = schoolClickEvents;
    }

    /**
     * Keeps the caller's list reference and rebinds all rows.
     */
    public void setSchools(List<SchoolData> schoolDataList) {
        this.schoolDataList = schoolDataList;
        notifyDataSetChanged();
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.item_schools, parent, false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {

        SchoolData schoolData = schoolDataList.get(position);

        holder.txtSchoolName.setText(schoolData.getSchool_name());
        holder.txtSchoolAddress.setText(schoolData.getSchool_address());
    }


    @Override
    public int getItemCount() {
        return schoolDataList.size();
    }

    public class SchoolViewHolder extends RecyclerView.ViewHolder {

        private TextView txtSchoolName, txtSchoolAddress;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtSchoolAddress = itemView.findViewById(R.id.txtSchoolAddress);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores clicks while the holder has no position, during removal or a full
                    // reset, or when the position is beyond a list that has since shrunk.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < schoolDataList.size()) {
                        schoolClickEvents.onSchoolClicked(schoolDataList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Callback that a tapped row invokes with that school's data.
     */
    public interface SchoolClickEvents {
        void onSchoolClicked(SchoolData schoolData);
    }


}
