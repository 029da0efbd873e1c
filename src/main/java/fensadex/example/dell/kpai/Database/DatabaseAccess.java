/*
 * Reads and writes the app's SQLite tables: users, attendance, expenses, notifications, banks,
 * clients, visits, quotes with their packages, items, applications and reductions, and a catalogue
 * of specifications, materials, bundle links and gallery images. Callers take the shared instance
 * from getInstance and call open once to set the writable database, then use the add, get, update
 * and delete methods, each running one statement on it. Writes turn bean fields into ContentValues
 * through values. Reads run query with a Row reader that turns each cursor row into a bean. A
 * quote stores its package ids as text, a package stores its item, application and reduction ids
 * the same way, and byIds loads each list back.
 */
package fensadex.example.dell.kpai.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's data layer over the asset database of DB_Main. Every table's columns are the fields
 * of its bean, and each write reads those fields directly. Id lists are the "3, 7" text that the
 * callers build from a List. Dates of visits are dd-MM-yyyy and are compared as year, month, day.
 */
public class DatabaseAccess {
    /**
     * Only getInstance reads or replaces it; instances made directly with the constructor are
     * separate from it.
     */
    private static DatabaseAccess instance;
    /**
     * Always an application context, which is what getInstance compares the caller's application
     * context against.
     */
    private final Context context;
    private final SQLiteOpenHelper openHelper;
    /**
     * Null until open runs. Every query and write reads it, so calling any of them before open
     * throws NullPointerException.
     */
    private SQLiteDatabase database;

    /** An own helper on the same database file as the shared instance. */
    public DatabaseAccess(Context context) {
        // A null context throws NullPointerException here, so the first getInstance call needs a
        // real context.
        this.context = context.getApplicationContext();
        this.openHelper = new DB_Main(this.context);
    }

    /** One shared instance per application. A null context returns the instance made earlier. */
    public static DatabaseAccess getInstance(Context context) {
        // An application context different from the stored one builds a fresh instance, and that
        // instance also needs open before use.
        if (instance == null || (context != null && instance.context != context.getApplicationContext())) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        // getWritableDatabase creates or upgrades the file through DB_Main on its first call; a
        // later call returns the helper's database while it stays open.
        this.database = openHelper.getWritableDatabase();
    }

    // ---------------------------------------------------------------- user, attendance, expenses

