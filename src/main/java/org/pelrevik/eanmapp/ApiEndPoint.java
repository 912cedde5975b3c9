/*
 * Builds the server addresses the app calls and keeps them in public static fields that the rest
 * of the program reads. The constructor chooses one base host: it starts from the host saved in
 * the "scode" preferences, or from the current static value, and lets a per-state switch replace
 * it according to the isTestEnvironment resource. It then passes the host through
 * AppUtils.serverUrl, publishes it and saves it. Next it chooses plain or "-mt" service segments
 * and reassigns every endpoint. Most endpoints are base plus segment plus a path with %s
 * placeholders, and a few are relative paths with no host.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every field is public, static and mutable, so no instance has to be kept after construction.
 * Before the first constructor call the fields hold empty strings, or null for those without an
 * initializer, and each later call overwrites all of them from the newly chosen base.
 */
public class ApiEndPoint {

    private static final String TAG = "ApiEndPoint";

    /**
     * Name of the private SharedPreferences file that the constructor reads for "state_code" and
     * "base_url" and writes "base_url" back into.
     */
    public static final String STATECODEPREF = "scode";

    /**
     * The base host from the most recent construction. The hosts in the switch end with "/", so
     * service segments are appended directly with no separator added.
     */
    public static String BASE_URL = "";
    //=======================login=================================
    public static String GET_STATES_LIST = "";
    /**
     * Fills a single %s with the state id, as does each login-service field near it.
     */
    public static String GET_ANM_DETAILS_SERVICES = "";
    public static String GET_ANM_URBAN_MAPPING_DETAILS_SERVICES = "";
    public static String GET_WSMASTER_DETAILS_SERVICES = "";
    /**
     * Built under the utility segment, not the login segment, and takes the state id as its only
     * placeholder.
     */
    public static String MISSING_HASHCODE = "";

    //=============================Mother-FTD========================================================
    public static String GET_EC_LIST = "";
    /**
     * Each mother and child list URL here takes five %s values in the order village code,
     * subcenter code, page, size, state id, so a String.format call needs five arguments in that
     * order.
     */
    public static String GET_ECT_LIST = "";
    public static String GET_PW_REG_LIST = "";
    public static String GET_PW_MEDICAL_LIST = "";
    public static String GET_ANC_LIST = "";
    public static String GET_DELIVERY_LIST = "";
    public static String GET_MOTHER_PNC_LIST = "";
    /**
     * Built from the literal segment "ndhm", not from a chosen segment, so it carries no "-mt"
     * suffix in test mode.
     */
    public static String GET_NDHM_LIST = "";

    //=============================infant-FTD========================================================
    public static String GET_INFENT_REGISTRATION_LIST = "";
    public static String GET_INFANT_PNC_LIST = "";

    //=============================Child-FTD========================================================
    public static String GET_CHILD_REGISTRATION_LIST = "";
    public static String GET_CHILD_Tracking_LIST = "";
    public static String GET_CHILD_MEDICAL_LIST = "";
    //========================================advace search===================================================

    public static String ADVANCE_SEARCH_MOTHER = "";

    //=============================================STATUS END POINT======================================
    public static String GET_STATUS_URL = "";
    /**
     * The status lookups take a hash code, or a child hash code, and then the state id. The NDHM
     * variant also sends data=true.
     */
    public static String GET_CHILD_STATUS_URL = "";
    public static String GET_NDHM_STATUS_URL = "";

    // ===========================Double hop
    public static String BENEFICIARY_SYNC_ECREG = "";
    /**
     * The by-record sync URLs each take a registration id and a state id, in that order.
     */
    public static String BENEFICIARY_SYNC_ECTRACKING = "";
    public static String BENEFICIARY_SYNC_PW = "";
    public static String BENEFICIARY_SYNC_PWMED = "";
    public static String BENEFICIARY_SYNC_ANC = "";
    public static String BENEFICIARY_SYNC_DELIVERY = "";
    public static String BENEFICIARY_SYNC_PNC = "";

    public static String BENEFICIARY_SYNC_INFANTREG = "";
    public static String BENEFICIARY_SYNC_INFANTPNC = "";
    public static String BENEFICIARY_SYNC_CHILDREG = "";
    public static String BENEFICIARY_SYNC_CHILDTRACKING = "";
    public static String BENEFICIARY_SYNC_CHILDMEDICAL = "";
    public static String BENEFICIARY_SYNC_NDHM = "";

