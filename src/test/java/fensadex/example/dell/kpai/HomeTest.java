/*
 * Robolectric tests of the logged-in home screen and the screens it reaches: the date and
 * notification bell, the activity each button opens, punching in and out against the attendance
 * table, deleting notifications, adding expenses, and the midnight alarm that reopens Home. Each
 * test starts logged in through Backend.logIn. Several tests change stored data and then set up a
 * fresh Home so the new screen shows that data. The helpers read the started intent off the
 * activity's shadow and read the attendance row straight from the app's SQLite file.
 */
package fensadex.example.dell.kpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.NotificationBean;
import fensadex.example.dell.kpai.SecondaryFiles.PreviousExpenses;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Context for DatabaseAccess, for the database file path and for the alarm service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each starts logged in. The punch-in checks expect this user's id
     * to be 2, and PreviousExpenses shows this user's full name.
     */
    @Before
    public void logIn() throws Exception {
        Backend.logIn("anita", "anita@123");
    }

    /**
     * Clicks the button and returns the class of the activity that click started, so assertEquals
     * can compare it directly with a screen class. getNextStartedActivity removes the intent it
     * returns, so consecutive calls on the same activity each see the intent of their own click.
     */
    private static Class<?> opened(android.app.Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the single attendance row as user id, punch-out time and status text. It fails the
     * test if the table holds zero rows or more than one, which is how the punch test shows that
     * punching out updates the row instead of adding a second.
     */
    private String[] attendance() {
        // Opened read-only from its file, bypassing DatabaseAccess. The cursor is closed by
        // try-with-resources before finally closes the database.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("KpaiAppDatabase.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT user_id, punchout_time, status FROM attendance", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return new String[]{c.getString(0), c.getString(1), c.getString(2)};
        } finally {
            db.close();
        }
    }

    @Test
    public void homeShowsTodayTheNotificationStateAndOpensItsScreens() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The header shows today's date in the pattern dd/MMM/yyyy, so the test formats the
        // current time with the same pattern and compares the strings.
        assertEquals(new SimpleDateFormat("dd/MMM/yyyy").format(new Date()),
                ((TextView) home.findViewById(R.id.ux_txt_date_homepage)).getText().toString());
        ImageButton bell = home.findViewById(R.id.ux_btn_notification_homePage);
        // With no notifications stored, the bell is drawn from the red icon; getCreatedFromResId
        // tells which drawable resource the button's image came from.
        assertEquals(R.drawable.notification_icon_red, shadowOf(bell.getDrawable()).getCreatedFromResId());

        assertEquals(CreateClient.class, opened(home, R.id.ux_btn_createVisit_homePage));
        assertEquals(TodaysVisit.class, opened(home, R.id.ux_btn_todaysVisit_homePage));
        assertEquals(UpcomingVisits.class, opened(home, R.id.ux_btn_upcomingVisit_homePage));
        assertEquals(Expenses.class, opened(home, R.id.ux_btn_expenses_homePage));
        assertEquals(NotificationActivity.class, opened(home, R.id.ux_btn_notification_homePage));

        // One stored notification is enough for a Home set up afterwards to draw the bell from the
        // green icon.
        DatabaseAccess.getInstance(app).addNotificationDB(new NotificationBean(0, "visit due"));
        home = Robolectric.buildActivity(Home.class).setup().get();
        bell = home.findViewById(R.id.ux_btn_notification_homePage);
        assertEquals(R.drawable.notification_icon_green, shadowOf(bell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void punchInThenOutOpensAndClosesTheAttendanceRowAcrossRestarts() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Punching in posts to the client_search URL. The await's condition holds once
        // Backend.answer has a response recorded for that URL.
        home.findViewById(R.id.ux_btn_punchIn_homepage).performClick();
        String url = "https://app.example/api/client_search.php";
        Backend.await(() -> Backend.answer(app, url) != null);
        // The response message names user 2, the same id as the stored row. The new row has an
        // empty punch-out time and status 1.
        assertEquals("Punched in user 2", Backend.answer(app, url).getString("message"));
        assertEquals("2", attendance()[0]);
        assertEquals("", attendance()[1]);
        assertEquals("1", attendance()[2]);

        // A Home set up after punching in hides the punch-in button and shows punch-out, so the
        // state comes from storage rather than from the earlier activity.
        home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ux_btn_punchIn_homepage).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ux_btn_punchOut_homepage).getVisibility());
        // Punching out fills the same row's punch-out time with a positive number and moves its
        // status from 1 to 2. attendance() still finding exactly one row shows the row was updated
        // in place.
        home.findViewById(R.id.ux_btn_punchOut_homepage).performClick();
        assertTrue(Long.parseLong(attendance()[1]) > 0);
        assertEquals("2", attendance()[2]);

        // With the row closed, a new Home offers punch-in again and hides punch-out.
        home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ux_btn_punchIn_homepage).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ux_btn_punchOut_homepage).getVisibility());
    }

    @Test
    public void aNotificationsDeleteButtonRemovesItFromTheListAndTheDatabase() {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.ux_list_notification);
        // The screen opens with two notifications listed, with item1 in the first row.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("item1", ((TextView) list.getChildAt(0).findViewById(R.id.ux_txt_notification_adapter))
                .getText().toString());

        // The delete button inside the first row removes that notification from both the adapter
        // and the table, leaving item2 as the only stored one.
        list.getChildAt(0).findViewById(R.id.ux_btn_deleteBtn).performClick();

        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, DatabaseAccess.getInstance(app).getAllNotificationDBs().size());
        assertEquals("item2", DatabaseAccess.getInstance(app).getAllNotificationDBs().get(0).getNotification());
    }

    @Test
    public void expensesAreRefusedWhenAFieldIsEmptyAndOtherwiseListedStoredAndPosted() throws Exception {
        Expenses screen = Robolectric.buildActivity(Expenses.class).setup().get();
        TableLayout table = screen.findViewById(R.id.table_expenses);
        // The table's starting child count is the baseline, so the later checks count only the
        // rows this test adds.
        int rows = table.getChildCount();
        ((EditText) screen.findViewById(R.id.type_edittext)).setText("Taxi");
        ((EditText) screen.findViewById(R.id.price_edittext)).setText("120.5");
        // Type and price are filled but the date is empty, so the add is refused with a toast and
        // no row is added.
        screen.findViewById(R.id.button_add).performClick();
        assertEquals("Don't leave fields empty", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, table.getChildCount());

        ((EditText) screen.findViewById(R.id.date_edittext)).setText("17-12-2026");
        ((EditText) screen.findViewById(R.id.price_edittext)).setText(".");
        // With the date filled, a price consisting only of "." is refused as invalid, again
        // without adding a row.
        screen.findViewById(R.id.button_add).performClick();
        assertEquals("Enter a valid price", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, table.getChildCount());
        ((EditText) screen.findViewById(R.id.price_edittext)).setText("120.5");
        // A valid price of 120.5 now adds the Taxi row. The lines that follow fill all three
        // fields again for a second entry.
        screen.findViewById(R.id.button_add).performClick();
        ((EditText) screen.findViewById(R.id.type_edittext)).setText("Lunch");
        ((EditText) screen.findViewById(R.id.date_edittext)).setText("17-12-2026");
        ((EditText) screen.findViewById(R.id.price_edittext)).setText("80");
        screen.findViewById(R.id.button_add).performClick();

        // Two rows were added, and the total sums their prices: 120.5 + 80 = 200.5, shown after
        // the rupee sign.
        assertEquals(rows + 2, table.getChildCount());
        assertEquals("\u20b9 200.5",
                ((TextView) screen.findViewById(R.id.ux_txt_totalvalue_addexpenses)).getText().toString());
        // Both expenses are stored in the order they were added, Taxi first.
        assertEquals(2, DatabaseAccess.getInstance(app).getExpenses().size());
        assertEquals("Taxi", DatabaseAccess.getInstance(app).getExpenses().get(0).getType());
        // The expenses are also posted; the test waits until a toast naming Lunch, the second
        // expense, appears.
        Backend.await(() -> ShadowToast.getTextOfLatestToast().contains("Lunch"));

        // PreviousExpenses shows the logged-in user's full name and lists the two stored expenses.
        PreviousExpenses previous = Robolectric.buildActivity(PreviousExpenses.class).setup().get();
        assertEquals("Anita Shah", ((TextView) previous.findViewById(R.id.ux_txt_username)).getText().toString());
        assertEquals(2, ((ListView) previous.findViewById(R.id.lst_expenses)).getAdapter().getCount());
    }

    @Test
    public void theMidnightAlarmOpensHome() throws Exception {
        // Setting up Home schedules the alarm checked below; the activity itself is not kept.
        Robolectric.buildActivity(Home.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The expected string is tomorrow's date with a fixed 00:00:00 time. The alarm's trigger
        // is formatted with its real hours, minutes and seconds, so the strings match only when
        // the alarm fires at the start of the next day.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy 00:00:00").format(midnight.getTime()),
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(alarm.getTriggerAtMs())));

        // Sending the alarm's PendingIntent and then idling the main looper runs the delivery, so
        // the activity it starts can be read from the application's shadow.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Home.class.getName(), started.getComponent().getClassName());
        // The intent carries FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a context that is not an activity, as with this alarm.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
