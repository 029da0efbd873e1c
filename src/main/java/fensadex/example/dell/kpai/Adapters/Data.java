/*
 * Pairs an int image id with text, exposed as public fields.
 */
package fensadex.example.dell.kpai.Adapters;

public class Data {

    public int imageId;
    public String txt;

    public Data(int imageId, String txt){
        this.imageId = imageId;
        this.txt = txt;
    }
}
