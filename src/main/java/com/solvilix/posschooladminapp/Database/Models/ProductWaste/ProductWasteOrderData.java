/*
 * Pairs one ProductWasteData stock entry with the ProductData of its product.
 */
package com.solvilix.posschooladminapp.Database.Models.ProductWaste;

import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;

public class ProductWasteOrderData {

    /**
     * Named product_stock but typed ProductWasteData, unlike the Integer field of the same name in
     * ProductWasteModel.
     */
    private ProductWasteData product_stock;
    private ProductData product;

    public ProductWasteData getProduct_stock() {
        return product_stock;
    }

    public void setProduct_stock(ProductWasteData product_stock) {
        this.product_stock = product_stock;
    }

    public ProductData getProduct() {
        return product;
    }

    public void setProduct(ProductData product) {
        this.product = product;
    }
}
