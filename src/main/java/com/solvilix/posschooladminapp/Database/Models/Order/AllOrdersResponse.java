package com.solvilix.posschooladminapp.Database.Models.Order;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

/**
 * Reply of the order lists: the orders with their totals.
 */
public class AllOrdersResponse extends ApiResponse<AllOrdersData> {
}
