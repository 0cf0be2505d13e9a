/*
 * Holds the filters of an orders report as plain fields that callers fill through setters before
 * the object is sent, with no checks and no combining of them. type is the only field given a
 * value on construction. Every other field stays null until its setter runs, so an unset filter is
 * null rather than zero or an empty list.
 */
package com.solvilix.posschooladminapp.Database.Models.Order;

import com.solvilix.posschooladminapp.Database.Database;
import java.util.List;

/**
 * Request body for the orders report: school, cashier or student, date range and payment modes.
 */
public class AllOrderModel {

    private String type;
    private Integer from_id;
    private Integer school_id;
    private Integer cashier_id;
    private Integer student_id;
    private String start_date;
    private String end_date;
    private List<String> modes;

    /**
     * Every new instance starts with type set to Database.KEY, so callers need not set it, though
     * setType can still replace it.
     */
    public AllOrderModel() {
        this.type = Database.KEY;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getFrom_id() {
        return from_id;
    }

    public void setFrom_id(Integer from_id) {
        this.from_id = from_id;
    }

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public Integer getCashier_id() {
        return cashier_id;
    }

    public void setCashier_id(Integer cashier_id) {
        this.cashier_id = cashier_id;
    }

    public Integer getStudent_id() {
        return student_id;
    }

    public void setStudent_id(Integer student_id) {
        this.student_id = student_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public List<String> getModes() {
        return modes;
    }

    public void setModes(List<String> modes) {
        this.modes = modes;
    }
}
