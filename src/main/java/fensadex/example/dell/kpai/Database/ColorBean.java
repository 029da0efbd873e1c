/*
 * Pairs a color name with its charges, both held as text; the only constructor requires both
 * values.
 */
package fensadex.example.dell.kpai.Database;

public class ColorBean {
    String color_name;
    /**
     * Charges stay a String, so any arithmetic on them must parse the text first.
     */
    String color_charges;

    public ColorBean(String color_name, String color_charges) {
        this.color_name = color_name;
        this.color_charges = color_charges;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getColor_charges() {
        return color_charges;
    }

    public void setColor_charges(String color_charges) {
        this.color_charges = color_charges;
    }
}
