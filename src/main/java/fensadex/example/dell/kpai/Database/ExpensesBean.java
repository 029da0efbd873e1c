/*
 * Holds one expense in fields that the constructor sets once. Only type, date and price have
 * getters; the ids and coordinates are kept without one.
 */
package fensadex.example.dell.kpai.Database;

/**
 * One expense. Date and price are kept as the text the user typed.
 */
public class ExpensesBean {
    int user_id;
    int s_id;
    /**
     * Latitude and longitude are text as well, so they are stored exactly as passed, with no
     * parsing or rounding.
     */
    String type, date, price, latitude, longitude;

    public ExpensesBean(int user_id, int s_id, String type, String date, String price, String latitude,
                        String longitude) {
        this.user_id = user_id;
        this.s_id = s_id;
        this.type = type;
        this.date = date;
        this.price = price;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }
}
