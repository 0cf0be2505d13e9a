package com.solvilix.posschooladminapp.Database.Models.School;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

/**
 * Reply carrying one school.
 */
public class SchoolResponse extends ApiResponse<SchoolData> {
}
