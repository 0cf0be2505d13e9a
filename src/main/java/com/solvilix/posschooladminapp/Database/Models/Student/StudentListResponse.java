package com.solvilix.posschooladminapp.Database.Models.Student;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

import java.util.List;

/**
 * Reply carrying a page of students.
 */
public class StudentListResponse extends ApiResponse<List<StudentData>> {
}
