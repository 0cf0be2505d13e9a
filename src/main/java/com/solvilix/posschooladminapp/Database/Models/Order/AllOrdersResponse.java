package com.solvilix.posschooladminapp.Database.Models.Order;

/**
 * Reply of the order lists: the orders with their totals.
 */
public class AllOrdersResponse {

    private String code;
    private String message;
    private AllOrdersData data;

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

    public AllOrdersData getData() {
        return data;
    }

    public void setData(AllOrdersData data) {
        this.data = data;
    }
}
