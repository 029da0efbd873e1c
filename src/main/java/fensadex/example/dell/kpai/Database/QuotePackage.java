package fensadex.example.dell.kpai.Database;

/**
 * One specification package of a quote. package_id is the specification's product_id and
 * quotemobile_id the quote's id. The three id lists are kept in the "3, 7" form the callers build.
 */
public class QuotePackage {
    int id;
    int s_id;
    int package_id;
    int quotemobile_id;
    String area, price, transit_insurance, quoteItem_id, application_id, reduction_id;

    public QuotePackage(int s_id, int package_id, int quotemobile_id, String area, String price,
                        String transit_insurance, String quoteItem_id, String application_id, String reduction_id) {
        this.s_id = s_id;
        this.package_id = package_id;
        this.quotemobile_id = quotemobile_id;
        this.area = area;
        this.price = price;
        this.transit_insurance = transit_insurance;
        this.quoteItem_id = quoteItem_id;
        this.application_id = application_id;
        this.reduction_id = reduction_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPackage_id() {
        return package_id;
    }

    public String getArea() {
        return area;
    }

    public String getPrice() {
        return price;
    }

    public String getQuoteItem_id() {
        return quoteItem_id;
    }

    public String getApplication_id() {
        return application_id;
    }

    public String getReduction_id() {
        return reduction_id;
    }
}
