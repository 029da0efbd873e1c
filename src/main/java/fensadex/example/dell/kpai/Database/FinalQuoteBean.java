/*
 * Holds two package-private int fields, id and sid, with no methods.
 */
package fensadex.example.dell.kpai.Database;

public class FinalQuoteBean {
    int id, sid;

}
