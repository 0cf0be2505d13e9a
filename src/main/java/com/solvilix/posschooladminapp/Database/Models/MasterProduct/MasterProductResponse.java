package com.solvilix.posschooladminapp.Database.Models.MasterProduct;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;

/**
 * Reply carrying one master product.
 */
public class MasterProductResponse extends ApiResponse<MasterProductData> {
}
