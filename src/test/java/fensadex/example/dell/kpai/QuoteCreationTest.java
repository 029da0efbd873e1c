/*
 * End-to-end Robolectric tests of quote creation that drive each screen as a user would and follow
 * the intent each one starts: ClientProfile, ShippingAddress, SearchSpecification, Specifications,
 * Material and Colors, SelectedSpecifications, FinalQuote and TermsAndConditions. The helpers
 * build on one another. createQuote, specifications, pick, materials and summary each open the
 * next screen from the intent the previous one started, then wait until the catalogue it fetches
 * is in DatabaseAccess. Assertions compare on-screen texts, joined by spaces, with prices worked
 * out from the net area, and check rows read through DatabaseAccess or with raw SQL from the app's
 * database file.
 */
package fensadex.example.dell.kpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import fensadex.example.dell.kpai.Database.ClientBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.QuoteItem;
import fensadex.example.dell.kpai.Database.QuotePackage;
import fensadex.example.dell.kpai.Database.Quotemobile;
import fensadex.example.dell.kpai.SecondaryFiles.ClientProfile;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.Colors;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.FinalQuote;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.Material;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.SearchSpecification;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.SelectedSpecifications;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.ShippingAddress;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.Specifications;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.TermsAndConditions;

/**
 * Issue 6: quotes built through the app's screens, from ClientProfile's "create quote" to TermsAndConditions, on the
 * stand-in's catalogue (specification 1 bundles materials 1 and 2, specification 3 materials 2 and 5). A tall screen
 * lets Material show both of its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class QuoteCreationTest {

    /**
     * Context for DatabaseAccess and for locating KpaiAppDatabase.db.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shared DatabaseAccess, opened before each test. It stores the client a flow starts from
     * and is used to check what the screens wrote.
     */
    private DatabaseAccess db;

    /**
     * Runs before each test: it starts Backend and opens the DatabaseAccess that the helpers'
     * waits and the assertions read.
     */
    @Before
    public void start() throws Exception {
        Backend.start();
        db = DatabaseAccess.getInstance(app);
        db.open();
    }

    /**
     * Builds and sets up a screen from the intent a previous screen started, so extras such as
     * quoteId and clientid flow along as they do in the app.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Takes the intent the screen started last and fails unless it targets the expected class.
     * Because the intent is removed, each started screen is checked only once.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The text and row helpers search from the window's decor view, so the same helpers work on
     * activities, list rows and popup contents.
     */
    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The texts of the views, joined by spaces. */
    private static String text(View root, int... ids) {
        // For example, texts 150, 0 and 150 give "150 0 150". A space is added only after
        // something has been written, so an empty first text adds nothing, while an empty later
        // text leaves a double space.
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /**
     * Content of the most recently shown PopupWindow. Callers fetch it again for each field, so
     * they act on whichever popup opened last.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Runs the tasks queued on the main looper, so lists have laid out their child rows before
     * getChildAt reads them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first row of a query on the app's database, its columns joined by spaces. */
    private String stored(String sql, int id) {
        // Opened read-only from its file, separately from the DatabaseAccess instance, and closed
        // in finally after the cursor.
        SQLiteDatabase data = SQLiteDatabase.openDatabase(app.getDatabasePath("KpaiAppDatabase.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // The id fills the query's single placeholder. Only the first row is read, and every
        // column is taken as a string, so a stored 2390 reads back as 2390.0.
        try (Cursor c = data.rawQuery(sql, new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            StringBuilder row = new StringBuilder(c.getString(0));
            for (int i = 1; i < c.getColumnCount(); i++) {
                row.append(" ").append(c.getString(i));
            }
            return row.toString();
        } finally {
            data.close();
        }
    }

    /**
     * Returns a shipping or billing address row, prefixed by the number of rows in the whole
     * table. For the first address of client 5 it gives "1 5 12A MG Road Pune Maharashtra 411001".
     * The count shows whether a later quote added a row or reused one.
     */
    private String address(String table, int id) {
        return stored("SELECT (SELECT COUNT(*) FROM " + table + "), client_id, house_no, street, city, state, pin FROM "
                + table + " WHERE id = ?", id);
    }

    /** A client as CreateClient stores one; its id. */
    private int client(String name) {
        db.addClient(new ClientBean(0, 1, "Mr", name, "Rao", "", "", "91", "9800000001", "", "", "12A", "MG Road",
                "Pune", "Maharashtra", "India", 411001, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""));
        // The id is read back from the first entry that getClients lists.
        return db.getClients().get(0).getClient_id();
    }

    /** "Create quote" on the client's profile as the client list opens it; the catalogue of specifications comes. */
    private ShippingAddress createQuote(int client, String houseNo) throws Exception {
        // The extras mirror what the client list passes to ClientProfile. houseNo lets a test give
        // the same client a different house number on each quote.
        ClientProfile profile = open(ClientProfile.class, new Intent(app, ClientProfile.class).putExtra("clientid", client)
                .putExtra("fname", "Arun").putExtra("lname", "Rao").putExtra("address", houseNo)
                .putExtra("street", "MG Road").putExtra("city", "Pune").putExtra("state", "Maharashtra")
                .putExtra("country", "India").putExtra("pin", 411001));
        // The create-quote button starts ShippingAddress. The wait for three stored specifications
        // covers the catalogue that screen fetches.
        profile.findViewById(R.id.ux_btn_sendquote_clientProfilePage).performClick();
        ShippingAddress shipping = open(ShippingAddress.class, next(profile, ShippingAddress.class));
        Backend.await(() -> db.getAllSpecification().size() == 3);
        return shipping;
    }

    /** Go, and the materials' catalogue. */
    private SearchSpecification specifications(ShippingAddress shipping) throws Exception {
        // Go checks the address fields (see the first test) before starting SearchSpecification.
        // The helper then waits until all five materials are stored.
        shipping.findViewById(R.id.ux_btn_Go_shippingaddresspage).performClick();
        SearchSpecification search = open(SearchSpecification.class, next(shipping, SearchSpecification.class));
        Backend.await(() -> db.getMaterial("1,2,3,4,5").size() == 5);
        return search;
    }

    /** A tap on a row of the list, and the bundles' catalogue. */
    private Specifications pick(SearchSpecification search, int row) throws Exception {
        // RecyclerView has no item-click method of its own, so a tap is simulated. idle lays the
        // list out, then a DOWN and an UP 10 ms later at the centre of the chosen row reach the
        // row's click listener.
        RecyclerView list = search.findViewById(R.id.recycler_view);
        idle();
        View child = list.getChildAt(row);
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // The screen opened by the tap fetches more of the catalogue; the wait ends once
        // db.getItemId(3) returns a single entry.
        Specifications areas = open(Specifications.class, next(search, Specifications.class));
        Backend.await(() -> db.getItemId(3).size() == 1);
        return areas;
    }

    /** An application by length and width, or by area when length is null. */
    private static void addArea(Specifications areas, String name, String unit, String length, String width) {
        // An application's area is unit x length x width, or unit x area. For example, unit 2 with
        // 10 by 6 gives 120, and unit 3 with area 12.5 gives 37.5.
        type(root(areas), R.id.ux_ed_areaname_specificationsPage, name);
        // the unit goes first: changing it clears the dimensions
        type(root(areas), R.id.ux_ed_unit_specificationsPage, unit);
        // A null length selects the area field, and width then carries the area value.
        if (length == null) {
            type(root(areas), R.id.ux_ed_area_specificationsPage, width);
        } else {
            type(root(areas), R.id.ux_ed_length_specificationsPage, length);
            type(root(areas), R.id.ux_ed_width_specificationsPage, width);
        }
        areas.findViewById(R.id.ux_btn_addArea_specificationPage).performClick();
    }

    /** A deduction by length and width, or by area when length is null. */
    private static void deduct(Specifications areas, String name, String unit, String length, String width) {
        // The deduction button opens a popup with the same kind of fields as an application. OK
        // subtracts the deduction from the gross, while a deduction larger than the gross, such as
        // 200 against 150, is refused with a toast.
        areas.findViewById(R.id.ux_btn_dedcution_area).performClick();
        type(popup(), R.id.ux_ed_areaname_deductionsPage, name);
        type(popup(), R.id.ux_ed_unit_deductionsPage, unit);
        if (length == null) {
            type(popup(), R.id.ux_ed_area_deductionsPage, width);
        } else {
            type(popup(), R.id.ux_ed_length_deductionsPage, length);
            type(popup(), R.id.ux_ed_width_deductionsPage, width);
        }
        popup().findViewById(R.id.ux_btn_ok_deductionsPage).performClick();
    }

    /** Gross, deduction and net. */
    private static String totals(Specifications areas) {
        // The texts are read in this order, so "150 30 120" means gross 150, deduction 30 and net
        // 120. Whole totals appear without decimals, and empty totals appear as 0.00.
        return text(root(areas), R.id.ux_total_specification, R.id.ux_deduction_value_specification,
                R.id.ux_Finaltotal_specification);
    }

    /** The specification of that row over a net area of 120 (2 x 10 x 6), and the colours' catalogue. */
    private Material materials(SearchSpecification search, int row) throws Exception {
        // The only application is Terrace with unit 2, length 10 and width 6, so the net area is
        // 120. The add-images button then opens Material, and the wait lasts until
        // getImageGallery(1) holds two entries.
        Specifications areas = pick(search, row);
        addArea(areas, "Terrace", "2", "10", "6");
        areas.findViewById(R.id.ux_btn_addimages_specificationPage).performClick();
        Material material = open(Material.class, next(areas, Material.class));
        Backend.await(() -> db.getImageGallery(1).size() == 2);
        return material;
    }

    /**
     * Only rows the ListView has laid out can be returned, which is why the class asks for a tall
     * screen. idle first lets any pending layout run.
     */
    private static View row(Activity screen, int list, int row) {
        idle();
        return ((ListView) screen.findViewById(list)).getChildAt(row);
    }

    /** Quantity, covered area, GST, price, unit price and amount. */
    private static String priced(Material material, int row) {
        // Row 0 of the first specification reads "4 120.00 810.0 4500.0 5310.00 637200.00". Here 4
        // units cover 120, the GST of 810 is 18 % of 4500, the unit price is 4500 + 810 = 5310,
        // and the amount is 5310 x 120 = 637200.
        return text(row(material, R.id.ux_lst_discountPage, row), R.id.ux_ed_quantityvalue_discountPage,
                R.id.ux_txt_areavalue_discountPage, R.id.ux_txt_gstvalue_discountPage, R.id.ux_txt_itemprice_discountPage,
                R.id.ux_txt_totalamountvalue_discountPage, R.id.ux_txt_finalamountvalue_discountPage);
    }

    /**
     * Returns the item's stored discount, wastage, colour charge, rate, area, quantity and price,
     * separated by single spaces. A field stored empty leaves two spaces in a row, as in "10
     * 4050.0 ...", which has no wastage and no colour.
     */
    private static String stored(QuoteItem item) {
        return item.getDiscount() + " " + item.getWastage() + " " + item.getColor() + " " + item.getRate() + " "
                + item.getArea() + " " + item.getQuantity() + " " + item.getPrice();
    }

    /**
     * Takes the chosen specification through Material with its default pricing, then continues to
     * SelectedSpecifications. idle lets the summary list lay out its rows.
     */
    private SelectedSpecifications summary(SearchSpecification search, int row) throws Exception {
        Material material = materials(search, row);
        material.findViewById(R.id.ux_btn_continue_discountPage).performClick();
        SelectedSpecifications summary = open(SelectedSpecifications.class, next(material, SelectedSpecifications.class));
        idle();
        return summary;
    }

    @Test
    public void addressesAreShownEditedStoredAndLinkedToTheQuote() throws Exception {
        int client = client("Arun");
        ShippingAddress shipping = createQuote(client, "12A");
        View screen = root(shipping);
        int quote = db.getQuotemobileClient(client).get(0).getId();
        // The shipping fields start from the extras createQuote passed, and the billing fields
        // stay disabled until Edit is pressed.
        assertEquals("12A Pune 411001", text(screen, R.id.ux_ed_housenumber_shippingaddresspage,
                R.id.ux_ed_city_billingaddress_shippingaddresspage, R.id.ux_ed_pin_billingaddress_shippingaddresspage));
        assertFalse(screen.findViewById(R.id.ux_ed_city_billingaddress_shippingaddresspage).isEnabled());

        // After Edit the billing fields accept input. The city is left empty at first, so Go is
        // refused and no shipping address is stored yet.
        shipping.findViewById(R.id.ux_btn_edit_billingaddress_shippingaddresspage).performClick();
        assertTrue(screen.findViewById(R.id.ux_ed_city_billingaddress_shippingaddresspage).isEnabled());
        type(screen, R.id.ux_ed_housenumber_billingaddress_shippingaddresspage, "4");
        type(screen, R.id.ux_ed_street_billingaddress_shippingaddresspage, "FC Road");
        type(screen, R.id.ux_autotxt_State_billingaddress_shippingaddresspage, "Maharashtra");
        type(screen, R.id.ux_autotxt_countries_billingaddress_shippingaddresspage, "India");
        shipping.findViewById(R.id.ux_btn_Go_shippingaddresspage).performClick();
        assertEquals("Please enter the fields", ShadowToast.getTextOfLatestToast());
        assertFalse(db.isShippingAddressExist(client));
        // With the city filled, Go succeeds, and specifications also waits for the materials.
        type(screen, R.id.ux_ed_city_billingaddress_shippingaddresspage, "Mumbai");
        SearchSpecification search = specifications(shipping);

        // The quote created by the create-quote button travels on as quoteId, together with
        // clientid.
        assertEquals(quote, search.getIntent().getIntExtra("quoteId", 0));
        assertEquals(client, search.getIntent().getIntExtra("clientid", 0));
        // The quote row links one shipping address and one billing address, and each table holds a
        // single row. The shipping row matches the profile's address, and the billing row matches
        // the edited fields.
        Quotemobile stored = db.getQuotemobile(quote).get(0);
        assertEquals("1 " + client + " 12A MG Road Pune Maharashtra 411001",
                address("shipping_address", stored.getShippingAddress_id()));
        assertEquals("1 " + client + " 4 FC Road Mumbai Maharashtra 0",
                address("billing_address", stored.getBillingAddress_id()));
        // The first stored specification is Roof Waterproofing, which the later tests pick as row
        // 0.
        assertEquals("Roof Waterproofing", db.getAllSpecification().get(0).getName());
    }

    @Test
    public void eachClientKeepsOneAddressAndEachQuoteLinksItsClients() throws Exception {
        // Three quotes are created; the first and third are for the same client with different
        // house numbers.
        int arun = client("Arun");
        specifications(createQuote(arun, "12A"));
        specifications(createQuote(client("Bela"), "9"));
        specifications(createQuote(arun, "12B"));

        // The client's first quote now shows house 12B, and each table has two rows, one per
        // client. So a later quote for the same client replaces that client's address instead of
        // adding one, and the older quote points to the replaced row. substring(0, 7) covers the
        // count, the id and the house number only while the client id has one digit.
        Quotemobile quote = db.getQuotemobileClient(arun).get(0);
        assertEquals("2 " + arun + " 12B", address("shipping_address", quote.getShippingAddress_id()).substring(0, 7));
        assertEquals("2 " + arun + " 12B", address("billing_address", quote.getBillingAddress_id()).substring(0, 7));
    }

    @Test
    public void searchNarrowsTheStoredSpecificationsAndATapAddsAPackage() throws Exception {
        SearchSpecification search = specifications(createQuote(client("Arun"), "12A"));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // The search list starts with all three stored specifications, and typing a name narrows
        // it to the single match.
        assertEquals(3, list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.ux_ed_search_searchspecification)).setText("Wall Cladding");
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the remaining row adds a quote package for that specification with package id 2
        // and records the package's id on the quote row. It also passes packageId to
        // Specifications, whose title shows the name.
        Specifications areas = pick(search, 0);

        int quote = db.getQoutemobileId();
        QuotePackage added = db.getQuotePackagebyMobileid(quote).get(0);
        assertEquals(2, added.getPackage_id());
        // The quote row keeps the package id as a string, hence the String.valueOf.
        assertEquals(String.valueOf(added.getId()), db.getQuotemobile(quote).get(0).getQoutePackage_id());
        assertEquals(2, areas.getIntent().getIntExtra("packageId", 0));
        assertEquals("Wall Cladding", text(root(areas), R.id.ux_title_specification));
    }

    @Test
    public void areasAndDeductionsGiveTheNetAreaThatContinueStores() throws Exception {
        // Before any application exists, the deduction button is refused with a toast.
        Specifications areas = pick(specifications(createQuote(client("Arun"), "12A")), 0);
        areas.findViewById(R.id.ux_btn_dedcution_area).performClick();
        assertEquals("Please add application values first", ShadowToast.getTextOfLatestToast());

        // Porch 1 x 4 x 5 = 20, Store 3 x 12.5 = 37.5 and Terrace 2 x 10 x 6 = 120 add up to
        // 177.5, which is shown rounded as 178.
        addArea(areas, "Porch", "1", "4", "5");
        addArea(areas, "Store", "3", null, "12.5");
        addArea(areas, "Terrace", "2", "10", "6");
        assertEquals("178 0 178", totals(areas));
        // Deleting the first row, Porch at 20, leaves 157.5, shown as 158.
        row(areas, R.id.ux_lst_specificationspage, 0).findViewById(R.id.ux_btn_Del_specification).performClick();
        assertEquals("158 0 158", totals(areas));
        // Editing the new first row, Store, to area 10 keeps its unit of 3, so it becomes 30 and
        // the total becomes 30 + 120 = 150.
        row(areas, R.id.ux_lst_specificationspage, 0).findViewById(R.id.ux_btn_edit_specification).performClick();
        type(popup(), R.id.ux_ed_area_editApplicationPage, "10");
        popup().findViewById(R.id.ux_btn_ok_editApplicationPage).performClick();
        assertEquals("150 0 150", totals(areas));

        // Hall is 1 x 20 x 10 = 200, which exceeds the gross of 150, so it is refused, and the
        // popup is then cancelled.
        deduct(areas, "Hall", "1", "20", "10");
        assertEquals("enter the valid area", ShadowToast.getTextOfLatestToast());
        popup().findViewById(R.id.ux_btn_cancel_deductionsPage).performClick();
        // Duct is 2 x 3 x 5 = 30, giving a net of 150 - 30 = 120, and its row shows the area as
        // 30.0.
        deduct(areas, "Duct", "2", "3", "5");
        assertEquals("150 30 120", totals(areas));
        View deduction = row(areas, R.id.ux_list_deduction, 0);
        assertEquals("Duct 30.0", text(deduction, R.id.ux_txt_dedcution_AreaName, R.id.ux_txt_dedcution_AreaValue));
        // Deleting the deduction brings the net back to the gross. Then Shaft, 1 x 2 x 5 = 10,
        // raises the gross to 160, and the same Duct brings the net to 130.
        deduction.findViewById(R.id.ux_btn_Del_dedcution).performClick();
        assertEquals("150 0 150", totals(areas));
        addArea(areas, "Shaft", "1", "2", "5");
        deduct(areas, "Duct", "2", "3", "5");
        assertEquals("160 30 130", totals(areas));

        // Continuing passes the net area of 130.0 to Material as the area extra and stores it as
        // text on the quote package.
        areas.findViewById(R.id.ux_btn_addimages_specificationPage).performClick();
        assertEquals(130.0, next(areas, Material.class).getDoubleExtra("area", 0), 0);
        assertEquals("130.0", db.getQuotePackagebyMobileid(db.getQoutemobileId()).get(0).getArea());
    }

    @Test
    public void deletingTheLastAreaDropsTheDeductions() throws Exception {
        Specifications areas = pick(specifications(createQuote(client("Arun"), "12A")), 0);
        addArea(areas, "Porch", "1", "4", "5");
        addArea(areas, "Store", "3", null, "12.5");
        // the first row's view recycled for the second row
        ListView list = areas.findViewById(R.id.ux_lst_specificationspage);
        // getView receives row 0's view as convertView for position 1, so its edit and delete
        // buttons must act on Store, the row the view now shows, and not on Porch, the row it was
        // built for.
        View recycled = list.getAdapter().getView(1, row(areas, R.id.ux_lst_specificationspage, 0), list);
        recycled.findViewById(R.id.ux_btn_edit_specification).performClick();
        assertEquals("Store", text(popup(), R.id.ux_ed_areaname_editApplicationPage));
        popup().findViewById(R.id.ux_btn_cancel_editApplicationPage).performClick();
        recycled.findViewById(R.id.ux_btn_Del_specification).performClick();
        // Deleting Store leaves only Porch, at 20.
        assertEquals("20 0 20", totals(areas));

        // Two identical 1 x 2.5 deductions are both kept, 5 in all. Opening the deduction popup
        // and cancelling it changes nothing.
        deduct(areas, "Vent", "1", null, "2.5");
        deduct(areas, "Vent", "1", null, "2.5");
        assertEquals("20 5 15", totals(areas));
        areas.findViewById(R.id.ux_btn_dedcution_area).performClick();
        popup().findViewById(R.id.ux_btn_cancel_deductionsPage).performClick();
        assertEquals("20 5 15", totals(areas));
        // Deleting the last application also clears the deductions, and the empty totals show as
        // 0.00. A new Porch then starts again at 20 with no deduction.
        row(areas, R.id.ux_lst_specificationspage, 0).findViewById(R.id.ux_btn_Del_specification).performClick();
        assertEquals("0.00 0 0.00", totals(areas));
        addArea(areas, "Porch", "1", "4", "5");
        assertEquals("20 0 20", totals(areas));
    }

    @Test
    public void materialsArePricedFromTheNetAreaAndRepricedOnTheirItem() throws Exception {
        Material material = materials(specifications(createQuote(client("Arun"), "12A")), 0);
        // Without mounted external storage, Material reports a missing SD card in a toast, and the
        // test waits for that toast.
        Backend.await(() -> ShadowToast.showedToast("Error! No SDCARD Found!"));
        assertEquals("4 120.00 810.0 4500.0 5310.00 637200.00", priced(material, 0));
        // Row 1 needs 3 units, which cover 150, more than the 120 net. Its GST of 324 is 18 % of
        // 1800, the unit price is 2124, and the amount is 2124 x 150 = 318600.
        assertEquals("3 150.00 324.0 1800.0 2124.00 318600.00", priced(material, 1));
        View membrane = row(material, R.id.ux_lst_discountPage, 0);
        View primer = row(material, R.id.ux_lst_discountPage, 1);
        int pack = db.getQoutePackageId();

        ((Spinner) membrane.findViewById(R.id.ux_spn_discountPage)).setSelection(11);
        // Spinner position 11 gives the discount that is stored as 10, so the price of 4500
        // becomes 4050. GST still shows 810.0, the unit price is 4050 x 1.18 = 4779, the amount is
        // 4779 x 120 = 573480, and the quote item holds these values straight away.
        assertEquals("4 120.00 810.0 4050.00 4779.00 573480.00", priced(material, 0));
        assertEquals("10   4050.0 120.0 4.0 573480.00", stored(db.getQuoteItem(pack).get(0)));
        // Clicking the row opens the wastage popup. OK is pressed first with the field empty, then
        // 10 is typed and OK pressed again, after which the quantity is 5 and the covered area
        // 150, so the amount is 4779 x 150 = 716850.
        membrane.findViewById(R.id.ux_tablelayout_discountPage).performClick();
        popup().findViewById(R.id.ux_btn_ok_data_adapter).performClick();
        type(popup(), R.id.ux_ed_wastage_data_adapter, "10");
        popup().findViewById(R.id.ux_btn_ok_data_adapter).performClick();
        assertEquals("5 150.0 810.0 4050.00 4779.00 716850.00", priced(material, 0));
        assertEquals("10 10.0  4050.0 150.0 5.0 716850.0", stored(db.getQuoteItem(pack).get(0)));
        ((Spinner) membrane.findViewById(R.id.ux_spn_discountPage)).setSelection(0);
        // Back at spinner position 0 the discount is 0, while quantity 5 and wastage 10 stay, so
        // the amount is 5310 x 150 = 796500.
        assertEquals("5 150.0 810.0 4500.00 5310.00 796500.00", priced(material, 0));
        assertEquals("0 10.0  4500.0 150.0 5.0 796500.00", stored(db.getQuoteItem(pack).get(0)));

        // The primer's wastage popup is opened from its quantity field. After 2.5 and then 4 are
        // entered, the row shows 4 units covering 200, so the amount is 2124 x 200 = 424800.
        primer.findViewById(R.id.ux_ed_quantityvalue_discountPage).performClick();
        type(popup(), R.id.ux_ed_wastage_data_adapter, "2.5");
        popup().findViewById(R.id.ux_btn_ok_data_adapter).performClick();
        type(popup(), R.id.ux_ed_wastage_data_adapter, "4");
        popup().findViewById(R.id.ux_btn_ok_data_adapter).performClick();
        assertEquals("4 200.0 324.0 1800.0 2124.00 424800.0", priced(material, 1));
        ((Spinner) primer.findViewById(R.id.ux_spn_discountPage)).setSelection(27);
        // Position 27 brings up the others field, and typing 5 there gives a 5 % discount: 1800
        // becomes 1710, the unit price is 1710 x 1.18 = 2017.80, and the amount is 2017.8 x 200 =
        // 403560.
        idle();
        type(primer, R.id.ux_ed_others_discountPage, "5");
        assertEquals("4 200.0 324.0 1710.00 2017.80 403560.00", priced(material, 1));
        assertEquals("5   1710.0 200.0 4.0 403560.00", stored(db.getQuoteItem(pack).get(1)));

        // Continue links both quote items to the package, as their ids joined by a comma and a
        // space.
        material.findViewById(R.id.ux_btn_continue_discountPage).performClick();
        next(material, SelectedSpecifications.class);
        assertEquals(2, db.getQuoteItem(pack).size());
        assertEquals(db.getQuoteItem(pack).get(0).getId() + ", " + db.getQuoteItem(pack).get(1).getId(),
                db.getQuotePackagebyIds(String.valueOf(pack)).get(0).getQuoteItem_id());
    }

    @Test
    public void aColourAddsItsChargeToThatItemOnly() throws Exception {
        // With external storage mounted, Material saves the gallery images under
        // KPAI/IMAGES/gallery instead of reporting a missing SD card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Material material = materials(specifications(createQuote(client("Arun"), "12A")), 0);
        File images = new File(Environment.getExternalStorageDirectory(), "KPAI/IMAGES/gallery");
        // Picasso hands its images over in timed batches
        Backend.await(() -> {
            // Each pass advances the main looper by 250 ms, until the thumbnail file has content.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return new File(images, "gallery2/acp_gold_thumb.png").length() > 0;
        });
        // The same thumbnail name is absent from the gallery1 folder.
        assertFalse(new File(images, "gallery1/acp_gold_thumb.png").exists());
        // The colours button on row 0 opens Colors for that item, which lists two colours with
        // their charges.
        row(material, R.id.ux_lst_discountPage, 0).findViewById(R.id.ux_btn_colors_discountrowlayoutPage).performClick();
        Colors colors = open(Colors.class, next(material, Colors.class));
        assertEquals("Elastomeric Membrane", text(root(colors), R.id.ux_txt_itemname_colorsPage));
        assertEquals("Terracotta  \u20b9 250", text(row(colors, R.id.ux_lst_colorsPage, 1), R.id.ux_txt_colorname_rowcolors,
                R.id.ux_txt_colorcharges_rowcolors));
        assertEquals(2, ((ListView) colors.findViewById(R.id.ux_lst_colorsPage)).getCount());

        // Picking a colour starts Material again with the same quoteId. The reopened screen adds
        // the 250 charge to row 0 alone, so its unit price is 5310 + 250 = 5560 and its amount
        // 5560 x 120 = 667200, while row 1 keeps 318600.
        shadowOf((ListView) colors.findViewById(R.id.ux_lst_colorsPage)).performItemClick(1);
        Intent again = next(colors, Material.class);
        assertEquals(db.getQoutemobileId(), again.getIntExtra("quoteId", 0));
        material = open(Material.class, again);
        assertEquals("4 120.00 810.0 4500.0 5560.0 667200.00", priced(material, 0));
        assertEquals("3 150.00 324.0 1800.0 2124.00 318600.00", priced(material, 1));
        int pack = db.getQoutePackageId();
        // Reopening Material still leaves two items on the package. Row 0 stores a colour charge
        // of 250, with its discount and wastage empty.
        assertEquals(2, db.getQuoteItem(pack).size());
        assertEquals("  250 4500.0 120.0 4.0 667200.00", stored(db.getQuoteItem(pack).get(0)));
    }

    @Test
    public void summaryAddsInsuranceStoresItAndAddsSpecificationsToTheSameQuote() throws Exception {
        SelectedSpecifications summary = summary(specifications(createQuote(client("Arun"), "12A")), 0);
        // insurance: 0.25 % of 120 x 4500 + 150 x 1800 = 2025, with 18 % GST 2389.5
        assertEquals("Roof Waterproofing 120 on  (810000.00) (364.50) 2390.0 958190",
                text(row(summary, R.id.ux_lst_selectedspecificationsPage, 0),
                        R.id.ux_txt_packagename_rowlayout_selectedspecificationsPage,
                        R.id.ux_txt_packagearea_rowlayout_selectedspecificationsPage,
                        R.id.ux_txt_on_rowlayout_selectedspecificationsPage,
                        R.id.ux_txt_gstvalue_rowlayout_selectedspecificationsPage,
                        R.id.ux_txt_transitinsurancevalue_rowlayout_selectedspecificationsPage,
                        R.id.ux_txt_netareavalue_rowlayout_selectedspecificationsPage));
        // The package row keeps the same figures: a price of 637200 + 318600 + 2390 = 958190, and
        // the insurance stored as 2390.0. On screen, 810000.00 is 120 x 4500 + 150 x 1800, and
        // 364.50 is 18 % of 2025.
        int quote = db.getQoutemobileId();
        assertEquals("958190 2390.0", stored("SELECT price, transit_insurance FROM quote_package WHERE quotemobile_id = ?",
                quote));

        // Add specifications reopens SearchSpecification for the same quoteId, so a second package
        // joins this quote.
        summary.findViewById(R.id.ux_btn_addspecifications_selectedSpecificatonsPage).performClick();
        assertEquals(quote, next(summary, SearchSpecification.class).getIntExtra("quoteId", 0));
    }

    @Test
    public void finalQuoteListsThePackagesStoresTheTotalAndTermsReturnToTheClient() throws Exception {
        int client = client("Arun");
        SelectedSpecifications summary = summary(specifications(createQuote(client, "12A")), 0);
        summary.findViewById(R.id.ux_btn_addspecifications_selectedSpecificatonsPage).performClick();
        // The second package comes from row 2 of the search list, Floor Coating, priced over the
        // same 120 net area.
        summary = summary(open(SearchSpecification.class, next(summary, SearchSpecification.class)), 2);
        summary.findViewById(R.id.ux_btn_continue_selectedSpecificatonsPage).performClick();
        FinalQuote quote = open(FinalQuote.class, next(summary, FinalQuote.class));
        int[] columns = {R.id.ux_txt_packagename_rowfinalquote, R.id.ux_txt_area_rowfinalquote,
                R.id.ux_txt_price_rowfinalquote};
        // Each final-quote row shows a package's name, its net area and its total price.
        assertEquals("Roof Waterproofing 120.0 958190", text(row(quote, R.id.ux_lst_finalQuotePage, 0), columns));
        // 0.25 % of 150 x 1800 + 120 x 5200 with GST, 2637, and 318600 + 736320
        assertEquals("Floor Coating 120.0 1057557", text(row(quote, R.id.ux_lst_finalQuotePage, 1), columns));
        // The quote total is the sum of both packages, 958190 + 1057557 = 2015747. It is shown and
        // stored with two decimals.
        assertEquals("2015747.00", text(root(quote), R.id.ux_txt_total_finalQuotePage));
        assertEquals("2015747.00", db.getQuotemobile(db.getQoutemobileId()).get(0).getPrice());

        quote.findViewById(R.id.ux_btn_continue_finalQuotePage).performClick();
        TermsAndConditions terms = open(TermsAndConditions.class, next(quote, TermsAndConditions.class));
        // TermsAndConditions shows the total and spells it out in Indian number words, where one
        // lakh is a hundred thousand.
        assertEquals("2015747.0 Twenty Lakh Fifteen Thousand Seven Hundred Forty Seven",
                text(root(terms), R.id.ux_txt_netareavalue_TermAndCond, R.id.ux_txt_words_termandcond));
        // Continue ends the flow back on ClientProfile for the same client.
        terms.findViewById(R.id.ux_btn_continue_termsandconditionPage).performClick();
        assertEquals(client, next(terms, ClientProfile.class).getIntExtra("clientid", 0));
    }
}
