package com.solvilix.posschooladminapp.Database.Models;

/**
 * Every endpoint answers {code, message, data}: code "SC_01" is success, and data is what the
 * call asked for.
 */
public class ApiResponse<T> {

    /**
     * Gson fills these from the JSON keys of the same names, so renaming a field breaks parsing.
     */
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
