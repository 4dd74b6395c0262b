/*
 * Describes a client account: id, erp_code, name, phone, overdraft, and the order, payment and
 * unpaid totals. Nothing here ties total_unpaid to orders_total and payments_total; each is stored
 * as set. Identity and hashing use id alone, and the text form is the name.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos;

public class UserClientAccount {
    private long id;
    private String erp_code;
    private String name;
    private String phone;
    /**
     * Four amounts in one declaration, each 0.0 until set.
     */
    private double overdraft, orders_total, payments_total, total_unpaid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getErp_code() {
        return erp_code;
    }

    public void setErp_code(String erp_code) {
        this.erp_code = erp_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getOverdraft() {
        return overdraft;
    }

    public void setOverdraft(double overdraft) {
        this.overdraft = overdraft;
    }

    public double getOrders_total() {
        return orders_total;
    }

    public void setOrders_total(double orders_total) {
        this.orders_total = orders_total;
    }

    public double getPayments_total() {
        return payments_total;
    }

    public void setPayments_total(double payments_total) {
        this.payments_total = payments_total;
    }

    public double getTotal_unpaid() {
        return total_unpaid;
    }

    public void setTotal_unpaid(double total_unpaid) {
        this.total_unpaid = total_unpaid;
    }

    @Override
    public String toString() {
        // String conversion shows only the name. When no name has been set, this returns null.
        return getName();
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared, so accounts with the same id but different names or totals are
        // equal.
        return obj instanceof UserClientAccount && getId() == ((UserClientAccount) obj).getId();
    }

    @Override
    public int hashCode() {
        // Same fold of the 64-bit id that equals relies on, so equal ids give equal hashes; id 7
        // hashes to 7.
        return (int) (id ^ (id >>> 32));
    }
}
