/*
 * Robolectric tests for the visit flows. They cover scheduling a visit from a client profile,
 * splitting visits across the profile's three tabs, starting and stopping today's visit, recording
 * feedback, and listing today's and upcoming visits. Setup logs a user in and stores two clients
 * through the shared db field. Each test then inserts visits with addVisit or creates them through
 * the screens, and opens fresh activities to check what was saved. locate must run before any step
 * that records a position, and answer is read only after Backend.await has seen a reply for that
 * address.
 */
package fensadex.example.dell.kpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import fensadex.example.dell.kpai.Database.ClientBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.VisitBean;
import fensadex.example.dell.kpai.SecondaryFiles.ClientProfile;
import fensadex.example.dell.kpai.SecondaryFiles.CreateVisitPackage.CreateNextVisit;
import fensadex.example.dell.kpai.SecondaryFiles.Feedback;

@RunWith(RobolectricTestRunner.class)
public class VisitsTest {

    /**
     * The Robolectric application, used to build intents, grant permissions, reach the location
     * service and catch activities started through the application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened in setup and used by every test both to insert visits and to read back what the
     * screens saved; the screens see the rows added here, as the tab and list assertions rely on.
     */
    private DatabaseAccess db;

    /** Logs the seeded user anita (id 2) in and stores two clients; the visits are for the second, Asha Rao. */
    @Before
    public void logInWithTwoClients() throws Exception {
        Backend.logIn("anita", "anita@123");
        db = DatabaseAccess.getInstance(app);
        db.open();
        // Insertion order matters: profile(), addVisit and the recycled-row test all use client id
        // 2, and the list assertions expect that id to resolve to the second name here. Both
        // clients share one contact number and house number, which the row and address assertions
        // check.
        for (String name : new String[]{"Vikram Sen", "Asha Rao"}) {
            db.addClient(new ClientBean(0, 2, "", name.split(" ")[0], name.split(" ")[1], "", "", "+91",
                    "9000000001", "", "", "21", "Park Street", "Kolkata", "West Bengal", "India", 700016, "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "1", ""));
        }
    }

    /** The date so many days from today, as visits store it. */
    private static String day(int days) {
        // Calendar.add rolls over month and year ends, so day(-1) on the first of a month gives
        // the last day of the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Locale.US keeps the digits ASCII whatever the default locale, so the string compares by
        // equals with what the screens store.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    /** The given day and month of the year so many years from this one. */
    private static String dayOfYear(String dayAndMonth, int years) {
        // For example dayOfYear("31-12", -1) names the last day of last year, a date earlier than
        // today although its day and month are the largest possible.
        return dayAndMonth + "-" + (Calendar.getInstance().get(Calendar.YEAR) + years);
    }

    private void addVisit(String date, String location) {
        // Fills the fields the tests read: the date twice, today's date, the location, a 09:15
        // start and 11:40 end, from which the today row derives its 02 Hours :25 Min span, and a
        // reminder; the 2 is the client id that getVisitsClient(2) and profile() use.
        db.addVisits(new VisitBean(0, 2, date, day(0), "", "", "", "", date, "", "", "", "", "", "", "", "", location,
                "09:15", "11:40", "Bring samples"));
    }

    /** Grants the location permission and puts the device at 22.5, 88.25. */
    private void locate() {
        // Granting comes first so the permission is already held when a start or feedback step
        // reads the position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Both coordinates are exact in binary floating point, so their string forms are exactly
        // "22.5" and "88.25" as the tests assert.
        here.setLatitude(22.5);
        here.setLongitude(88.25);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    private ClientProfile profile() {
        // The extras carry client id 2 with the name, contact and house number stored in setup.
        Intent i = new Intent(app, ClientProfile.class).putExtra("clientid", 2).putExtra("fname", "Asha")
                .putExtra("lname", "Rao").putExtra("contact", "9000000001").putExtra("address", "21");
        // setup() runs the activity through create, start and resume; each call builds a new
        // activity that reads the database afresh, which is how tests check that a state survives
        // reopening.
        return Robolectric.buildActivity(ClientProfile.class, i).setup().get();
    }

    /** The list of the profile's tab at that position, once the tab is selected. */
    private static ListView tab(ClientProfile profile, int position) {
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(position).select();
        // Selecting a tab posts work to the main looper; idling runs it so the fragment's view
        // exists and its list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is today's visits, 1 previous and 2 upcoming, matching the tab titles
        // asserted in the tab test.
        return ((FragmentPagerAdapter) profile.mViewPager.getAdapter()).getItem(position).getView()
                .findViewById(R.id.section_label);
    }

    /** The record in the stand-in's latest answer to that address. */
    private JSONObject answer(String url) throws Exception {
        // Each call re-reads the latest answer, so tests call it only after Backend.await has
        // confirmed one exists for that address.
        return Backend.answer(app, url).getJSONArray("result").getJSONObject(0);
    }

    /** Opens the field's date or time picker, sets it to the values and confirms. */
    private static void pick(int field, View screen, int... values) {
        screen.findViewById(field).performClick();
        Object dialog = ShadowDialog.getLatestDialog();
        // Date values are year, zero-based month and day, so (next year, 0, 1) picks the first of
        // January; time values are hour of day and minute.
        if (dialog instanceof DatePickerDialog) {
            ((DatePickerDialog) dialog).updateDate(values[0], values[1], values[2]);
        } else {
            ((TimePickerDialog) dialog).updateTime(values[0], values[1]);
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the field's set listener write the picked value before the next step reads
        // or submits the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough for all four rows of the form
    public void scheduleAVisitStoresAndPostsItAndCancelStoresNothing() throws Exception {
        ClientProfile profile = profile();
        profile.findViewById(R.id.ux_btn_schedulemeeting_clientProfilePage).performClick();
        // The captured intent is reused to build the screen a second time for the cancel check.
        Intent schedule = shadowOf(profile).getNextStartedActivity();
        CreateNextVisit screen = Robolectric.buildActivity(CreateNextVisit.class, schedule).setup().get();
        // The form widgets live inside this list view, so they are looked up from it.
        View form = screen.findViewById(R.id.ux_lst_createNextVisitPage);
        assertEquals("Asha Rao",
                ((TextView) form.findViewById(R.id.ux_txt_name_CreateNextVisitPage)).getText().toString());

        // Next year keeps the picked date in the future whenever the test runs.
        pick(R.id.ux_ed_meetingdate_CreateNextVisitPage, form, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        pick(R.id.ux_ed_start_visittime_CreateNextVisitPage, form, 9, 30);
        pick(R.id.ux_ed_end_visittime_CreateNextVisitPage, form, 14, 45);
        ((EditText) form.findViewById(R.id.ux_ed_location_visittime_CreateNextVisitPage)).setText("Site office");
        ((EditText) form.findViewById(R.id.ux_ed_reminderhint_CreateNextVisitPage)).setText("Bring samples");
        form.findViewById(R.id.ux_btn_createvisit_CreateNextVisitPage).performClick();

        assertTrue(screen.isFinishing());
        // No visit existed before, so the only visit of client 2 is the one just saved.
        VisitBean visit = db.getVisitsClient(2).get(0);
        assertEquals(dayOfYear("01-01", 1), visit.getVisit_date());
        // The start time is stored without a leading zero on the hour and with a suffix; the end
        // time keeps the picked hour 14 and adds PM.
        assertEquals("9:30 AM", visit.getVisit_time());
        assertEquals("14:45 PM", visit.getEnd_time_of_visit());
        assertEquals("Site office", visit.getVisit_location());
        assertEquals("Bring samples", visit.getImp_reminder());
        String url = "https://api.fieldvisit.example/api/visit_create.php";
        // Posting does not finish within the click, so the test polls until an answer for the
        // address exists; reading earlier could find none.
        Backend.await(() -> Backend.answer(app, url) != null);
        assertEquals("2", answer(url).getString("client_id"));
        assertEquals(dayOfYear("01-01", 1), answer(url).getString("meeting_date"));
        assertEquals("9:30 AM", answer(url).getString("meeting_time"));
        assertEquals("Bring samples", answer(url).getString("reminder_hint"));

        // A fresh screen from the same intent, dismissed with cancel: it still finishes, and the
        // count staying at 1 shows nothing was stored.
        screen = Robolectric.buildActivity(CreateNextVisit.class, schedule).setup().get();
        screen.findViewById(R.id.ux_btn_cancel_CreateNextVisitPage).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, db.getVisitsClient(2).size());
    }

    @Test
    public void profileTabsSplitVisitsIntoTodayPreviousAndUpcomingByYearMonthAndDay() {
        // Each non-today date differs from today in its year: the last day of last year has the
        // largest day and month yet is past, the first of next year the smallest yet is ahead, so
        // comparing day and month alone would put both in the wrong tab.
        addVisit(dayOfYear("31-12", -1), "Earlier");
        addVisit(dayOfYear("01-01", 1), "Later");
        addVisit(day(0), "Today");
        ClientProfile profile = profile();
        String[] titles = {"Today's Visit", "Previous Visit", "Upcoming Visit"};
        // Both arrays follow tab order, so index i checks tab i's title and its single visit.
        String[] dates = {day(0), dayOfYear("31-12", -1), dayOfYear("01-01", 1)};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(i).getText().toString());
            ListView list = tab(profile, i);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(dates[i], ((VisitBean) list.getAdapter().getItem(0)).getVisit_date());
        }
    }

    @Test
    public void startStoresTheTimeAndPositionAndSwapsToStopWhichOpensFeedback() {
        addVisit(day(0), "Site office");
        locate();
        View row = tab(profile(), 0).getChildAt(0);
        // Row buttons carry their layout id plus the row position plus one, so the first row uses
        // +1; the recycled-row test checks +2 for the second.
        View start = row.findViewById(R.id.ux_btn_StartVisit_todayVisitRowlayoutPage + 1);
        View stop = row.findViewById(R.id.ux_btn_StopVisit_todayVisitRowlayoutPage + 1);
        assertEquals("Unvisited",
                ((TextView) row.findViewById(R.id.ux_txt_unvisited_todayVisitRowlayoutPage)).getText().toString());
        assertEquals("02 Hours :25 Min",
                ((TextView) row.findViewById(R.id.ux_txt_endtimevalue_todayVisitRowlayoutPage)).getText().toString());
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.INVISIBLE, stop.getVisibility());

        start.performClick();
        // The visit from addVisit is the first row stored, so its id is 1.
        VisitBean visit = db.getVisit(1).get(0);
        // The start stamp is today's dd-MM-yyyy date, a space, then the time.
        assertTrue(visit.getStartvisit_date().startsWith(day(0) + " "));
        assertEquals("22.5", visit.getStartvisit_lat());
        assertEquals("88.25", visit.getStartvisit_lng());
        assertEquals(View.INVISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());
        // A new profile reads the stored start, so stop is shown again without the click that
        // swapped the buttons.
        ClientProfile again = profile();
        assertEquals(View.VISIBLE, tab(again, 0).getChildAt(0)
                .findViewById(R.id.ux_btn_StopVisit_todayVisitRowlayoutPage + 1).getVisibility());

        stop.performClick();
        // Stop starts the feedback screen through the application context, so the application's
        // shadow records the intent carrying the visit id.
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), feedback.getComponent().getClassName());
        assertEquals(1, feedback.getIntExtra("visitid", 0));
    }

    @Test
    public void feedbackStoresAndPostsTheOutcomeAndTheVisitIsNoLongerUnvisited() throws Exception {
        addVisit(day(0), "Site office");
        locate();
        // Only the visit id is passed; the client id posted later comes from the stored visit.
        Intent i = new Intent(app, Feedback.class).putExtra("visitid", 1);
        Feedback screen = Robolectric.buildActivity(Feedback.class, i).setup().get();
        // Sets the status "green" that is stored and posted below.
        screen.findViewById(R.id.ux_btn_green_FeedbackPage).performClick();
        ((EditText) screen.findViewById(R.id.ux_ed_comment_FeedbackPage)).setText("Order likely");
        ((Spinner) screen.findViewById(R.id.ux_spn_FeedbackPage)).setSelection(1);
        // Idling delivers the spinner selection before submitting; position 1 is stored as "By
        // Train".
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ux_btn_todo_FeedbackPage).performClick();

        assertTrue(screen.isFinishing());
        VisitBean visit = db.getVisit(1).get(0);
        assertEquals("green", visit.getVisit_status());
        assertEquals("Order likely", visit.getComment());
        assertEquals("By Train", visit.getModeoftransport());
        assertTrue(visit.getEndvisit_date().startsWith(day(0) + " "));
        assertEquals("22.5", visit.getEndvisit_lat());
        assertEquals("88.25", visit.getEndvisit_lng());
        String url = "https://sales-app.example/api/feedback_save.php";
        Backend.await(() -> Backend.answer(app, url) != null);
        assertEquals("2", answer(url).getString("mr_id"));
        assertEquals("2", answer(url).getString("client_id"));
        assertEquals("green", answer(url).getString("meeting_status"));
        assertEquals("By Train", answer(url).getString("mode_transport"));

        // With feedback stored, a fresh profile shows the visit as done: no Unvisited label and
        // neither button.
        View row = tab(profile(), 0).getChildAt(0);
        assertEquals("", ((TextView) row.findViewById(R.id.ux_txt_unvisited_todayVisitRowlayoutPage)).getText()
                .toString());
        assertEquals(View.GONE, row.findViewById(R.id.ux_btn_StartVisit_todayVisitRowlayoutPage + 1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ux_btn_StopVisit_todayVisitRowlayoutPage + 1).getVisibility());

        // A second feedback screen for the same visit, submitted without choosing anything, leaves
        // the stored mode of transport null where "By Train" was.
        screen = Robolectric.buildActivity(Feedback.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ux_btn_todo_FeedbackPage).performClick();
        assertNull(db.getVisit(1).get(0).getModeoftransport());
    }

