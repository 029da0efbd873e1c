/*
 * Holds one quote material in plain fields. The constructor fills every field except id, which
 * reads 0 until setId stores a value. Quantity is the only number among the measures; every
 * price-related field stays text, so callers must parse it before doing any arithmetic.
 */
package fensadex.example.dell.kpai.Database;

/**
 * One material of a quote package. rate is the unit price without GST, gst the GST amount per
 * unit, price the row's amount and color the colour charge. The numbers are kept as text.
 */
public class QuoteItem {
    int id;
    int s_id;
    /**
     * Three separate ids are stored side by side, and nothing here checks that they agree with one
     * another or point to existing rows.
     */
    int quotePackage_id;
    int package_id;
    int item_id;
    /**
     * quantity is a double, so a fractional amount such as 2.5 is kept as given. The text fields
     * are not parsed, so an empty or non-numeric string is stored unchanged.
     */
    double quantity;
    String color, area, rate, gst, discount, wastage, price, name;

    public QuoteItem(int s_id, int quotePackage_id, int package_id, int item_id, double quantity, String color,
                     String area, String rate, String gst, String discount, String wastage, String price,
                     String name) {
        this.s_id = s_id;
        this.quotePackage_id = quotePackage_id;
        this.package_id = package_id;
        this.item_id = item_id;
        this.quantity = quantity;
        this.color = color;
        this.area = area;
        this.rate = rate;
        this.gst = gst;
        this.discount = discount;
        this.wastage = wastage;
        this.price = price;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuotePackage_id() {
        return quotePackage_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getColor() {
        return color;
    }

    public String getArea() {
        return area;
    }

    public String getRate() {
        return rate;
    }

    public String getGst() {
        return gst;
    }

    public String getDiscount() {
        return discount;
    }

    public String getWastage() {
        return wastage;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}