    /**
     * The date-range sync URLs take an ANM id, a from date and a to date, and unlike the by-record
     * URLs they send no state id.
     */
    public static String BENEFICIARY_7_days_SYNC_ECREG = "";
    public static String BENEFICIARY_7_days_SYNC_ECTRACKING = "";
    public static String BENEFICIARY_7_days_SYNC_PW = "";
    public static String BENEFICIARY_7_days_SYNC_PWMED = "";
    public static String BENEFICIARY_7_days_SYNC_ANC = "";
    public static String BENEFICIARY_7_days_SYNC_DELIVERY = "";
    public static String BENEFICIARY_7_days_SYNC_PNC = "";

    public static String BENEFICIARY_7_days_SYNC_INFANTREG = "";
    public static String BENEFICIARY_7_days_SYNC_INFANTPNC = "";
    public static String BENEFICIARY_7_days_SYNC_CHILDREG = "";
    public static String BENEFICIARY_7_days_SYNC_CHILDTRACKING = "";
    public static String BENEFICIARY_7_days_SYNC_CHILDMEDICAL = "";
    public static String BENEFICIARY_7_days_SYNC_NDHM = "";

    //===============================MCP QRcode=========
    public static String INSERT_MCP_DATA = "";
    /**
     * Has no initializer, so it stays null until a constructor runs. It is assigned the same path
     * as INSERT_MCP_DATA but without the base host.
     */
    public static String ENDPOINT_MCP_DATA;
    public static String GET_MCP_QRCODE_LIST = "";

    public static String GET_MCP_7_days_DOUBLE_HOP_QRCODE_LIST = "";
    /**
     * The PCV QR-code URLs point at the same double-hop child-tracking paths as the child-tracking
     * sync fields, not at MCP paths.
     */
    public static String GET_MCP_DOUBLE_HOP_QRCODE_LIST = "";
    public static String GET_PCV_7_days_DOUBLE_HOP_QRCODE_LIST = "";
    public static String GET_PCV_DOUBLE_HOP_QRCODE_LIST = "";
    //=============================delete Queue with record========================================================
    public static String GET_DELETE_SERVICES;

    //===============================WomanDE====================================================
    public static String ENDPOINT_EC_REG = "";
    /**
     * The woman data-entry endpoints are relative paths: service segment plus path, with no host
     * and no placeholders.
     */
    public static String ENDPOINT_EC_TRACKING = "";
    public static String ENDPOINT_PW_REG = "";
    public static String ENDPOINT_PW_MEDICAL = "";
    public static String ENDPOINT_ANC_VISIT = "";
    public static String ENDPOINT_DELIVERY = "";
    public static String ENDPOINT_PNC_VISIT = "";

    //=========================Child DE==========================
    public static String ENDPOINT_CHILD_REG = "";
    public static String ENDPOINT_CHILD_TRACKING = "";
    public static String ENDPOINT_CHILD_MEDICAL = "";
    public static String ENDPOINT_INFANT_REGISTER = "";
    public static String ENDPOINT_INFANT_PNC = "";

    // =====================STATUS===================
    public static String ENDPOINT_MOTHER_QUEUE_DATA;
    /**
     * Like the other queue-data fields, this stays null until constructed. Once built it takes ANM
     * id, health sub-facility code, village code and state id, in that order.
     */
    public static String ENDPOINT_CHILD_QUEUE_DATA;
    public static String ENDPOINT_NDHM_QUEUE_DATA;

    //===============================FTD====================================================
    public static String PUSH_FTD_DETAILS = "";
    /**
     * Built under the notifications segment, the same as the FTD push URL, and takes the state id.
     */
    public static String AUTHORIZATION_CHECK = "";

    /*============== NDHM ============*/
    public static String ENDPOINT_SAVE_NDHM_DATA = "";
    /**
     * The NDHM save and lookup endpoints are relative paths under the literal "ndhm" segment, with
     * no host and no test suffix.
     */
    public static String ENDPOINT_GET_NDHM_BY_RCH_ID = "";
    public static String ENDPOINT_SAVE_NDHM_LOG_DATA ="";
    public static String ENDPOINT_SYNC_AADHAR_EXISTING_DATA ="";


    /**
     * The stateCode argument only selects a switch case. The stored "state_code" preference is
     * read but never compared with it, so a new code can override a saved host while an unknown
     * code keeps it.
     */
    public ApiEndPoint(Context context, int stateCode) {

        // set for test servers that are served under the "-mt" service paths
        boolean isTestEnvironment = false;
        // Opens the same preferences file that the end of this constructor writes to, so a host
        // saved by one construction becomes the starting value of the next.
        SharedPreferences pref = context.getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);

