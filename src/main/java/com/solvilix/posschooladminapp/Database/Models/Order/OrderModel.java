/*
 * Gathers a sale to send: who sells, for which school, how it is paid, and the lines in items,
 * with counts and totals carried alongside rather than computed. SunmiPrintHelper reads this same
 * object to print the receipt, so the items, totals, tag_id, payment_mode and extras set here are
 * what gets printed.
 */
package com.solvilix.posschooladminapp.Database.Models.Order;

import com.solvilix.posschooladminapp.Database.Database;
import java.util.List;

/**
 * Request body for a sale and for the school's orders.
 */
public class OrderModel {

    private String type;
    private Integer user_id;
    private Integer school_id;
    /**
     * When tag_id is non-empty the receipt names the tag in place of payment_mode; a null or empty
     * tag falls back to payment_mode.
     */
    private String tag_id;
    private Double total_amount;
    private Integer total_items;
    private String payment_mode;
    private String extras;
    private List<OrderItemData> items;

    /**
     * type is preset to Database.KEY, so only the other fields need filling.
     */
    public OrderModel() {
        this.type = Database.KEY;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public Double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(Double total_amount) {
        this.total_amount = total_amount;
    }

    public Integer getTotal_items() {
        return total_items;
    }

    public void setTotal_items(Integer total_items) {
        this.total_items = total_items;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public List<OrderItemData> getItems() {
        return items;
    }

    public void setItems(List<OrderItemData> items) {
        this.items = items;
    }
}
