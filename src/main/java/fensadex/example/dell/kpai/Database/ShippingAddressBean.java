/*
 * Adds no fields or behaviour of its own: every constructor argument goes, unchanged and in the
 * same order, to the AddressBean constructor.
 */
package fensadex.example.dell.kpai.Database;

/**
 * A client's shipping address.
 */
public class ShippingAddressBean extends AddressBean {

    public ShippingAddressBean(int s_id, int client_id, int pin, String street, String city, String house_no, String state,
              String country, String latitude, String longitude, String uploaded_time, String uploaded_date) {
        super(s_id, client_id, pin, street, city, house_no, state, country, latitude, longitude, uploaded_time,
                uploaded_date);
    }
}
