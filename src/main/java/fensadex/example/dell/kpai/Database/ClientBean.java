/*
 * Carries one row of the client table between DatabaseAccess and the screens. DatabaseAccess
 * builds it in client() from a cursor, sets client_id afterwards, and writes it back through
 * clientValues, which puts every field except client_id. Fields without getters are read directly
 * by DatabaseAccess through package access. When updateClient runs, a field left null keeps the
 * stored column, so a screen only needs to fill what it edits.
 */
package fensadex.example.dell.kpai.Database;

/**
 * Holds one client. client_id is not a constructor parameter; it stays 0 until setClient_id is
 * called with the id the database assigned.
 */
public class ClientBean {
    /**
     * Not part of clientValues, so neither addClient nor updateClient writes it; it only carries
     * the id read back from the row.
     */
    int client_id;
    /**
     * An int, so it is never null, and updateClient always overwrites the stored s_id with it, 0
     * included.
     */
    int s_id;
    /**
     * Like s_id, always written on update, because updateClient only drops null values and an int
     * cannot be null.
     */
    int user_id;
    /**
     * Any of these String fields left null is dropped by updateClient and keeps its stored value;
     * an empty string is not null and is written as empty.
     */
    String name_title, first_name, last_name, email, alt_email, c_code, phone, alt_phone, website;
    String address, street, city, state, country;
    /**
     * An int that updateClient always writes: a bean built with pin 0 stores 0 over the old pin.
     */
    int pin;
    String pancard, company_pancard, latitude, longitude;
    String created_date, created_time, created_by, location_date, location_time;
    String company_name, company_type;
    /**
     * The partner fields and the second email and phone have no getters; DatabaseAccess reads them
     * directly when it builds the column values.
     */
    String partner_name, partner_pancard, partner_email, partner_alt_email, partner_phone, partner_alt_phone;
    String modified_date, modified_time, modified_by;
    String account_name, account_no, ifsc, bank_name;
    String is_active, status;

    /**
     * Takes the 43 column values in table order, without client_id. Many neighbouring parameters
     * are Strings, so swapping two of them still compiles; follow the order used by client() in
     * DatabaseAccess.
     */
    public ClientBean(int s_id, int user_id, String name_title, String first_name, String last_name, String email,
                      String alt_email, String c_code, String phone, String alt_phone, String website, String address,
                      String street, String city, String state, String country, int pin, String pancard,
                      String company_pancard, String latitude, String longitude, String created_date,
                      String created_time, String created_by, String location_date, String location_time,
                      String company_name, String company_type, String partner_name, String partner_pancard,
                      String partner_email, String partner_alt_email, String partner_phone, String partner_alt_phone,
                      String modified_date, String modified_time, String modified_by, String account_name,
                      String account_no, String ifsc, String bank_name, String is_active, String status) {
        this.s_id = s_id;
        this.user_id = user_id;
        this.name_title = name_title;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.alt_email = alt_email;
        this.c_code = c_code;
        this.phone = phone;
        this.alt_phone = alt_phone;
        this.website = website;
        this.address = address;
        this.street = street;
        this.city = city;
        this.state = state;
        this.country = country;
        this.pin = pin;
        this.pancard = pancard;
        this.company_pancard = company_pancard;
        this.latitude = latitude;
        this.longitude = longitude;
        this.created_date = created_date;
        this.created_time = created_time;
        this.created_by = created_by;
        this.location_date = location_date;
        this.location_time = location_time;
        this.company_name = company_name;
        this.company_type = company_type;
        this.partner_name = partner_name;
        this.partner_pancard = partner_pancard;
        this.partner_email = partner_email;
        this.partner_alt_email = partner_alt_email;
        this.partner_phone = partner_phone;
        this.partner_alt_phone = partner_alt_phone;
        this.modified_date = modified_date;
        this.modified_time = modified_time;
        this.modified_by = modified_by;
        this.account_name = account_name;
        this.account_no = account_no;
        this.ifsc = ifsc;
        this.bank_name = bank_name;
        this.is_active = is_active;
        this.status = status;
    }

    public int getClient_id() {
        return client_id;
    }

    /**
     * DatabaseAccess calls this right after construction with the row's client_id, so every bean
     * it returns carries its id.
     */
    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getName_title() {
        return name_title;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getC_code() {
        return c_code;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public int getPin() {
        return pin;
    }

    public String getPancard() {
        return pancard;
    }

    public String getCompany_pancard() {
        return company_pancard;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getModified_date() {
        return modified_date;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBank_name() {
        return bank_name;
    }
}
