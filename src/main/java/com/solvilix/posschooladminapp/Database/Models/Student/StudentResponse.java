package com.solvilix.posschooladminapp.Database.Models.Student;

/**
 * Reply carrying one student.
 */
public class StudentResponse {

    private String code;
    private String message;
    private StudentData data;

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

    public StudentData getData() {
        return data;
    }

    public void setData(StudentData data) {
        this.data = data;
    }
}
