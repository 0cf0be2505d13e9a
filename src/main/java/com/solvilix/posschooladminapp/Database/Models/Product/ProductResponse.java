package com.solvilix.posschooladminapp.Database.Models.Product;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

/**
 * Reply carrying one product.
 */
public class ProductResponse extends ApiResponse<ProductData> {
}
