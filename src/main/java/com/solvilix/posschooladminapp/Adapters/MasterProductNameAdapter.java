/*
 * Supplies master product records as drop-down suggestions for a text field, showing each
 * product's name and narrowing the list as the user types. The constructor or setProductNameList
 * stores a full copy in itemsAll. nameFilter matches the typed text against that copy on the
 * filter's worker thread. publishResults then replaces the adapter's shown items with the matches
 * on the UI thread, and getView draws each match's name.
 */
package com.solvilix.posschooladminapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductData;

import java.util.ArrayList;
import java.util.List;

public class MasterProductNameAdapter extends ArrayAdapter<MasterProductData> {

    private ArrayList<MasterProductData> items;
    private ArrayList<MasterProductData> itemsAll;
    private ArrayList<MasterProductData> suggestions;
    private int viewResourceId;

    public MasterProductNameAdapter(Context context, int viewResourceId, ArrayList<MasterProductData> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // The clone survives publishResults, which clears the list passed to the superclass; that
        // list is this same object, so without the copy the full set would be lost after the first
        // filter.
        this.itemsAll = (ArrayList<MasterProductData>) items.clone();
        this.suggestions = new ArrayList<MasterProductData>();
        this.viewResourceId = viewResourceId;
    }

    public void setProductNameList(ArrayList<MasterProductData> productNameList) {
        this.items = productNameList;
        this.itemsAll = (ArrayList<MasterProductData>) items.clone();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
            // Padding is applied only when a row is first inflated, because a recycled row already
            // has it.
            v.setPadding(32, 32, 32, 32);
        }
        MasterProductData masterProductData = getItem(position);
        if (masterProductData != null) {
            TextView txtName = v.findViewById(android.R.id.text1);
            if (txtName != null) {
                txtName.setText(masterProductData.getProduct_name());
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
            // This name is what the text field receives when the user picks a suggestion.
            return ((MasterProductData) resultValue).getProduct_name();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            suggestions = new ArrayList<>();
            // An empty or null query shows every product again. Otherwise the match is a
            // case-insensitive substring test, so typing "MILK" keeps a product named "Fresh
            // milk".
            if (constraint == null || constraint.length() == 0) {
                suggestions.addAll(itemsAll);
            } else {
                for (MasterProductData masterProductData : itemsAll) {
                    if (masterProductData.getProduct_name().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(masterProductData);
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
