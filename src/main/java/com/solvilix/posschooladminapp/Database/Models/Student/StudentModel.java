/*
 * Request body shared by all eight student endpoints in ApiInterface, from listing and detail to
 * wallet top-up and NFC tag attach and removal. Each call reads only the fields it needs, and a
 * caller fills just those; the rest stay null because every field is a boxed type or a String. The
 * constructor stamps type so it is present whichever endpoint the instance is sent to.
 */
package com.solvilix.posschooladminapp.Database.Models.Student;

import com.solvilix.posschooladminapp.Database.Database;

public class StudentModel {
    private String type;
    private Integer school_id;
    private Integer student_id;
    private Integer from_id;
    private Integer force_tag;
   private String search;
   private String student_name;
   private String tag_id;
    /**
     * A boxed Double, so it stays null unless set; only an instance meant for topupStudentWallet
     * needs it.
     */
    private Double topup_balance;
   private String student_detail;

    /**
     * Sets type from Database.KEY on every new instance, which setType can later overwrite; the
     * other fields start null.
     */
    public StudentModel() {
        this.type = Database.KEY;
    }

    public Double getTopup_balance() {
        return topup_balance;
    }

    public void setTopup_balance(Double topup_balance) {
        this.topup_balance = topup_balance;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public Integer getFrom_id() {
        return from_id;
    }

    public void setFrom_id(Integer from_id) {
        this.from_id = from_id;
    }

    public Integer getStudent_id() {
        return student_id;
    }

    public void setStudent_id(Integer student_id) {
        this.student_id = student_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Integer getForce_tag() {
        return force_tag;
    }

    public void setForce_tag(Integer force_tag) {
        this.force_tag = force_tag;
    }
}
