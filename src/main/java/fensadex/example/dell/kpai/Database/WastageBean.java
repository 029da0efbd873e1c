/*
 * Holds one wastage entry: an area, an average wastage and a position, all whole numbers set by
 * the only constructor.
 */
package fensadex.example.dell.kpai.Database;

public class WastageBean {
    int area;
    /**
     * An int holds only whole numbers, so a value such as 7.5 must be rounded before it is passed
     * in.
     */
    int wastage_avg;
    int position;

    public WastageBean(int area, int wastage_avg, int position) {
        this.area = area;
        this.wastage_avg = wastage_avg;
        this.position = position;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getWastage_avg() {
        return wastage_avg;
    }

    public void setWastage_avg(int wastage_avg) {
        this.wastage_avg = wastage_avg;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
