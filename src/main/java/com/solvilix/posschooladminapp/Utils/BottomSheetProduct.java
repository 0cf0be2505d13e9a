/*
 * Shows a bottom sheet of actions for one product and reports the chosen action to the hosting
 * context. The caller passes the product as a Gson JSON string under "product" and its list index
 * under "position" in the arguments, and onCreateView decodes them and fills the stock label.
 * onAttach runs before the view is built and binds the host as the listener, so every button
 * handler can call it and then dismiss the sheet. Edit and waste pass the product straight
 * through, while save first checks the typed stock.
 */
package com.solvilix.posschooladminapp.Utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;
import com.solvilix.posschooladminapp.R;

public class BottomSheetProduct extends BottomSheetDialogFragment {

    private BottomSheetListener bottomSheetListener;

    /**
     * Starts as an empty product so the handlers have an object to pass even when no JSON arrives.
     */
    ProductData productData = new ProductData();
    /**
     * Stays -1 only when the fragment has no arguments; with arguments but no "position" key,
     * Bundle.getInt yields 0.
     */
    int pos = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        //inflate the layout file as view
        View view = inflater.inflate(R.layout.bottom_sheet_stocks, container, false);

        TextView txtStockQuantity = view.findViewById(R.id.txtStockQuantity);
        TextView txtEditProduct = view.findViewById(R.id.txtEditProduct);
        EditText textStock = view.findViewById(R.id.textStock);
        Button btnSave = view.findViewById(R.id.btnSave);
        TextView txtAddWasteStock = view.findViewById(R.id.txtAddWasteStock);

        if(getArguments() != null) {

            pos = getArguments().getInt("position");
            String product = getArguments().getString("product");

            Gson gson = new Gson();

            // A null or empty string keeps the default product, and that product's stock is what
            // gets shown.
            if (!TextUtils.isEmpty(product)) {
                productData = gson.fromJson(product, ProductData.class);
            }

            txtStockQuantity.setText(String.valueOf(productData.getStock_quantity()));

        }

        txtEditProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetListener.onEditClicked(productData, pos);
                dismiss();
            }
        });

        txtAddWasteStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetListener.onProductWasteClicked(productData);
                dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input is ignored, and the sheet stays open.
                if (!TextUtils.isEmpty(textStock.getText().toString())) {

                    // Non-numeric or out-of-int-range text, e.g. "99999999999", does nothing
                    // either.
                    Integer stock;
                    try {
                        stock = Integer.parseInt(textStock.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // Only a positive count is forwarded: "5" sends 5, while "0" or "-3" leave the
                    // sheet open with nothing reported.
                    if (stock > 0) {

                        bottomSheetListener.onSaveClicked(productData, pos, stock);
                        dismiss();

                    }

                }

            }
        });

        return view;

    }

    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        try {

            // The host must implement the listener, so any other context fails here when the
            // fragment attaches, not later on a click.
            bottomSheetListener = (BottomSheetListener) context;

        } catch (ClassCastException e){

            throw new ClassCastException(context.toString() + "must implement BottomSheetListener");
        }

    }

    public interface BottomSheetListener {

        void onEditClicked(ProductData product, int pos);
        void onSaveClicked(ProductData product, int pos, int stockQty);
        void onProductWasteClicked(ProductData product);
    }

}
