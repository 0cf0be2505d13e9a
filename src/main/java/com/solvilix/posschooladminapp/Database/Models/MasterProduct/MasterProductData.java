/*
 * Plain holder that Gson fills from a master product in list and single-item replies, matching
 * JSON keys to the field names.
 */
package com.solvilix.posschooladminapp.Database.Models.MasterProduct;

/**
 * One master product as the server lists it.
 */
public class MasterProductData {

    private Integer id;
    private String product_name;
    /**
     * Prefills the price field when this product is picked in AddProduct.
     */
    private Double default_price;
    private String product_image;
    /**
     * 1 means active: AddMasterProduct checks its status box only for 1.
     */
    private Integer is_active;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public Double getDefault_price() {
        return default_price;
    }

    public void setDefault_price(Double default_price) {
        this.default_price = default_price;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public Integer getIs_active() {
        return is_active;
    }

    public void setIs_active(Integer is_active) {
        this.is_active = is_active;
    }
}
