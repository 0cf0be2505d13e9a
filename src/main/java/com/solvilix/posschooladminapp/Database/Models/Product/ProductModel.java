/*
 * Holds the values a product request may send, each with a getter and setter and no checks. type
 * is preset, and every other field stays null until set, so a call leaves the fields it does not
 * use null rather than zero.
 */
package com.solvilix.posschooladminapp.Database.Models.Product;

import com.solvilix.posschooladminapp.Database.Database;

/**
 * One request model shared by the product endpoints; each call fills only the fields it uses.
 */
public class ProductModel {

    private String type;
    private Integer school_id;
    private Integer product_id;
    private Integer master_product_id;
    /**
     * Boxed, unlike the primitive product_price in ProductData, so a request can leave the price
     * null where ProductData would read 0.
     */
    private Double product_price;
    private Integer product_quantity;

    /**
     * Presets type to Database.KEY on each new instance.
     */
    public ProductModel() {
        this.type = Database.KEY;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public Integer getMaster_product_id() {
        return master_product_id;
    }

    public void setMaster_product_id(Integer master_product_id) {
        this.master_product_id = master_product_id;
    }

    public Double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(Double product_price) {
        this.product_price = product_price;
    }

    public Integer getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(Integer product_quantity) {
        this.product_quantity = product_quantity;
    }
}
