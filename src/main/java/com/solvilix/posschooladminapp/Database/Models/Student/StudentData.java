/*
 * Holds one student as given: school, name, a free-text detail, the tag and the balance, with
 * getters and setters and no checks.
 */
package com.solvilix.posschooladminapp.Database.Models.Student;

/**
 * One student with tag and wallet balance.
 */
public class StudentData {

    private Integer id;
    private Integer school_id;
    private String student_name;
    private String student_detail;
    /**
     * A String kept exactly as set, with no trimming or change of case.
     */
    private String tag_id;
    /**
     * A boxed Double, so an unset balance is null; nothing here keeps it at or above zero.
     */
    private Double wallet_balance;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_detail() {
        return student_detail;
    }

    public void setStudent_detail(String student_detail) {
        this.student_detail = student_detail;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public Double getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(Double wallet_balance) {
        this.wallet_balance = wallet_balance;
    }
}
