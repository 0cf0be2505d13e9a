/*
 * Shows a list of orders as rows, one row per OrderData. The owner hands over the whole list
 * through setOrderList, and each bind reads a row's fields straight from that list. Rows are
 * display-only: there are no click handlers.
 */
package com.solvilix.posschooladminapp.Adapters.Cashier;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Database.Models.Order.OrderData;
import com.solvilix.posschooladminapp.R;

import java.util.ArrayList;
import java.util.List;

public class CashierOrderAdapter extends RecyclerView.Adapter<CashierOrderAdapter.OrderViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 until setOrderList is called. After that it
     * holds the caller's own list reference.
     */
    private List<OrderData> orderDataList = new ArrayList<>();
    private Context mCxt;

    /**
     * Stores the given list itself, not a copy, and redraws every row. Later changes the caller
     * makes to that list show up only after another notify call.
     */
    public void setOrderList(List<OrderData> orderDataList){
        this.orderDataList = orderDataList;
        notifyDataSetChanged();
    }

    public CashierOrderAdapter(Context mCxt) {
        this.mCxt = mCxt;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.item_cashier_orders,parent,false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        OrderData orderData = orderDataList.get(position);
        // TextUtils.equals tolerates null, so an order with no payment mode falls into the else
        // branch. NFC orders show the tag id with a prefix. Every other mode shows the extras text
        // in the same view.
        if (TextUtils.equals(orderData.getPayment_mode(),"NFC")){
            holder.txtTagId.setText("Tag ID - " + orderData.getPayment_tag_id());
        } else {
            holder.txtTagId.setText(orderData.getExtras());
        }
        holder.txtItemNames.setText(orderData.getItem_names());
        holder.txtOrderId.setText("#" + orderData.getId());
        // The total is concatenated as the getter returns it, with a fixed currency prefix and no
        // number formatting.
        holder.txtOrderAmount.setText("QA " + orderData.getTotal_amount());
        holder.txtTime.setText(orderData.getCreated_at());
        holder.txtMode.setText(orderData.getPayment_mode());
    }

    @Override
    public int getItemCount() {
        return orderDataList.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder{
        private TextView txtTagId,txtOrderId,txtOrderAmount,txtTime,txtItemNames,txtMode,txtExtras;
        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTagId = itemView.findViewById(R.id.txtTagId);
            txtOrderId = itemView.findViewById(R.id.txtOrderId);
            txtOrderAmount = itemView.findViewById(R.id.txtOrderAmount);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtItemNames = itemView.findViewById(R.id.txtItemNames);
            txtMode = itemView.findViewById(R.id.txtMode);
            txtExtras = itemView.findViewById(R.id.txtExtras);
        }
    }
}
