/*
 * Carries one visit's client and meeting details as values that the constructor fills at once.
 * Every field has a getter and none has a setter, so only same-package code can change them after
 * construction.
 */
package fensadex.example.dell.kpai.Database;

/**
 * A visit joined with its client, as getClientsbyDate and getClientsbyComingDate return it. It is
 * not stored itself. meetingdate is the visit's meeting date (dd-MM-yyyy) and pin is the client's
 * pin as text.
 */
public class VisitDateBean {
    int clientId;
    /**
     * pin is a String here, unlike the int pin of User and SearchedClientResults, so leading zeros
     * and non-digit text are kept unchanged.
     */
    String fname, lname, email, phone, address, street, city, state, country, pin;
    /**
     * The meeting date, both times and the location are plain text. No parsing or checking happens
     * here, so a badly formed value is kept as given.
     */
    String meetingdate, startvisittime, endodvisittime, visitLocation;

    /**
     * Takes fifteen arguments by position, eleven of them adjacent Strings after clientId. A
     * swapped pair, such as city and state or the start and end times, compiles and is stored in
     * the wrong field.
     */
    public VisitDateBean(int clientId, String fname, String lname, String email, String phone, String address,
                         String street, String city, String state, String country, String pin, String meetingdate,
                         String startvisittime, String endodvisittime, String visitLocation) {
        this.clientId = clientId;
        this.fname = fname;
        this.lname = lname;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.street = street;
        this.city = city;
        this.state = state;
        this.country = country;
        this.pin = pin;
        this.meetingdate = meetingdate;
        this.startvisittime = startvisittime;
        this.endodvisittime = endodvisittime;
        this.visitLocation = visitLocation;
    }

    public int getClientId() {
        return clientId;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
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

    public String getPin() {
        return pin;
    }

    public String getMeetingdate() {
        return meetingdate;
    }

    public String getStartvisittime() {
        return startvisittime;
    }

    public String getEndodvisittime() {
        return endodvisittime;
    }

    public String getVisitLocation() {
        return visitLocation;
    }
}
