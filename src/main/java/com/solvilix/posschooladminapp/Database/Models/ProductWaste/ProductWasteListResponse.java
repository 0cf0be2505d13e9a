package com.solvilix.posschooladminapp.Database.Models.ProductWaste;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

import java.util.List;

/**
 * Reply carrying a page of stock movements.
 */
public class ProductWasteListResponse extends ApiResponse<List<ProductWasteData>> {
}
