/*
 * Holds one school product with getters and setters only. Price, stock and selected quantity are
 * primitives, so each reads 0 until set and can never be null. The ids and texts start as null.
 */
package com.solvilix.posschooladminapp.Database.Models.Product;

/**
 * One product of a school. selected_quantity is never sent by the server: the cashier's cart keeps it.
 */
public class ProductData {

    private Integer id;
    private Integer school_id;
    private Integer master_product_id;
    private String product_name;
    private String product_image;
    /**
     * A double, so prices keep binary fractions: 1.1 plus 2.2 sums to 3.3000000000000003, not 3.3.
     */
    private double product_price;
    private int stock_quantity;
    /**
     * Nothing here bounds selected_quantity by stock_quantity or keeps it at or above zero;
     * setting 5 against a stock of 3 is stored as is.
     */
    private int selected_quantity;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public Integer getMaster_product_id() {
        return master_product_id;
    }

    public void setMaster_product_id(Integer master_product_id) {
        this.master_product_id = master_product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public int getSelected_quantity() {
        return selected_quantity;
    }

    public void setSelected_quantity(int selected_quantity) {
        this.selected_quantity = selected_quantity;
    }
}
