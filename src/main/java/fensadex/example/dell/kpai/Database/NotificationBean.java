package fensadex.example.dell.kpai.Database;

/**
 * One stored notification. id is 0 until setId is called with the id the database assigned;
 * deleteNotification removes the row by that id.
 */
public class NotificationBean {
    int id;
    int s_id;
    String notification;

    public NotificationBean(int s_id, String notification) {
        this.s_id = s_id;
        this.notification = notification;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotification() {
        return notification;
    }
}
