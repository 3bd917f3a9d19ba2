/*
 * Constants shared by anything that implements or references this interface: two folders under the
 * external storage root, string keys and tags, sync status labels and small integer codes. As
 * interface fields they are implicitly public, static and final, and they are set once when the
 * interface is first initialised.
 */
package gavl.com.cdplprimarysales.functions;

import android.os.Environment;

import java.io.File;

public interface CommonEnviornment {
    /**
     * The storage root is read once at initialisation, so it is never re-read later.
     */
    File sdCard = Environment.getExternalStorageDirectory();

    /**
     * This folder is only a path and is not created here.
     */
    File directory = new File(sdCard.getAbsolutePath() + "/CDPL");

    String KEY_USERNAME = "KeyUsername";
    String KEY_PASSWORD = "KeyPassword";
    String KEY_CDPL_USERNAME = "KeyCDPLUsername";
    String KEY_CDPL_USERROUTENAME = "KeyCDPLUserRoutename";
    String KEY_CDPL_ROUTECODE = "KeyCDPLRouteCode";
    String KEY_IS_REG_REQUIRED = "KeyIsRegRequired";
    String KEY_APP_ENDPOINT = "KeyAppENDPoint";
    String KEY_APP_CID = "KeyAppCID";
    String KEY_CURRENT_DATE = "KeyCurrentDate";
    String KEY_IS_COMPLETE = "KeyIsComplete";
    String KEY_DIVISION = "KeyDivision";
    String KEY_PLANT_CODE = "KeyPlantCode";
    String KEY_DIVISION_ID = "KeyDivisionId";
    String KEY_USER_NAME_LOGIN = "KeyUserNameLogin";
    String error_message = "Please check product name or contact Sales Executive.";
    String UPDATE_DATE = "KeySchemeUpdateDate";

    String SYNC_DONE = "Done";
    String SYNC_PENDING = "Pending";

    int REQUEST_CAPTURE_IMAGE = 100;
    /**
     * The three type codes 0, 1 and 2 are distinct, so one code selects one value type: boolean,
     * int or string.
     */
    int PREFTYPE_BOOLEAN = 0;
    int PREFTYPE_INT = 1;
    int PREFTYPE_STRING = 2;
    /**
     * This is a second folder, separate from directory above, and it also sits under the external
     * storage root.
     */
    String CDPL_FOLDER_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "CDPL_PrimarySalesApp";
    String PROFILE_PIC_PATH = "ProfilePicPath";



}
