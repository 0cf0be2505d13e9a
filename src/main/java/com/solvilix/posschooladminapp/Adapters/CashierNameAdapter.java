/*
 * Supplies user records as drop-down suggestions for a text field, showing each user's name and
 * narrowing the list as the user types. The constructor or setUserNameList fills itemsAll with a
 * copy of the full list. nameFilter matches the typed text against that copy on the filter's
 * worker thread. publishResults then swaps the matches into the adapter's own list on the UI
 * thread, and getView draws each match's name.
 */
package com.solvilix.posschooladminapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvilix.posschooladminapp.Database.Models.User.UserData;

import java.util.ArrayList;
import java.util.List;

public class CashierNameAdapter extends ArrayAdapter<UserData> {

    private ArrayList<UserData> items;
    private ArrayList<UserData> itemsAll;
    private ArrayList<UserData> suggestions;
    private int viewResourceId;

    public CashierNameAdapter(Context context, int viewResourceId, ArrayList<UserData> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // The clone keeps every user even after publishResults clears the list handed to the
        // superclass, which is this same list object.
        this.itemsAll = (ArrayList<UserData>) items.clone();
        this.suggestions = new ArrayList<UserData>();
        this.viewResourceId = viewResourceId;
    }

    public void setUserNameList(ArrayList<UserData> userNameList) {
        this.items = userNameList;
        this.itemsAll = (ArrayList<UserData>) items.clone();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
            // Padding is set only on freshly inflated rows, because recycled rows already carry
            // it.
            v.setPadding(32, 32, 32, 32);
        }
        UserData userData = getItem(position);
        if (userData != null) {
            TextView txtName = v.findViewById(android.R.id.text1);
            if (txtName != null) {
                txtName.setText(userData.getName());
            }
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Decides the text placed in the field when a suggestion is picked: the user's name
            // rather than the object's toString.
            return ((UserData) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            suggestions = new ArrayList<>();
            // A null or empty query restores every user. Otherwise the match is a case-insensitive
            // substring test, so typing "dm" keeps a user named "Admin".
            if (constraint == null || constraint.length() == 0) {
                suggestions.addAll(itemsAll);
            } else {
                for (UserData userData : itemsAll) {
                    if (userData.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(userData);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
