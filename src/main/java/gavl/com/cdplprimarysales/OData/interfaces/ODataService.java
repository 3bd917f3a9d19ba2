/*
 * Collects the network addresses the app talks to as interface constants, which are implicitly
 * public, static and final, so compile-time values are inlined into callers. Most OData URLs are
 * assembled from SMP_HOST, a fixed relay path and farmid, followed by an entity-set name and
 * sometimes a $filter query. Some filters stop at an open quote for the caller to finish, while
 * others carry fixed values or tokens that must be replaced before use.
 */
package gavl.com.cdplprimarysales.OData.interfaces;

public interface ODataService {
  /**
   * Both email addresses select a single .asmx operation through the op query parameter.
   */
  String EMAIL_SERVICE = "http://mobile.example/MeetingRoomBookingServicePublishDEV/Service.asmx?op=SendEmail";
  String EMAIL_SERVICE_WITH_ATTACHMENT = "http://203.0.113.10/SendMailwithAttachment/SendEmail.asmx?op=SendMailwithAttachment";

  /**
   * The trailing slash matters: every composed URL below appends its path without a leading slash,
   * so removing it would run host and path together.
   */
  String SMP_HOST = "http://relay.example/";
  String ONE_TIME_REG = "http://203.0.113.10/PMCService/WebService.asmx?WSDL";
  /**
   * Spells out the same base that the composed URLs build from SMP_HOST and farmid, so it does not
   * follow changes to either constant.
   */
  String ENDPOINT = "http://relay.example/ias_relay_server/client/rs_client.dll/FARMGAVLSMPPRD/com.cdpl.vet/";
  /**
   * Inserted into every composed URL path; ENDPOINT and REGISTRATION repeat this value inline
   * instead, so changing it here alone leaves those two on the old path segment.
   */
  String farmid = "FARMGAVLSMPPRD";
    String technicaluser = "YOUR_TECHNICAL_USER";
    String technicalpass = "YOUR_TECHNICAL_PASSWORD";
  String SEND_OTP = "http://mobile.example/OTPService/WebService1.asmx";
  String WEB_HOST = "http://mobile.example/";

  String HOST_APP_USAGE = "http://mobile.example/";


    /**
     * Uses the odata/applications/latest/.../Connections path rather than an entity-set path, and
     * also spells host and farm segment inline.
     */
    String REGISTRATION = "http://relay.example/ias_relay_server/client/rs_client.dll/FARMGAVLSMPPRD/odata/applications/latest/com.cdpl.vet/Connections";

   String URL = "http://203.0.113.10/CDPLServicePrd/webservice.asmx";

    /**
     * Ends with a question mark, so callers append query parameters directly without adding one.
     */
    String URL_FARMER = "http://203.0.113.10/VetServicePro/FarmerDetails.asmx?";

  String POST_CDPL_OUTLET_MASTER_SET = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/OutletMasterSet";
  String POST_CDPL_OUTLET_BILLING_SET = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/OutletBillingSet";
  String POST_CDPL_STOCK_SET = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/StockSet";
  String POST_CDPL_IMAGE_SET = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/ImageSet";
  String POST_SALES_ORDER = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/SalesOrderHeaderSet";

  /**
   * Ends inside an open quote, so the caller must append the value and the closing quote:
   * appending ABC' yields DistriCode eq 'ABC'. The product, stock, scheme, distributor and
   * factory-order display URLs work the same way.
   */
  String GET_CDPL_OUTLET_MASTER_DISPLAY = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/OutletMasterSet?$filter=DistriCode eq '";
  /**
   * The tokens abc and def sit in the date parts of the two datetime literals and must be replaced
   * with yyyy-MM-dd dates before the request is valid.
   */
  String GET_CDPL_BILLING_DISPLAY = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/OutletBillingSet?$filter=DistriCode eq '10100566' and FromDate eq datetime'abcT00:00:00' and ToDate eq datetime'defT00:00:00'";
  String GET_CDPL_BILLING_DETAILS_DISPLAY = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/OutletBillingSet?$filter=DistriCode eq '10100566' and BillingNo eq '9876543212'";
  String GET_CDPL_OUTLET_CUSTOMER_GROUP_SET = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/OutletCustomerGroupSet";

