package com.solvilix.posschooladminapp.Database.Models.Order;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;

import java.util.List;

/**
 * Reply to a sale: the school's products with their new stock.
 */
public class OrderResponse extends ApiResponse<List<ProductData>> {
}
