package com.solvilix.posschooladminapp.Database.Models.Dashboard;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

/**
 * Dashboard reply: code, message and the user's figures.
 */
public class DashboardResponse extends ApiResponse<DashboardData> {
}
