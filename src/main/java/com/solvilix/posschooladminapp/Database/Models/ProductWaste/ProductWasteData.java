/*
 * Holds one stock movement for display: the product's name and image, the signed quantity, a type
 * text and the created_at text, all stored as given with no parsing.
 */
package com.solvilix.posschooladminapp.Database.Models.ProductWaste;

/**
 * One stock movement: a negative quantity is a removal.
 */
public class ProductWasteData {

    private Integer id;
    private String product_name;
    private String product_image;
    /**
     * A primitive int, so an unset quantity reads 0, neither negative nor positive; a value of -4
     * stands for four units taken out.
     */
    private int stock_quantity;
    /**
     * No constructor presets this field, unlike the request models' type, so it stays null until
     * set.
     */
    private String type;
    private String created_at;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
