package com.solvilix.posschooladminapp.Database.Models.ProductWaste;

/**
 * Reply to a recorded removal: the movement and the product.
 */
public class ProductWasteResponse {

    private String code;
    private String message;
    private ProductWasteOrderData data;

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

    public ProductWasteOrderData getData() {
        return data;
    }

    public void setData(ProductWasteOrderData data) {
        this.data = data;
    }
}
