package com.solvilix.posschooladminapp.Database.Models.School;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

import java.util.List;

/**
 * Reply carrying the schools.
 */
public class SchoolListResponse extends ApiResponse<List<SchoolData>> {
}
