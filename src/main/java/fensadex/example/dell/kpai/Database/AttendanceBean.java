package fensadex.example.dell.kpai.Database;

/**
 * One punch-in row. punchin_time is the key Home looks the row up by when it punches out.
 */
public class AttendanceBean {
    int user_id;
    int s_id;
    String punchin_time, punchout_time, latitude, longitude, device_id, device_token, status, date;

    public AttendanceBean(int user_id, int s_id, String punchin_time, String punchout_time, String latitude,
                          String longitude, String device_id, String device_token, String status, String date) {
        this.user_id = user_id;
        this.s_id = s_id;
        this.punchin_time = punchin_time;
        this.punchout_time = punchout_time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.device_id = device_id;
        this.device_token = device_token;
        this.status = status;
        this.date = date;
    }
}
