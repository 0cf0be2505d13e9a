package com.solvilix.posschooladminapp.Database.Models.Product;

import java.util.List;

/**
 * Reply carrying a list of products.
 */
public class ProductListResponse {

    private String code;
    private String message;
    private List<ProductData> data;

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

    public List<ProductData> getData() {
        return data;
    }

    public void setData(List<ProductData> data) {
        this.data = data;
    }
}