        // The stored state code is used only as a non-empty test. If it is set but "base_url" is
        // missing, the starting base becomes the empty string.
        String state_code = pref.getString("state_code", "");
        String url = pref.getString("base_url", "");
        // worked out here and published once at the end: an upload running meanwhile reads no state's own host
        String BASE_URL = ApiEndPoint.BASE_URL;
        // With no stored state code, the starting base is whatever the static field already holds.
        // That is the empty string on the first run, or the previous host on a later run.
        if (state_code != null && state_code.length() > 0)
            BASE_URL = url;

        // Cases follow three patterns. Most set a production host and a test host. Cases 2, 11,
        // 13, 15, 17, 31 and 37 set only a test host, so in production they keep the starting
        // base. Cases 4 and 6 set only a production host, so in test mode they keep the starting
        // base with the flag still false.
        switch (stateCode) {
            case 1:
                // The test resource is read inside each case, so only the matched case consults
                // it. A code with no case never reads it.
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region01.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 2:
                if (context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            case 3:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region03.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 4:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    // In test mode this case keeps the starting base and leaves the flag false, so
                    // the "-mt" choice below depends only on whether that base contains "mt-".
                    BASE_URL = "https://region04.example/";
                }
                break;
            case 5:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region05.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            case 6:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "http://203.0.113.6/";
                }
                break;
            case 7:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region07.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            case 9:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region09.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            case 10:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region10.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            case 11:
                if (context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 12:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region12.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 13:
                if (context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 14:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region14.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            case 15:
                if (context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            case 16:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region16.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 17:
                if (context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 18:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region18.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 20:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region20.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            // Neither branch sets the flag here. In test mode the host contains no "mt-", so the
            // segments stay plain, for example "womanftd" rather than "womanftd-mt".
            case 87:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://stage-eta.example/";
                } else {
                    BASE_URL = "http://stage-zeta.example/";
                }
                break;
            case 88:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "http://203.0.113.88/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 22:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "http://203.0.113.22/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            case 27:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region27.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 28:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region28.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 29:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "http://203.0.113.29/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "http://stage-gamma.example/";
                }
                break;
            case 30:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region30.example/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-alpha.example/";
                }
                break;
            case 31:
                if (context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            case 34:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "https://region34.example/";
                } else {
                    isTestEnvironment = true;
                    // This test host already contains "mt-", so the "-mt" segments would be chosen
                    // even without the flag.
                    BASE_URL = "http://mt-stage-delta.example/";
                }
                break;
            case 35:
                if (!context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    BASE_URL = "http://203.0.113.35/";
                } else {
                    isTestEnvironment = true;
                    BASE_URL = "http://stage-epsilon.example/";
                }
                break;
            case 37:
                if (context.getResources().getBoolean(R.bool.isTestEnvironment)) {
                    isTestEnvironment = true;
                    BASE_URL = "https://stage-beta.example/";
                }
                break;
            // Codes with no case, such as 8 or 19, keep the starting base and leave the flag
            // false.
            default:
                break;
        }

        // The value returned by AppUtils.serverUrl for the chosen host is the one published, saved
        // and used to build every endpoint below.
        BASE_URL = AppUtils.serverUrl(context, BASE_URL);
        // Assigns the static field once, after the host is settled. Every full URL below is built
        // from this same value.
        ApiEndPoint.BASE_URL = BASE_URL;

        // Saves the final host so the next construction starts from it whenever "state_code" is
        // non-empty. apply updates the in-memory preferences at once and writes to disk in the
        // background.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("base_url", BASE_URL);
        editor.apply();

        // These segments name the server-side services. Each gets "-mt" appended in test mode or
        // when the host is an "mt-" host, and stays plain otherwise.
        String mt = "";
        String ftd = "";
        String dh = "";
        String de = "";
        String ndhm = "";
        String login = "";
        String utility = "";
        String child_ftd = "";
        String child_de = "";
        if (BASE_URL.contains("mt-") || isTestEnvironment) {
            mt = "-mt";
            ftd = "womanftd" + mt;
            dh = "doublehop" + mt;
            de = "woman-de" + mt;
            ndhm = "aisnotifications" + mt;
            login = "aislogin" + mt;
            utility = "utility" + mt;
            child_ftd = "childftd" + mt;
            child_de = "child-de" + mt;
        } else {
            ftd = "womanftd";
            dh = "doublehop";
            de = "woman-de";
            ndhm = "aisnotifications";
            login = "aislogin";
            utility = "utility";
            child_ftd = "childftd";
            child_de = "child-de";
        }

