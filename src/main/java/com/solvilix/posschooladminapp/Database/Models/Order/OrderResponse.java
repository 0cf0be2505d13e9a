package com.solvilix.posschooladminapp.Database.Models.Order;

import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;
import java.util.List;

/**
 * Reply to a sale: the school's products with their new stock.
 */
public class OrderResponse {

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
