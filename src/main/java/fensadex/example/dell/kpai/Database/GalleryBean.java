/*
 * Holds one gallery record with an id, an s_id, a name and a creation date, plus getters and
 * setters that store values unchecked.
 */
package fensadex.example.dell.kpai.Database;

public class GalleryBean {
    int id;
    int s_id;
    String gallery_name;
    /**
     * Kept as text, so this class enforces no date format.
     */
    String created_date;

    /**
     * Unlike the no-argument constructor, this one also sets id, so every field is filled.
     */
    public GalleryBean(int id, int s_id, String gallery_name, String created_date) {
        this.id = id;
        this.s_id = s_id;
        this.gallery_name = gallery_name;
        this.created_date = created_date;
    }

    public GalleryBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public String getGallery_name() {
        return gallery_name;
    }

    public void setGallery_name(String gallery_name) {
        this.gallery_name = gallery_name;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
