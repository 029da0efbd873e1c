package fensadex.example.dell.kpai.Database;

/**
 * One application row of the area screen, kept in memory only. A length or width of 0 means the
 * row was entered as a plain area.
 */
public class QuotesApplication {
    int id;
    String areaName;
    int lenght;
    int width;
    int unit;
    double area;

    public QuotesApplication(int id, String areaName, int lenght, int width, int unit, double area) {
        this.id = id;
        this.areaName = areaName;
        this.lenght = lenght;
        this.width = width;
        this.unit = unit;
        this.area = area;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getLenght() {
        return lenght;
    }

    public int getWidth() {
        return width;
    }

    public int getUnit() {
        return unit;
    }

    public double getArea() {
        return area;
    }
}
