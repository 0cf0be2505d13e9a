/*
 * Supplies student-name suggestions for an auto-complete text field. Filtering does a
 * case-insensitive substring search over a full copy of the students. The matches then replace the
 * rows ArrayAdapter shows, and a chosen suggestion is turned back into the student's name.
 */
package com.solvilix.posschooladminapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.posschooladminapp.Database.Models.Student.StudentData;

import java.util.ArrayList;
import java.util.List;

public class StudentNameAdapter extends ArrayAdapter<StudentData> {
    private ArrayList<StudentData> items;
    /**
     * A shallow copy kept as the full search set, because publishResults clears and refills the
     * list ArrayAdapter was built with.
     */
    private ArrayList<StudentData> itemsAll;
    /**
     * Holds the latest matches. It is reassigned on every filter run.
     */
    private ArrayList<StudentData> suggestions;
    private int viewResourceId;

    public StudentNameAdapter(@NonNull Context context, int viewResourceId, ArrayList<StudentData> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // The list passed to super is the one that clear and addAll change, so a separate copy is
        // needed to search against.
        this.itemsAll = (ArrayList<StudentData>) items.clone();
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }

    /**
     * Replaces the search set. The rows ArrayAdapter shows come from the list given to the
     * constructor, so the new names appear through the next filter run.
     */
    public void setStudentNameList(ArrayList<StudentData> studentNameList) {
        this.items = studentNameList;
        this.itemsAll = (ArrayList<StudentData>) studentNameList.clone();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates with no parent, then adds 32 pixels of padding on every side, since the
            // layout id is supplied by the caller.
            v = vi.inflate(viewResourceId, null);
            v.setPadding(32, 32, 32, 32);
        }
        StudentData studentData = getItem(position);
        if (studentData != null) {
            // Looks for the platform's text1 id, so the given layout must contain it; if it does
            // not, the row is left without text.
            TextView txtName = v.findViewById(android.R.id.text1);
            if (txtName != null) {
                txtName.setText(studentData.getStudent_name());
            }
        }
        return v;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((StudentData) resultValue).getStudent_name();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Each run fills a new suggestions list, so a new filter run leaves alone what
            // publishResults is about to read.
            suggestions = new ArrayList<>();
            // Matching is case-insensitive and by substring: typing "AN" matches any name
            // containing "an" in any case. A null or empty constraint returns every student.
            if (constraint != null && constraint.length() != 0) {
                for (StudentData studentData : itemsAll) {
                    if (studentData.getStudent_name().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(studentData);
                    }
                }
            } else {
                suggestions.addAll(itemsAll);
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown rows with the matches and redraws the list.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
