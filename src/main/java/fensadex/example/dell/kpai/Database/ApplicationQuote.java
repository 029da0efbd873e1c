/*
 * Holds one row of application_quote: addApplication writes its fields as columns, and
 * application() in DatabaseAccess builds it back from rows loaded by id. The row's own id is not
 * kept here; only the server id s_id and the owning quotePackage_id are kept.
 */
package fensadex.example.dell.kpai.Database;

/**
 * One stored application of a quote package. Length, width and area are kept as text.
 */
public class ApplicationQuote {
    int s_id;
    int quotePackage_id;
    int unitApp;
    /**
     * Kept as the text the row holds, so any arithmetic on them needs parsing first.
     */
    String length, width, area, name;

    public ApplicationQuote(int s_id, int quotePackage_id, int unitApp, String length, String width, String area,
                            String name) {
        this.s_id = s_id;
        this.quotePackage_id = quotePackage_id;
        this.unitApp = unitApp;
        this.length = length;
        this.width = width;
        this.area = area;
        this.name = name;
    }

    public int getUnitApp() {
        return unitApp;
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