    public void addUser(User u) {
        // CONFLICT_REPLACE removes any row that clashes on a unique key and inserts this one, so
        // saving the same user again overwrites every column. is_blocked goes in through the
        // Boolean branch of values as 1 or 0.
        database.insertWithOnConflict("user", null, values("user_id", u.user_id, "first_name", u.first_name,
                "last_name", u.last_name, "phone", u.phone, "email", u.email, "alt_email", u.alt_email,
                "emp_code", u.emp_code, "designation", u.designation, "role", u.role, "c_code", u.c_code,
                "password", u.password, "address", u.address, "street", u.street, "city", u.city, "state", u.state,
                "country", u.country, "pin", u.pin, "office_pin", u.office_pin, "photo", u.photo, "dob", u.dob,
                "created_date", u.created_date, "office_address", u.office_address, "office_street",
                u.office_street, "office_city", u.office_city, "office_country", u.office_country,
                "device_token", u.device_token, "device_token_date", u.device_token_date, "latitude", u.latitude,
                "longitude", u.longitude, "is_blocked", u.is_blocked), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<User> getuser() {
        // Reading back, user() turns is_blocked into a boolean with != 0, so 1 becomes true and 0
        // becomes false.
        return query(this::user, "SELECT * FROM user ORDER BY user_id");
    }

    public void addAttendaance(AttendanceBean a) {
        // A plain insert with no uniqueness check, so two punch-ins at the same time give two
        // rows; getAttendanceId settles this by taking the newest.
        database.insert("attendance", null, values("user_id", a.user_id, "s_id", a.s_id, "punchin_time",
                a.punchin_time, "punchout_time", a.punchout_time, "latitude", a.latitude, "longitude", a.longitude,
                "device_id", a.device_id, "device_token", a.device_token, "status", a.status, "date", a.date));
    }

    /** The id of the latest attendance row punched in at that time, or 0 when there is none. */
    public int getAttendanceId(String punchinTime) {
        // With duplicate punch-in times the highest id, that is the later insert, is the one that
        // gets punched out.
        return firstId("SELECT id FROM attendance WHERE punchin_time = ? ORDER BY id DESC LIMIT 1", punchinTime);
    }

    public void updateAttendance(int id, String punchoutTime, String status) {
        // Only the punch-out time and status change; user, place and device stay as they were at
        // punch-in.
        update("attendance", values("punchout_time", punchoutTime, "status", status), "id", id);
    }

    public void addExpenses(ExpensesBean e) {
        // Expense rows are never updated or deleted by any method here; getExpenses returns all of
        // them in insert order.
        database.insert("expenses", null, values("user_id", e.user_id, "s_id", e.s_id, "type", e.type, "date",
                e.date, "price", e.price, "latitude", e.latitude, "longitude", e.longitude));
    }

    public List<ExpensesBean> getExpenses() {
        return query(this::expense, "SELECT * FROM expenses ORDER BY id");
    }

    // ---------------------------------------------------------------- notifications, banks

    public void addNotificationDB(NotificationBean n) {
        // The notification's id is left to the database; notification() reads it back with setId
        // so that deleteNotification can find the row.
        database.insert("notification", null, values("s_id", n.s_id, "notification", n.notification));
    }

    public ArrayList<NotificationBean> getAllNotificationDBs() {
        return query(this::notification, "SELECT * FROM notification ORDER BY id");
    }

    public void deleteNotification(NotificationBean n) {
        // Deletes by the id the bean carries, which is the row id only for beans read through
        // getAllNotificationDBs.
        delete("notification", "id", n.id);
    }

    public List<String> getBankName() {
        List<String> names = new ArrayList<>();
        // Returns the names alone in bank_id order, for lists where position rather than id
        // identifies a bank.
        Cursor cursor = database.rawQuery("SELECT bank_name FROM bank ORDER BY bank_id", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    // ---------------------------------------------------------------- clients

    public void addClient(ClientBean c) {
        // client_id is not among the columns, so the database assigns it; getClients returns the
        // new row first.
        database.insert("client", null, clientValues(c));
    }

    /** Newest client first: CreateClient takes element 0 as the client it has just added. */
    public List<ClientBean> getClients() {
        return query(this::client, "SELECT * FROM client ORDER BY client_id DESC");
    }

    public List<ClientBean> getclientbyid(int clientId) {
        return query(this::client, "SELECT * FROM client WHERE client_id = ?", String.valueOf(clientId));
    }

    public List<ClientBean> getClientsbyName(String firstName) {
        // An exact match with = on first_name, so case and extra spaces matter; several clients
        // with the same first name come newest first.
        return query(this::client, "SELECT * FROM client WHERE first_name = ? ORDER BY client_id DESC", firstName);
    }

    /**
     * The columns the bean holds no value for keep their stored values: EditClient's form does not
     * carry the extra emails and phones or the partner.
     */
    public void updateClient(int clientId, ClientBean c) {
        // clientValues puts every field, and values stores a null String as SQL NULL, so the nulls
        // must be taken out here.
        ContentValues values = clientValues(c);
        // Loops over a copy of the key set, because removing keys while walking the ContentValues'
        // own key set would change it under the loop.
        for (String column : new ArrayList<>(values.keySet())) {
            // For example a bean from EditClient with alt_email null loses that key and the stored
            // alt_email stays, while pin, s_id and user_id are ints, never null, and always
            // overwrite.
            if (values.get(column) == null) {
                values.remove(column);
            }
        }
        update("client", values, "client_id", clientId);
    }

    public void deleteclient(int clientId) {
        delete("client", "client_id", clientId);
    }

    // ---------------------------------------------------------------- visits

    public void addVisits(VisitBean v) {
        // visit_id is left to the database; visit() reads it back with setVisit_id so later
        // updates can target the row.
        database.insert("visit", null, values("s_id", v.s_id, "client_id", v.client_id, "meeting_date",
                v.meeting_date, "created_date", v.created_date, "updated_date", v.updated_date, "visit_lat",
                v.visit_lat, "visit_lng", v.visit_lng, "visit_status", v.visit_status, "visit_date", v.visit_date,
                "startvisit_date", v.startvisit_date, "startvisit_lat", v.startvisit_lat, "startvisit_lng",
                v.startvisit_lng, "endvisit_date", v.endvisit_date, "endvisit_lat", v.endvisit_lat, "endvisit_lng",
                v.endvisit_lng, "comment", v.comment, "modeoftransport", v.modeoftransport, "visit_location",
                v.visit_location, "visit_time", v.visit_time, "end_time_of_visit", v.end_time_of_visit,
                "imp_reminder", v.imp_reminder));
    }

    public List<VisitBean> getVisitsClient(int clientId) {
        return query(this::visit, "SELECT * FROM visit WHERE client_id = ? ORDER BY visit_id",
                String.valueOf(clientId));
    }

    public List<VisitBean> getVisit(int visitId) {
        // Returns an empty list when no visit has that id.
        return query(this::visit, "SELECT * FROM visit WHERE visit_id = ?", String.valueOf(visitId));
    }

    public void updateStartvisit(int visitId, String lat, String lng, String startDate) {
        // Only the three start-of-visit columns change; the planned date, place and status are
        // kept.
        update("visit", values("startvisit_lat", lat, "startvisit_lng", lng, "startvisit_date", startDate),
                "visit_id", visitId);
    }

    public void updatevisit(int visitId, String status, String endDate, String comment, String mode, String lat,
                            String lng) {
        // Closes a visit: status, end time, comment, transport and end position are written
        // together by visit_id.
        update("visit", values("visit_status", status, "endvisit_date", endDate, "comment", comment,
                "modeoftransport", mode, "endvisit_lat", lat, "endvisit_lng", lng), "visit_id", visitId);
    }

    /** The visits on the dd-MM-yyyy date, each with its client. */
    public List<VisitDateBean> getClientsbyDate(String date) {
        return visitsWithClient("=", date);
    }

    /** The visits after the dd-MM-yyyy date, earliest first, each with its client. */
    public List<VisitDateBean> getClientsbyComingDate(String date) {
        return visitsWithClient(">", date);
    }

    /**
     * The comparison text is joined into the SQL, so it only ever receives "=" or ">" from the two
     * methods above.
     */
    private List<VisitDateBean> visitsWithClient(String comparison, String date) {
        // dd-MM-yyyy read as yyyyMMdd, so that text order is date order
        String visitDay = "substr(v.visit_date, 7, 4) || substr(v.visit_date, 4, 2) || substr(v.visit_date, 1, 2)";
        // Positions 7 to 10 of dd-MM-yyyy hold the year, 4 to 5 the month and 1 to 2 the day, so
        // "ab-cd-efgh" becomes "efghcdab". ?1 appears three times but is bound by the one date
        // argument, since a numbered parameter shares a single value.
        String day = "substr(?1, 7, 4) || substr(?1, 4, 2) || substr(?1, 1, 2)";
        // The JOIN leaves out visits whose client row no longer exists. Visits on the same day
        // fall back to visit_id order. c.* supplies client_id and the client columns that
        // visitDate reads.
        return query(this::visitDate, "SELECT c.*, v.meeting_date, v.visit_time, v.end_time_of_visit, "
                + "v.visit_location FROM visit v JOIN client c ON c.client_id = v.client_id WHERE " + visitDay + " "
                + comparison + " " + day + " ORDER BY " + visitDay + ", v.visit_id", date);
    }

    // ---------------------------------------------------------------- quotes and addresses

    public void addQoutemobile(Quotemobile q) {
        // The package ids, price, date and time are text; qoutePackage_id is filled or replaced
        // later by updateQuotemobilePackageId.
        database.insert("quotemobile", null, values("sid", q.sid, "Clientid", q.Clientid, "shippingAddress_id",
                q.shippingAddress_id, "billingAddress_id", q.billingAddress_id, "qoutePackage_id", q.qoutePackage_id,
                "price", q.price, "date", q.date, "time", q.time));
    }

    /** The latest quote's id, or 0 when there is none. */
    public int getQoutemobileId() {
        // MAX(id) on an empty table yields one NULL row, which firstId turns into 0. Called right
        // after addQoutemobile it returns that new quote's id.
        return firstId("SELECT MAX(id) FROM quotemobile");
    }

    public List<Quotemobile> getQuotemobile(int quoteId) {
        return query(this::quotemobile, "SELECT * FROM quotemobile WHERE id = ?", String.valueOf(quoteId));
    }

    public List<Quotemobile> getQuotemobileClient(int clientId) {
        // Newest quote first, matching the client screens' order of clients.
        return query(this::quotemobile, "SELECT * FROM quotemobile WHERE Clientid = ? ORDER BY id DESC",
                String.valueOf(clientId));
    }

    public void updateQuotemobileShipAdd(int quoteId, int shippingAddressId, int billingAddressId) {
        // Both address ids are written together; pass the current id for the one that does not
        // change.
        update("quotemobile", values("shippingAddress_id", shippingAddressId, "billingAddress_id", billingAddressId),
                "id", quoteId);
    }

    public void updateQuotemobilePackageId(int quoteId, String packageIds) {
        // packageIds is a "3, 7" list that getQuotePackagebyIds splits again; an id missing from
        // the list drops that package from the quote even if its row remains.
        update("quotemobile", values("qoutePackage_id", packageIds), "id", quoteId);
    }

    public void updateQuotemobilePrice(int quoteId, String price) {
        // The price is stored as the text given; nothing here recomputes it from the packages.
        update("quotemobile", values("price", price), "id", quoteId);
    }

    public void deletequote(int quoteId) {
        // Deletes only the quote row; its packages, items, applications and reductions stay in
        // their tables.
        delete("quotemobile", "id", quoteId);
    }

    /** Removes the quotes that were left without a package. */
    public void deleteEmptyQuote() {
        // Both NULL and empty text are matched, since a quote added with no package list may hold
        // either.
        database.delete("quotemobile", "qoutePackage_id IS NULL OR qoutePackage_id = ''", null);
    }

    public void addShippingAddress(ShippingAddressBean a) {
        addAddress("shipping_address", a);
    }

    public void updateShippingAddress(int clientId, ShippingAddressBean a) {
        // Updates by client_id, so every shipping_address row of that client gets these values.
        updateAddress("shipping_address", clientId, a);
    }

    public boolean isShippingAddressExist(int clientId) {
        // True when the client has a row with an id above 0, as getAddressId returns 0 for none.
        return getAddressId("shipping_address", clientId) > 0;
    }

    public int getShippingAddressId(int clientId) {
        return getAddressId("shipping_address", clientId);
    }

    public void addBillingAddress(BillingAddressBean a) {
        addAddress("billing_address", a);
    }

    public void updateBillingAddress(int clientId, BillingAddressBean a) {
        updateAddress("billing_address", clientId, a);
    }

    public boolean isBillingAddressExist(int clientId) {
        return getAddressId("billing_address", clientId) > 0;
    }

    public int getBillingAddressId(int clientId) {
        return getAddressId("billing_address", clientId);
    }

    private void addAddress(String table, AddressBean a) {
        // addressValues holds neither s_id nor client_id, so they are added here for inserts only
        // and updates leave them as stored.
        ContentValues values = addressValues(a);
        values.put("s_id", a.s_id);
        values.put("client_id", a.client_id);
        database.insert(table, null, values);
    }

    private void updateAddress(String table, int clientId, AddressBean a) {
        // Matches by client_id, not by the row id, so all address rows of that client in this
        // table are overwritten alike.
        update(table, addressValues(a), "client_id", clientId);
    }

    private ContentValues addressValues(AddressBean a) {
        return values("pin", a.pin, "street", a.street, "city", a.city, "house_no", a.house_no, "state", a.state,
                "country", a.country, "latitude", a.latitude, "longitude", a.longitude, "uploaded_time",
                a.uploaded_time, "uploaded_date", a.uploaded_date);
    }

    /** The id of the client's row in that address table, or 0 when it has none. */
    private int getAddressId(String table, int clientId) {
        // With no ORDER BY, when a client has several rows SQLite decides which id comes first.
        return firstId("SELECT id FROM " + table + " WHERE client_id = ?", String.valueOf(clientId));
    }

    // ---------------------------------------------------------------- catalogue (one row per server id)

    public void addSpecification(SpecificationBean s) {
        // product_id and s_id both take the bean's server id s_id, and replace overwrites through
        // CONFLICT_REPLACE, so syncing an entry again keeps one row for it.
        replace("specification", values("product_id", s.s_id, "s_id", s.s_id, "description", s.description, "name",
                s.name, "wastage", s.wastage, "main_image", s.main_image, "primaryitem_id", s.primaryitem_id,
                "installation", s.installation));
    }

    public List<SpecificationBean> getAllSpecification() {
        // specification() sets product_id on each bean after construction, as the constructor does
        // not take it.
        return query(this::specification, "SELECT * FROM specification ORDER BY product_id");
    }

    public List<SpecificationBean> getSpecificationById(int productId) {
        // Empty list when no row has that product_id.
        return query(this::specification, "SELECT * FROM specification WHERE product_id = ?",
                String.valueOf(productId));
    }

    public void addMaterial(MaterialBean m) {
        // item_id takes the server id s_id, as product_id does for specifications. The float
        // prices go in through the Float branch of values and material() reads them back as
        // doubles cast to float.
        replace("material", values("item_id", m.s_id, "s_id", m.s_id, "name", m.name, "size", m.size, "thickness",
                m.thickness, "priceINR", m.priceINR, "price_dollar", m.price_dollar, "GST", m.GST, "HSN_code",
                m.HSN_code, "outer_information", m.outer_information, "information", m.information, "formula",
                m.formula, "area_uses", m.area_uses, "main_image", m.main_image, "catalouge_image", m.catalouge_image,
                "gallery_id", m.gallery_id, "hash_code", m.has_color, "wastage_applicable", m.wastage_applicable,
                "main_image_thumb", m.main_image_thumb));
    }

    /** The materials of one item id or of an "a, b" list of item ids. */
    public List<MaterialBean> getMaterial(String itemIds) {
        // Each id in the list is bound as its own argument, so the ids never become part of the
        // SQL text.
        return byIds(this::material, "material", "item_id", itemIds);
    }

    public void addBundlelinkingValues(BundleLinkingBean b) {
        // The server's id is the row id here, so a repeated link from the server replaces the
        // earlier one.
        replace("bundle_linking", values("id", b.id, "bundle_id", b.bundle_id, "item_id", b.item_id));
    }

    /** The item id lists of the bundles of a specification's product_id. */
    public List<String> getItemId(int bundleId) {
        // Each element is the raw item_id text of one bundle row, which may itself be an "a, b"
        // list ready for getMaterial.
        List<String> itemIds = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT item_id FROM bundle_linking WHERE bundle_id = ? ORDER BY id",
                new String[]{String.valueOf(bundleId)});
        while (cursor.moveToNext()) {
            itemIds.add(cursor.getString(0));
        }
        cursor.close();
        return itemIds;
    }

    public void addImageGallery(ImageGalleryBean g) {
        // The server's gallery image id is the row id, so replace keeps one row per image.
        replace("image_gallery", values("id", g.id, "gallery_id", g.gallery_id, "type", g.type, "side", g.side,
                "color_name", g.color_name, "image_name", g.image_name, "thumb_image", g.thumb_image, "charges",
                g.charges, "created_date", g.created_date));
    }

    public List<ImageGalleryBean> getImageGallery(int galleryId) {
        return query(this::imageGallery, "SELECT * FROM image_gallery WHERE gallery_id = ? ORDER BY id",
                String.valueOf(galleryId));
    }

    // ---------------------------------------------------------------- quote packages

    public void addQoutePackage(QuotePackage p) {
        // The new package's id is read with getQoutePackageId. quoteItem_id, application_id and
        // reduction_id are id lists that the update methods below fill in later.
        database.insert("quote_package", null, values("s_id", p.s_id, "package_id", p.package_id, "quotemobile_id",
                p.quotemobile_id, "area", p.area, "price", p.price, "transit_insurance", p.transit_insurance,
                "quoteItem_id", p.quoteItem_id, "application_id", p.application_id, "reduction_id", p.reduction_id));
    }

    /** The latest quote package's id, or 0 when there is none. */
    public int getQoutePackageId() {
        // Like getQoutemobileId: 0 on an empty table, and the new package's id when called right
        // after addQoutePackage.
        return firstId("SELECT MAX(id) FROM quote_package");
    }

    public List<Integer> getQuotePackageIds(int quoteId) {
        // These ids, joined as "3, 7", are what updateQuotemobilePackageId stores on the quote.
        return ids("quote_package", "quotemobile_id", quoteId);
    }

    public List<QuotePackage> getQuotePackagebyMobileid(int quoteId) {
        // Finds packages by their quotemobile_id column, independently of the id list stored on
        // the quote.
        return query(this::quotePackage, "SELECT * FROM quote_package WHERE quotemobile_id = ? ORDER BY id",
                String.valueOf(quoteId));
    }

    public List<QuotePackage> getQuotePackagebyIds(String packageIds) {
        // Returns packages in id order, not in the order of the list text.
        return byIds(this::quotePackage, "quote_package", "id", packageIds);
    }

    public void updateQuotePackagearea(int id, String area) {
        // Writes only the area text; item quantities and prices follow through the quote item
        // updates.
        update("quote_package", values("area", area), "id", id);
    }

    public void updateQuotePackageprice(int id, String price, String transitInsurance) {
        // Price and transit insurance are written together as text.
        update("quote_package", values("price", price, "transit_insurance", transitInsurance), "id", id);
    }

    public void updateQuotePackageitem(int id, String quoteItemIds) {
        // Replaces the whole list of item ids; build it from getQuoteitemIds so that no item is
        // lost.
        update("quote_package", values("quoteItem_id", quoteItemIds), "id", id);
    }

    public void updateQuotePackageApplication(int id, String applicationIds) {
        // Replaces the whole list; getApplicationIds gives the ids to join.
        update("quote_package", values("application_id", applicationIds), "id", id);
    }

    public void updateQuotePackageReduction(int id, String reductionIds) {
        // Replaces the whole list; getReductionIds gives the ids to join.
        update("quote_package", values("reduction_id", reductionIds), "id", id);
    }

    public void deletequotePackage(int id) {
        // Deletes the package row only; its items, applications and reductions stay in their
        // tables.
        delete("quote_package", "id", id);
    }

    // ---------------------------------------------------------------- applications and reductions

    public void addApplication(ApplicationQuote a) {
        // The new row's id is not returned; getApplicationIds lists the ids of the package's
        // applications.
        database.insert("application_quote", null, values("s_id", a.s_id, "quotePackage_id", a.quotePackage_id,
                "unitApp", a.unitApp, "length", a.length, "width", a.width, "area", a.area, "name", a.name));
    }

    public List<Integer> getApplicationIds(int quotePackageId) {
        // Application row ids of one package in insert order, for updateQuotePackageApplication.
        return ids("application_quote", "quotePackage_id", quotePackageId);
    }

    public List<ApplicationQuote> getApplicationByIds(String applicationIds) {
        // application() reads no row id, so the beans returned carry no id.
        return byIds(this::application, "application_quote", "id", applicationIds);
    }

    public void addReduction(ReductionQuote r) {
        // Same columns as applications except unitred in place of unitApp.
        database.insert("reduction_quote", null, values("s_id", r.s_id, "quotePackage_id", r.quotePackage_id,
                "unitred", r.unitred, "length", r.length, "width", r.width, "area", r.area, "name", r.name));
    }

    public List<Integer> getReductionIds(int quotePackageId) {
        // Reduction row ids of one package in insert order, for updateQuotePackageReduction.
        return ids("reduction_quote", "quotePackage_id", quotePackageId);
    }

    public List<ReductionQuote> getReductionByIds(String reductionIds) {
        // reduction() reads no row id, so the beans returned carry no id.
        return byIds(this::reduction, "reduction_quote", "id", reductionIds);
    }

    // ---------------------------------------------------------------- quote items

    /**
     * Keeps one row per quote package and item: a row that exists already is left as it is, so
     * the changes stored on it survive when the item's row is built again.
     */
    public void addQouteItem(QuoteItem i) {
        // firstId gives 0 when no row has this package and item pair, and only then does the
        // insert run. Adding item 12 to package 5 twice leaves one row, holding the first call's
        // quantity, rate and discount.
        if (firstId("SELECT id FROM quote_item WHERE quotePackage_id = ? AND item_id = ?",
                String.valueOf(i.quotePackage_id), String.valueOf(i.item_id)) == 0) {
            database.insert("quote_item", null, values("s_id", i.s_id, "quotePackage_id", i.quotePackage_id,
                    "package_id", i.package_id, "item_id", i.item_id, "quantity", i.quantity, "color", i.color,
                    "area", i.area, "rate", i.rate, "gst", i.gst, "discount", i.discount, "wastage", i.wastage,
                    "price", i.price, "name", i.name));
        }
    }

    public List<Integer> getQuoteitemIds(int quotePackageId) {
        // Quote item row ids of one package in insert order, for updateQuotePackageitem.
        return ids("quote_item", "quotePackage_id", quotePackageId);
    }

    public List<QuoteItem> getQuoteItem(int quotePackageId) {
        // Reads by package, so it also finds items that the package's stored id list leaves out.
        return query(this::quoteItem, "SELECT * FROM quote_item WHERE quotePackage_id = ? ORDER BY id",
                String.valueOf(quotePackageId));
    }

    public List<QuoteItem> getQuoteItemByIds(String quoteItemIds) {
        // Returned in id order, not in the order of the list text.
        return byIds(this::quoteItem, "quote_item", "id", quoteItemIds);
    }

    public void updateQuoteItemArea(int itemId, int quotePackageId, String area, double quantity, String price) {
        // Writes the same three columns as updateQuoteItemQuantity; the quantity goes in through
        // the Double branch of values.
        updateQuoteItem(itemId, quotePackageId, values("area", area, "quantity", quantity, "price", price));
    }

    public void updateQuoteItemQuantity(int itemId, int quotePackageId, String area, double quantity, String price) {
        updateQuoteItem(itemId, quotePackageId, values("area", area, "quantity", quantity, "price", price));
    }

    public void updateQuoteItemWastage(int itemId, int quotePackageId, String wastage, String area, double quantity,
                                       String price) {
        // Changing the wastage also changes area, quantity and amount, so all four are stored in
        // one update.
        updateQuoteItem(itemId, quotePackageId, values("wastage", wastage, "area", area, "quantity", quantity,
                "price", price));
    }

    /** Stores the discount, the discounted rate (without GST) and the row's new amount. */
    public void updateQuoteItemDiscount(int itemId, int quotePackageId, String discount, String rate, String price) {
        updateQuoteItem(itemId, quotePackageId, values("discount", discount, "rate", rate, "price", price));
    }

    /** Stores the colour charge (empty when the colour is removed), the rate and the row's amount. */
    public void updateQuoteItemcolor(int itemId, int quotePackageId, String color, String rate, String price) {
        updateQuoteItem(itemId, quotePackageId, values("color", color, "rate", rate, "price", price));
    }

    private void updateQuoteItem(int itemId, int quotePackageId, ContentValues values) {
        // Keyed by item and package rather than row id; addQouteItem keeps one row per such pair,
        // so rows it inserted are updated one at a time.
        database.update("quote_item", values, "item_id = ? AND quotePackage_id = ?",
                new String[]{String.valueOf(itemId), String.valueOf(quotePackageId)});
    }

    // ---------------------------------------------------------------- helpers

    private interface Row<T> {
        /**
         * Filled by method references to the readers below, such as this::client.
         */
        T read(Cursor cursor);
    }

    private <T> ArrayList<T> query(Row<T> row, String sql, String... args) {
        ArrayList<T> list = new ArrayList<>();
        // An empty args array binds nothing, so queries without parameters need no arguments.
        Cursor cursor = database.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            list.add(row.read(cursor));
        }
        // The list is complete before the cursor closes, and each bean holds values copied out of
        // the cursor rather than the cursor itself.
        cursor.close();
        return list;
    }

    /** The rows whose column is one of the ids of a "3, 7" list, in id order. */
    private <T> ArrayList<T> byIds(Row<T> row, String table, String column, String idList) {
        // Splits on commas with any spaces around them: "3, 7" gives {"3", "7"} and "3" gives
        // {"3"}. Empty text still gives one element, so the SQL always has at least one mark, and
        // a null list throws NullPointerException at trim.
        String[] ids = idList.trim().split("\\s*,\\s*");
        StringBuilder marks = new StringBuilder("?");
        // One mark per id: two ids give "?, ?".
        for (int i = 1; i < ids.length; i++) {
            marks.append(", ?");
        }
        // Rows come back in column order, not in list order, and an id repeated in the list still
        // yields its row only once.
        return query(row, "SELECT * FROM " + table + " WHERE " + column + " IN (" + marks + ") ORDER BY " + column,
                ids);
    }

    private List<Integer> ids(String table, String column, int value) {
        List<Integer> ids = new ArrayList<>();
        // Ids in insert order; the callers join them into the "3, 7" lists that byIds reads.
        Cursor cursor = database.rawQuery("SELECT id FROM " + table + " WHERE " + column + " = ? ORDER BY id",
                new String[]{String.valueOf(value)});
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        return ids;
    }

    /** The first column of the first row as an int; 0 when there is no row or it is NULL. */
    private int firstId(String sql, String... args) {
        Cursor cursor = database.rawQuery(sql, args);
        // moveToFirst is false when the query returns no row, so that case is 0 without reading a
        // column.
        int id = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return id;
    }

    private void update(String table, ContentValues values, String idColumn, int id) {
        // Updates every row whose idColumn equals id; for client_id columns that can be several
        // rows.
        database.update(table, values, idColumn + " = ?", new String[]{String.valueOf(id)});
    }

    private void delete(String table, String idColumn, int id) {
        // Deletes every row whose idColumn equals id, with no cascade to related tables.
        database.delete(table, idColumn + " = ?", new String[]{String.valueOf(id)});
    }

    private void replace(String table, ContentValues values) {
        // Used for catalogue rows whose key is the server id, so syncing the same entry again
        // replaces it.
        database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Column and value pairs: values("name", name, "pin", pin, ...). */
    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        // Pairs must alternate name and value; an odd count throws ArrayIndexOutOfBoundsException
        // at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            String column = (String) pairs[i];
            Object value = pairs[i + 1];
            // Boxed ints, doubles, floats and booleans keep their SQL type. Everything else goes
            // through the String branch: null becomes SQL NULL, and a type such as Long throws
            // ClassCastException.
            if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value);
            } else {
                values.put(column, (String) value);
            }
        }
        return values;
    }

    private static ContentValues clientValues(ClientBean c) {
        // client_id is left out, so inserts let the database assign it and updates never change
        // it.
        return values("s_id", c.s_id, "user_id", c.user_id, "name_title", c.name_title, "first_name", c.first_name,
                "last_name", c.last_name, "email", c.email, "alt_email", c.alt_email, "c_code", c.c_code, "phone",
                c.phone, "alt_phone", c.alt_phone, "website", c.website, "address", c.address, "street", c.street,
                "city", c.city, "state", c.state, "country", c.country, "pin", c.pin, "pancard", c.pancard,
                "company_pancard", c.company_pancard, "latitude", c.latitude, "longitude", c.longitude,
                "created_date", c.created_date, "created_time", c.created_time, "created_by", c.created_by,
                "location_date", c.location_date, "location_time", c.location_time, "company_name", c.company_name,
                "company_type", c.company_type, "partner_name", c.partner_name, "partner_pancard", c.partner_pancard,
                "partner_email", c.partner_email, "partner_alt_email", c.partner_alt_email, "partner_phone",
                c.partner_phone, "partner_alt_phone", c.partner_alt_phone, "modified_date", c.modified_date,
                "modified_time", c.modified_time, "modified_by", c.modified_by, "account_name", c.account_name,
                "account_no", c.account_no, "ifsc", c.ifsc, "bank_name", c.bank_name, "is_active", c.is_active,
                "status", c.status);
    }

    private static String text(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the result has no such
        // column, so a reader used on a query missing one of its columns fails instead of reading
        // the wrong column.
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int number(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    private static double real(Cursor c, String column) {
        return c.getDouble(c.getColumnIndexOrThrow(column));
    }

    // ---------------------------------------------------------------- rows to beans

    private User user(Cursor c) {
        // is_blocked comes back as true for any non-zero value, so 1 reads as true and 0 as false.
        return new User(number(c, "user_id"), text(c, "first_name"), text(c, "last_name"), text(c, "phone"),
                text(c, "email"), text(c, "alt_email"), text(c, "emp_code"), text(c, "designation"), text(c, "role"),
                text(c, "c_code"), text(c, "password"), text(c, "address"), text(c, "street"), text(c, "city"),
                text(c, "state"), text(c, "country"), number(c, "pin"), number(c, "office_pin"), text(c, "photo"),
                text(c, "dob"), text(c, "created_date"), text(c, "office_address"), text(c, "office_street"),
                text(c, "office_city"), text(c, "office_country"), text(c, "device_token"),
                text(c, "device_token_date"), text(c, "latitude"), text(c, "longitude"), number(c, "is_blocked") != 0);
    }

    private ExpensesBean expense(Cursor c) {
        return new ExpensesBean(number(c, "user_id"), number(c, "s_id"), text(c, "type"), text(c, "date"),
                text(c, "price"), text(c, "latitude"), text(c, "longitude"));
    }

    private NotificationBean notification(Cursor c) {
        // The constructor takes no id, so setId supplies the row id that deleteNotification needs.
        NotificationBean n = new NotificationBean(number(c, "s_id"), text(c, "notification"));
        n.setId(number(c, "id"));
        return n;
    }

    private ClientBean client(Cursor c) {
        ClientBean client = new ClientBean(number(c, "s_id"), number(c, "user_id"), text(c, "name_title"),
                text(c, "first_name"), text(c, "last_name"), text(c, "email"), text(c, "alt_email"), text(c, "c_code"),
                text(c, "phone"), text(c, "alt_phone"), text(c, "website"), text(c, "address"), text(c, "street"),
                text(c, "city"), text(c, "state"), text(c, "country"), number(c, "pin"), text(c, "pancard"),
                text(c, "company_pancard"), text(c, "latitude"), text(c, "longitude"), text(c, "created_date"),
                text(c, "created_time"), text(c, "created_by"), text(c, "location_date"), text(c, "location_time"),
                text(c, "company_name"), text(c, "company_type"), text(c, "partner_name"), text(c, "partner_pancard"),
                text(c, "partner_email"), text(c, "partner_alt_email"), text(c, "partner_phone"),
                text(c, "partner_alt_phone"), text(c, "modified_date"), text(c, "modified_time"),
                text(c, "modified_by"), text(c, "account_name"), text(c, "account_no"), text(c, "ifsc"),
                text(c, "bank_name"), text(c, "is_active"), text(c, "status"));
        // The client id is set after construction because the constructor has no parameter for it.
        client.setClient_id(number(c, "client_id"));
        return client;
    }

    private VisitBean visit(Cursor c) {
        VisitBean v = new VisitBean(number(c, "s_id"), number(c, "client_id"), text(c, "meeting_date"),
                text(c, "created_date"), text(c, "updated_date"), text(c, "visit_lat"), text(c, "visit_lng"),
                text(c, "visit_status"), text(c, "visit_date"), text(c, "startvisit_date"), text(c, "startvisit_lat"),
                text(c, "startvisit_lng"), text(c, "endvisit_date"), text(c, "endvisit_lat"), text(c, "endvisit_lng"),
                text(c, "comment"), text(c, "modeoftransport"), text(c, "visit_location"), text(c, "visit_time"),
                text(c, "end_time_of_visit"), text(c, "imp_reminder"));
        v.setVisit_id(number(c, "visit_id"));
        return v;
    }

    private VisitDateBean visitDate(Cursor c) {
        // pin is read as text, as VisitDateBean takes it, even though ClientBean keeps pin as an
        // int.
        return new VisitDateBean(number(c, "client_id"), text(c, "first_name"), text(c, "last_name"),
                text(c, "email"), text(c, "phone"), text(c, "address"), text(c, "street"), text(c, "city"),
                text(c, "state"), text(c, "country"), text(c, "pin"), text(c, "meeting_date"), text(c, "visit_time"),
                text(c, "end_time_of_visit"), text(c, "visit_location"));
    }

    private Quotemobile quotemobile(Cursor c) {
        Quotemobile q = new Quotemobile(number(c, "sid"), number(c, "Clientid"), number(c, "shippingAddress_id"),
                number(c, "billingAddress_id"), text(c, "qoutePackage_id"), text(c, "price"), text(c, "date"),
                text(c, "time"));
        // The id is set after construction so that updates and deletes can reach this quote row.
        q.setId(number(c, "id"));
        return q;
    }

    private SpecificationBean specification(Cursor c) {
        SpecificationBean s = new SpecificationBean(number(c, "s_id"), text(c, "description"), text(c, "name"),
                text(c, "wastage"), text(c, "main_image"), number(c, "primaryitem_id"), text(c, "installation"));
        // product_id is set after construction; addSpecification writes the server id into it.
        s.setProduct_id(number(c, "product_id"));
        return s;
    }

    private MaterialBean material(Cursor c) {
        // The prices are read as doubles and narrowed to float, so digits beyond float precision
        // are lost.
        MaterialBean m = new MaterialBean(number(c, "s_id"), text(c, "name"), text(c, "size"), text(c, "thickness"),
                (float) real(c, "priceINR"), (float) real(c, "price_dollar"), text(c, "GST"), text(c, "HSN_code"),
                text(c, "outer_information"), text(c, "information"), text(c, "formula"), text(c, "area_uses"),
                text(c, "main_image"), text(c, "catalouge_image"), number(c, "gallery_id"), number(c, "hash_code"),
                text(c, "wastage_applicable"), text(c, "main_image_thumb"));
        // item_id is the key that getMaterial and the bundle links use to find this material.
        m.setItem_id(number(c, "item_id"));
        return m;
    }

    private ImageGalleryBean imageGallery(Cursor c) {
        return new ImageGalleryBean(number(c, "id"), number(c, "gallery_id"), text(c, "type"), text(c, "side"),
                text(c, "color_name"), text(c, "image_name"), text(c, "thumb_image"), text(c, "charges"),
                text(c, "created_date"));
    }

    private QuotePackage quotePackage(Cursor c) {
        QuotePackage p = new QuotePackage(number(c, "s_id"), number(c, "package_id"), number(c, "quotemobile_id"),
                text(c, "area"), text(c, "price"), text(c, "transit_insurance"), text(c, "quoteItem_id"),
                text(c, "application_id"), text(c, "reduction_id"));
        // The id is set after construction so that the package update methods can reach this row.
        p.setId(number(c, "id"));
        return p;
    }

    private ApplicationQuote application(Cursor c) {
        // No row id is read, so these beans cannot be updated or deleted by id.
        return new ApplicationQuote(number(c, "s_id"), number(c, "quotePackage_id"), number(c, "unitApp"),
                text(c, "length"), text(c, "width"), text(c, "area"), text(c, "name"));
    }

    private ReductionQuote reduction(Cursor c) {
        return new ReductionQuote(number(c, "s_id"), number(c, "quotePackage_id"), number(c, "unitred"),
                text(c, "length"), text(c, "width"), text(c, "area"), text(c, "name"));
    }

    private QuoteItem quoteItem(Cursor c) {
        // quantity is read as a double, as the quote item updates write it.
        QuoteItem i = new QuoteItem(number(c, "s_id"), number(c, "quotePackage_id"), number(c, "package_id"),
                number(c, "item_id"), real(c, "quantity"), text(c, "color"), text(c, "area"), text(c, "rate"),
                text(c, "gst"), text(c, "discount"), text(c, "wastage"), text(c, "price"), text(c, "name"));
        // The row id is set after construction; the quote item updates themselves go by item and
        // package instead.
        i.setId(number(c, "id"));
        return i;
    }
}
