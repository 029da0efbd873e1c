/*
 * Robolectric tests that drive the saved-quote screens from the client profile onward, checking
 * what each screen shows and what it writes back to the database or sends out. A shared setup logs
 * in and seeds one client, one quote and two packages, each package with one item, application and
 * reduction. The helpers chain screens the way the app does: click a button, take the intent the
 * activity tried to start, and build the target activity from it. The assertions rely on the
 * seeded quote, packages and items coming out with ids 1 and 2, and on the quote row matching
 * client id 1.
 */
package fensadex.example.dell.kpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Locale;

import fensadex.example.dell.kpai.Database.ApplicationQuote;
import fensadex.example.dell.kpai.Database.ClientBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.MaterialBean;
import fensadex.example.dell.kpai.Database.QuoteItem;
import fensadex.example.dell.kpai.Database.QuotePackage;
import fensadex.example.dell.kpai.Database.Quotemobile;
import fensadex.example.dell.kpai.Database.ReductionQuote;
import fensadex.example.dell.kpai.Database.SpecificationBean;
import fensadex.example.dell.kpai.SecondaryFiles.ClientProfile;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.FinalQuote;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.SearchSpecification;
import fensadex.example.dell.kpai.SecondaryFiles.SendToServer.EditQuote;
import fensadex.example.dell.kpai.SecondaryFiles.SendToServer.SendQuote;
import fensadex.example.dell.kpai.SecondaryFiles.SendToServer.Sendemail;
import fensadex.example.dell.kpai.SecondaryFiles.SendToServer.ShowQuotes;
import fensadex.example.dell.kpai.SecondaryFiles.Show_pdf;

