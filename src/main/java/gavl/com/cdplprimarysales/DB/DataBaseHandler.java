/*
 * Keeps the app's local SQLite data and answers queries on it. The data covers the signed-in
 * user's login row, farmer registrations and vet camp service records with an IsSync flag, state,
 * district and territory lists, and a reports table. That reports table feeds count, sum and list
 * reports filtered by division, route and the cc column. SQLiteOpenHelper calls onCreate for a new
 * file and onUpgrade when the stored version is below DATABASE_VERSION. Every other method gets
 * its handle through getWritableDatabase on each call and reads rows into models or plain strings.
 * Server JSON reaches a table through saveInDB, which empties the table and then inserts one row
 * per object through insertData. In the report methods an empty filter string means "no filter".
 */
package gavl.com.cdplprimarysales.DB;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import gavl.com.cdplprimarysales.functions.CommonMethods;
import gavl.com.cdplprimarysales.pojo.DistListModel;
import gavl.com.cdplprimarysales.pojo.FarmerServiceModel;
import gavl.com.cdplprimarysales.pojo.FarmersModel;
import gavl.com.cdplprimarysales.pojo.LoginDetailDTO;
import gavl.com.cdplprimarysales.pojo.ReportsModel;
import gavl.com.cdplprimarysales.pojo.StateCodeDTO;
import gavl.com.cdplprimarysales.pojo.StateListModel;
import gavl.com.cdplprimarysales.pojo.TerritoryListModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance maps to the one database file named by DATABASE_NAME, and every method below
 * reopens that file through getWritableDatabase rather than holding a handle in a field.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 2;
    // Database Name

    public static String DATABASE_NAME = "CDPL_VET";


    /**
     * These are table names shared with the rest of the app. onCreate builds eight tables: login,
     * farmer, farmer service, meeting, state, district, territory and reports. Tables such as the
     * outlet, price, scheme and plant tables are only read, updated or cleared by methods here.
     */
    public static final String TABLE_LOGIN_DETAILS = "CDPLLoginDetail";
    public static String TABLE_CDPL_PLANT = "CDPPLANT";
    public static String TABLE_MATERIAL_MASTER = "CDPLMaterialMaster";


    // Table names
    private final String TABLE_CDPL_DISTRIBUTOR_MASTER = "CDPLDistributorMaster";
    private final String TABLE_CDPL_OUTLET_MASTER = "CDPLOutletMaster";
    public static String TABLE_CDPLCustomerMaster = "CDPLCustomerMaster";
    private final String TABLE_CDPL_STATE_CODE = "CDPLStateCode";
    private final String TABLE_CDPL_ADD_OUTLET_PHOTO = "CDPLAddOutletPhoto";
    public static String TABLE_CDPLOrderSummary = "CDPLOrderSummary";

    private final String TABLE_PRICE_MASTER = "CDPLPriceMaster";
    private final String TABLE_SCHEME_MASTER = "CDPLSchemeMaster";

    private final String TABLE_FACTORY_ORDER = "CDPLFactOrderMaster";
    private final String TABLE_PLACE_ORDER = "CDPLFactPlaceOrder";

    public static String TABLE_CDPL_AUTH = "CDPLAUTH";

    Context context;
    public static String TABLE_CDPLDSR = "CDPLDSR";


    private final String TABLE_OUTLET_CUSTOMER_GROUP_SET = "CDPLOutletCustomerGroup";

    public static String Table_CDPLPaymentHistory = "CDPLPaymentHistory";

    public static final String TABLE_DISTRIBUTOR_ROUTE = "CDPLDistributorRoute";
    public static final String TABLE_CDPL_SALES_BILLING_TEMP = "CDPLSalesBilling_TEMP";

    public static String TABLE_CDPL_FARMERS = "CDPLFARMER";
    public static String TABLE_CDPL_FARMERS_SERVICES = "CDPLFARMERSERVICES";
    public static String TABLE_CDPL_MEETING = "CDPLMEETING";
    public static String TABLE_CDPL_STATE_MASTER = "CDPLState";
    public static String TABLE_CDPL_DIST_MASTER = "CDPLDist";
    public static String TABLE_CDPL_TERRITORY_MASTER = "CDPLTerritory";
    public static String TABLE_CDPL_INDENT = "CDPLIndent";
    public static String TABLE_CDPL_INDENT2 = "CDPLIndent2";
    public static String TABLE_CDPL_REPORTS_DATA = "CDPLReports";


    // Creating Tables
    // Creating Login Details Table
    String CREATE_TABLE_CDPL_LOGIN_DETAIL = "CREATE TABLE CDPLLoginDetail (autoIdStr INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , id TEXT, division TEXT, UserName TEXT, RouteCode TEXT,Password TEXT,FirstName TEXT,LastName TEXT,Profile TEXT,EmailId TEXT,MobileNo TEXT,SecurityQuestion TEXT,Answer TEXT, DeviceId TEXT ,Institute TEXT,DivisionName TEXT)";


    /**
     * Counts and milk yields are TEXT columns, so any arithmetic on them relies on the text being
     * numeric. IsSync is the flag that getFarmersArryList filters on ('N'). The string goes on to
     * the next line, so its last column belongs to the same column list.
     */
    String CREATE_TABLE_FARMERS_MASTER = "CREATE TABLE CDPLFARMER (Id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , FName TEXT, FMobile TEXT , FDate TEXT , FState TEXT , FDist TEXT , FVillage TEXT , FNoOfCows TEXT , FNoOfBuffalo TEXT , FNoOfCalfs TEXT , FMilkYield TEXT ,FMilkYieldBuffalo TEXT, createdBy TEXT , IsSync TEXT" +
            " ,needGodrejFeed TEXT)";

    /**
     * This is a meeting record with location columns down to village, a text image column and the
     * same IsSync flag as the farmer tables.
     */
    String CREATE_TABLE_MEETING_MASTER = "CREATE TABLE CDPLMEETING (Id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , category TEXT, business TEXT , FDate TEXT , FState TEXT , FDist TEXT , " +
            " FTerritory TEXT , FVillage TEXT , NoOfFarmers TEXT , doctorName TEXT , remark TEXT , meetingImage TEXT , IsSync TEXT)";

    /**
     * Holds one row per vet camp service given to a farmer. getVetCampsArrayList reads the rows
     * whose IsSync is 'N' into FarmerServiceModel objects.
     */
    String CREATE_TABLE_FARMERS_SERVICES = "CREATE TABLE CDPLFARMERSERVICES (Id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , FName TEXT, FMobile TEXT , CampDate TEXT , ServiceProvd TEXT , DoctorName TEXT , DoctorMobile TEXT , RouteName TEXT , feedUsage TEXT , Remark TEXT , isJersyFarmer TEXT , IsSync TEXT,ChillingCenter TEXT)";

    /**
     * The ids are stored as TEXT, but getStateList, getDistList and getTerritoryList parse them
     * with Integer.parseInt. Each id must therefore hold integer text, or those reads throw
     * NumberFormatException.
     */
    String CREATE_TABLE_STATE_MASTER = "CREATE TABLE CDPLState (Id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , stateId TEXT , stateName TEXT )";
    /**
     * Each district row carries its parent stateId, so a caller's query can narrow districts to
     * one state.
     */
    String CREATE_TABLE_DIST_MASTER = "CREATE TABLE CDPLDist (Id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , stateId TEXT , DistId TEXT , DistName TEXT )";
    /**
     * Each territory row carries both stateId and DistId, which lets a query filter by either
     * level of the hierarchy.
     */
    String CREATE_TABLE_TERRITORY_MASTER = "CREATE TABLE CDPLTerritory (Id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , stateId TEXT , DistId TEXT , territoryId TEXT , territoryName TEXT )";
    /**
     * Filled by insertReportsData and read by every report method below. ServicesProvided and
     * FeedUsage are matched with LIKE substrings, so one row can count toward several labels.
     * Milkyield and MilkYieldBuffalo are summed by getYieldDetailsReport.
     */
    String CREATE_TABLE_REPORTS_DATA="CREATE TABLE CDPLReports (Id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , IDEN TEXT, farmerName TEXT ,State TEXT,District TEXT," +
            "NameOfVillage TEXT,NoOfBuffaloes TEXT,NoOfCows TEXT,NoOfCalfs TEXT, Milkyield TEXT , MilkYieldBuffalo TEXT ,ServicesProvided TEXT, RouteName TEXT , cc TEXT , FeedUsage TEXT ," +
            "DoctorMobileNo TEXT, FarmerMobile TEXT,NameOfDoctor TEXT,DateOfCamp TEXT,JerseyFlag TEXT,DivisionId TEXT,DivisionName TEXT)";


    /**
     * The constructor does not open or create the file. SQLiteOpenHelper does that on the first
     * getWritableDatabase call, and that call runs onCreate or onUpgrade as needed.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // All CREATE statements share one try block, so a failure skips the rest and the error is
        // only printed. The exception is caught, so the helper still records the new version, and
        // onCreate will not run again for that file.
        try {
            db.execSQL(CREATE_TABLE_CDPL_LOGIN_DETAIL);

            db.execSQL(CREATE_TABLE_FARMERS_MASTER);
            db.execSQL(CREATE_TABLE_FARMERS_SERVICES);

            db.execSQL(CREATE_TABLE_MEETING_MASTER);
            db.execSQL(CREATE_TABLE_STATE_MASTER);
            db.execSQL(CREATE_TABLE_DIST_MASTER);

            db.execSQL(CREATE_TABLE_TERRITORY_MASTER);

            db.execSQL(CREATE_TABLE_REPORTS_DATA);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from version 1 to the current version is handled. Any other pair of
        // versions leaves the schema as it is. The step creates the reports table and adds the
        // columns that the current CREATE statements list for the farmer, login and farmer service
        // tables.
        if (oldVersion == 1 && newVersion == DATABASE_VERSION) {
            // One try block covers every statement. If one ALTER fails, for example because SQLite
            // refuses to add a column that already exists, the later statements are skipped and
            // the error is only printed.
            try {
                db.execSQL(CREATE_TABLE_REPORTS_DATA);
                db.execSQL("alter table " + TABLE_CDPL_FARMERS + " add column FMilkYieldBuffalo TEXT");
                db.execSQL("alter table CDPLLoginDetail add column Institute TEXT");
                db.execSQL("alter table CDPLLoginDetail add column DivisionName TEXT");
                db.execSQL("alter table "+TABLE_CDPL_FARMERS_SERVICES+" add column ChillingCenter TEXT");
                db.execSQL("alter table "+TABLE_CDPL_FARMERS+" add column needGodrejFeed TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Copies the app's database file to the app's own files folder.
     */
    public void copyDataBase(Context ctx) throws IOException {
        // getDatabasePath gives the location of the live file that SQLiteOpenHelper opened under
        // DATABASE_NAME. The copy gets the same name inside getFilesDir, and FileOutputStream
        // replaces any earlier copy at that path.
        String databasePath =
                ctx.getDatabasePath(DATABASE_NAME)
                        .getAbsolutePath();
        // Open the app's db as the input stream
        FileInputStream myInput = null;
        // Path of the copy in the app's private files folder, which other apps can't read
        String outputFileName = new File(ctx.getFilesDir(), DATABASE_NAME).getPath();
        // Output stream for the copy
        OutputStream myOutput = null;
        // transfer bytes from the inputfile to the outputfile
        int length;

        try {
            myInput = new FileInputStream(databasePath);
            myOutput = new FileOutputStream(outputFileName);

            // Copies 1024 bytes at a time. read returns -1 at end of file, which ends the loop,
            // and each write passes length, so a short last read writes only the bytes actually
            // read.
            byte[] buffer = new byte[1024];
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } catch (IOException e) {
            // The exception is rethrown unchanged so the caller sees the failure, and the finally
            // block still closes the streams first.
            throw e;
        } finally {
            // Close the streams
            try {
                // Runs on both the success and the failure path. An error while closing is printed
                // rather than thrown, so it cannot replace an IOException already on its way out.
                myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Removes every row but keeps the table and its schema. tableName is pasted straight into the
     * SQL, so it must be an existing table name. flushTable and deletetable run the same
     * statement.
     */
    public void deleteTable(String tableName) {

        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("delete from " + tableName);
        database.close();
    }


    /**
     * Runs one caller-built statement through execSQL, which returns no rows. It fits DDL,
     * inserts, updates and deletes; a SELECT passed here hands nothing back.
     */
    public void executeQuery(String sql) {

        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL(sql);
        database.close();
    }


    /**
     * The caller's query must return columns named stateId and stateName, because getColumnIndex
     * looks them up by name. stateId goes through Integer.parseInt, so a NULL or non-numeric value
     * throws out of this method. A query that matches nothing returns an empty list.
     */
    public ArrayList<StateListModel> getStateList(String sql) {

        Log.d("DatabaseHandler", "getStateList.. query= " + sql);
        ArrayList<StateListModel> stateDTOList = new ArrayList<>();
        StateListModel stateDTO;

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(sql,
                null);
        // moveToFirst returns false when there are no rows, which skips the do-while. Without this
        // check, the body would read from a cursor with nothing in it.
        if (c.moveToFirst()) {
            do {
                stateDTO = new StateListModel();
                String stateId = c.getString(c.getColumnIndex("stateId"));
                stateDTO.setState_Id(Integer.parseInt(stateId));
                stateDTO.setState(c.getString(c.getColumnIndex("stateName")));
                stateDTOList.add(stateDTO);
            } while (c.moveToNext());
        }

        database.close();
        c.close();
        return stateDTOList;
    }

    /**
     * Follows the same pattern as getStateList. The query must select stateId, DistId and
     * DistName, and both id columns must hold integer text.
     */
    public ArrayList<DistListModel> getDistList(String sql) {

        Log.d("DatabaseHandler", "getDistList.. query= " + sql);
        ArrayList<DistListModel> distDTOList = new ArrayList<>();
        DistListModel distDTO;

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(sql,null);

        if (c.moveToFirst()) {
            do {
                distDTO = new DistListModel();
                String stateId = c.getString(c.getColumnIndex("stateId"));
                distDTO.setStateId(Integer.parseInt(stateId));
                String userDistId = c.getString(c.getColumnIndex("DistId"));
                distDTO.setDistrict_Id(Integer.parseInt(userDistId));
                distDTO.setDistrict(c.getString(c.getColumnIndex("DistName")));
                distDTOList.add(distDTO);
            } while (c.moveToNext());
        }

        database.close();
        c.close();
        return distDTOList;
    }



    /**
     * The query must select stateId, DistId, territoryId and territoryName. The three ids are
     * parsed as integers, so a row with values '3', '12', '40' and 'North' becomes ids 3, 12 and
     * 40 with the name kept as text.
     */
    public ArrayList<TerritoryListModel> getTerritoryList(String sql) {

        Log.d("DatabaseHandler", "getTerritoryList.. query= " + sql);
        ArrayList<TerritoryListModel> territoryListModelArrayList = new ArrayList<>();
        TerritoryListModel territoryListModel;

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(sql,null);

        if (c.moveToFirst()) {
            do {
                territoryListModel = new TerritoryListModel();
                String userStateId = c.getString(c.getColumnIndex("stateId"));
                territoryListModel.setState_id(Integer.parseInt(userStateId));
                String userDistrictId = c.getString(c.getColumnIndex("DistId"));
                territoryListModel.setDistrict_id(Integer.parseInt(userDistrictId));
                String userTerritoryId = c.getString(c.getColumnIndex("territoryId"));
                territoryListModel.setTerritory_Id(Integer.parseInt(userTerritoryId));
                territoryListModel.setTerritory(c.getString(c.getColumnIndex("territoryName")));
                territoryListModelArrayList.add(territoryListModel);
            } while (c.moveToNext());
        }
        database.close();
        c.close();
        return territoryListModelArrayList;
    }



    /**
     * Walks every row and keeps the MobileNo of the last one, so a query that matches several
     * login rows returns the last row's number. No rows gives an empty string, and a NULL column
     * gives null.
     */
    public String getUserMobileNo(String sql) {

        Log.d("DatabaseHandler", "getUserMobileNo.. query= " + sql);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(sql,
                null);
        String mobileNo = "";
        if (c.moveToFirst()) {
            do {
                mobileNo = c.getString(c.getColumnIndex("MobileNo"));
            } while (c.moveToNext());
        }
        database.close();
        c.close();
        return mobileNo;
    }

    /**
     * Works like getUserMobileNo but reads the division column: the last matching row wins, and no
     * rows gives an empty string.
     */
    public String getUserDivisionNo(String sql) {

        Log.d("DatabaseHandler", "getUserDivisionNo.. query= " + sql);
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(sql,
                null);
        String division = "";
        if (c.moveToFirst()) {
            do {
                division = c.getString(c.getColumnIndex("division"));
            } while (c.moveToNext());
        }
        database.close();
        c.close();
        return division;
    }

    /**
     * Reads DivisionName from every login row and keeps the last one. When deleteLoginDetail runs
     * before insertLoginDetail the table holds one row, and this is that user's division. A NULL
     * column comes back as null rather than the empty default.
     */
    public String getLoggedInUserDivision(){
        String divisionName = "";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("select DivisionName from "+TABLE_LOGIN_DETAILS,null);
        if(c.moveToFirst()){
            do{
                divisionName = c.getString(c.getColumnIndex("DivisionName"));
            }while(c.moveToNext());
        }
        database.close();
        c.close();
        return divisionName;
    }

    // Builds one instance of the named class per row, calling "set" + column name for each column
    public static ArrayList<?> getDataCursor(Cursor cursor, String className) {

        ArrayList<?> list = new ArrayList<>();
        Object row = null;
        String[] columnName = cursor.getColumnNames();
        Class<?> rowClass = null;
        try {
            // Class.forName needs the fully qualified class name, and newInstance needs a public
            // no-argument constructor on that class.
            rowClass = Class.forName(className);
        } catch (Exception e) {

        }

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Every cursor row adds one entry to the list, in cursor order, whether or not all
                // of its setters succeeded.
                do {
                    try {
                        row = rowClass.newInstance();
                        for (int i = 0; i < columnName.length; i++) {
                            try {
                                // The declared field with exactly the column's name supplies the
                                // parameter type for the setter lookup. A column Name therefore
                                // needs both a field Name and a method setName with that field's
                                // type. The value passed is always the cursor's string, so only
                                // String-typed setters accept it. A column that fails is printed
                                // and the remaining columns of the row still run.
                                Field field = rowClass.getDeclaredField(columnName[i]);

                                rowClass.getMethod("set" + columnName[i], field.getType()).invoke(row, cursor.getString(cursor.getColumnIndex(columnName[i])));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((ArrayList) list).add(row);
                } while (cursor.moveToNext());
            }
        }
        return list;

    }

    /**
     * First copies outletCode onto outlet rows that match tempCode and already have Sync 'Done'.
     * Then it points every photo row with that tempCode at outletCode through ImageRef, whatever
     * their sync state. updateCDPLImageSet later finds those photos by that ImageRef value, so it
     * only reaches them after this method has run.
     */
    public void updateOutletMaster(String outletCode, String tempCode) {

        ContentValues values = new ContentValues();
        SQLiteDatabase database = this.getWritableDatabase();
        values.put("OutletCode", outletCode);
        database.update(TABLE_CDPL_OUTLET_MASTER, values, "TempCode=? and Sync = 'Done'", new String[]{String.valueOf(tempCode)});
        ContentValues photoValues = new ContentValues();
        photoValues.put("ImageRef", outletCode);
        database.update(TABLE_CDPL_ADD_OUTLET_PHOTO, photoValues, "TempCode=?", new String[]{String.valueOf(tempCode)});
        database.close();
    }

    /**
     * Marks photo rows Sync 'Done' by matching ImageRef. Photos whose ImageRef has not yet been
     * set to this outlet code are left unchanged.
     */
    public void updateCDPLImageSet(String outletCode) {

        ContentValues values = new ContentValues();
        SQLiteDatabase database = this.getWritableDatabase();
        values.put("Sync", "Done");
        database.update(TABLE_CDPL_ADD_OUTLET_PHOTO, values, "ImageRef=?", new String[]{String.valueOf(outletCode)});
        database.close();

    }


    /**
     * Returns the open cursor without reading it, so the caller owns it and must close it.
     * getValueFromCursor, getSingleColumn and getDataCursorOnlyOneCol take a cursor like this one.
     */
    public Cursor getCursor(String sql) {

        SQLiteDatabase database = this.getWritableDatabase();
        return database.rawQuery(sql,
                null);
    }

    /**
     * Empties the login table. When this runs before insertLoginDetail, the readers that take the
     * first or the last login row see the same single user.
     */
    public void deleteLoginDetail() {

        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from " + TABLE_LOGIN_DETAILS);
        database.close();
    }

    /**
     * Stores one login row from the DTO. SQLite fills autoIdStr, and DeviceId is not set, so it
     * stays NULL. Earlier rows are kept, so any clearing has to happen before this call.
     */
    public void insertLoginDetail(LoginDetailDTO dto) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("UserName", dto.getUserName());
        cv.put("Password", dto.getPassword());
        cv.put("FirstName", dto.getFirstName());
        cv.put("LastName", dto.getLastName());
        cv.put("Profile", dto.getProfile());
        cv.put("EmailId", dto.getEmailId());
        cv.put("MobileNo", dto.getMobileNo());
        cv.put("SecurityQuestion", dto.getSecurityQuestion());
        cv.put("Answer", dto.getAnswer());
        cv.put("id", dto.getId());
        cv.put("RouteCode", dto.getRouteCode());
        cv.put("division", dto.getDivision());
        cv.put("Institute", dto.getInstitute());
        cv.put("DivisionName", dto.getDivisionName());
        database.insert(TABLE_LOGIN_DETAILS, null, cv);
        database.close();

    }

    /**
     * Accepts two response shapes: an object under "d" with a "results" array, or a single object
     * under "d". Each JSON object becomes one row of tableName, with its keys as column names.
     */
    public ContentValues saveInDB(String responseString, String tableName, Activity activity) {

        ContentValues contentValue = new ContentValues();
        JSONArray array = null;

        try {
            // First shape: "d" holds a "results" array, and each element becomes one row.
            JSONObject jObj = new JSONObject(responseString).getJSONObject("d");
            array = jObj.getJSONArray("results");
        } catch (Exception e) {
            // Second shape: "d" is itself one object, which is wrapped in a one-element array so
            // the loop handles both shapes alike. If neither parse works, the method returns
            // before touching the table, so the old rows survive a bad response.
            try {
                JSONObject jsonObj = new JSONObject(responseString).getJSONObject("d");
                array = new JSONArray();
                array.put(jsonObj);
            } catch (Exception e2) {
                e2.printStackTrace();
                return contentValue;
            }
        }

        // Runs only after parsing succeeded. Every existing row is removed before the new ones go
        // in, so the table ends up holding exactly the rows from this response.
        flushTable(tableName);
        try {

            for (int i = 0; i < array.length(); i++) {
                String key;
                // Each object's own key set becomes its column list, so the keys must match column
                // names of tableName. A key with no matching column makes insertData reject that
                // whole row, and the row is not stored.
                JSONArray columnNames = array.getJSONObject(i).names();
                for (int j = 0; j < columnNames.length(); j++) {
                    key = columnNames.get(j).toString();
                    // The __metadata entry is skipped because it describes the object rather than
                    // supplying a column value.
                    if (key.equalsIgnoreCase("__metadata"))
                        continue;
                    // Any key containing "date" in any letter case, such as CreatedDate or
                    // dateFrom, has its text passed through CommonMethods.jsonDateConverter before
                    // it is stored. Other values are stored as their toString text, so nested
                    // objects go in as JSON text and a JSON null goes in as the string "null".
                    if (key.toLowerCase().contains("date")) {
                        contentValue.put(key, CommonMethods.jsonDateConverter(array.getJSONObject(i).get(key).toString()));
                    } else {
                        contentValue.put(key, array.getJSONObject(i).get(key).toString());
                    }
                }

                // Inserts one row per object through insertData, which opens and closes the
                // database each time. Clearing afterwards keeps keys from one object from leaking
                // into the next row when the next object lacks them.
                insertData(contentValue, tableName);
                contentValue.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a full run the last clear has emptied these values, so the returned ContentValues
        // is empty. It holds data only when an exception stopped the loop part way through a row.
        return contentValue;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row, for example because of an unknown
     * column. insert reports that failure through its return value rather than by throwing.
     */
    public long insertData(ContentValues contentValues, String tableName) {
        SQLiteDatabase database = this.getWritableDatabase();
        long id = database.insert(tableName, null, contentValues);
        database.close();
        return id;
    }

    /**
     * Empties tableName while keeping its schema. saveInDB calls it before inserting fresh rows.
     */
    public void flushTable(String tableName) {

        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("delete from " + tableName);
        database.close();
    }

    /**
     * Clears the price master, which getProductName, getProduct and getProductCodes read. After
     * this those methods return empty results until new rows are stored.
     */
    public void deletePriceMaster() {

        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from " + TABLE_PRICE_MASTER);
        database.close();
    }

    /**
     * Clears the plant table named by the public TABLE_CDPL_PLANT constant.
     */
    public void deletePlant() {

        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from " + TABLE_CDPL_PLANT);
        database.close();
    }

    /**
     * Runs the same delete statement as deleteTable and flushTable: every row of the named table
     * goes and the table itself stays.
     */
    public void deletetable(String tablename) {

        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("delete from " + tablename);
        database.close();
    }

    /**
     * Clears the outlet master. After this, updateOutletMaster has no outlet rows left to update,
     * although it still updates the photo rows.
     */
    public void deleteOutletMaster() {

        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from " + TABLE_CDPL_OUTLET_MASTER);
        database.close();
    }

    /**
     * Clears the customer group table that getCustGroupName reads, so lookups return an empty
     * string afterward.
     */
    public void deleteOutletCustomerGroup() {

        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from " + TABLE_OUTLET_CUSTOMER_GROUP_SET);
        database.close();
    }

    /**
     * Clears every row of the factory order table, keeping the table itself.
     */
    public void deleteFactoryOrder() {

        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from " + TABLE_FACTORY_ORDER);
        database.close();
    }

    /**
     * Clears every row of the scheme master table, keeping the table itself.
     */
    public void deleteSchemeMaster() {

        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from " + TABLE_SCHEME_MASTER);
        database.close();
    }


    /**
     * The group code is bound as a query argument rather than pasted into the SQL. If several rows
     * share the code, the last row's text wins, and no match gives an empty string.
     */
    public String getCustGroupName(String custGroupCode) {

        String sql = "SELECT CustGroupText FROM " + TABLE_OUTLET_CUSTOMER_GROUP_SET + " where CustGroup = ?";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(sql,
                new String[]{String.valueOf(custGroupCode)});
        String custGroupText = "";
        if (c.moveToFirst()) {
            do {
                custGroupText = c.getString(c.getColumnIndex("CustGroupText"));
            } while (c.moveToNext());
        }
        c.close();
        database.close();

        return custGroupText;
    }

    /**
     * Reads every row of the state code table into DTOs. The table must have Country, StateCode
     * and StateName columns, or getColumnIndex lookups fail.
     */
    public ArrayList<StateCodeDTO> getStateCodeData() {

        ArrayList<StateCodeDTO> stateCodeDTOS = new ArrayList<>();
        String sqlQuery = "SELECT * FROM " + TABLE_CDPL_STATE_CODE;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(sqlQuery,
                null);
        StateCodeDTO stateCodeDTO;
        if (c.moveToFirst()) {
            do {
                stateCodeDTO = new StateCodeDTO();
                stateCodeDTO.setCountry(c.getString(c.getColumnIndex("Country")));
                stateCodeDTO.setStateCode(c.getString(c.getColumnIndex("StateCode")));
                stateCodeDTO.setStateName(c.getString(c.getColumnIndex("StateName")));
                stateCodeDTOS.add(stateCodeDTO);
            } while (c.moveToNext());
        }
        c.close();
        database.close();

        return stateCodeDTOS;
    }


    /**
     * Collects column 0 of every row and then closes the cursor, so the caller must not use it
     * afterward. A row whose read throws is printed and skipped, and the remaining rows are still
     * collected.
     */
    public static ArrayList<String> getDataCursorOnlyOneCol(Cursor c) {

        ArrayList<String> list = new ArrayList<>();
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    try {
                        list.add(c.getString(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
            }
        }
        c.close();
        return list;

    }

    /**
     * Maps a product code to its name in the price master. DISTINCT collapses repeated price rows
     * for the same product. If one code has several names, the last row read wins, and no match
     * gives an empty string.
     */
    public String getProductName(String code) {

        String sql = "Select DISTINCT(ProductName) from " + TABLE_PRICE_MASTER + " where Product = ?";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(sql,new String[]{String.valueOf(code)});
        String productName = "";
        if (c.moveToFirst()) {
            do {
                productName = c.getString(0);
            } while (c.moveToNext());
        }
        c.close();
        database.close();

        return productName;
    }

    /**
     * Runs the caller's query and returns column 0 of each row as text, so the wanted value has to
     * come first in the select list. Both the cursor and the database are closed before returning.
     */
    public ArrayList<String> getDataFromCursor(String query) {
        ArrayList<String> list = new ArrayList<String>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(query,
                null);
        if (c.moveToFirst()) {
            do {
                list.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();
        database.close();
        return list;
    }

    /**
     * Does the reverse of getProductName: it looks up the product code for a given product name.
     * The last row wins when a name maps to several codes.
     */
    public String getProduct(String code) {

        String sql = "Select DISTINCT(Product) from " + TABLE_PRICE_MASTER + " where ProductName = ?";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery(sql,
                new String[]{String.valueOf(code)});
        String productCode = "";
        if (c.moveToFirst()) {
            do {
                productCode = c.getString(0);
            } while (c.moveToNext());
        }
        c.close();
        database.close();

        return productCode;
    }

    /**
     * Returns column 0 of the first row, or an empty string when the cursor has no rows. The
     * cursor is closed only on the empty path, so after a hit the caller still owns an open cursor
     * and must close it.
     */
    public String getValueFromCursor(Cursor c) {
        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    return c.getString(0);
                } else {
                    return "";
                }
            } else {
                c.close();
                return "";
            }
        } else {
            c.close();
            return "";
        }

    }

    /**
     * Like getDataCursorOnlyOneCol, it collects column 0 of every row and closes the cursor.
     * Unlike that method, it has no per-row catch, so one failing read throws out and loses the
     * rows already collected.
     */
    public ArrayList<String> getSingleColumn(Cursor c) {
        ArrayList<String> list = new ArrayList<>();
        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        list.add(c.getString(0));
                    } while (c.moveToNext());
                }
            }
        }

        c.close();

        return list;
    }

    /**
     * Returns every distinct product code in the price master. With no ORDER BY, the list comes
     * back in whatever order SQLite returns.
     */
    public ArrayList<String> getProductCodes() {
        ArrayList<String> list = new ArrayList<String>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("Select DISTINCT(Product) from " + TABLE_PRICE_MASTER,
                null);

        if (c.moveToFirst()) {
            do {
                list.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();
        database.close();

        return list;
    }

    /**
     * Maps every login row to a DTO, taking each field from its named column. autoIdStr and
     * DeviceId are not copied into the DTO.
     */
    public ArrayList<LoginDetailDTO> getLoginArryList() {
        ArrayList<LoginDetailDTO> loginDetailDTOS = new ArrayList<>();
        LoginDetailDTO loginDetailDTO;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("SELECT * FROM " + TABLE_LOGIN_DETAILS,
                null);
        if (c.moveToFirst()) {
            do {
                loginDetailDTO = new LoginDetailDTO();
                loginDetailDTO.setId(c.getString(c.getColumnIndex("id")));
                loginDetailDTO.setFirstName(c.getString(c.getColumnIndex("FirstName")));
                loginDetailDTO.setLastName(c.getString(c.getColumnIndex("LastName")));
                loginDetailDTO.setEmailId(c.getString(c.getColumnIndex("EmailId")));
                loginDetailDTO.setProfile(c.getString(c.getColumnIndex("Profile")));
                loginDetailDTO.setUserName(c.getString(c.getColumnIndex("UserName")));
                loginDetailDTO.setSecurityQuestion(c.getString(c.getColumnIndex("SecurityQuestion")));
                loginDetailDTO.setAnswer(c.getString(c.getColumnIndex("Answer")));
                loginDetailDTO.setMobileNo(c.getString(c.getColumnIndex("MobileNo")));
                loginDetailDTO.setPassword(c.getString(c.getColumnIndex("Password")));
                loginDetailDTO.setDivision(c.getString(c.getColumnIndex("division")));
                loginDetailDTO.setRouteCode(c.getString(c.getColumnIndex("RouteCode")));
                loginDetailDTO.setInstitute(c.getString(c.getColumnIndex("Institute")));
                loginDetailDTO.setDivisionName(c.getString(c.getColumnIndex("DivisionName")));
                loginDetailDTOS.add(loginDetailDTO);
            } while (c.moveToNext());
        }
        c.close();
        database.close();

        return loginDetailDTOS;
    }

    /**
     * Returns only farmer rows whose IsSync is exactly 'N'. The = comparison on text is
     * case-sensitive, so a row flagged 'n' is left out. Rows appear in storage order.
     */
    public ArrayList<FarmersModel> getFarmersArryList() {
        ArrayList<FarmersModel> farmersModels = new ArrayList<>();
        FarmersModel farmersModel;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("SELECT * FROM " + "'" + TABLE_CDPL_FARMERS + "' WHERE IsSync = 'N' ",
                null);

        if (c.moveToFirst()) {
            do {
                farmersModel = new FarmersModel();
                farmersModel.setFarmerName(c.getString(c.getColumnIndex("FName")));
                farmersModel.setMobile(c.getString(c.getColumnIndex("FMobile")));
                farmersModel.setDate(c.getString(c.getColumnIndex("FDate")));
                farmersModel.setState(c.getString(c.getColumnIndex("FState")));
                farmersModel.setDist(c.getString(c.getColumnIndex("FDist")));
                farmersModel.setVillage(c.getString(c.getColumnIndex("FVillage")));
                farmersModel.setCows(c.getString(c.getColumnIndex("FNoOfCows")));
                farmersModel.setBuffaloes(c.getString(c.getColumnIndex("FNoOfBuffalo")));
                farmersModel.setCalfs(c.getString(c.getColumnIndex("FNoOfCalfs")));
                farmersModel.setCreatedby(c.getString(c.getColumnIndex("createdBy")));
                farmersModel.setMilkYield(c.getString(c.getColumnIndex("FMilkYield")));
                farmersModel.setIsSync(c.getString(c.getColumnIndex("IsSync")));
                farmersModel.setNeedGodrejFeed(c.getString(c.getColumnIndex("needGodrejFeed")));
                farmersModels.add(farmersModel);

            } while (c.moveToNext());
        }
        c.close();
        database.close();
        return farmersModels;
    }

    /**
     * Returns only service rows whose IsSync is exactly 'N'. Each row maps field by field onto a
     * FarmerServiceModel.
     */
    public ArrayList<FarmerServiceModel> getVetCampsArrayList() {
        ArrayList<FarmerServiceModel> farmerServiceModels = new ArrayList<>();
        FarmerServiceModel farmerServiceModel;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.rawQuery("SELECT * FROM " + "'" + TABLE_CDPL_FARMERS_SERVICES + "' WHERE IsSync = 'N' ",null);

        if (c.moveToFirst()) {
            do {
                farmerServiceModel = new FarmerServiceModel();
                farmerServiceModel.setFarmerName(c.getString(c.getColumnIndex("FName")));
                farmerServiceModel.setMobileNo(c.getString(c.getColumnIndex("FMobile")));
                farmerServiceModel.setDateOfCamp(c.getString(c.getColumnIndex("CampDate")));
                farmerServiceModel.setServiceProvided(c.getString(c.getColumnIndex("ServiceProvd")));
                farmerServiceModel.setDoctorMobile(c.getString(c.getColumnIndex("DoctorMobile")));
                farmerServiceModel.setNameOfDoctor(c.getString(c.getColumnIndex("DoctorName")));
                farmerServiceModel.setRoutename(c.getString(c.getColumnIndex("RouteName")));
                farmerServiceModel.setFeedUsage(c.getString(c.getColumnIndex("feedUsage")));
                farmerServiceModel.setRemark(c.getString(c.getColumnIndex("Remark")));
                farmerServiceModel.setIsJersyFarmer(c.getString(c.getColumnIndex("isJersyFarmer")));
                farmerServiceModels.add(farmerServiceModel);
            } while (c.moveToNext());
        }
        c.close();
        database.close();
        return farmerServiceModels;
    }

    /**
     * Appends one reports row per model without clearing the table first, so passing the same list
     * twice stores every record twice; the table can be emptied first, for example with
     * flushTable. No transaction wraps the loop, so an exception stops the remaining inserts and
     * keeps the rows already written.
     */
    public void insertReportsData(ArrayList<ReportsModel> list){
        ContentValues values;
        try{
            SQLiteDatabase database = this.getWritableDatabase();
            for(int i = 0; i < list.size(); i++) {
                values = new ContentValues();
                ReportsModel model = list.get(i);
                values.put("farmerName", model.getFarmerName());
                values.put("State", model.getState());
                values.put("District",model.getDistrict());
                values.put("NameOfVillage", model.getNameOfVillage());
                values.put("NoOfBuffaloes", model.getNoOfBuffaloes());
                values.put("NoOfCows", model.getNoOfCows());
                values.put("NoOfCalfs", model.getNoOfCalfs());
                values.put("Milkyield", model.getCowMilkYield());
                values.put("MilkYieldBuffalo", model.getBuffaloMilkYield());
                values.put("ServicesProvided", model.getServiceProvided());
                values.put("RouteName", model.getRoutename());
                values.put("DivisionId", model.getDivision());
                values.put("cc", model.getCc());
                values.put("FeedUsage", model.getFeedUsage());
                values.put("DoctorMobileNo", model.getDoctorMobile());
                values.put("FarmerMobile", model.getMobileNo());
                values.put("NameOfDoctor", model.getNameOfDoctor());
                values.put("DateOfCamp", model.getDateOfCamp());
                values.put("JerseyFlag", model.getIsJersyFarmer());
                values.put("DivisionName", model.getDivisionName());
                values.put("cc", model.getCc());
                database.insert(TABLE_CDPL_REPORTS_DATA, null, values);
            }
            database.close();
        }catch (Exception e){
            e.printStackTrace();
            }
        }

    /**
     * Counts report rows for each of six fixed service labels. The cc and routeName filters apply
     * only where they are non-empty, and the four branches cover every empty/non-empty pair. COUNT
     * always returns one row, so every label gets an entry, with "0" when nothing matches.
     */
    public Map<String, String> getServiceReports(String cc,String routeName){
        Map<String, String> serviceReportsMap = new HashMap<>();
        String qry = "";
        try{
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor c;
            List<String> servicesList = new ArrayList<>();
            // Each label is dropped into a LIKE '%label%' pattern, so a row counts once for every
            // label its ServicesProvided text contains. A row 'Preventive Vaccination, Deworming
            // Measures' adds 1 to both of those labels.
            servicesList.add("Preventive Vaccination");servicesList.add("Deworming Measures");
            servicesList.add("Gynaecological services");servicesList.add("Respiratory/Digestive/skin Disorder service");
            servicesList.add("Clean Milk Production Orientation");servicesList.add("Awareness on Good breed selection- Feed Practices");
            for(int i = 0; i < servicesList.size(); i++){
                String[] args = null;
                if(cc.equalsIgnoreCase("") && routeName.equalsIgnoreCase(""))
                    qry = "select count(farmerName) as count from "+TABLE_CDPL_REPORTS_DATA+" where ServicesProvided like '%"+servicesList.get(i)+"%'";
                else if(!cc.equalsIgnoreCase("") && routeName.equalsIgnoreCase("")) {
                    qry = "select count(farmerName) as count from "+TABLE_CDPL_REPORTS_DATA+" where ServicesProvided like '%"+servicesList.get(i)+"%' and cc = ?";
                    args = new String[]{cc};
                } else if(cc.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("")) {
                    qry = "select count(farmerName) as count from "+TABLE_CDPL_REPORTS_DATA+" where ServicesProvided like '%"+servicesList.get(i)+"%' and RouteName = ?";
                    args = new String[]{routeName};
                } else if(!cc.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("")) {
                    qry = "select count(farmerName) as count from "+TABLE_CDPL_REPORTS_DATA+" where ServicesProvided like '%"+servicesList.get(i)+"%' and RouteName = ? and cc = ?";
                    args = new String[]{routeName, cc};
                }
                // args is null in the unfiltered branch, which rawQuery treats as no bound values.
                // In the other branches, the order of values follows the order of the ? marks in
                // the query.
                c = database.rawQuery(qry, args);
                if(c != null && c.getCount() > 0 && c.moveToFirst()) {
                    do {
                        serviceReportsMap.put(servicesList.get(i),c.getString(c.getColumnIndex("count")));
                    } while(c.moveToNext());
                }
                c.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceReportsMap;
    }

    /**
     * Uses the same six labels but always filters by DivisionName. An empty divName is bound as ''
     * and matches only rows whose DivisionName is the empty string. This differs from the other
     * report methods, where an empty filter means all rows.
     */
    public Map<String, String> getServiceReportsDivisionWise(String divName){
        Map<String, String> serviceReportsMap = new HashMap<>();
        String qry = "";
        try{
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor c;
            List<String> servicesList = new ArrayList<>();
            servicesList.add("Preventive Vaccination");servicesList.add("Deworming Measures");
            servicesList.add("Gynaecological services");servicesList.add("Respiratory/Digestive/skin Disorder service");
            servicesList.add("Clean Milk Production Orientation");servicesList.add("Awareness on Good breed selection- Feed Practices");
            for(int i = 0; i < servicesList.size(); i++){
                    qry = "select count(farmerName) as count from "+TABLE_CDPL_REPORTS_DATA+" where ServicesProvided like '%"+servicesList.get(i)+"%' and DivisionName = ?";
                c = database.rawQuery(qry, new String[]{divName});
                if(c != null && c.getCount() > 0 && c.moveToFirst()) {
                    do {
                        serviceReportsMap.put(servicesList.get(i),c.getString(c.getColumnIndex("count")));
                    } while(c.moveToNext());
                }
                c.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceReportsMap;
    }

    /**
     * Returns each distinct RouteName in the reports table. DISTINCT keeps one NULL entry if some
     * rows have no route.
     */
    public ArrayList<String> getRoutesForReports(){
        ArrayList<String> routeList = new ArrayList<>();
        String qry = "";
        try{
            SQLiteDatabase database= this.getWritableDatabase();
            qry = "select distinct RouteName from "+TABLE_CDPL_REPORTS_DATA;
            Cursor c = database.rawQuery(qry, null);
            if(c != null && c.getCount() > 0){
                if(c.moveToFirst()){
                    do{
                        routeList.add(c.getString(c.getColumnIndex("RouteName")));
                    }while(c.moveToNext());
                }
            }
            c.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return routeList;
    }

    /**
     * count(farmerName) skips rows whose farmerName is NULL, so the total can be below the row
     * count. The count comes back as text and is parsed to an int, and any error leaves 0.
     */
    public int getTotalFarmers(){
        String qry = "";
        int totalFarmers = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        try{
            qry = "select count(farmerName) as totalFarmers from "+TABLE_CDPL_REPORTS_DATA;
            Cursor c = database.rawQuery(qry, null);
            if(c != null && c.getCount() > 0 && c.moveToFirst())
                totalFarmers = Integer.parseInt(c.getString(c.getColumnIndex("totalFarmers")));
            c.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return totalFarmers;
    }

    /**
     * An empty divName counts every row. Otherwise only rows whose DivisionName equals divName are
     * counted, with NULL names again left out.
     */
    public int getTotalFarmersDivision(String divName){
        String qry = "";
        int totalFarmers = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        try{
            String[] args = null;
            if(!divName.equalsIgnoreCase("")) {
                qry = "select count(farmerName) as totalFarmers from "+TABLE_CDPL_REPORTS_DATA+" where DivisionName = ?";
                args = new String[]{divName};
            } else
                qry = "select count(farmerName) as totalFarmers from "+TABLE_CDPL_REPORTS_DATA;
            Cursor c = database.rawQuery(qry, args);
            if(c != null && c.getCount() > 0 && c.moveToFirst()) {
                totalFarmers = Integer.parseInt(c.getString(c.getColumnIndex("totalFarmers")));
            }
            c.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return totalFarmers;
    }

    /**
     * Works like getTotalFarmersDivision, but filters on the cc column. An empty cc counts every
     * row.
     */
    public int getTotalFarmersCC(String cc){
        String qry = "";
        int totalFarmers = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        try{
            String[] args = null;
            if(!cc.equalsIgnoreCase("")) {
                qry = "select count(farmerName) as totalFarmers from "+TABLE_CDPL_REPORTS_DATA+" where cc = ?";
                args = new String[]{cc};
            } else
                qry = "select count(farmerName) as totalFarmers from "+TABLE_CDPL_REPORTS_DATA;
            Cursor c = database.rawQuery(qry, args);
            if(c != null && c.getCount() > 0 && c.moveToFirst()) {
                totalFarmers = Integer.parseInt(c.getString(c.getColumnIndex("totalFarmers")));
            }
            c.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return totalFarmers;
    }

    /**
     * Returns each distinct cc value. getVetReportsByCC sorts this list and counts the rows for
     * each value.
     */
    public ArrayList<String> getCCForReports(){
        ArrayList<String> ccList = new ArrayList<>();
        String qry = "";
        try{
            SQLiteDatabase database= this.getWritableDatabase();
            qry = "select distinct cc from "+TABLE_CDPL_REPORTS_DATA;
            Cursor c = database.rawQuery(qry, null);
            if(c != null && c.getCount() > 0){
                if(c.moveToFirst()){
                    do{
                        ccList.add(c.getString(c.getColumnIndex("cc")));
                    }while(c.moveToNext());
                }
            }
            c.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return ccList;
    }



    /**
     * Sums cow and buffalo yields over the rows that match whichever of routeName, cc and
     * divisionName are non-empty. The eight branches cover every mix. The map holds a single entry
     * whose key is the cow total and whose value is the buffalo total, so both totals are read
     * from that entry rather than found by a fixed key. No matching rows gives NULL sums.
     */
    public Map<String, String> getYieldDetailsReport(String routeName,String cc, String divisionName){
        String qry = "";
        Map<String, String> yieldMap = new HashMap<>();
        try{
            SQLiteDatabase database = this.getWritableDatabase();
            String[] args = null;
            if(divisionName.equalsIgnoreCase("")) {
                if(routeName.equals("") && cc.equals(""))
                    qry = "select sum(Milkyield) as cowYield,sum(MilkYieldBuffalo) as buffaloYield from " + TABLE_CDPL_REPORTS_DATA;
                else if(routeName.equals("") && !cc.equals("")) {
                    qry = "select sum(Milkyield) as cowYield,sum(MilkYieldBuffalo) as buffaloYield from " + TABLE_CDPL_REPORTS_DATA + " where cc = ?";
                    args = new String[]{cc};
                } else if(!routeName.equals("") && cc.equals("")) {
                    qry = "select sum(Milkyield) as cowYield,sum(MilkYieldBuffalo) as buffaloYield from " + TABLE_CDPL_REPORTS_DATA + " where RouteName = ?";
                    args = new String[]{routeName};
                } else {
                    qry = "select sum(Milkyield) as cowYield,sum(MilkYieldBuffalo) as buffaloYield from " + TABLE_CDPL_REPORTS_DATA + " where RouteName = ? and cc = ?";
                    args = new String[]{routeName, cc};
                }
            } else {
                if(routeName.equals("") && cc.equals("")) {
                    qry = "select sum(Milkyield) as cowYield,sum(MilkYieldBuffalo) as buffaloYield from " + TABLE_CDPL_REPORTS_DATA+" where DivisionName = ?";
                    args = new String[]{divisionName};
                } else if(routeName.equals("") && !cc.equals("")) {
                    qry = "select sum(Milkyield) as cowYield,sum(MilkYieldBuffalo) as buffaloYield from " + TABLE_CDPL_REPORTS_DATA + " where cc = ? and DivisionName = ?";
                    args = new String[]{cc, divisionName};
                } else if(!routeName.equals("") && cc.equals("")) {
                    qry = "select sum(Milkyield) as cowYield,sum(MilkYieldBuffalo) as buffaloYield from " + TABLE_CDPL_REPORTS_DATA + " where RouteName = ? and DivisionName = ?";
                    args = new String[]{routeName, divisionName};
                } else {
                    qry = "select sum(Milkyield) as cowYield,sum(MilkYieldBuffalo) as buffaloYield from " + TABLE_CDPL_REPORTS_DATA + " where RouteName = ? and cc = ? and DivisionName = ?";
                    args = new String[]{routeName, cc, divisionName};
                }
            }
            Cursor c = database.rawQuery(qry, args);
            if(c != null && c.getCount() > 0){
                if(c.moveToFirst()){
                    do{
                        yieldMap.put(c.getString(c.getColumnIndex("cowYield")),c.getString(c.getColumnIndex("buffaloYield")));
                    }while(c.moveToNext());
                }
            }
            c.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return yieldMap;
    }

    /**
     * Maps each farmerName to its FeedUsage for the rows matching the filters. Names are the keys,
     * so two rows for the same name keep only the later row's value.
     */
    public Map<String, String> getFeedUsageReportsFarmer(String routeName,String cc){
        String qry = "";
        Map<String, String> feedUsageMap = new HashMap<>();
        try{
            SQLiteDatabase database = this.getWritableDatabase();
            String[] args = null;
            if(cc.equalsIgnoreCase("") && routeName.equalsIgnoreCase(""))
                qry = "select farmerName,FeedUsage from " + TABLE_CDPL_REPORTS_DATA;
            else if(!cc.equalsIgnoreCase("") && routeName.equalsIgnoreCase("")) {
                qry = "select farmerName,FeedUsage from " + TABLE_CDPL_REPORTS_DATA + " where cc = ?";
                args = new String[]{cc};
            } else if(cc.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("")) {
                qry = "select farmerName,FeedUsage from " + TABLE_CDPL_REPORTS_DATA + " where RouteName = ?";
                args = new String[]{routeName};
            } else if(!cc.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("")) {
                qry = "select farmerName,FeedUsage from " + TABLE_CDPL_REPORTS_DATA + " where RouteName = ? and cc = ?";
                args = new String[]{routeName, cc};
            }
            Cursor c = database.rawQuery(qry, args);
            if(c != null && c.getCount() > 0 && c.moveToFirst()){
                do{
                    feedUsageMap.put(c.getString(c.getColumnIndex("farmerName")), c.getString(c.getColumnIndex("FeedUsage")));
                }while(c.moveToNext());
            }
            c.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return feedUsageMap;
    }

    /**
     * Counts rows for four fixed feed labels, with optional cc and division filters. Labels match
     * as substrings, so the 'Raw Material' count also takes in rows whose FeedUsage is 'Local Feed
     * + Raw Material'. A row with that value therefore adds 1 to both labels.
     */
    public Map<String, String> getFeedUsageReportsCC(String cc, String divisionName){
        String qry = "";
        Map<String, String> feedUsageMap = new HashMap<>();
        try{
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor c;
            List<String> feedUsageList = new ArrayList<>();
            feedUsageList.add("Godrej Feed");feedUsageList.add("Local Varient Feed");
            feedUsageList.add("Raw Material");feedUsageList.add("Local Feed + Raw Material");
            for(int i = 0; i < feedUsageList.size(); i++){
                String[] args = null;
                // The order of these tests matters. Past the first test, an empty cc means
                // divisionName is non-empty. Reaching the third test means cc is non-empty, so
                // only the division still needs checking.
                if(cc.equals("") && divisionName.equalsIgnoreCase(""))
                    qry = "select count(farmerName) as count from " + TABLE_CDPL_REPORTS_DATA + " where FeedUsage like '%"+feedUsageList.get(i)+ "%'";
                else if(cc.equals("")) {
                    qry = "select count(farmerName) as count from " + TABLE_CDPL_REPORTS_DATA + " where FeedUsage like '%"+feedUsageList.get(i)+"%' and DivisionName = ?";
                    args = new String[]{divisionName};
                } else if(divisionName.equalsIgnoreCase("")) {
                    qry = "select count(farmerName) as count from " + TABLE_CDPL_REPORTS_DATA + " where FeedUsage like '%"+feedUsageList.get(i)+"%' and cc = ?";
                    args = new String[]{cc};
                } else {
                    qry = "select count(farmerName) as count from " + TABLE_CDPL_REPORTS_DATA + " where FeedUsage like '%"+feedUsageList.get(i)+"%' and cc = ? and DivisionName = ?";
                    args = new String[]{cc, divisionName};
                }
                c = database.rawQuery(qry, args);
                if(c != null && c.getCount() > 0 && c.moveToFirst()) {
                    do {
                        feedUsageMap.put(feedUsageList.get(i), c.getString(c.getColumnIndex("count")));
                    } while(c.moveToNext());
                }
                c.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return feedUsageMap;
    }


    /**
     * Works like getFeedUsageReportsCC, but the second filter is routeName instead of the
     * division. Where both filters apply, the bound values follow the cc-then-route order of the ?
     * marks.
     */
    public Map<String, String> getFeedUsageReportsCCROUTE(String cc, String routeName){
        String qry = "";
        Map<String, String> feedUsageMap = new HashMap<>();
        try{
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor c;
            List<String> feedUsageList = new ArrayList<>();
            feedUsageList.add("Godrej Feed");feedUsageList.add("Local Varient Feed");
            feedUsageList.add("Raw Material");feedUsageList.add("Local Feed + Raw Material");
            for(int i = 0; i < feedUsageList.size(); i++){
                String[] args = null;
                if(cc.equalsIgnoreCase("") && routeName.equalsIgnoreCase(""))
                    qry = "select count(farmerName) as count from " + TABLE_CDPL_REPORTS_DATA + " where FeedUsage like '%"+feedUsageList.get(i)+ "%'";
                else if(!cc.equalsIgnoreCase("") && routeName.equalsIgnoreCase("")) {
                    qry = "select count(farmerName) as count from " + TABLE_CDPL_REPORTS_DATA + " where FeedUsage like '%"+feedUsageList.get(i)+"%' and cc = ?";
                    args = new String[]{cc};
                } else if(cc.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("")) {
                    qry = "select count(farmerName) as count from " + TABLE_CDPL_REPORTS_DATA + " where FeedUsage like '%"+feedUsageList.get(i)+ "%' and RouteName = ?";
                    args = new String[]{routeName};
                } else if(!cc.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("")) {
                    qry = "select count(farmerName) as count from " + TABLE_CDPL_REPORTS_DATA + " where FeedUsage like '%"+feedUsageList.get(i)+"%' and cc = ? and RouteName = ?";
                    args = new String[]{cc, routeName};
                }
                c = database.rawQuery(qry, args);
                if(c != null && c.getCount() > 0 && c.moveToFirst()) {
                    do {
                        feedUsageMap.put(feedUsageList.get(i), c.getString(c.getColumnIndex("count")));
                    } while(c.moveToNext());
                }
                c.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return feedUsageMap;
    }

    /**
     * True only when the first login row's Institute equals "C", ignoring case. No login row, a
     * NULL Institute, or any error leaves the default false.
     */
    public boolean isCorporateLoggesInUser(){
        boolean isCorporate = false;
        SQLiteDatabase database = this.getWritableDatabase();
        try{
            Cursor c = database.rawQuery("select Institute from " + TABLE_LOGIN_DETAILS, null);
            if(c != null && c.getCount() > 0 && c.moveToFirst()) {
                if (c.getString(c.getColumnIndex("Institute")).equalsIgnoreCase("C"))
                    isCorporate = true;
                else
                    isCorporate = false;
            }
            c.close();
        } catch(Exception e){
            e.printStackTrace();
        }
        return isCorporate;
    }

    /**
     * Returns the first login row's Institute. It gives an empty string when there is no login row
     * or an error occurs, and null when the column is NULL.
     */
    public String getInstitute(){
        String institute = "";
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            Cursor c = database.rawQuery("select Institute from " + TABLE_LOGIN_DETAILS, null);
            if(c != null && c.getCount() > 0) {
                if(c.moveToFirst())
                    institute = c.getString(c.getColumnIndex("Institute"));
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
        return institute;
    }

    /**
     * Returns each distinct DivisionName in the reports table, in SQLite's order. getVetReports
     * sorts this list before using it.
     */
    public ArrayList<String> getDivisions(){
        ArrayList<String> divisions = new ArrayList<>();
        String qry = "";
        SQLiteDatabase database = this.getWritableDatabase();
        try{
            qry = "select distinct DivisionName from "+TABLE_CDPL_REPORTS_DATA;
            Cursor c = database.rawQuery(qry, null);
            if(c != null && c.getCount() > 0 && c.moveToFirst()){
                do{
                    divisions.add(c.getString(c.getColumnIndex("DivisionName")));
                }while(c.moveToNext());
            }
            c.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return divisions;
    }

    /**
     * Picks one of eight queries depending on which of divisionName, routeName and cc are
     * non-empty, binding only the non-empty ones. The branches cover every combination, so query
     * is always set before rawQuery runs.
     */
    public ArrayList<ReportsModel> getReportsData(String divisionName,String routeName,String cc){
        ArrayList<ReportsModel> reportsModelsArryList = new ArrayList<>();
        ReportsModel reportsModel = null;
        String query = "";
        String[] args = null;
        if(divisionName.equalsIgnoreCase("") && routeName.equalsIgnoreCase("") && cc.equalsIgnoreCase(""))
            query = "select * from " + TABLE_CDPL_REPORTS_DATA;
        else if(!divisionName.equalsIgnoreCase("") && routeName.equalsIgnoreCase("") && cc.equalsIgnoreCase("")) {
            query = "select * from " + TABLE_CDPL_REPORTS_DATA + " where DivisionName = ?";
            args = new String[]{divisionName};
        } else if(!divisionName.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("") && cc.equalsIgnoreCase("")) {
            query = "select * from " + TABLE_CDPL_REPORTS_DATA + " where DivisionName = ? and RouteName = ?";
            args = new String[]{divisionName, routeName};
        } else if(!divisionName.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("") && !cc.equalsIgnoreCase("")) {
            query = "select * from " + TABLE_CDPL_REPORTS_DATA + " where DivisionName = ? and RouteName = ? and cc = ?";
            args = new String[]{divisionName, routeName, cc};
        } else if(!divisionName.equalsIgnoreCase("") && routeName.equalsIgnoreCase("") && !cc.equalsIgnoreCase("")) {
            query = "select * from " + TABLE_CDPL_REPORTS_DATA + " where DivisionName = ? and cc = ?";
            args = new String[]{divisionName, cc};
        } else if(divisionName.equalsIgnoreCase("") && routeName.equalsIgnoreCase("") && !cc.equalsIgnoreCase("")) {
            query = "select * from " + TABLE_CDPL_REPORTS_DATA + " where cc = ?";
            args = new String[]{cc};
        } else if(divisionName.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("") && cc.equalsIgnoreCase("")) {
            query = "select * from " + TABLE_CDPL_REPORTS_DATA + " where RouteName = ?";
            args = new String[]{routeName};
        } else if(divisionName.equalsIgnoreCase("") && !routeName.equalsIgnoreCase("") && !cc.equalsIgnoreCase("")) {
            query = "select * from " + TABLE_CDPL_REPORTS_DATA + " where RouteName = ? and cc = ?";
            args = new String[]{routeName, cc};
        }

        try{
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor c = database.rawQuery(query, args);
            if(c != null && c.getCount() > 0 && c.moveToFirst()){
                do{
                    reportsModel = new ReportsModel();
                    reportsModel.setFarmerName(c.getString(c.getColumnIndex("farmerName")));
                    reportsModel.setState(c.getString(c.getColumnIndex("State")));
                    reportsModel.setDistrict(c.getString(c.getColumnIndex("District")));
                    reportsModel.setNameOfVillage(c.getString(c.getColumnIndex("NameOfVillage")));
                    reportsModel.setNoOfBuffaloes(c.getString(c.getColumnIndex("NoOfBuffaloes")));
                    reportsModel.setNoOfCows(c.getString(c.getColumnIndex("NoOfCows")));
                    reportsModel.setNoOfCalfs(c.getString(c.getColumnIndex("NoOfCalfs")));
                    reportsModel.setCowMilkYield(c.getString(c.getColumnIndex("Milkyield")));
                    reportsModel.setBuffaloMilkYield(c.getString(c.getColumnIndex("MilkYieldBuffalo")));
                    reportsModel.setServiceProvided(c.getString(c.getColumnIndex("ServicesProvided")));
                    reportsModel.setRoutename(c.getString(c.getColumnIndex("RouteName")));
                    reportsModel.setDivision(c.getString(c.getColumnIndex("DivisionId")));
                    reportsModel.setCc(c.getString(c.getColumnIndex("cc")));
                    reportsModel.setFeedUsage(c.getString(c.getColumnIndex("FeedUsage")));
                    reportsModel.setDoctorMobile(c.getString(c.getColumnIndex("DoctorMobileNo")));
                    reportsModel.setMobileNo(c.getString(c.getColumnIndex("FarmerMobile")));
                    reportsModel.setNameOfDoctor(c.getString(c.getColumnIndex("NameOfDoctor")));
                    // Keeps only the text before the first 'T', so a stored value shaped
                    // '<date>T<time>' becomes '<date>'. A value with no 'T' is kept whole.
                    reportsModel.setDateOfCamp((c.getString(c.getColumnIndex("DateOfCamp")).split("T")[0]));
                    reportsModel.setIsJersyFarmer(c.getString(c.getColumnIndex("JerseyFlag")));
                    reportsModel.setDivisionName(c.getString(c.getColumnIndex("DivisionName")));
                    reportsModelsArryList.add(reportsModel);
                }while(c.moveToNext());
            }
            c.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return reportsModelsArryList;
    }

    /**
     * Counts report rows per division. getDivisions supplies the distinct names, they are sorted,
     * and sum(1) adds 1 for each matching row, so three rows for one division give "3". HashMap
     * does not keep insertion order, so the sort fixes only the order of the queries, not the
     * map's order.
     */
    public Map<String,String> getVetReports() {
        String qry = "";
        Map<String, String> vetCampMap = new HashMap<>();
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ArrayList<String> divisionsList = getDivisions();
            Cursor c;
            Collections.sort(divisionsList);
            for (int i = 0; i < divisionsList.size(); i++) {
                qry = "select sum(1) as totalVet from " + TABLE_CDPL_REPORTS_DATA + " where DivisionName = ?";
                c = database.rawQuery(qry, new String[]{divisionsList.get(i)});
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    do {
                        vetCampMap.put(divisionsList.get(i), c.getString(c.getColumnIndex("totalVet")));
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vetCampMap;
    }

    /**
     * Works like getVetReports, but groups by the cc values from getCCForReports. Each value maps
     * to the number of report rows carrying it.
     */
    public Map<String,String> getVetReportsByCC() {
        String qry = "";
        Map<String, String> vetCampMap = new HashMap<>();
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ArrayList<String> ccForReports = getCCForReports();
            Cursor c;
            Collections.sort(ccForReports);
            for (int i = 0; i < ccForReports.size(); i++) {
                qry = "select sum(1) as totalVet from " + TABLE_CDPL_REPORTS_DATA + " where cc = ?";
                c = database.rawQuery(qry, new String[]{ccForReports.get(i)});
                if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                    do {
                        vetCampMap.put(ccForReports.get(i), c.getString(c.getColumnIndex("totalVet")));
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vetCampMap;
    }


}
