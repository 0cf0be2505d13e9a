/*
 * Lists product stock changes in a RecyclerView, each row showing image, name, signed quantity,
 * time and type. setProductStocks replaces the list. addProductStock puts one new entry at the
 * top, and addProductStocks appends a batch at the bottom. The two add methods use the narrowest
 * notify call, so only the touched rows are rebound.
 */
package com.solvilix.posschooladminapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvilix.posschooladminapp.Database.Models.ProductWaste.ProductWasteData;
import com.solvilix.posschooladminapp.R;

import java.util.ArrayList;
import java.util.List;

public class RemoveStockAdapter extends RecyclerView.Adapter<RemoveStockAdapter.RemoveStockViewHolder> {

    /**
     * An empty ArrayList by default, so either add method works before setProductStocks.
     */
    private List<ProductWasteData> productWasteDataList = new ArrayList<>();
    private Context mCxt;


    public RemoveStockAdapter(Context mCxt) {
        this.mCxt = mCxt;
    }

    public void setProductStocks(List<ProductWasteData> productWasteDataList) {
        this.productWasteDataList = productWasteDataList;
        notifyDataSetChanged();
    }

    public void addProductStock(ProductWasteData productWasteData) {
        // Inserting at index 0 and notifying position 0 keeps the newest entry first and shifts
        // the existing rows down by one.
        this.productWasteDataList.add(0, productWasteData);
        notifyItemInserted(0);
    }

    public void addProductStocks(List<ProductWasteData> productWasteDataList) {
        // Captures the size before appending: with 15 entries and 5 new, rows 15 to 19 are
        // announced as inserted.
        int pos = this.productWasteDataList.size();
        this.productWasteDataList.addAll(productWasteDataList);
        notifyItemRangeInserted(pos, productWasteDataList.size());
    }

    @Override
    public RemoveStockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.item_remove_stock, parent, false);
        return new RemoveStockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RemoveStockViewHolder holder, int position) {

        ProductWasteData productWasteData = productWasteDataList.get(position);

        // Glide is given the application context, so the load is not tied to the screen's
        // lifecycle.
        Glide.with(mCxt.getApplicationContext()).load(productWasteData.getProduct_image()).into(holder.imgProduct);

        holder.txtProductName.setText(productWasteData.getProduct_name());
        // A quantity below zero is red, and zero or above is green; for -3 the row shows "-3
        // stocks" in red. Setting a color in both branches stops a recycled row keeping the
        // previous row's color.
        if (productWasteData.getStock_quantity() < 0) {
            holder.txtStockQuantity.setTextColor(mCxt.getResources().getColor(R.color.red));
        } else {
            holder.txtStockQuantity.setTextColor(mCxt.getResources().getColor(R.color.green));
        }
        holder.txtStockQuantity.setText(productWasteData.getStock_quantity() + " stocks");
        holder.txtDateTime.setText(productWasteData.getCreated_at());
        holder.txtType.setText(productWasteData.getType());
    }


    @Override
    public int getItemCount() {
        return productWasteDataList.size();
    }

    public class RemoveStockViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgProduct;
        private TextView txtProductName, txtStockQuantity, txtDateTime, txtType;

        public RemoveStockViewHolder(View itemView) {
            super(itemView);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtStockQuantity = itemView.findViewById(R.id.txtStockQuantity);
            txtDateTime = itemView.findViewById(R.id.txtDateTime);
            txtType = itemView.findViewById(R.id.txtType);
        }
    }
}
