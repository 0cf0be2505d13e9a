/*
 * Shows products as RecyclerView rows of name, price, stock and image, and reports a tapped
 * product together with its position. The position passed to onProductClicked is the one
 * updateProduct expects. A caller can therefore put an edited product back in the same row and
 * redraw only that row instead of the whole list.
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
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;
import com.solvilix.posschooladminapp.R;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Empty until setProducts is called, so the list starts with no rows.
     */
    private List<ProductData> productDataList = new ArrayList<>();
    private Context mCxt;
    private ProductClickEvents productClickEvents;


    public ProductAdapter(Context mCxt, ProductClickEvents productClickEvents) {
        this.mCxt = mCxt;
        this.productClickEvents = productClickEvents;
    }

    public void setProducts(List<ProductData> products) {
        // Stores the caller's list reference and rebinds every row.
        this.productDataList = products;
        notifyDataSetChanged();
    }

    /**
     * pos must lie between 0 and size minus one, or List.set throws; the list must also support
     * set.
     */
    public void updateProduct(ProductData productData, int pos) {
        this.productDataList.set(pos, productData);
        notifyItemChanged(pos);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        ProductData productData = productDataList.get(position);

        holder.txtProductName.setText(productData.getProduct_name());
        holder.txtProductPrice.setText("QR " + productData.getProduct_price());
        // A stock of 5 is shown as "5 stocks".
        holder.txtProductStock.setText(productData.getStock_quantity() + " stocks");

        // Glide uses the application context, so the load is not tied to the lifecycle of the
        // screen that owns mCxt.
        Glide.with(mCxt.getApplicationContext()).load(productData.getProduct_image()).into(holder.imgProductImage);
    }


    @Override
    public int getItemCount() {
        return productDataList.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView txtProductName;
        private TextView txtProductStock;
        private TextView txtProductPrice;
        private ImageView imgProductImage;

        public ProductViewHolder(View itemView) {
            super(itemView);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtProductStock = itemView.findViewById(R.id.txtProductStock);
            txtProductPrice = itemView.findViewById(R.id.txtProductPrice);
            imgProductImage = itemView.findViewById(R.id.imgProductImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores clicks while the holder has no position, during removal or reset, or
                    // when its position is past the end of a shrunken list.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < productDataList.size()) {
                        productClickEvents.onProductClicked(productDataList.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface ProductClickEvents {
        void onProductClicked(ProductData product, int position);
    }
}
