/*
 * Holds one order as a flat set of values with getters and setters and no logic. The school,
 * student and cashier appear by name, the items as the single text item_names, and the date as the
 * string created_at. None of these values is parsed or checked here.
 */
package com.solvilix.posschooladminapp.Database.Models.Order;

/**
 * One order as the lists show it.
 */
public class OrderData {

    private Integer id;
    private String school_name;
    /**
     * A primitive int, unlike the boxed id, so when no value is set it reads 0 and never null, and
     * a missing student cannot be told apart from a student whose id is 0.
     */
    private int student_id;
    private String student_name;
    private String cashier_name;
    /**
     * A boxed Double, so an unset amount is null, and unboxing it in arithmetic on
     * getTotal_amount() would throw a NullPointerException.
     */
    private Double total_amount;
    private String payment_mode;
    private String extras;
    private String payment_tag_id;
    private String item_names;
    private String created_at;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public Double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(Double total_amount) {
        this.total_amount = total_amount;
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

    public String getPayment_tag_id() {
        return payment_tag_id;
    }

    public void setPayment_tag_id(String payment_tag_id) {
        this.payment_tag_id = payment_tag_id;
    }

    public String getItem_names() {
        return item_names;
    }

    public void setItem_names(String item_names) {
        this.item_names = item_names;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