/**
 * Robolectric records started activities, popups and toasts on shadows instead of launching them,
 * so each test inspects them in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedQuotesTest {

    /**
     * The application context serves as the database context, the intent context and the lookup
     * for the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test reads this back to check what a screen stored.
     */
    private DatabaseAccess db;

    /**
     * Ravi logs in; client 1 has quote 1 with packages 1 and 2 (priced 1000 and 2000), package p holding item,
     * application and reduction p.
     */
    @Before
    public void saveQuote() throws Exception {
        // Login comes before any screen is built: the email body is expected to carry the
        // logged-in user's employee code, and the payload's user id is 1.
        Backend.logIn();
        db = DatabaseAccess.getInstance(app);
        db.open();
        // Client id 1 is the id every intent and quote row here refers to; the profile intent in
        // profileButton repeats its name, email and phone.
        db.addClient(new ClientBean(0, 1, "Ms", "Asha", "Rao", "asha@client.example", null, "91", "9000000001", null,
                null, "7", "Park Street", "Pune", "MH", "India", 411001, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null));
        // Specification 7 is what the packages point at, so "Roof" becomes each package's shown
        // name; its 11 links it to the material below.
        db.addSpecification(new SpecificationBean(7, "", "Roof", "10", "", 11, "0"));
        // formula 4, GST 18 percent
        db.addMaterial(new MaterialBean(11, "Sheet", "", "", 100, 0, "18", "", "", "", "4", "", "", "", 0, 0, "", ""));
        // The total 3000.00 equals the two package prices added below, and the package list "1, 2"
        // names the packages this loop creates.
        db.addQoutemobile(new Quotemobile(0, 1, 3, 3, "1, 2", "3000.00", "01-02-2027", "10:30"));
        // Every child row passes p as its package id, so the two packages must come out with ids 1
        // and 2.
        for (int p = 1; p <= 2; p++) {
            // The price is built by concatenation, e.g. p = 2 gives "2000.00".
            db.addQoutePackage(new QuotePackage(0, 7, 1, "20", p + "000.00", "0", "" + p, "" + p, "" + p));
            // quantity 5, colour 50, area 20, rate 100, gst 18 per unit, price 20 x 118
            db.addQouteItem(new QuoteItem(0, p, 7, 11, 5, "50", "20", "100", "18", "0", "0", "2360.00", "Sheet"));
            // Labels Wall1 and Wall2 let the payload test tell the packages' applications apart.
            db.addApplication(new ApplicationQuote(0, p, 1, "10", "4", "40", "Wall" + p));
            // Likewise Door1 and Door2 mark each package's reduction.
            db.addReduction(new ReductionQuote(0, p, 2, "2", "1", "2", "Door" + p));
        }
    }

    /**
     * Opens the client profile with the extras it reads, clicks the given button and returns the
     * intent that click tried to start.
     */
    private Intent profileButton(int button) {
        Intent profile = new Intent(app, ClientProfile.class).putExtra("clientid", 1).putExtra("fname", "Asha")
                .putExtra("lname", "Rao").putExtra("email", "asha@client.example").putExtra("contact", "9000000001");
        // setup() runs the activity through create, start and resume so its views exist before the
        // click.
        Activity activity = Robolectric.buildActivity(ClientProfile.class, profile).setup().get();
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ListView list(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        // Robolectric does no layout pass, so the adapter's rows are created here; without it
        // getChildCount stays 0.
        shadowOf(list).populateItems();
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view lets the same lookup serve both rows and whole screens.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The client's quote list, from the profile's "send email" button. */
    private ShowQuotes quotes() {
        // The send-email button's intent is what carries the client into the quote list.
        return Robolectric.buildActivity(ShowQuotes.class, profileButton(R.id.ux_btn_sendemail_clientProfilePage))
                .setup().get();
    }

    /** Taps the first quote of the list and presses one of the popup's buttons. */
    private Intent popupButton(ShowQuotes quotes, int button) {
        shadowOf(list(quotes, R.id.ux_list_showquotepage)).performItemClick(0);
        // The popup is not in the activity's view tree, so it is reached through the application's
        // shadow.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        return shadowOf(quotes).getNextStartedActivity();
    }

    @Test
    public void sendEmailListsTheClientsQuotesNewestFirstWithoutTheEmptyOnes() {
        // Quote 2 belongs to client 1 and has a package.
        db.addQoutemobile(new Quotemobile(0, 1, 0, 0, "1", "", "02-02-2027", "11:00"));
        // Quote 3 belongs to client 1 but lists no packages.
        db.addQoutemobile(new Quotemobile(0, 1, 0, 0, "", "", "03-02-2027", "12:00"));
        // Quote 4 belongs to client 2, so the list for client 1 leaves it out.
        db.addQoutemobile(new Quotemobile(0, 2, 0, 0, "1", "", "04-02-2027", "13:00"));

        ListView list = list(quotes(), R.id.ux_list_showquotepage);

        // Building the list deletes the empty quote 3 from the database instead of only hiding it.
        assertTrue(db.getQuotemobile(3).isEmpty());
        // Only quotes 1 and 2 remain, with the later-added quote 2 on top.
        assertEquals(2, list.getChildCount());
        View newest = list.getChildAt(0);
        assertEquals("Quote 2", text(newest, R.id.ux_txt_quoteno_rowquotemobile));
        assertEquals("Asha Rao", text(newest, R.id.ux_txt_quoteClientname_rowquotemobile));
        assertEquals("02-02-2027", text(newest, R.id.ux_txt_quotedate_rowquotemobile));
        assertEquals("11:00", text(newest, R.id.ux_txt_quotetime_rowquotemobile));
        assertEquals("Quote 1", text(list.getChildAt(1), R.id.ux_txt_quoteno_rowquotemobile));
        // Tapping any row, here the second, opens the popup.
        shadowOf(list).performItemClick(1);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void showOpensTheQuoteWithItsPackagesAndTotal() {
        Intent show = popupButton(quotes(), R.id.ux_btn_showquotes_popupShowquotes);
        // The show button passes the tapped quote's id under "quoteid".
        assertEquals(1, show.getIntExtra("quoteid", 0));

        FinalQuote quote = Robolectric.buildActivity(FinalQuote.class, show).setup().get();
        ListView packages = list(quote, R.id.ux_lst_finalQuotePage);
        assertEquals(2, packages.getChildCount());
        // The second row is package 2, priced 2000.00.
        assertEquals("Roof", text(packages.getChildAt(1), R.id.ux_txt_packagename_rowfinalquote));
        assertEquals("2000.00", text(packages.getChildAt(1), R.id.ux_txt_price_rowfinalquote));
        // The total shown is the quote's stored 3000.00.
        assertEquals("3000.00", text(quote, R.id.ux_txt_total_finalQuotePage));
    }

    @Test
    public void deleteRemovesTheQuoteFromTheList() {
        // Delete starts a fresh quote list rather than refreshing the open one, so the test builds
        // the list from that intent.
        Intent reopened = popupButton(quotes(), R.id.ux_btn_delete_popupShowquotes);

        assertTrue(db.getQuotemobile(1).isEmpty());
        ShowQuotes quotes = Robolectric.buildActivity(ShowQuotes.class, reopened).setup().get();
        assertEquals(0, list(quotes, R.id.ux_list_showquotepage).getChildCount());
    }

    @Test
    public void editListsThePackagesRepricesAnItemRemovesAPackageAndAddsOne() {
        // A second item for package 1: area 8 at 100 + 18 gives 944.00; its material 12 is not
        // seeded.
        db.addQouteItem(new QuoteItem(0, 1, 7, 12, 2, "", "8", "100", "18", "0", "0", "944.00", "Board"));
        EditQuote edit = Robolectric.buildActivity(EditQuote.class,
                popupButton(quotes(), R.id.ux_btn_edit_popupShowquotes)).setup().get();
        ListView packages = list(edit, R.id.ux_lst_editquote);
        View first = packages.getChildAt(0);
        assertEquals("Roof", text(first, R.id.ux_txt_packagename_row_roweditquote));
        assertEquals("1000.00", text(first, R.id.ux_txt_packagepricevalule_roweditquote));
        // the first row's view offered for the second package
        assertEquals("2000.00", text(packages.getAdapter().getView(1, first, packages),
                R.id.ux_txt_packagepricevalule_roweditquote));
        ListView items = list(edit, R.id.ux_lst_roweditquote);
        View item = items.getChildAt(0);
        assertEquals("Sheet", text(item, R.id.ux_txt_itemname_row_roweditquote));
        assertEquals("Board", text(items.getAdapter().getView(1, item, items), R.id.ux_txt_itemname_row_roweditquote));

        // area 10 at formula 4 makes quantity 3 and area 12, priced 12 x (100 + 18)
        ((EditText) item.findViewById(R.id.ux_ed_areavalue_row_roweditquote)).setText("10");
        item.findViewById(R.id.ux_btn_area_row_roweditquote).performClick();
        assertEquals("12.00", text(item, R.id.ux_ed_areavalue_row_roweditquote));
        assertEquals("3.0", text(item, R.id.ux_ed_quantityvalue_row_roweditquote));
        assertEquals("1416.00", text(item, R.id.ux_txt_itempricevalule_row_roweditquote));
        // The new area and price are written to the database, not only to the row.
        QuoteItem stored = db.getQuoteItem(1).get(0);
        assertEquals("12.0", stored.getArea());
        assertEquals(1416, Double.parseDouble(stored.getPrice()), 0.001);

        // Removing package 1 deletes it for quote 1 and leaves only the 2000.00 package once the
        // list is rebuilt.
        first.findViewById(R.id.ux_btn_removepackage_roweditquotePage).performClick();
        assertEquals(1, db.getQuotePackagebyMobileid(1).size());
        packages = list(edit, R.id.ux_lst_editquote);
        assertEquals(1, packages.getChildCount());
        assertEquals("2000.00", text(packages.getChildAt(0), R.id.ux_txt_packagepricevalule_roweditquote));

        // Adding a package opens the specification search with the quote id, under "quoteId" with
        // a capital I.
        edit.findViewById(R.id.ux_btn_addnewpackage_editquotePage).performClick();
        Intent add = shadowOf(edit).getNextStartedActivity();
        assertEquals(SearchSpecification.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("quoteId", 0));
    }

    @Test
    public void editRepricesQuantityWastageDiscountAndColourRemoval() {
        Locale before = Locale.getDefault();
        // a device that writes numbers with a decimal comma
        Locale.setDefault(Locale.GERMANY);
        // Built straight from an intent with only a quote id, without going through the popup.
        EditQuote edit = Robolectric.buildActivity(EditQuote.class, new Intent(app, EditQuote.class)
                .putExtra("quoteid", 1)).setup().get();
        list(edit, R.id.ux_lst_editquote);
        View item = list(edit, R.id.ux_lst_roweditquote).getChildAt(0);
        EditText quantity = item.findViewById(R.id.ux_ed_quantityvalue_row_roweditquote);

        // area = quantity x formula, price = area x (rate + gst)
        quantity.setText("4");
        // Quantity 4 at formula 4 gives area 16 and price 16 × 118 = 1888.00; the dots in the
        // results show the formatting does not follow the German decimal comma.
        item.findViewById(R.id.ux_btn_quantity_row_roweditquote).performClick();
        assertEquals("16.00", text(item, R.id.ux_ed_areavalue_row_roweditquote));
        assertEquals("1888.00", text(item, R.id.ux_txt_itempricevalule_row_roweditquote));

        // wastage 10 percent: area 17.6, quantity rounded up to 5
        ((EditText) item.findViewById(R.id.ux_ed_wastagevalue_row_roweditquote)).setText("10");
        // 16 × 1.10 = 17.6, 17.6 / 4 = 4.4 rounded up to 5, price 17.6 × 118 = 2076.80.
        item.findViewById(R.id.ux_btn_wastage_row_roweditquote).performClick();
        assertEquals("17.60", text(item, R.id.ux_ed_areavalue_row_roweditquote));
        assertEquals("5.00", quantity.getText().toString());
        assertEquals("2076.80", text(item, R.id.ux_txt_itempricevalule_row_roweditquote));
        // pressed again, the wastage still applies to 16
        item.findViewById(R.id.ux_btn_wastage_row_roweditquote).performClick();
        assertEquals("17.60", text(item, R.id.ux_ed_areavalue_row_roweditquote));

        // an empty discount counts as none
        ((EditText) item.findViewById(R.id.ux_ed_discountvalue_row_roweditquote)).setText("");
        // With an empty discount the price stays 2076.80.
        item.findViewById(R.id.ux_btn_discount_row_roweditquote).performClick();
        assertEquals("2076.80", text(item, R.id.ux_txt_itempricevalule_row_roweditquote));

        // discount 10 percent off the rate, then the material's 18 percent GST: 17.6 x 106.2
        ((EditText) item.findViewById(R.id.ux_ed_discountvalue_row_roweditquote)).setText("10");
        // Rate 100 less 10% is 90, GST 18% of 90 is 16.2, and 17.6 × 106.2 = 1869.12; the stored
        // rate is the discounted 90.0.
        item.findViewById(R.id.ux_btn_discount_row_roweditquote).performClick();
        assertEquals("1869.12", text(item, R.id.ux_txt_itempricevalule_row_roweditquote));
        QuoteItem stored = db.getQuoteItem(1).get(0);
        assertEquals("10", stored.getWastage());
        assertEquals(5, stored.getQuantity(), 0);
        assertEquals("90.0", stored.getRate());

        // removing the colour keeps the discount: 17.6 x 106.2
        item.findViewById(R.id.ux_txt_colordel_row_roweditquote).performClick();
        assertEquals("", text(item, R.id.ux_txt_colorvalue_row_roweditquote));
        assertEquals("1869.12", text(item, R.id.ux_txt_itempricevalule_row_roweditquote));
        stored = db.getQuoteItem(1).get(0);
        assertEquals("", stored.getColor());
        assertEquals("90.0", stored.getRate());
        assertEquals(1869.12, Double.parseDouble(stored.getPrice()), 0.001);
        Locale.setDefault(before);
    }

    @Test
    public void sendShowsTheQuoteAndPostsItForApproval() throws Exception {
        SendQuote send = Robolectric.buildActivity(SendQuote.class,
                popupButton(quotes(), R.id.ux_btn_send_popupShowquotes)).setup().get();
        assertEquals("1", text(send, R.id.ux_txt_quoteid_sendQuote));
        assertEquals("Asha Rao", text(send, R.id.ux_txt_clientname_sendQuote));
        assertEquals("3000.00", text(send, R.id.ux_txt_priceOfQuote_sendQuote));
        assertEquals("01-02-2027", text(send, R.id.ux_txt_DAte_sendQuote));
        assertEquals("10:30", text(send, R.id.ux_txt_time_sendQuote));
        // The "3" shown as the area comes from the quote row, not from the items.
        assertEquals("3", text(send, R.id.ux_txt_area_sendQuote));

        send.findViewById(R.id.ux_btn_sendQuoteForAproval).performClick();
        // The approval post answers asynchronously, so the test waits until a toast appears.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("received for approval"));
    }

    @Test
    public void payloadJoinsTheIdsAndListsEveryPackagesItemsApplicationsAndReductions() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once; the payload is printed during
        // setup, with no button pressed.
        System.setOut(new PrintStream(printed, true));
        try {
            Robolectric.buildActivity(SendQuote.class, new Intent(app, SendQuote.class).putExtra("quoteid", 1)
                    .putExtra("clientid", 1)).setup();
        } finally {
            // Restored in finally so that a failing setup does not leave standard output
            // redirected for later tests.
            System.setOut(out);
        }
        // quote, client and user ids 1, package ids, date, time, then applications, reductions, wastage,
        // quantities, discounts and colours as (package,...) entries
        assertTrue(printed.toString().contains("1111, 201-02-202710:30"
                + "[(1,Wall1,10,4,,40,,1),(2,Wall2,10,4,,40,,1),][(1,Door1,2,1,,2,,2),(2,Door2,2,1,,2,,2),]"
                + "[(1,1,0),(2,2,0),][(1,1,5.0),(2,2,5.0),][(1,1,0),(2,2,0),][(1,1,50),(2,2,50),]\n"));
    }

    @Test
    public void sendPiOpensTheEmailForTheClientWithTheChosenPdf() {
        // The send-PI button opens the email screen for the profile's client.
        Intent email = profileButton(R.id.ux_btn_sendPI_clientProfilePage);
        Sendemail mail = Robolectric.buildActivity(Sendemail.class, email).setup().get();
        assertEquals("asha@client.example", text(mail, R.id.ux_ed_clientemail_sendemailPage));
        String body = text(mail, R.id.ux_ed_emailmsgbody_sendemailPage);
        // The greeting names the client and the logged-in user, and the body includes the employee
        // code.
        assertTrue(body, body.startsWith("Hello Asha Rao, \n\t I am Ravi Kumar. ") && body.contains("EMP001"));

        mail.findViewById(R.id.ux_btn_sendpdf_sendemailPage).performClick();
        // The expected URI is the folder path the screen builds, with its repeated slashes kept as
        // they are.
        Uri pdf = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "///Kpai/"));
        // the latest first: Show_pdf, then the external viewer
        assertEquals(Show_pdf.class.getName(), shadowOf(mail).getNextStartedActivity().getComponent().getClassName());
        Intent external = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(pdf, external.getData());
        // No PDF exists in Robolectric's external storage, so this toast follows the viewer
        // intents.
        assertEquals("sample.pdf not found", ShadowToast.getTextOfLatestToast());

        ((EditText) mail.findViewById(R.id.ux_ed_subject_sendemailPage)).setText("Your quote");
        mail.findViewById(R.id.ux_btn_sendemail_sendemailPage).performClick();
        // Sending wraps the email intent in a chooser, so the email details are read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("asha@client.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Your quote", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is sent exactly as shown on the screen.
        assertEquals(body, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList(pdf), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void showPdfSaysWhenThePdfIsMissing() {
        // Built without an intent; with no PDF in storage, the page text reports the missing file.
        Show_pdf pdf = Robolectric.buildActivity(Show_pdf.class).setup().get();
        assertEquals("sample.pdf not found", text(pdf, R.id.ux_txt_page_showPdf));
    }
}
