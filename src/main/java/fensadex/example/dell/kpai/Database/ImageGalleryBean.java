package fensadex.example.dell.kpai.Database;

/**
 * One colour image of a material gallery. id is the server's image id; charges are kept as text.
 */
public class ImageGalleryBean {
    int id;
    int gallery_id;
    String type, side, color_name, image_name, thumb_image, charges, created_date;

    public ImageGalleryBean(int id, int gallery_id, String type, String side, String color_name, String image_name,
                            String thumb_image, String charges, String created_date) {
        this.id = id;
        this.gallery_id = gallery_id;
        this.type = type;
        this.side = side;
        this.color_name = color_name;
        this.image_name = image_name;
        this.thumb_image = thumb_image;
        this.charges = charges;
        this.created_date = created_date;
    }

    public String getColor_name() {
        return color_name;
    }

    public String getCharges() {
        return charges;
    }
}
