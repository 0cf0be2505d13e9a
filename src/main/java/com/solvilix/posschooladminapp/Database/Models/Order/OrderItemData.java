/*
 * Holds one order line as plain values with no arithmetic. product_subtotal is stored as given and
 * is never computed here from product_quantity times product_amount, so a caller that changes one
 * must set the other itself.
 */
package com.solvilix.posschooladminapp.Database.Models.Order;

/**
 * One line of an order: the product, its quantity, unit amount and subtotal.
 */
public class OrderItemData {

    private Integer product_id;
    private String product_name;
    /**
     * Boxed like the other numbers here, so an unset quantity is null rather than 0.
     */
    private Integer product_quantity;
    private Double product_amount;
    private Double product_subtotal;

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public Integer getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(Integer product_quantity) {
        this.product_quantity = product_quantity;
    }

    public Double getProduct_amount() {
        return product_amount;
    }

    public void setProduct_amount(Double product_amount) {
        this.product_amount = product_amount;
    }

    public Double getProduct_subtotal() {
        return product_subtotal;
    }

    public void setProduct_subtotal(Double product_subtotal) {
        this.product_subtotal = product_subtotal;
    }
}
