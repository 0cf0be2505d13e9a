/*
 * Shows products as tappable cards and keeps a cart-like selection keyed by product id. Tapping a
 * card adds one unit, capped at the product's stock. Tapping the quantity badge removes one unit
 * and drops the entry once it reaches zero. After each change, the affected row is redrawn and the
 * whole selection map is passed to the ProductClickEvents listener. Binding reads the map to
 * decide whether to show the badge, so the map and the list must agree on product ids.
 */
package com.solvilix.posschooladminapp.Adapters.Cashier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;
import com.solvilix.posschooladminapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierProductAdapter extends RecyclerView.Adapter<CashierProductAdapter.ProductViewHolder> {
    /**
     * Starts empty, so there are no rows before setProducts. After that it holds the caller's list
     * reference.
     */
    private List<ProductData> productDataList = new ArrayList<>();
    /**
     * Maps product id to the selected ProductData. A new selection stores the list's own object,
     * so its selected_quantity is shared between the map and the list.
     */
    private Map<Integer, ProductData> productDataMap = new HashMap<>();
    private Context mCxt;
    private ProductClickEvents productClickEvents;

    public CashierProductAdapter(Context mCxt, ProductClickEvents productClickEvents) {
        this.mCxt = mCxt;
        this.productClickEvents = productClickEvents;
    }

    /**
     * Both callbacks receive the adapter's live map, not a snapshot. Later taps keep changing the
     * same map the listener was given.
     */
    public interface ProductClickEvents {
        void onProductClick(Map<Integer, ProductData> productDataMap);

        void onProductLongClick(Map<Integer, ProductData> productDataMap);
    }

    /**
     * Only the list is replaced; the selection map is kept. A product with an id that is still in
     * the map shows its badge again in the new list.
     */
    public void setProducts(List<ProductData> products) {
        this.productDataList = products;
        notifyDataSetChanged();
    }

    /**
     * Empties the selection map so every badge hides on the next bind. It does not reset the
     * selected_quantity values stored on the product objects.
     */
    public void clearSelection() {
        this.productDataMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Zeroes selected_quantity on every listed product but leaves the map keys in place. Entries
     * that share those objects then read 0, so binding hides their badges. The next card tap
     * increments such an entry from 0 to 1.
     */
    public void resetProducts(){
        for (int i = 0; i < this.productDataList.size(); i++) {
            this.productDataList.get(i).setSelected_quantity(0);
        }
        notifyDataSetChanged();
    }

    public List<ProductData> getProducts() {
        return productDataList;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.item_cashier_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductData productData = productDataList.get(position);
        if (productData != null) {
            holder.txtProductName.setText(productData.getProduct_name());
            holder.txtProductPrice.setText("QR " + productData.getProduct_price());
            // The badge is shown only for a map entry whose quantity is above zero. A missing
            // entry or a quantity of 0 hides it, which resets recycled views.
            if (this.productDataMap.containsKey(productData.getId())) {
                ProductData selectedProduct = productDataMap.get(productData.getId());
                if (selectedProduct != null) {
                    if (selectedProduct.getSelected_quantity() > 0) {
                        holder.txtSelectedQuantity.setVisibility(View.VISIBLE);
                        holder.txtSelectedQuantity.setText(String.valueOf(selectedProduct.getSelected_quantity()));
                    } else {
                        holder.txtSelectedQuantity.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.txtSelectedQuantity.setVisibility(View.GONE);
            }
            // A stock of 0 or less is labelled out of stock. Card taps on such a product never
            // create a selection.
            if (productData.getStock_quantity() > 0) {
                holder.txtProductStock.setText("In-stock");
                holder.txtProductStock.setBackground(mCxt.getResources().getDrawable(R.drawable.bg_instock));
            } else {
                holder.txtProductStock.setText("Out of stock");
                holder.txtProductStock.setBackground(mCxt.getResources().getDrawable(R.drawable.bg_outstock));
            }

            // Loads the image through the application context, so the request is not tied to a
            // single screen's lifecycle.
            Glide.with(mCxt.getApplicationContext()).load(productData.getProduct_image()).into(holder.imgProductImage);
        }
    }

    @Override
    public int getItemCount() {
        return productDataList.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private CardView cardProduct;
        private TextView txtProductStock;
        private TextView txtProductName;
        private TextView txtProductPrice;
        /**
         * The badge doubles as the decrement button, handled by its own click listener below.
         */
        private TextView txtSelectedQuantity;
        private ImageView imgProductImage;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            cardProduct = itemView.findViewById(R.id.cardProduct);
            txtProductStock = itemView.findViewById(R.id.txtProductStock);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtProductPrice = itemView.findViewById(R.id.txtProductPrice);
            txtSelectedQuantity = itemView.findViewById(R.id.txtSelectedQuantity);
            imgProductImage = itemView.findViewById(R.id.imgProductImage);

            cardProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same guard as the other adapters: it ignores taps with no valid position
                    // or after the list shrank.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < productDataList.size()) {
                        ProductData productData = productDataList.get(getAdapterPosition());
                        if (productDataMap.containsKey(productData.getId())) {
                            ProductData selectedProduct = productDataMap.get(productData.getId());
                            // Adds a unit only while stock exceeds the selected quantity. With
                            // stock 3, taps give 1, 2, 3, and a fourth tap is ignored with no
                            // callback.
                            if (selectedProduct != null && productData.getStock_quantity() > selectedProduct.getSelected_quantity()) {
                                selectedProduct.setSelected_quantity(selectedProduct.getSelected_quantity() + 1);
                                productDataMap.put(productData.getId(), selectedProduct);
                                notifyItemChanged(getAdapterPosition());
                                productClickEvents.onProductClick(productDataMap);
                            }
                        } else {
                            // The first tap on an unselected in-stock product sets its quantity to
                            // 1 and puts the list object itself into the map.
                            if (productData.getStock_quantity() > 0) {
                                productData.setSelected_quantity(1);
                                productDataMap.put(productData.getId(), productData);
                                notifyItemChanged(getAdapterPosition());
                                productClickEvents.onProductClick(productDataMap);
                            }

                        }
                    }
                }
            });

            // Tapping the badge removes one unit. When the product is not in the map or its
            // quantity is already 0, nothing happens.
            txtSelectedQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < productDataList.size()) {
                        ProductData productData = productDataList.get(getAdapterPosition());
                        if (productDataMap.containsKey(productData.getId())) {
                            ProductData selectedProduct = productDataMap.get(productData.getId());
                            if (selectedProduct != null && selectedProduct.getSelected_quantity() > 0) {
                                // selectedProduct and the map entry are the same object, so
                                // the quantity is decremented once.
                                productDataMap.get(productData.getId()).setSelected_quantity(selectedProduct.getSelected_quantity() - 1);
                                // When the quantity reaches 0, the entry is removed. So a product
                                // selected once and tapped here once leaves the map entirely.
                                if (productDataMap.get(productData.getId()).getSelected_quantity() == 0) {
                                    productDataMap.remove(productData.getId());
                                }
                                notifyItemChanged(getAdapterPosition());
                                // Decrements are reported through onProductLongClick, even though
                                // the trigger is a plain click on the badge.
                                productClickEvents.onProductLongClick(productDataMap);
                            }
                        }

                    }
                }
            });
        }
    }
}
