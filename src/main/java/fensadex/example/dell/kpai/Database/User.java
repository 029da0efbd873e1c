/*
 * Holds the user's profile in fields that the constructor sets once. Only the id, first name, last
 * name and employee code have getters, and there are no setters.
 */
package fensadex.example.dell.kpai.Database;

/**
 * The logged-in user as Login receives it from the server. user_id is the server's id.
 */
public class User {
    int user_id;
    String first_name, last_name, phone, email, alt_email, emp_code, designation, role, c_code, password;
    String address, street, city, state, country;
    /**
     * pin and office_pin are ints, so a postal code's leading zero is lost and a value too large
     * for an int cannot be stored.
     */
    int pin, office_pin;
    String photo, dob, created_date, office_address, office_street, office_city, office_country;
    /**
     * The device token, its date and the coordinates are kept as text, exactly as passed, with no
     * parsing.
     */
    String device_token, device_token_date, latitude, longitude;
    /**
     * is_blocked is stored as given; nothing in this class reads or acts on it.
     */
    boolean is_blocked;

    /**
     * Takes thirty arguments by position, and many of them are adjacent Strings. Swapping two of
     * them, such as city and state, still compiles and silently fills the wrong fields, so callers
     * must match this order exactly.
     */
    public User(int user_id, String first_name, String last_name, String phone, String email, String alt_email,
                String emp_code, String designation, String role, String c_code, String password, String address,
                String street, String city, String state, String country, int pin, int office_pin, String photo,
                String dob, String created_date, String office_address, String office_street, String office_city,
                String office_country, String device_token, String device_token_date, String latitude,
                String longitude, boolean is_blocked) {
        this.user_id = user_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.phone = phone;
        this.email = email;
        this.alt_email = alt_email;
        this.emp_code = emp_code;
        this.designation = designation;
        this.role = role;
        this.c_code = c_code;
        this.password = password;
        this.address = address;
        this.street = street;
        this.city = city;
        this.state = state;
        this.country = country;
        this.pin = pin;
        this.office_pin = office_pin;
        this.photo = photo;
        this.dob = dob;
        this.created_date = created_date;
        this.office_address = office_address;
        this.office_street = office_street;
        this.office_city = office_city;
        this.office_country = office_country;
        this.device_token = device_token;
        this.device_token_date = device_token_date;
        this.latitude = latitude;
        this.longitude = longitude;
        this.is_blocked = is_blocked;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmp_code() {
        return emp_code;
    }
}
