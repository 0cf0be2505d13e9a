/*
 * JSON body whose type defaults to Database.KEY; listing sends it with no id, and deleting sets
 * product_id.
 */
package com.solvilix.posschooladminapp.Database.Models.MasterProduct;

import com.solvilix.posschooladminapp.Database.Database;

/**
 * Request body for listing master products and deleting one.
 */
public class MasterProductModel {

    private String type;
    private Integer product_id;

    /**
     * Because type is set here, callers only need to set product_id.
     */
    public MasterProductModel() {
        this.type = Database.KEY;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }
}
