/*
 * Request body for addProductWaste and getProductWaste. It names a school, a source id, a product,
 * a stock quantity and a waste type. All numeric fields are boxed Integers, so any field the
 * caller does not set stays null.
 */
package com.solvilix.posschooladminapp.Database.Models.ProductWaste;

import com.solvilix.posschooladminapp.Database.Database;

public class ProductWasteModel {

    private String type;
    private Integer school_id;
    private Integer from_id;
    private Integer product_id;
    private Integer product_stock;
    private String waste_type;

    /**
     * Stamps type with Database.KEY on every new instance so callers need not set it themselves;
     * setType can still overwrite it afterwards.
     */
    public ProductWasteModel() {
        this.type = Database.KEY;
    }

    public Integer getFrom_id() {
        return from_id;
    }

    public void setFrom_id(Integer from_id) {
        this.from_id = from_id;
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

    public Integer getProduct_stock() {
        return product_stock;
    }

    public void setProduct_stock(Integer product_stock) {
        this.product_stock = product_stock;
    }

    public String getWaste_type() {
        return waste_type;
    }

    public void setWaste_type(String waste_type) {
        this.waste_type = waste_type;
    }
}
