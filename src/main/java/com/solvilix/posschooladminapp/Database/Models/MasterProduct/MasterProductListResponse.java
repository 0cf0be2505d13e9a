package com.solvilix.posschooladminapp.Database.Models.MasterProduct;

import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;
import java.util.List;

/**
 * Reply carrying every master product.
 */
public class MasterProductListResponse {

    private String code;
    private String message;
    private List<MasterProductData> data;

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

    public List<MasterProductData> getData() {
        return data;
    }

    public void setData(List<MasterProductData> data) {
        this.data = data;
    }
}
