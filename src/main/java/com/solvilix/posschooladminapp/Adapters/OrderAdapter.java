/*
 * Lists orders in a RecyclerView, one row per order showing its IDs, time, amount, payment mode,
 * cashier and extras. setOrders replaces the list and redraws every row. addOrders appends a
 * further batch to the end and notifies only the new rows, so more results can be added without
 * rebinding the rows already shown.
 */
package com.solvilix.posschooladminapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Database.Models.Order.OrderData;
import com.solvilix.posschooladminapp.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * An empty ArrayList by default, so addOrders can append before setOrders is ever called.
     */
    private List<OrderData> orderDataList = new ArrayList<>();
    private Context mCxt;


    public OrderAdapter(Context mCxt) {
        this.mCxt = mCxt;
    }

    public void setOrders(List<OrderData> orderDataList) {
        this.orderDataList = orderDataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; edits made through it appear only after a notify call.
     */
    public List<OrderData> getOrders() {
        return this.orderDataList;
    }

    public void addOrders(List<OrderData> orderDataList) {
        // The old size is the first new index: with 20 orders shown and 10 added, rows 20 to 29
        // are announced. After setOrders this appends to the caller's own list, which must accept
        // addAll.
        int pos = this.orderDataList.size();
        this.orderDataList.addAll(orderDataList);
        notifyItemRangeInserted(pos, orderDataList.size());
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {

        OrderData orderData = orderDataList.get(position);

        // A student ID of 0 or below is written as blank text rather than skipped, so a recycled
        // row does not keep another order's student ID.
        if (orderData.getStudent_id() > 0) {
            holder.txtStudentID.setText("Student ID : " + orderData.getStudent_id());
        } else {
            holder.txtStudentID.setText("");
        }

        holder.txtOrderID.setText("Order ID : " + orderData.getId());
        holder.txtDateTime.setText(orderData.getCreated_at());
        holder.txtAmount.setText("QR " + orderData.getTotal_amount());
        holder.txtMode.setText(orderData.getPayment_mode());
        holder.txtCashierName.setText("Cashier - " + orderData.getCashier_name());
        holder.txtExtras.setText(orderData.getExtras());
    }


    @Override
    public int getItemCount() {
        return orderDataList.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView txtOrderID, txtCashierName, txtStudentID, txtAmount, txtDateTime, txtMode, txtExtras;

        public OrderViewHolder(View itemView) {
            super(itemView);

            txtOrderID = itemView.findViewById(R.id.txtOrderID);
            txtCashierName = itemView.findViewById(R.id.txtCashierName);
            txtStudentID = itemView.findViewById(R.id.txtStudentID);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtDateTime = itemView.findViewById(R.id.txtDateTime);
            txtMode = itemView.findViewById(R.id.txtMode);
            txtExtras = itemView.findViewById(R.id.txtExtras);
        }
    }
}
