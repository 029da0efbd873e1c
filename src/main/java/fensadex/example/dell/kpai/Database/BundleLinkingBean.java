package fensadex.example.dell.kpai.Database;

/**
 * Links a specification (bundle_id, its product_id) to its materials. item_id lists the server
 * item ids, one id or an "a, b" list. id is the server's id.
 */
public class BundleLinkingBean {
    int id;
    int bundle_id;
    String item_id;

    public BundleLinkingBean(int id, int bundle_id, String item_id) {
        this.id = id;
        this.bundle_id = bundle_id;
        this.item_id = item_id;
    }
}
