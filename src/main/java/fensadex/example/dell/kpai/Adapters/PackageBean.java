/*
 * Plain mutable holder for a package's details, read through getters such as getName and
 * getDescription by the search adapter. The two filling constructors set different subsets of
 * fields, and any field a constructor skips stays null or 0 until its setter is called.
 */
package fensadex.example.dell.kpai.Adapters;

public class PackageBean {

    int PackageId;
    String name;
    String description;
    String wastage;
    String mainImage;
    int primaryItemId;
    String Installations;

    String totalprice;



    /**
     * Leaves every field null or 0.
     */
    public PackageBean(){}

    /**
     * Parameter order is id, totalprice, description, name, unlike the other constructor's id,
     * name, description; callers must match these positions, since the three Strings are not
     * checked.
     */
    public PackageBean(int packageId, String totalprice, String description, String name ) {
        this.totalprice=totalprice;
        PackageId = packageId;
        this.name = name;
        this.description = description;
    }

    /**
     * Leaves totalprice null, so getTotalprice returns null for packages built this way.
     */
    public PackageBean(int packageId, String name, String description, String wastage, String mainImage, int primaryItemId, String installations) {
        PackageId = packageId;
        this.name = name;
        this.description = description;
        this.wastage = wastage;
        this.mainImage = mainImage;
        this.primaryItemId = primaryItemId;
        Installations = installations;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int packageId) {
        PackageId = packageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWastage() {
        return wastage;
    }

    public void setWastage(String wastage) {
        this.wastage = wastage;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getPrimaryItemId() {
        return primaryItemId;
    }

    public void setPrimaryItemId(int primaryItemId) {
        this.primaryItemId = primaryItemId;
    }

    public String getInstallations() {
        return Installations;
    }

    public void setInstallations(String installations) {
        Installations = installations;
    }

}
