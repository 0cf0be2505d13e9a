package com.solvilix.posschooladminapp.Database.Models.ProductWaste;

import java.util.List;

/**
 * Reply carrying a page of stock movements.
 */
public class ProductWasteListResponse {

    private String code;
    private String message;
    private List<ProductWasteData> data;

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

    public List<ProductWasteData> getData() {
        return data;
    }

    public void setData(List<ProductWasteData> data) {
        this.data = data;
    }
}
