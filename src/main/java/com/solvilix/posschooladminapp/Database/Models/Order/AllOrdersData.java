/*
 * Carries a report's orders beside a count and an amount kept as separate fields; nothing here
 * derives total_orders from the list size or total_amount from the orders, so the three stay
 * exactly as set.
 */
package com.solvilix.posschooladminapp.Database.Models.Order;

import java.util.List;

/**
 * The orders of a report with their count and amount.
 */
public class AllOrdersData {

    private List<OrderData> orders;
    private Integer total_orders;
    private Double total_amount;

    public List<OrderData> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderData> orders) {
        this.orders = orders;
    }

    public Integer getTotal_orders() {
        return total_orders;
    }

    public void setTotal_orders(Integer total_orders) {
        this.total_orders = total_orders;
    }

    public Double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(Double total_amount) {
        this.total_amount = total_amount;
    }
}
