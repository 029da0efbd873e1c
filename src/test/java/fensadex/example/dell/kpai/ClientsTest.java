/*
 * Robolectric tests that drive the client screens through their views: CreateClient, Home search,
 * SearchClient, ClientProfile and EditClient. They check toasts, field errors, started intents and
 * the stored client rows. The stub backend is started before every test, and tests that post or
 * fetch suggestions log in and then wait for answers with Backend.await, since Volley replies
 * arrive on the main looper. Small helpers type into views, read text, errors and visibility, tap
 * rows of the latest list dialog, and read client columns straight from the SQLite table. That
 * way, assertions check what was saved, not only what was shown.
 */
package fensadex.example.dell.kpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fensadex.example.dell.kpai.Database.DB_Main;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.VisitBean;
import fensadex.example.dell.kpai.SecondaryFiles.ClientProfile;

@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    @Before
    public void startBackend() throws Exception {
        // Backend.start returns at once when something already listens on the stub's port, so only
        // the first test pays the startup cost.
        Backend.start();
    }

    /**
     * Works for EditText and AutoCompleteTextView alike, since both are TextViews. setText also
     * fires any text watchers the screen registered, which is how suggestion lookups get
     * triggered.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Null means the field is not marked, which the tests use to assert that a field passed
     * validation.
     */
    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE, which is compared against those constants.
     */
    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Taps the row of the list dialog the last tap opened. */
    private static void pick(int row) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
    }

    /**
     * Copies an adapter's entries in order, so suggestion lists can be compared with
     * Arrays.asList.
     */
    private static List<Object> items(Adapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /** Fills the checked fields of the form with valid values; the email is the first name at mail.example. */
    private static void fill(CreateClient form, String first, String last, String phone) {
        type(form, R.id.ux_ed_fname_createNewClientPage, first);
        type(form, R.id.ux_ed_lname_createNewClientPage, last);
        type(form, R.id.ux_ed_contact_createNewClientPage, phone);
        type(form, R.id.ux_ed_email_createNewClientPage, first.toLowerCase() + "@mail.example");
        type(form, R.id.ux_ed_city_createNewClientPage, "Mysuru");
        type(form, R.id.ux_autotxt_countries_createNewClientPage, "India");
        type(form, R.id.ux_autotxt_State_createNewClientPage, "Karnataka");
    }

    /** Creates a client with a work email through CreateClient and returns the intent that opens its profile. */
    private static Intent create(String first, String last, String phone) {
        // Built without an intent, so the form starts empty and each call stores a new client.
        CreateClient form = Robolectric.buildActivity(CreateClient.class).setup().get();
        fill(form, first, last, phone);
        form.findViewById(R.id.ux_txt_plusemail_sendemailPage).performClick();
        type(form, R.id.ux_ed_email1_addemailPage, first.toLowerCase() + "@work.example");
        form.findViewById(R.id.ux_btn_save_createNewClientPage).performClick();
        // The next started intent is the profile opened after saving, and its clientid extra is
        // how tests find the stored row.
        return shadowOf(form).getNextStartedActivity();
    }

    /** The named columns of the client's stored row. */
    private static List<String> stored(Activity screen, int clientId, String... columns) {
        // Reads the table through DB_Main directly, so the check sees exactly the column values
        // that were written.
        DB_Main db = new DB_Main(screen);
        Cursor row = db.getReadableDatabase().query("client", columns, "client_id = ?",
                new String[]{String.valueOf(clientId)}, null, null, null);
        // Fails the test when no row has that id.
        assertTrue(row.moveToFirst());
        List<String> values = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            // Values come back in the order the columns were named, which matches the expected
            // lists.
            values.add(row.getString(i));
        }
        row.close();
        db.close();
        return values;
    }

    @Test
    public void createClientFromHomeStoresEveryFieldPostsItAndOpensItsProfile() throws Exception {
        // The seeded user logs in through the stub backend before Home is built, as a user would.
        Backend.logIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.ux_btn_createVisit_homePage).performClick();
        // Building the form from the intent Home started proves that the button leads to
        // CreateClient.
        CreateClient form = Robolectric.buildActivity(CreateClient.class, shadowOf(home).getNextStartedActivity())
                .setup().get();

        form.findViewById(R.id.ux_ed_nametiltle_createNewClientPage).performClick();
        // Row 1 of the title dialog gives "Mrs.", the first stored value checked below.
        pick(1);
        form.findViewById(R.id.ux_btn_companytype_ClientProfilePage).performClick();
        // Row 2 of the company type dialog gives "Partnership", which also shows the partner
        // fields filled next.
        pick(2);
        type(form, R.id.ux_ed_companyname_createNewClientPage, "Rao Builders");
        form.findViewById(R.id.ux_btn_Addpart_createNewClientPage).performClick();
        type(form, R.id.ux_ed_parternername1_partner1_addpartners, "Vikram Shah");
        type(form, R.id.ux_ed_countrycode1_partner1_addpartners, "+91");
        type(form, R.id.ux_ed_phoneno1_partner1_addpartners, "9000000002");
        type(form, R.id.ux_ed_email1_partner1_addpartners, "vikram@mail.example");
        form.findViewById(R.id.ux_txt_plusemail_sendemailPage).performClick();
        type(form, R.id.ux_ed_email1_addemailPage, "accounts@rao.example");
        form.findViewById(R.id.ux_txt_addmobile_createclient).performClick();
        type(form, R.id.ux_ed_countrycode1_addphoneno_createnewclientPage, "+91");
        type(form, R.id.ux_ed_phoneno1_addphoneno_createnewclientPage, "9000000003");
        type(form, R.id.ux_ed_bankname_createNewClientPage, "HDFC Bank");
        type(form, R.id.ux_ed_accountno_createNewClientPage, "50100012345");
        fill(form, "Asha", "Rao", "9000000001");
        form.findViewById(R.id.ux_btn_save_createNewClientPage).performClick();
        // Saving posts to the stub backend, and the toast naming the client is what the test waits
        // for, up to fifteen seconds.
        Backend.await(() -> "Client Asha Rao saved".equals(ShadowToast.getTextOfLatestToast()));

        Intent profile = shadowOf(form).getNextStartedActivity();
        assertEquals(ClientProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("Asha", profile.getStringExtra("fname"));
        // Extra numbers are stored as code plus number, so "+91" and "9000000003" become
        // "+919000000003", and unused slots leave trailing commas. Partner fields are stored one
        // value each.
        assertEquals(Arrays.asList("Mrs.", "Asha", "Rao", "asha@mail.example", "9000000001", "Mysuru", "Karnataka",
                "India", "Partnership", "Rao Builders", "accounts@rao.example,,,,", "+919000000003,,,,",
                "Vikram Shah", "+919000000002", "vikram@mail.example", "HDFC Bank", "50100012345"),
                stored(form, profile.getIntExtra("clientid", 0), "name_title", "first_name", "last_name", "email",
                        "phone", "city", "state", "country", "company_type", "company_name", "alt_email", "alt_phone",
                        "partner_name", "partner_phone", "partner_email", "bank_name", "account_no"));
    }

    @Test
    public void createClientMarksEachBadFieldAndRefusesAnEmptyEmail() {
        CreateClient form = Robolectric.buildActivity(CreateClient.class).setup().get();
        // With every field empty, the email check reports first, through a toast rather than a
        // field error.
        form.findViewById(R.id.ux_btn_save_createNewClientPage).performClick();
        assertEquals("Please don't leave the email empty", ShadowToast.getTextOfLatestToast());

        // "J. Smith" passes as a first name, while "O'Neil" is refused as a last name.
        // "+915550100" is refused as a phone number.
        fill(form, "J. Smith", "O'Neil", "+915550100");
        type(form, R.id.ux_ed_email_createNewClientPage, "asha@mail");
        // A digit inside the country name is refused with the same message as a bad name.
        type(form, R.id.ux_autotxt_countries_createNewClientPage, "India2");
        // A ten-digit pin is refused; EditClient later accepts the six-digit "580020".
        type(form, R.id.ux_ed_pin_createNewClientPage, "9999999999");
        form.findViewById(R.id.ux_btn_save_createNewClientPage).performClick();

        assertNull(error(form, R.id.ux_ed_fname_createNewClientPage));
        assertEquals("Enter a valid name", error(form, R.id.ux_ed_lname_createNewClientPage));
        assertEquals("Enter a valid name", error(form, R.id.ux_autotxt_countries_createNewClientPage));
        assertNull(error(form, R.id.ux_autotxt_State_createNewClientPage));
        assertEquals("Enter a valid phone number", error(form, R.id.ux_ed_contact_createNewClientPage));
        assertEquals("Enter a valid email address", error(form, R.id.ux_ed_email_createNewClientPage));
        assertEquals("Enter a valid pin", error(form, R.id.ux_ed_pin_createNewClientPage));
        // When any field is bad, no profile opens and no client is stored.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(DatabaseAccess.getInstance(form).getClients().isEmpty());
    }

    @Test
    public void createClientPlusTextsDeleteButtonsDialogsAndBankSuggestionsWork() throws Exception {
        CreateClient form = Robolectric.buildActivity(CreateClient.class).setup().get();
        // Five taps reveal all five extra email rows, and the plus text hides once no slot is
        // left.
        for (int i = 0; i < 5; i++) {
            form.findViewById(R.id.ux_txt_plusemail_sendemailPage).performClick();
        }
        assertEquals(View.VISIBLE, visibility(form, R.id.ux_linearlayout5_addemail));
        assertEquals(View.GONE, visibility(form, R.id.ux_txt_plusemail_sendemailPage));
        // Deleting row 2 frees a slot, so the plus text shows again and the next tap reopens that
        // same row.
        form.findViewById(R.id.ux_btn_delete2_addemail_createnewcLientPage).performClick();
        assertEquals(View.GONE, visibility(form, R.id.ux_linearlayout2_addemail));
        assertEquals(View.VISIBLE, visibility(form, R.id.ux_txt_plusemail_sendemailPage));
        form.findViewById(R.id.ux_txt_plusemail_sendemailPage).performClick();
        assertEquals(View.VISIBLE, visibility(form, R.id.ux_linearlayout2_addemail));
        assertEquals(View.GONE, visibility(form, R.id.ux_txt_plusemail_sendemailPage));
        form.findViewById(R.id.ux_txt_addmobile_createclient).performClick();
        assertEquals(View.VISIBLE, visibility(form, R.id.ux_linearlayout1_addphoneno));
        form.findViewById(R.id.ux_btn_delete1_addphoneno_createnewcLientPage).performClick();
        assertEquals(View.GONE, visibility(form, R.id.ux_linearlayout1_addphoneno));

        form.findViewById(R.id.ux_btn_companytype_ClientProfilePage).performClick();
        // Row 3 gives "Pvt. Ltd", which also shows the partner section.
        pick(3);
        assertEquals("Pvt. Ltd", text(form, R.id.ux_btn_companytype_ClientProfilePage));
        assertEquals(View.VISIBLE, visibility(form, R.id.ux_linlay_partners));
        form.findViewById(R.id.ux_btn_Addpart_createNewClientPage).performClick();
        form.findViewById(R.id.ux_txt_addmobile_addpartners).performClick();
        assertEquals(View.VISIBLE, visibility(form, R.id.ux_linearlayout1_1_addphoneno_addpartners));
        form.findViewById(R.id.ux_btn_delete1_1_phoneno1_1_partner1_addpartners).performClick();
        assertEquals(View.GONE, visibility(form, R.id.ux_linearlayout1_1_addphoneno_addpartners));
        form.findViewById(R.id.ux_btn_companytype_ClientProfilePage).performClick();
        // Row 0 hides the partner section again.
        pick(0);
        assertEquals(View.GONE, visibility(form, R.id.ux_linlay_partners));
        form.findViewById(R.id.ux_ed_nametiltle_createNewClientPage).performClick();
        pick(2);
        assertEquals("Miss", text(form, R.id.ux_ed_nametiltle_createNewClientPage));

        final AutoCompleteTextView bank = form.findViewById(R.id.ux_ed_bankname_createNewClientPage);
        bank.setText("HD");
        // Bank suggestions come from the stub backend, so the test waits until the adapter holds
        // the single match for "HD".
        Backend.await(() -> bank.getAdapter().getCount() == 1);
        assertEquals("HDFC Bank", bank.getAdapter().getItem(0));
    }

    /** Types the country, then moves to the state field, as a user picking a country does. */
    private static List<Object> statesOffered(Activity form, int countryId, int stateId, String country) {
        // The country field takes focus before it is typed into, and focus then moves to the state
        // field. The state adapter is read only after that move.
        AutoCompleteTextView countryField = form.findViewById(countryId);
        countryField.requestFocus();
        countryField.setText(country);
        AutoCompleteTextView stateField = form.findViewById(stateId);
        // If requestFocus fails, the focus change this check relies on never happened, so the
        // assertion guards it.
        assertTrue(stateField.requestFocus());
        return items(stateField.getAdapter());
    }

    @Test
    public void countriesShippedWithTheAppOfferThePickedCountrysStates() {
        Robolectric.buildActivity(Login.class).setup();
        CreateClient create = Robolectric.buildActivity(CreateClient.class).setup().get();
        // Exactly four countries are offered in the country suggestions.
        assertEquals(4, ((AutoCompleteTextView) create.findViewById(R.id.ux_autotxt_countries_createNewClientPage))
                .getAdapter().getCount());
        // Each country offers its own states, in this order. EditClient's fields behave the same
        // way for Sri Lanka.
        assertEquals(Arrays.asList("Bagmati", "Gandaki"), statesOffered(create,
                R.id.ux_autotxt_countries_createNewClientPage, R.id.ux_autotxt_State_createNewClientPage, "Nepal"));
        EditClient edit = Robolectric.buildActivity(EditClient.class).setup().get();
        assertEquals(Arrays.asList("Western", "Central"),
                statesOffered(edit, R.id.ux_autotxt_countries, R.id.ux_autotxt_State, "Sri Lanka"));
    }

    @Test
    public void searchFromHomeOffersTheClientAndOpensTheTappedClientsProfile() throws Exception {
        Backend.logIn();
        // Three clients are created, two of them named Asha, so the prefix "As" must match both
        // and not Vikram.
        int rao = create("Asha", "Rao", "9000000001").getIntExtra("clientid", 0);
        create("Vikram", "Shah", "9000000002");
        create("Asha", "Mehta", "9000000003");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        final AutoCompleteTextView search = home.findViewById(R.id.ux_ed_searchclient_homePage);
        search.setText("As");
        Backend.await(() -> search.getAdapter().getCount() == 2);
        // Not in creation order: Asha Mehta comes first even though Asha Rao was created first.
        assertEquals(Arrays.asList("Asha Mehta", "Asha Rao"), items(search.getAdapter()));

        search.setText("Asha Rao");
        home.findViewById(R.id.ux_btn_serchClient_homePage).performClick();
        SearchClient results = Robolectric.buildActivity(SearchClient.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        ListView list = results.findViewById(R.id.ux_list_searchClientPage);
        // The full-name search still lists both Ashas, and row 1 is the Rao client, as the id and
        // last name checks show.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);

        Intent profile = shadowOf(results).getNextStartedActivity();
        assertEquals(ClientProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(rao, profile.getIntExtra("clientid", 0));
        assertEquals("Rao", profile.getStringExtra("lname"));
    }

    @Test
    public void searchWithADashListsTheClientsVisitedThatDate() {
        // Both clients exist, but only Vikram gets a visit, so a search by that date must exclude
        // Asha.
        create("Asha", "Rao", "9000000001");
        Intent vikram = create("Vikram", "Shah", "9000000002");
        int vikramId = vikram.getIntExtra("clientid", 0);
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // The visit is stored directly through DatabaseAccess, with "20-06-2030" as its date
        // fields.
        db.addVisits(new VisitBean(0, vikramId, "20-06-2030", null, null, null, null, "0", "20-06-2030", null, null,
                null, null, null, null, null, null, "Mysuru", "10:30", "11:30", null));

        // The search text is passed straight to SearchClient, skipping Home.
        SearchClient results = Robolectric.buildActivity(SearchClient.class,
                new Intent().putExtra("searchName", "20-06-2030")).setup().get();
        ListView list = results.findViewById(R.id.ux_list_searchClientPage);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals(vikramId, shadowOf(results).getNextStartedActivity().getIntExtra("clientid", 0));
    }

    @Test
    public void clientProfileShowsTheClientCallsItsNumberAndDeleteReturnsHome() {
        Intent opened = create("Asha", "Rao", "9000000001");
        int id = opened.getIntExtra("clientid", 0);
        ClientProfile profile = Robolectric.buildActivity(ClientProfile.class, opened).setup().get();
        assertEquals("Asha Rao", text(profile, R.id.ux_txt_name_clientProfilePage));
        assertEquals("asha@mail.example", text(profile, R.id.ux_txt_email_clientProfilePage));
        assertTrue(text(profile, R.id.ux_txt_address_clientProfilePage)
                .contains("City: Mysuru, State: Karnataka, Country: India"));
        TabLayout tabs = profile.findViewById(R.id.tabs);
        // The profile has three tabs, and the third lists upcoming visits.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Upcoming Visit", tabs.getTabAt(2).getText());
        assertEquals(View.VISIBLE, visibility(profile, R.id.ux_btn_sendquote_clientProfilePage));

        // The first tap only requests CALL_PHONE. The call intent starts after the permission is
        // granted and the button is tapped again.
        profile.findViewById(R.id.ux_btn_contact_call_clientProfilePage).performClick();
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        profile.findViewById(R.id.ux_btn_contact_call_clientProfilePage).performClick();
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the stored phone as typed, with no country code added.
        assertEquals("tel:9000000001", call.getDataString());

        // Delete opens Home, finishes the profile and removes the client's row.
        profile.findViewById(R.id.ux_txt_delete).performClick();
        assertEquals(Home.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
        assertTrue(DatabaseAccess.getInstance(profile).getclientbyid(id).isEmpty());
    }

    @Test
    public void editClientOpensPreFilledAndSaveUpdatesThatClientAndReopensItsProfile() {
        Intent opened = create("Asha", "Rao", "9000000001");
        int id = opened.getIntExtra("clientid", 0);
        // A second client is stored to show that the save changes only the edited id.
        int vikram = create("Vikram", "Shah", "9000000002").getIntExtra("clientid", 0);
        ClientProfile profile = Robolectric.buildActivity(ClientProfile.class, opened).setup().get();
        profile.findViewById(R.id.ux_txt_edit).performClick();
        EditClient edit = Robolectric.buildActivity(EditClient.class, shadowOf(profile).getNextStartedActivity())
                .setup().get();
        // EditClient opens pre-filled with the values the create form stored.
        assertEquals(Arrays.asList("Asha", "Rao", "asha@mail.example", "9000000001", "Mysuru", "Karnataka", "India"),
                Arrays.asList(text(edit, R.id.ux_ed_fname), text(edit, R.id.ux_ed_lname), text(edit, R.id.ux_ed_email),
                        text(edit, R.id.ux_ed_contact), text(edit, R.id.ux_ed_city), text(edit, R.id.ux_autotxt_State),
                        text(edit, R.id.ux_autotxt_countries)));

        type(edit, R.id.ux_ed_city, "Hubballi");
        type(edit, R.id.ux_ed_contact, "9000000009");
        edit.findViewById(R.id.ux_btn_companytype).performClick();
        pick(2);
        assertEquals(View.VISIBLE, visibility(edit, R.id.ux_linlay_partners));
        // A ten-digit pin blocks the save and no intent starts. The six-digit pin that follows
        // goes through.
        type(edit, R.id.ux_ed_pin, "9999999999");
        edit.findViewById(R.id.ux_btn_save_editclient).performClick();
        assertEquals("Enter a valid pin", error(edit, R.id.ux_ed_pin));
        assertNull(shadowOf(edit).getNextStartedActivity());
        type(edit, R.id.ux_ed_pin, "580020");
        edit.findViewById(R.id.ux_btn_save_editclient).performClick();
        Intent reopened = shadowOf(edit).getNextStartedActivity();
        assertEquals(id, reopened.getIntExtra("clientid", 0));
        ClientProfile after = Robolectric.buildActivity(ClientProfile.class, reopened).setup().get();
        // The call button's text is the phone number, so it shows the new one.
        assertEquals("9000000009", text(after, R.id.ux_btn_contact_call_clientProfilePage));
        assertTrue(text(after, R.id.ux_txt_address_clientProfilePage).contains("City: Hubballi"));

        // Fields that were not edited, such as the email and alt_email, keep their stored values.
        assertEquals(Arrays.asList("Hubballi", "9000000009", "asha@mail.example", "asha@work.example,,,,"),
                stored(edit, id, "city", "phone", "email", "alt_email"));
        // Vikram's row still has its own city and phone.
        assertEquals(Arrays.asList("Mysuru", "9000000002"), stored(edit, vikram, "city", "phone"));
    }
}
