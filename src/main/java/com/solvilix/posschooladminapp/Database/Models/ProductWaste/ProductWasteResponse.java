package com.solvilix.posschooladminapp.Database.Models.ProductWaste;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

/**
 * Reply to a recorded removal: the movement and the product.
 */
public class ProductWasteResponse extends ApiResponse<ProductWasteOrderData> {
}
