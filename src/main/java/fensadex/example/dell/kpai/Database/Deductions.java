package fensadex.example.dell.kpai.Database;

/**
 * One deduction row of the area screen, kept in memory only. A length or width of 0 means the row
 * was entered as a plain area.
 */
public class Deductions {
    int id;
    String name;
    double length;
    double width;
    int unit;
    double area;

    public Deductions(int id, String name, double length, double width, int unit, double area) {
        this.id = id;
        this.name = name;
        this.length = length;
        this.width = width;
        this.unit = unit;
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public double getLength() {
        return length;
    }

    public double getWidth() {
        return width;
    }

    public int getUnit() {
        return unit;
    }

    public double getArea() {
        return area;
    }
}
