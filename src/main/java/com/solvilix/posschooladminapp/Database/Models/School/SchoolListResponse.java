package com.solvilix.posschooladminapp.Database.Models.School;

import java.util.List;

/**
 * Reply carrying the schools.
 */
public class SchoolListResponse {

    private String code;
    private String message;
    private List<SchoolData> data;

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

    public List<SchoolData> getData() {
        return data;
    }

    public void setData(List<SchoolData> data) {
        this.data = data;
    }
}