    @Test
    public void aRecycledTodayRowShowsItsOwnVisitAndATimeNotInHourMinuteFormShowsNoDuration() {
        addVisit(day(0), "Site office");
        // The second visit today has a start time that is not in hour and minute form.
        db.addVisits(new VisitBean(0, 2, day(0), day(0), "", "", "", "", day(0), "", "", "", "", "", "", "", "", "Depot",
                "after lunch", "11:40", ""));
        ListView list = tab(profile(), 0);
        // Passing the first row's view as the convert view makes the adapter reuse it, so the
        // assertions check that text and button ids are rebound for position 1.
        View row = list.getAdapter().getView(1, list.getChildAt(0), list);
        assertEquals("after lunch", ((TextView) row.findViewById(R.id.ux_txt_starttimevalue_todayVisitRowlayoutPage))
                .getText().toString());
        // A start that cannot be read as hour and minute leaves the span empty instead of keeping
        // the reused row's 02 Hours :25 Min.
        assertEquals("", ((TextView) row.findViewById(R.id.ux_txt_endtimevalue_todayVisitRowlayoutPage)).getText()
                .toString());
        assertNotNull(row.findViewById(R.id.ux_btn_StartVisit_todayVisitRowlayoutPage + 2));
    }

    /** The name, location, contact and time of each visit row of a Home list, opening the row's profile. */
    private static Intent rowsAndOpen(Activity list, int table, List<String> rows) {
        TableLayout layout = list.findViewById(table);
        TableRow last = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Only TableRow children are read; any other child of the table is skipped.
            if (layout.getChildAt(i) instanceof TableRow) {
                last = (TableRow) layout.getChildAt(i);
                // Cell 0 holds the name, cell 1 a layout with location then contact, cell 2 the
                // time; they are joined with "|" in that order.
                LinearLayout place = (LinearLayout) last.getChildAt(1);
                rows.add(((TextView) last.getChildAt(0)).getText() + "|" + ((TextView) place.getChildAt(0)).getText()
                        + "|" + ((TextView) place.getChildAt(1)).getText() + "|" + ((TextView) last.getChildAt(2))
                        .getText());
            }
        }
        // Needs at least one TableRow, or last stays null; the last row is clicked and the profile
        // intent it starts is returned.
        last.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void todaysAndUpcomingVisitsListTheirVisitsAndOpenTheClientsProfile() {
        // Visits are added out of date order, and yesterday's must appear in neither list.
        addVisit(day(-1), "Yesterday");
        addVisit(dayOfYear("05-01", 2), "Much later");
        addVisit(day(0), "Today");
        addVisit(dayOfYear("20-12", 1), "Later");

        List<String> rows = new ArrayList<>();
        Intent open = rowsAndOpen(Robolectric.buildActivity(TodaysVisit.class).setup().get(), R.id.display_linear,
                rows);
        assertEquals(List.of("Asha Rao|Today|9000000001|09:15"), rows);
        assertEquals(ClientProfile.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("clientid", 0));

        rows.clear();
        open = rowsAndOpen(Robolectric.buildActivity(UpcomingVisits.class).setup().get(), R.id.display_linear1, rows);
        // Upcoming rows add a line break, a space, a line break and the date after the time, in
        // date order: next year's before the one two years out, although added the other way round
        // and although 05-01 has the smaller day and month.
        assertEquals(List.of("Asha Rao|Later|9000000001|09:15\n \n" + dayOfYear("20-12", 1),
                "Asha Rao|Much later|9000000001|09:15\n \n" + dayOfYear("05-01", 2)), rows);
        // The upcoming row's intent carries enough to open the profile, whose address line starts
        // with the stored house number and street.
        ClientProfile profile = Robolectric.buildActivity(ClientProfile.class, open).setup().get();
        assertTrue(((TextView) profile.findViewById(R.id.ux_txt_address_clientProfilePage)).getText().toString()
                .startsWith("House no: 21, Street: Park Street"));
    }
}
