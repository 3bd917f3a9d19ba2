/*
 * Groups remote operation names as string constants. Being compile-time constants in an interface,
 * they are inlined into the classes that use them, so changing a value requires recompiling those
 * callers too.
 */
package gavl.com.cdplprimarysales.OData.interfaces;

public interface WebServices {

    String WS_LOGIN = "CheckLogin";
    String WS_REGISTER = "InsertUserDetails";
    String WS_FORGOT_PWD_QAS = "CDPL_FetchForgotPassWordQuestion";
    String WS_GET_DIST_MASTER = "GetDistrict";
    String WS_SEND_OTP = "OTPSend";
    String WS_UPDATE_PASS = "CDPL_UpdatePassword";
    String WS_CHECKUSERID = "CDPL_CheckUserId";
    String WS_FETCH_OUTLET_MASTER = "FetchCDPLOutletMaster";

    /**
     * Unlike the others this value starts in lowercase; it is kept exactly as written.
     */
    String WS_REPORT_DATA = "reportData";
    String WS_GET_STATE_MASTER = "GetState";
    String WS_GET_TERRITORY_MASTER = "GetTerritoryStateWise";
    String WS_GET_DIVISION = "GetDivision";
    String WS_GET_FARMER_BY_DIST = "GetFarmers";
    String WS_POST_FARMER_DATA = "PostFarmerDataContract";
    String WS_POST_FARMER_MEETING_DATA = "PostVetGroupMeetingDataContract";
    String WS_POST_FARMER_SERVICES_PROVIDED_DATA = "PostVetserviceDataContract";
    String WS_INSERT_USER_DETAILS = "PostVetUserDetailsDataContract";
    String WS_UPDATE_LOGIN = "UpdateLoginDetails";
    String WS_SECURITY_QAS = "FetchSecurityQuestion";
    /**
     * WS_CHECK_LOGIN and WS_LOGIN hold different operation names, so the two constants are not
     * interchangeable.
     */
    String WS_CHECK_LOGIN = "PostVetUserAuthenticationContract";
    String WS_INSERTOUTLETSEQUENCE = "CDPL_InsertOutletSequence";

}
