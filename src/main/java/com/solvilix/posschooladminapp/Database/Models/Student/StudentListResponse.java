package com.solvilix.posschooladminapp.Database.Models.Student;

import java.util.List;

/**
 * Reply carrying a page of students.
 */
public class StudentListResponse {

    private String code;
    private String message;
    private List<StudentData> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<StudentData> getData() {
        return data;
    }

    public void setData(List<StudentData> data) {
        this.data = data;
    }
}
