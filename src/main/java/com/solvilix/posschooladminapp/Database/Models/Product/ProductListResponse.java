package com.solvilix.posschooladminapp.Database.Models.Product;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

import java.util.List;

/**
 * Reply carrying a list of products.
 */
public class ProductListResponse extends ApiResponse<List<ProductData>> {
}