        //==============================login services==========================
        GET_STATES_LIST = BASE_URL + login + "/ais/states";
        GET_ANM_DETAILS_SERVICES = BASE_URL + login + "/login?stateId=%s";
        GET_ANM_URBAN_MAPPING_DETAILS_SERVICES = BASE_URL + login + "/urbanAnms?stateId=%s";
        GET_WSMASTER_DETAILS_SERVICES = BASE_URL + utility + "/gethealthfacilitymaster?stateId=%s";
        MISSING_HASHCODE = BASE_URL + utility + "/getmissinghashcodes?stateId=%s";


        //==============================single hop services==========================
        GET_EC_LIST = BASE_URL + ftd + "/ec/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_ECT_LIST = BASE_URL + ftd + "/ect/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_PW_REG_LIST = BASE_URL + ftd + "/pw/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_PW_MEDICAL_LIST = BASE_URL + ftd + "/pwmed/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_ANC_LIST = BASE_URL + ftd + "/anc/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_DELIVERY_LIST = BASE_URL + ftd + "/delivery/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_MOTHER_PNC_LIST = BASE_URL + ftd + "/pnc/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        // Uses the literal "ndhm" and not the ndhm variable, which holds the notifications
        // segment.
        GET_NDHM_LIST = BASE_URL + "ndhm" + "/ndhm/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        // The infant and child lists use the child FTD segment but share the five-placeholder
        // query shape of the mother lists.
        GET_INFENT_REGISTRATION_LIST = BASE_URL + child_ftd + "/infantregistration/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_INFANT_PNC_LIST = BASE_URL + child_ftd + "/infantpnc/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_CHILD_REGISTRATION_LIST = BASE_URL + child_ftd + "/childregistration/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_CHILD_Tracking_LIST = BASE_URL + child_ftd + "/childtracking/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";
        GET_CHILD_MEDICAL_LIST = BASE_URL + child_ftd + "/childmedical/ftd?villageCode=%s&subcenterCode=%s&page=%s&size=%s&stateId=%s";

        // Uses the literal "aislogin", so in test mode it keeps the plain segment while the other
        // login URLs get "-mt".
        ADVANCE_SEARCH_MOTHER = BASE_URL + "aislogin" + "/ais/advsearchmother?stateId=%s";


        //==========================================status======================
        GET_STATUS_URL = BASE_URL + utility + "/utility/statusbyhashcode?hashCode=%s&stateId=%s";
        GET_CHILD_STATUS_URL = BASE_URL + utility + "/utility/statusbychildhashcode?childHashCode=%s&stateId=%s";
        GET_NDHM_STATUS_URL = BASE_URL + utility + "/utility/ndhmStatusByHashCode?hashCode=%s&stateId=%s&data=true";


        //===========================single hop Double hop===========================
        BENEFICIARY_SYNC_ECREG = BASE_URL + dh + "/get_ec_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_ECTRACKING = BASE_URL + dh + "/get_ec_track_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_PW = BASE_URL + dh + "/get_pw_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_PWMED = BASE_URL + dh + "/get_pw_med_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_ANC = BASE_URL + dh + "/get_anc_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_DELIVERY = BASE_URL + dh + "/get_delivery_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_PNC = BASE_URL + dh + "/get_pnc_details_by_rchid?rchid=%s&stateId=%s";

        BENEFICIARY_SYNC_INFANTREG = BASE_URL + dh + "/get_infant_reg_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_INFANTPNC = BASE_URL + dh + "/get_infant_pnc_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_CHILDREG = BASE_URL + dh + "/get_child_reg_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_CHILDTRACKING = BASE_URL + dh + "/get_child_track_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_CHILDMEDICAL = BASE_URL + dh + "/get_child_medical_details_by_rchid?rchid=%s&stateId=%s";
        BENEFICIARY_SYNC_NDHM = BASE_URL + dh + "/get_ndhm_details_by_rchid?rchid=%s&stateId=%s";
        //===================================7 days======================================
        BENEFICIARY_7_days_SYNC_ECREG = BASE_URL + dh + "/getEc_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_ECTRACKING = BASE_URL + dh + "/getEcTracking_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_PW = BASE_URL + dh + "/getPw_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_PWMED = BASE_URL + dh + "/getPwMed_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_ANC = BASE_URL + dh + "/getAnc_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_DELIVERY = BASE_URL + dh + "/getDelivery_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_PNC = BASE_URL + dh + "/getPnc_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";

