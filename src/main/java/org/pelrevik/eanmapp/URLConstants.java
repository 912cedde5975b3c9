/*
 * Holds the SOAP constants that web-service calls are built from: a namespace prefix, one
 * endpoint, method names, and SOAP action strings formed by appending each method name to that
 * prefix.
 */
package org.pelrevik.eanmapp;

public class URLConstants {

    /**
     * Every action below is this prefix plus a method name, so changing it changes all of them at
     * once.
     */
    public static final String SOAPHEADER_URL = "https://tempuri.org/";
    public static final String METHOD_NAME = "GetNHMdetail";
    public static final String SOAP_ACTION = SOAPHEADER_URL + METHOD_NAME;
    public static final String METHOD_NAME1 = "GetVillageDetails";
    public static final String SOAP_ACTION1 = SOAPHEADER_URL + METHOD_NAME1;
    /**
     * Same text as SOAPHEADER_URL but a separate constant, so editing one does not change the
     * other.
     */
    public static final String NAMESPACE1 = "https://tempuri.org/";
    /**
     * The only endpoint defined in this class.
     */
    public static final String URL1 = "https://rchrpt.nhm.gov.in/TRCH/webservice.asmx";
    public static final String METHOD_NAME2 = "GetAnmMappedWith_Subcentre";
    public static final String SOAP_ACTION2 = SOAPHEADER_URL + METHOD_NAME2;
    /**
     * These actions inline the method name instead of declaring a METHOD_NAME constant, so code
     * needing the bare name must repeat the literal.
     */
    public static final String SetANM_MAC_NO_SOAPACTION = SOAPHEADER_URL + "SetANM_MAC_NO";
    public static final String WSmaster_HealthVillage_SOAPACTION = SOAPHEADER_URL + "WSmaster_HealthVillage";
    public static final String WSmaster_HealthSubfacility_SOAPACTION = SOAPHEADER_URL + "WSmaster_HealthSubfacility";
    public static final String SOAPACTION_VILLAGEWISERECORD = SOAPHEADER_URL + "GetVillageWiseRecord";
    /**
     * Bare method name. The similarly named GetServerRegistrationDetails_Test below holds the
     * prefix plus this name.
     */
    public static final String ServerRegistrationDetails_Test = "GetServerRegistrationDetails_Test";
    public static final String GetServerRegistrationDetails_Test = SOAPHEADER_URL + ServerRegistrationDetails_Test;
    public static final String METHOD_NAME_Server = "GetServerRegistrationDetails";
    public static final String SOAP_ACTION_Server = SOAPHEADER_URL + METHOD_NAME_Server;
    public static final String SOAP_ACTION_Server_count = SOAPHEADER_URL + "GetServerRegistrationCount";
    public static final String GetAdvanceSearchMother = "GetAdvanceSearchMother";
    public static final String SOAP_ACTION_GetAdvanceSearchMother = SOAPHEADER_URL + GetAdvanceSearchMother;
}
