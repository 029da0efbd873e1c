package fensadex.example.dell.kpai.Database;

/**
 * A client's address, as the shipping and billing addresses of a quote store it. The upload date
 * and time are Unix seconds as text.
 */
abstract class AddressBean {
    int s_id;
    int client_id;
    int pin;
    String street, city, house_no, state, country, latitude, longitude, uploaded_time, uploaded_date;

    AddressBean(int s_id, int client_id, int pin, String street, String city, String house_no, String state,
                String country, String latitude, String longitude, String uploaded_time, String uploaded_date) {
        this.s_id = s_id;
        this.client_id = client_id;
        this.pin = pin;
        this.street = street;
        this.city = city;
        this.house_no = house_no;
        this.state = state;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.uploaded_time = uploaded_time;
        this.uploaded_date = uploaded_date;
    }
}
