/*
 * Holds one client visit: ids for the visit, s_id and client, dates for the meeting, creation and
 * update, and three latitude and longitude pairs. It also holds a status, a comment, a transport
 * mode, a location, start and end times and a reminder. Every value except the three ids is a
 * String, so no date, time or coordinate format is checked here. The long constructor fills every
 * field except visit_id. The no-argument constructor leaves ints at 0 and Strings null, and
 * setters then fill them one at a time.
 */
package fensadex.example.dell.kpai.Database;

public class VisitBean
{

    /**
     * visit_id stays 0 after either constructor until setVisit_id is called.
     */
    int visit_id;
    int s_id;
    int client_id;

    String meeting_date;
    String created_date;
    String updated_date;
    /**
     * Coordinates are text, so a value such as "12.97" must be parsed to a double before any
     * distance or map use.
     */
    String visit_lat;
    String visit_lng;
    /**
     * Status is free text; nothing here limits it to a fixed set of values.
     */
    String visit_status;
    String visit_date;
    /**
     * The start and the end each keep their own date, latitude and longitude, separate from
     * visit_date, visit_lat and visit_lng.
     */
    String startvisit_date;
    String startvisit_lat;
    String startvisit_lng;
    String endvisit_date;
    String endvisit_lat;
    String endvisit_lng;
    /**
     * Comment text is stored as passed, and this class sets no length limit.
     */
    String comment;
    String modeoftransport;
    String visit_location;
    String visit_time;
    String end_time_of_visit;
    /**
     * Reminder text is kept as given; both empty and null are accepted.
     */
    String imp_reminder;

    public VisitBean()
    {
        
    }

    /**
     * Takes twenty-one arguments in declaration order: s_id and client_id first, then nineteen
     * Strings. Because the Strings sit side by side, swapping two of them, such as startvisit_lat
     * and startvisit_lng, still compiles and stores each value in the other field.
     */
    public VisitBean(int s_id, int client_id, String meeting_date, String created_date, String updated_date, String visit_lat,
                     String visit_lng, String visit_status, String visit_date, String startvisit_date, String startvisit_lat, String startvisit_lng, String endvisit_date,
                     String endvisit_lat, String endvisit_lng, String comment, String modeoftransport, String visit_location, String visit_time, String end_time_of_visit,
                     String imp_reminder) {
        this.s_id = s_id;
        this.client_id = client_id;
        this.meeting_date = meeting_date;
        this.created_date = created_date;
        this.updated_date = updated_date;
        this.visit_lat = visit_lat;
        this.visit_lng = visit_lng;
        this.visit_status = visit_status;
        this.visit_date = visit_date;
        this.startvisit_date = startvisit_date;
        this.startvisit_lat = startvisit_lat;
        this.startvisit_lng = startvisit_lng;
        this.endvisit_date = endvisit_date;
        this.endvisit_lat = endvisit_lat;
        this.endvisit_lng = endvisit_lng;
        this.comment = comment;
        this.modeoftransport = modeoftransport;
        this.visit_location = visit_location;
        this.visit_time = visit_time;
        this.end_time_of_visit = end_time_of_visit;
        this.imp_reminder = imp_reminder;
    }

    public int getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(int visit_id) {
        this.visit_id = visit_id;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public int getClient_id() {
        return client_id;
    }

    /**
     * client_id is an int, so it reads as 0 until a constructor or this setter assigns it.
     */
    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public String getMeeting_date() {
        return meeting_date;
    }

    public void setMeeting_date(String meeting_date) {
        this.meeting_date = meeting_date;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    /**
     * Returns the same text given to the constructor or setter, unchanged.
     */
    public String getVisit_lat() {
        return visit_lat;
    }

    public void setVisit_lat(String visit_lat) {
        this.visit_lat = visit_lat;
    }

    public String getVisit_lng() {
        return visit_lng;
    }

    public void setVisit_lng(String visit_lng) {
        this.visit_lng = visit_lng;
    }

    public String getVisit_status() {
        return visit_status;
    }

    public void setVisit_status(String visit_status) {
        this.visit_status = visit_status;
    }

    public String getVisit_date() {
        return visit_date;
    }

    public void setVisit_date(String visit_date) {
        this.visit_date = visit_date;
    }

    public String getStartvisit_date() {
        return startvisit_date;
    }

    /**
     * Setters overwrite values with no check, so a start date later than the end date is accepted.
     */
    public void setStartvisit_date(String startvisit_date) {
        this.startvisit_date = startvisit_date;
    }

    public String getStartvisit_lat() {
        return startvisit_lat;
    }

    public void setStartvisit_lat(String startvisit_lat) {
        this.startvisit_lat = startvisit_lat;
    }

    public String getStartvisit_lng() {
        return startvisit_lng;
    }

    public void setStartvisit_lng(String startvisit_lng) {
        this.startvisit_lng = startvisit_lng;
    }

    public String getEndvisit_date() {
        return endvisit_date;
    }

    public void setEndvisit_date(String endvisit_date) {
        this.endvisit_date = endvisit_date;
    }

    public String getEndvisit_lat() {
        return endvisit_lat;
    }

    public void setEndvisit_lat(String endvisit_lat) {
        this.endvisit_lat = endvisit_lat;
    }

    public String getEndvisit_lng() {
        return endvisit_lng;
    }

    public void setEndvisit_lng(String endvisit_lng) {
        this.endvisit_lng = endvisit_lng;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getModeoftransport() {
        return modeoftransport;
    }

    public void setModeoftransport(String modeoftransport) {
        this.modeoftransport = modeoftransport;
    }

    public String getVisit_location() {
        return visit_location;
    }

    public void setVisit_location(String visit_location) {
        this.visit_location = visit_location;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public String getEnd_time_of_visit() {
        return end_time_of_visit;
    }

    public void setEnd_time_of_visit(String end_time_of_visit) {
        this.end_time_of_visit = end_time_of_visit;
    }

    public String getImp_reminder() {
        return imp_reminder;
    }

    public void setImp_reminder(String imp_reminder) {
        this.imp_reminder = imp_reminder;
    }
}
