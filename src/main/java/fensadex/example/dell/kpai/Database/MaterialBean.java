/*
 * Holds one material item: names, size and thickness, prices in two currencies, tax fields,
 * descriptive text, image paths, a gallery id and flags. The full constructor fills every field
 * except item_id, which stays 0 until setItem_id is called. The no-argument constructor leaves
 * every field at 0 or null. Getters and setters copy values as given, with no checks.
 */
package fensadex.example.dell.kpai.Database;

public class MaterialBean {
    int item_id;
    int s_id;
    String name;
    String size;
    String thickness;
    /**
     * Stored as float, which keeps only about seven significant digits, so 1234567.89 is held as
     * 1234567.875.
     */
    float priceINR;
    float price_dollar;
    /**
     * GST and HSN_code are kept as text, so any tax arithmetic must parse them first.
     */
    String GST;
    String HSN_code;
    String outer_information;
    String information;
    /**
     * Held as plain text; nothing in this class evaluates it.
     */
    String formula;
    String area_uses, main_image, catalouge_image;
    /**
     * has_color is an int with no range check, so any value is accepted.
     */
    int gallery_id, has_color;
    /**
     * The thumbnail field is declared first, but the constructor takes wastage_applicable before
     * main_image_thumb.
     */
    String main_image_thumb, wastage_applicable;

    public MaterialBean() {
    }

    /**
     * Takes eighteen arguments in a fixed order, and many neighbouring ones are Strings. Swapping
     * two of them, such as wastage_applicable and main_image_thumb, still compiles and silently
     * stores each value in the other's field.
     */
    public MaterialBean(int s_id, String name, String size, String thickness, float priceINR, float price_dollar, String GST, String HSN_code, String outer_information, String information, String formula, String area_uses, String main_image, String catalouge_image, int gallery_id, int has_color, String wastage_applicable, String main_image_thumb) {
        this.s_id = s_id;
        this.name = name;
        this.size = size;
        this.thickness = thickness;
        this.priceINR = priceINR;
        this.price_dollar = price_dollar;
        this.GST = GST;
        this.HSN_code = HSN_code;
        this.outer_information = outer_information;
        this.information = information;
        this.formula = formula;
        this.area_uses = area_uses;
        this.main_image = main_image;
        this.catalouge_image = catalouge_image;
        this.gallery_id = gallery_id;
        // The server's hascolor value, stored in the hash_code column.
        this.has_color = has_color;
        this.main_image_thumb = main_image_thumb;
        this.wastage_applicable = wastage_applicable;
    }

    /**
     * No constructor assigns item_id, so it is set only by setItem_id or by direct field access
     * from the same package.
     */
    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getThickness() {
        return thickness;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    public float getPriceINR() {
        return priceINR;
    }

    /**
     * Accepts any float, including negative or NaN values.
     */
    public void setPriceINR(float priceINR) {
        this.priceINR = priceINR;
    }

    public float getPrice_dollar() {
        return price_dollar;
    }

    public void setPrice_dollar(float price_dollar) {
        this.price_dollar = price_dollar;
    }

    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getHSN_code() {
        return HSN_code;
    }

    public void setHSN_code(String HSN_code) {
        this.HSN_code = HSN_code;
    }

    public String getOuter_information() {
        return outer_information;
    }

    public void setOuter_information(String outer_information) {
        this.outer_information = outer_information;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getArea_uses() {
        return area_uses;
    }

    public void setArea_uses(String area_uses) {
        this.area_uses = area_uses;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public String getCatalouge_image() {
        return catalouge_image;
    }

    public void setCatalouge_image(String catalouge_image) {
        this.catalouge_image = catalouge_image;
    }

    public int getGallery_id() {
        return gallery_id;
    }

    public void setGallery_id(int gallery_id) {
        this.gallery_id = gallery_id;
    }

    /**
     * Returns the stored int unchanged; this class gives no meaning to particular values.
     */
    public int getHas_color() {
        return has_color;
    }

    public void setHas_color(int has_color) {
        this.has_color = has_color;
    }

    public String getWastage_applicable() {
        return wastage_applicable;
    }

    public void setWastage_applicable(String wastage_applicable) {
        this.wastage_applicable = wastage_applicable;
    }

    public String getMain_image_thumb() {
        return main_image_thumb;
    }

    public void setMain_image_thumb(String main_image_thumb) {
        this.main_image_thumb = main_image_thumb;
    }
}
