/*
 * Holds one employee row for the employees table, filled by Room or Gson through the no-argument
 * constructor and the getter and setter pairs. It turns itself into a display name through
 * toString.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.entities.remote;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for an employee of the company, as the server sends it. can_complete_sale decides
 * whether the employee may take a payment or only prepare orders.
 */
@Entity(tableName = Employee.TABLE_NAME)
public class Employee {

    public static final String TABLE_NAME = "employees";

    /**
     * Taken as given rather than generated, so rows from the server keep their own ids, and saving
     * one with an existing id conflicts with that row.
     */
    @PrimaryKey
    private long id;

    private String code;
    private String first_name;
    private String last_name;
    private String phone;
    private String email;
    private String avatar;
    /**
     * role_id and role_name sit side by side; nothing here looks the name up from the id, so they
     * agree only when both are set together.
     */
    private long role_id;
    private String role_name;
    private boolean can_complete_sale;
    private double momo_partner_commission_rate;
    /**
     * Stored as received; no method here adds to it or subtracts from it.
     */
    private double balance;

    // Room and Gson need this no-argument constructor to build the rows and objects they read.
    public Employee() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getRole_id() {
        return role_id;
    }

    public void setRole_id(long role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public boolean isCan_complete_sale() {
        return can_complete_sale;
    }

    public void setCan_complete_sale(boolean can_complete_sale) {
        this.can_complete_sale = can_complete_sale;
    }

    public double getMomo_partner_commission_rate() {
        return momo_partner_commission_rate;
    }

    public void setMomo_partner_commission_rate(double momo_partner_commission_rate) {
        this.momo_partner_commission_rate = momo_partner_commission_rate;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * First and last name, as shown for the agent on stock and inventory rows.
     */
    @Override
    public String toString() {
        // String concatenation turns a missing part into the text "null", so an employee whose
        // last_name is null shows as the first name, a space and "null", and one with neither name
        // shows as "null null".
        return first_name + " " + last_name;
    }
}
