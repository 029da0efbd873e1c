/*
 * Holds one quote record: its own id, an sid, client and address ids, a package id, a price, and a
 * date and time. Each value is stored exactly as given to the constructor or setters.
 */
package fensadex.example.dell.kpai.Database;

public class Quotemobile {
    int id, sid, Clientid, shippingAddress_id, billingAddress_id;
    /**
     * Unlike the other ids, the package id is text, so it can hold values that are not numbers.
     */
    String qoutePackage_id;
    /**
     * Price is text, so totals need parsing before any arithmetic.
     */
    String price;
    /**
     * Date and time are separate strings, and no format is enforced for either.
     */
    String date, time;

    /**
     * Leaves id at 0, so setId must be called to give the quote its id.
     */
    public Quotemobile(int sid, int clientid, int shippingAddress_id, int billingAddress_id, String qoutePackage_id, String price, String date, String time) {
        this.sid = sid;
        this.Clientid = clientid;
        this.shippingAddress_id = shippingAddress_id;
        this.billingAddress_id = billingAddress_id;
        this.qoutePackage_id = qoutePackage_id;
        this.price = price;
        this.date = date;
        this.time = time;
    }

    public Quotemobile() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getClientid() {
        return Clientid;
    }

    /**
     * The parameter has the same name as the field, so the this prefix is what reaches the field.
     */
    public void setClientid(int Clientid) {
        this.Clientid = Clientid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getShippingAddress_id() {
        return shippingAddress_id;
    }

    public void setShippingAddress_id(int shippingAddress_id) {
        this.shippingAddress_id = shippingAddress_id;
    }

    public int getBillingAddress_id() {
        return billingAddress_id;
    }

    public void setBillingAddress_id(int billingAddress_id) {
        this.billingAddress_id = billingAddress_id;
    }

    public String getQoutePackage_id() {
        return qoutePackage_id;
    }

    public void setQoutePackage_id(String qoutePackage_id) {
        this.qoutePackage_id = qoutePackage_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
