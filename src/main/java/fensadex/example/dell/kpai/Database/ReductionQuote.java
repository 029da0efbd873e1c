/*
 * Holds one deduction of a quote package. The constructor fills every field at once, and there are
 * no setters and no row id field.
 */
package fensadex.example.dell.kpai.Database;

/**
 * One stored deduction of a quote package. Length, width and area are kept as text.
 */
public class ReductionQuote {
    int s_id;
    int quotePackage_id;
    /**
     * unitred is the only number besides the ids. s_id and quotePackage_id have no getters here,
     * so only same-package code reads them.
     */
    int unitred;
    String length, width, area, name;

    public ReductionQuote(int s_id, int quotePackage_id, int unitred, String length, String width, String area,
                          String name) {
        this.s_id = s_id;
        this.quotePackage_id = quotePackage_id;
        this.unitred = unitred;
        this.length = length;
        this.width = width;
        this.area = area;
        this.name = name;
    }

    public int getUnitred() {
        return unitred;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getArea() {
        return area;
    }

    public String getName() {
        return name;
    }
}