        BENEFICIARY_7_days_SYNC_INFANTREG = BASE_URL + dh + "/getInfantReg_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_INFANTPNC = BASE_URL + dh + "/getInfantPnc_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_CHILDREG = BASE_URL + dh + "/getChildReg_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_CHILDTRACKING = BASE_URL + dh + "/getChildTracking_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_CHILDMEDICAL = BASE_URL + dh + "/getChildMedical_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        BENEFICIARY_7_days_SYNC_NDHM = BASE_URL + dh + "/getNdhm_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";

        //============================MCP QRCODE=================
        ENDPOINT_MCP_DATA = child_de + "/insertmcpdata";
        GET_MCP_7_days_DOUBLE_HOP_QRCODE_LIST = BASE_URL + child_de + "/get_mcp_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        // Identical in text to BENEFICIARY_7_days_SYNC_CHILDTRACKING. Both are built from the same
        // double-hop child-tracking path.
        GET_PCV_7_days_DOUBLE_HOP_QRCODE_LIST = BASE_URL + dh + "/getChildTracking_details_by_anmId?anmId=%s&fromDate=%s&toDate=%s";
        INSERT_MCP_DATA = BASE_URL + child_de + "/insertmcpdata";
        GET_MCP_QRCODE_LIST = BASE_URL + child_de + "/get_mcp_by_subcenter?healthSubFacilityCode=%s&stateId=%s";
        GET_MCP_DOUBLE_HOP_QRCODE_LIST = BASE_URL + child_de + "/get_mcp_by_registration_no?registrationNo=%s&stateId=%s";
        // Identical in text to BENEFICIARY_SYNC_CHILDTRACKING, taking a registration id and a
        // state id.
        GET_PCV_DOUBLE_HOP_QRCODE_LIST = BASE_URL + dh + "/get_child_track_details_by_rchid?rchid=%s&stateId=%s";

        //===========================Woman de=======================================
        ENDPOINT_EC_REG = de + "/ec/register";
        ENDPOINT_EC_TRACKING = de + "/ect/tracking";
        ENDPOINT_PW_REG = de + "/pw/register";
        ENDPOINT_PW_MEDICAL = de + "/pwmedical/medical";
        ENDPOINT_ANC_VISIT = de + "/anc/ancvisits";
        ENDPOINT_PNC_VISIT = de + "/pnc/pncvisits";
        ENDPOINT_DELIVERY = de + "/delivery/deliveryoutcomes";


        //==========================CHILD DE=========================================
        ENDPOINT_CHILD_REG = child_de + "/child/register";
        ENDPOINT_CHILD_TRACKING = child_de + "/child/tracking";
        ENDPOINT_CHILD_MEDICAL = child_de + "/child/medical";
        ENDPOINT_INFANT_REGISTER = child_de + "/infant/register";
        ENDPOINT_INFANT_PNC = child_de + "/infant/pncvisits";


        //=============================delete Queue with record========================================================

        GET_DELETE_SERVICES = BASE_URL + utility + "/deletebeneficiaryrecord?stateId=%s";

        //===========================================status======================

        ENDPOINT_MOTHER_QUEUE_DATA = BASE_URL + utility + "/utility/womanstatusbyvillage?anmId=%s&healthSubFacilityCode=%s&villageCode=%s&stateId=%s&data=true";
        ENDPOINT_CHILD_QUEUE_DATA = BASE_URL + utility + "/utility/childstatusbyvillage?anmId=%s&healthSubFacilityCode=%s&villageCode=%s&stateId=%s&data=true";
        ENDPOINT_NDHM_QUEUE_DATA = BASE_URL + utility + "/utility/ndhmStatusByVillageCode?anmId=%s&healthSubFacilityCode=%s&villageCode=%s&stateId=%s&data=true";

        //============================= FTD tracking================================================
        PUSH_FTD_DETAILS = BASE_URL + ndhm + "/ftdtracking?stateId=%s";

        //=============================Authorization check ================================================
        AUTHORIZATION_CHECK = BASE_URL + ndhm + "/isupdateavailable?stateId=%s";

        /**
         * NDHM
         */
        ENDPOINT_SAVE_NDHM_DATA = "ndhm" + "/savendhmdata";
        // These NDHM paths take no host and no placeholders, and they do not depend on the chosen
        // base or test mode.
        ENDPOINT_GET_NDHM_BY_RCH_ID = "ndhm" + "/ndhm/getndhmbyregistrationNo";
        ENDPOINT_SAVE_NDHM_LOG_DATA = "ndhm" + "/saveNdhmLogsData";
        ENDPOINT_SYNC_AADHAR_EXISTING_DATA = "ndhm" + "/addNdhmAadhaarExistRecord";



    }
}
