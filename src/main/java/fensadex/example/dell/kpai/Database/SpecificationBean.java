/*
 * Holds one specification record: a name and description, a wastage value, a main image path,
 * installation text and the id of a primary item. Its getters and setters store values unchecked.
 */
package fensadex.example.dell.kpai.Database;

public class SpecificationBean {

    int product_id;
    int s_id;
    String description;
    String name;
    /**
     * Wastage is text, so callers must parse it before using it as a number.
     */
    String wastage;
    String main_image;
    /**
     * An int reference to an item; nothing here checks that the item exists.
     */
    int primaryitem_id;
    String installation;

    /**
     * Leaves the ints at 0 and the Strings null until setters run.
     */
    public SpecificationBean() {

    }

    /**
     * Sets every field except product_id, which stays 0 until setProduct_id is called.
     * Neighbouring String arguments can be swapped without a compile error.
     */
    public SpecificationBean(int s_id, String description, String name, String wastage, String main_image, int primaryitem_id, String installation) {
        this.s_id = s_id;
        this.description = description;
        this.name = name;
        this.wastage = wastage;
        this.main_image = main_image;
        this.primaryitem_id = primaryitem_id;
        this.installation = installation;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }


    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWastage() {
        return wastage;
    }

    public void setWastage(String wastage) {
        this.wastage = wastage;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public int getPrimaryitem_id() {
        return primaryitem_id;
    }

    public void setPrimaryitem_id(int primaryitem_id) {
        this.primaryitem_id = primaryitem_id;
    }

    public String getInstallation() {
        return installation;
    }

    public void setInstallation(String installation) {
        this.installation = installation;
    }

}
