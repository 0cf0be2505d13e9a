package com.solvilix.posschooladminapp.Database.Models.Product;

/**
 * Reply carrying one product.
 */
public class ProductResponse {

    private String code;
    private String message;
    private ProductData data;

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

    public ProductData getData() {
        return data;
    }

    public void setData(ProductData data) {
        this.data = data;
    }
}
