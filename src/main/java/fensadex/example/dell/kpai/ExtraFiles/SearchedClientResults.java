/*
 * A mutable holder with the default no-argument constructor: a caller creates it empty and then
 * fills fields one by one through setters. Any field left unset keeps Java's default, null for
 * text and 0 for numbers. The display name and address are set apart from first name, street and
 * the other parts, so nothing here keeps the two in step.
 */
package fensadex.example.dell.kpai.ExtraFiles;

/**
 * One row of the client search: the client's details as SearchClient copies them from a client or
 * a visit. name and address are the row's display texts. Nothing sets reminder, so it reads null.
 */
public class SearchedClientResults {
    /**
     * time and userId, like companyName and company_type, have setters but no getters. What is
     * written to them can be read only through the fields, by code in the same package.
     */
    int clientId, time, userId, pin;
    String name, address, first_name, last_name, email_id, contact, house_no, street, city, state,
            country, reminder, meetingdate, meetingtime, companyName, company_type;

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Stores the display line as given. It is not rebuilt when setStreet, setCity or the other
     * part setters change later.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setTime(int time) {
        this.time = time;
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

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getPin() {
        return pin;
    }

    /**
     * pin is an int, so a postal code with a leading zero loses that zero, and a row whose pin was
     * never set reads 0.
     */
    public void setPin(int pin) {
        this.pin = pin;
    }

    public String getReminder() {
        return reminder;
    }

    /**
     * Reads null for any row where setMeetingdate was never called, so callers should check for
     * null before showing or parsing it.
     */
    public String getMeetingdate() {
        return meetingdate;
    }

    public void setMeetingdate(String meetingdate) {
        this.meetingdate = meetingdate;
    }

    public String getMeetingtime() {
        return meetingtime;
    }

    public void setMeetingtime(String meetingtime) {
        this.meetingtime = meetingtime;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }
}