  /**
   * Percent-encoded (%20 for space, %27 for the quote), unlike the raw-space filters above, so
   * encoding it again would double-escape the percent signs.
   */
  String GET_CDPL_MATERIAL_MASTER = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/MaterialMasterSet?$filter=Kunnr%20eq%20%2710100566%27";
  String GET_CDPL_MATERIAL_MASTER_SO = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/MaterialMasterSet?$filter=Edpno%20eq%20%27E102%27";
  String GET_CDPL_PRODUCT_MASTER = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/ProductMasterSet?$filter=Plant eq '";
  String GET_CDPL_STOCK_DISPLAY = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/StockSet?$filter=DistriCode eq '";
  String GET_CDPL_STOCK_DISPLAY_1 = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/StockSet?$filter=DistriCode eq '10100566'";
  String GET_CRDIT_LIMIT = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/customerclimitSet/?$filter=ImKunnr%20eq%20%2710100566%27";
  String GET_PAYMENT_HISTORY = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/CustomerPayHistSet/?$filter=ImDate eq datetime'2016-08-11T00:00:00' and "
          + "ImKunnr eq '10100567'";
  String GET_CDPL_PRICE_MASTER = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/OutletPriceSet?$filter=DistriCode eq '10100566' and InDate eq datetime'2017-07-07T00:00:00'";
  String GET_CDPL_BILLING_DISPLAY_1 = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/OutletBillingSet?$filter=DistriCode eq '10100566'";
  String GET_CDPL_BILLING_DISPLAY_2 = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/OutletBillingSet?$filter=DistriCode eq '10100566' and BillingNo eq '9876543212'";
  /**
   * $expand asks the service to return each header together with its SODispHdr_TOItem items in the
   * same response, while the filter fixes both the date range and the customer key.
   */
  String GET_ORDER_SUMMARY = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/SOHeaderDispSet/?$expand=SODispHdr_TOItem&$filter=FromDate%20eq%20datetime%272017-12-13T00:00:00%27%20and%20Kunnr%20eq%20%2710800002%27%20and%20ToDate%20eq%20datetime%272017-12-14T00:00:00%27";


  String GET_ORDER_SUMMARY_SO_WISE = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/SOHeaderDispSet/?$expand=SODispHdr_TOItem&$filter=FromDate%20eq%20datetime%272017-12-13T00:00:00%27%20and%20Edpno%20eq%20%27E317%27%20and%20ToDate%20eq%20datetime%272017-12-14T00:00:00%27";
  String DISPATCH_REPORT_SO = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/DISPHDRSet/?$expand=DISPHDR_TOITEM&$filter=FromDate%20eq%20datetime%272017-12-01T00:00:00%27%20and%20Edpno%20eq%20%27E101%27%20and%20ToDate%20eq%20datetime%272017-12-18T00:00:00%27";
  String GET_OFFICER_DETAILS = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/SalesOfficerAuthSet?$filter=ImEdpno%20eq%20%27EB06%27";
  String GET_CUSTOMER_DETAILS = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/SalesOfficerAuthSet?$filter=ImKunnr%20eq%20%2710100225%27";
  String GET_CUSTOMER_MASTER_SalesOfficer = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/CustomerMasterSet?$filter=Edpno%20eq%20%2710100566%27";
  String GET_CUSTOMER_MASTER = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/CustomerMasterSet?$filter=Kunnr%20eq%20%2710100566%27";

  String GET_CDPL_SCHEME_MASTER_DISPLAY = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/SchemeMasterSet?$filter=Plant eq '";
  String GET_CDPL_DISTRIBUTOR_MASTER_DISPLAY = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/DistributorMasterSet?$filter=DistriCode eq '";
  String GET_CDPL_FACTORY_ORDER_MASTER_DISPLAY = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/FactoryOrderSet?$filter=DistriCode eq '";

  /**
   * The OData $batch resource accepts several operations in one multipart request.
   */
  String POST_CDPL_BATCH = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/$batch";
  String GET_CDPL_DISTRIBUTOR_SET = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/DistributorRoutesSet?$filter=DistriCode eq '0010100566'";
  String GET_CDPL_DISTRIBUTOR_ROUTE_SET = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/DistributorRoutesSet(DistriCode='0010100566',Route='abc')";

  String GETPLANTDETAILS = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/IndentTimeSet";

  // Distributor login fills Kunnr; sales officer login fills Edpno
  String LOGIN_CHECK_DISTRIBUTOR  = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/LoginCheckSet(Edpno='',Kunnr='10800002')";
  String LOGIN_CHECK_SALESOFFICER  = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/LoginCheckSet(Edpno='E101',Kunnr='')";
  /**
   * Each key value is a token to be replaced (abcd, efgh, ij, kl, and the yyyy-MM-dd pattern
   * inside Audat); the URL is not usable until all five are substituted.
   */
  String ORDER_CHECK  = SMP_HOST + "ias_relay_server/client/rs_client.dll/" + farmid + "/com.cdpl.vet/ordercheckSet(Kunnr='abcd',Vkorg='efgh',Vtweg='ij',Spart='kl',Audat=datetime'yyyy-MM-ddT00:00:00')";


}
