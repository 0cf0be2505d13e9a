package com.solvilix.posschooladminapp.Database.Models.MasterProduct;

import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;

/**
 * Reply carrying one master product.
 */
public class MasterProductResponse {

    private String code;
    private String message;
    private MasterProductData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MasterProductData getData() {
        return data;
    }

    public void setData(MasterProductData data) {
        this.data = data;
    }
}
