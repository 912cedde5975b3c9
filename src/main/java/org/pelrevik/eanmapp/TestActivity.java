/*
 * Inflates a layout, parses a fixed JSON string with Gson into a MotherQueuePojoParent, and prints
 * the length of the record array it holds to standard output. The JSON has one record whose
 * json_data field is a whole JSON document escaped into a string.
 */
package org.pelrevik.eanmapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.pelrevik.model.MotherQueuePOJO;
import org.pelrevik.model.MotherQueuePojoParent;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);


        // The outer Records array has one element. Its json_data value is JSON text escaped inside
        // a string, so at this level it is a string value, not a nested object.
        String json = "{\"Records\":[{\"mode\":\"ECTracking\",\"hash_code\":\"3d31c928faf08f21acbbf62437649cf6\",\"rch_sync_status\":\"Rejected\",\"case_no\":1,\"visit_no\":1,\"mobile_id\":157,\"message\":\"Antecedent Service Failure\",\"registration_no\":0,\"anc_no\":null,\"pnc_no\":null,\"priority\":\"02\",\"timestamp\":1567150865000,\"json_data\":\"{\\\"NewDataSet\\\":{\\\"Records\\\":[{\\\"Taluka_Code\\\":\\\"0188\\\",\\\"ASHA_ID\\\":\\\"0\\\",\\\"isactive\\\":true,\\\"Pregnant_test\\\":\\\"\\\",\\\"VisitDate\\\":\\\"2015-08-31\\\",\\\"Mobile_ID\\\":\\\"157\\\",\\\"Financial_Yr\\\":\\\"2015-16\\\",\\\"Case_no\\\":\\\"1\\\",\\\"Registration_no\\\":\\\"0\\\",\\\"Village_Code\\\":\\\"4789\\\",\\\"previous_status\\\":\\\"0\\\",\\\"Financial_Year\\\":\\\"2015\\\",\\\"HealthFacility_Type\\\":\\\"1\\\",\\\"timestamp\\\":\\\"1567150865268\\\",\\\"ANM_ID\\\":\\\"60752\\\",\\\"ID_No\\\":\\\"0\\\",\\\"Pregnant\\\":\\\"N\\\",\\\"HealthBlock_Code\\\":\\\"719\\\",\\\"Created_On\\\":\\\"2015-08-31\\\",\\\"District_Code\\\":\\\"25\\\",\\\"IP_address\\\":\\\"\\\",\\\"hashcode\\\":\\\"3d31c928faf08f21acbbf62437649cf6\\\",\\\"Method\\\":\\\"F\\\",\\\"HealthSubFacility_Code\\\":\\\"7560\\\",\\\"Rural_Urban\\\":\\\"R\\\",\\\"State_Code\\\":\\\"88\\\",\\\"HealthFacility_Code\\\":\\\"1536\\\",\\\"SNo\\\":\\\"122\\\",\\\"Created_By\\\":\\\"60752\\\",\\\"Visit_No\\\":\\\"1\\\",\\\"Other\\\":\\\"\\\"}]}}\"}]}";
        Gson gson = new Gson();
        // fromJson maps the top-level keys onto MotherQueuePojoParent's fields, and that class
        // decides which JSON names match which fields.
        MotherQueuePojoParent motherQueuePojoParent =gson.fromJson(json,MotherQueuePojoParent.class);
        MotherQueuePOJO[] motherQueuePojo = motherQueuePojoParent.getRecords();
        // The concatenation adds no space, so a length of 1 prints as Size is1.
        System.out.println("Size is"+motherQueuePojo.length);
    }
}
