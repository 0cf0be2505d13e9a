package com.solvilix.posschooladminapp.Database.Models.MasterProduct;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;

import java.util.List;

/**
 * Reply carrying every master product.
 */
public class MasterProductListResponse extends ApiResponse<List<MasterProductData>> {
}
