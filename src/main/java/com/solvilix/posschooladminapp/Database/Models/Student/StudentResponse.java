package com.solvilix.posschooladminapp.Database.Models.Student;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

/**
 * Reply carrying one student.
 */
public class StudentResponse extends ApiResponse<StudentData> {
}
