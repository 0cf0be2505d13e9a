/*
 * Shows master product records as RecyclerView rows of image, name and price, and passes a tapped
 * record back to the caller. setMasterProductList swaps the whole backing list and redraws every
 * row. onBindViewHolder fills each recycled holder from that list. Each holder's click listener
 * reads the same list at its current adapter position before calling the MasterProductEvents
 * listener given to the constructor.
 */
package com.solvilix.posschooladminapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductData;
import com.solvilix.posschooladminapp.R;

import java.util.ArrayList;
import java.util.List;

public class MasterProductAdapter extends RecyclerView.Adapter<MasterProductAdapter.MasterProductViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any list is supplied.
     */
    private List<MasterProductData> masterProductDataList = new ArrayList<>();
    private Context mCxt;
    private MasterProductEvents masterProductEvents;


    public MasterProductAdapter(Context mCxt, MasterProductEvents masterProductEvents) {
        this.mCxt = mCxt;
        this.masterProductEvents = masterProductEvents;
    }

    /**
     * Keeps the caller's list reference itself, so later edits to that list reach the screen only
     * after another notify call.
     */
    public void setMasterProductList(List<MasterProductData> masterProductDataList) {
        this.masterProductDataList = masterProductDataList;
        notifyDataSetChanged();
    }

    @Override
    public MasterProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.item_master_product, parent, false);
        return new MasterProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MasterProductViewHolder holder, int position) {

        MasterProductData masterProductData = masterProductDataList.get(position);

        if (masterProductData != null) {
            // Glide is given the application context, so the image load is not bound to the
            // lifecycle of the screen that owns mCxt.
            Glide.with(mCxt.getApplicationContext()).load(masterProductData.getProduct_image()).into(holder.imgProduct);
            holder.txtProductName.setText(masterProductData.getProduct_name());
            holder.txtDefaultPrice.setText("QR " + masterProductData.getDefault_price());

            // Only is_active equal to 1 gets a white background; 0 or any other value shows grey.
            // Both branches set a color, so a recycled row never keeps the previous row's shade.
            if (masterProductData.getIs_active() == 1) {
                holder.relProduct.setBackgroundColor(mCxt.getResources().getColor(R.color.white));
            } else {
                holder.relProduct.setBackgroundColor(mCxt.getResources().getColor(R.color.grey_stroke));
            }
        }
    }


    @Override
    public int getItemCount() {
        return masterProductDataList.size();
    }


    public class MasterProductViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relProduct;
        private ImageView imgProduct;
        private TextView txtProductName, txtDefaultPrice;

        public MasterProductViewHolder(View itemView) {
            super(itemView);
            relProduct = itemView.findViewById(R.id.relProduct);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtDefaultPrice = itemView.findViewById(R.id.txtDefaultPrice);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips NO_POSITION, which a holder reports while its item is being removed or
                    // the list reset. Also skips a position past the end of a list that has since
                    // shrunk.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < masterProductDataList.size()) {
                        masterProductEvents.onMasterProductClicked(masterProductDataList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }


    public interface MasterProductEvents {
        void onMasterProductClicked(MasterProductData productData);
    }
}
