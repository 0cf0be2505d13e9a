package com.solvilix.posschooladminapp.Database.Models.School;

/**
 * Reply carrying one school.
 */
public class SchoolResponse {

    private String code;
    private String message;
    private SchoolData data;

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

    public SchoolData getData() {
        return data;
    }

    public void setData(SchoolData data) {
        this.data = data;
    }
}
