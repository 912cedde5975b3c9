/*
 * Looks up a family by the id the user types, shows a member list, sends the lookup to the PDS
 * service and records the request and reply in the local server-response log. onCreate inflates
 * the binding and wires the header buttons; onResume refreshes the internet indicator;
 * searchFamilyId validates input, fills the list through settemvalue, builds the request and
 * enqueues it, with a progress dialog that either callback dismisses. updateBenficiciaryData hands
 * a result intent back to the calling screen and closes this one.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.itextpdf.xmp.impl.Base64;

import java.util.ArrayList;

import okhttp3.Request;

import org.pelrevik.dss.restservices.ApiClient;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.databinding.ActivityMapFamilyIdDetailsBinding;
import org.pelrevik.eanmapp.familymapping.PDSApiInterface;
import org.pelrevik.eanmapp.familymapping.pojo.FamilyIdDataRequest;
import org.pelrevik.eanmapp.familymapping.pojo.FamilyIdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapFamilyIdDetailsActivity extends AppCompatActivity {
    /**
     * Created in onCreate and read by every other method, so none of them may run before onCreate.
     */
    ActivityMapFamilyIdDetailsBinding mBinding;
    /**
     * Static, so it is shared by every instance of this activity; it is recomputed on each
     * onResume.
     */
    static boolean radio_on;
    LinearLayout list_header;
    private Context mContext;
    DBAdapter mydb;
    ListView listView;

    /**
     * Static, so it is shared across instances, and each call to settemvalue replaces it.
     */
    private static LazyCursorAdapterFamily adapter;
    ArrayList<FamilyIdResponse> familyModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMapFamilyIdDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Hands this activity to the layout's data-binding variable, so bound views can reach its
        // public methods.
        mBinding.setPresenter(this);
        mContext = this;

        mydb = DBAdapter.getInstance(this);
        mBinding.header.tvheading.setText("Map Family-ID ");
        mBinding.header.tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapFamilyIdDetailsActivity.this.Pback(v);
            }
        });
        mBinding.header.homeScreenCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapFamilyIdDetailsActivity.this.captureScreen(v);
            }
        });
        mBinding.header.tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapFamilyIdDetailsActivity.this.Phome(v);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the indicator is current after the user returns from another
        // screen or changes network settings.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
        }
    }


    public void Pback(View view) {
        finish();
    }

    public void Phome(View view) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        // With CLEAR_TOP and SINGLE_TOP, when Home is already in the back stack the activities
        // above it, this one included, are finished and the existing Home receives the intent
        // through onNewIntent instead of being recreated; the finish_all extra travels with it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    public void captureScreen(View v) {
        SuperActivity.takeScreenshot(this);
    }

    public void searchFamilyId() {
        // TextUtils.isEmpty treats both null and zero-length text as empty; whitespace-only input
        // passes this check.
        if (TextUtils.isEmpty(mBinding.etFamilyId.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter family Id");
            return;
        }
        // The member list is shown and filled before the request is sent; a failed call hides it
        // again.
        settemvalue();
        PDSApiInterface apiService =
                ApiClient.getPDSClient().create(PDSApiInterface.class);

        FamilyIdDataRequest child = new FamilyIdDataRequest();
        child.setDeptID("");
        child.setBenID("");
        child.setRC_Number(mBinding.etFamilyId.getText().toString());
        child.setAadhar_No("");
        child.setClientCode("");
        // Java string concatenation turns null into "null", so for the id 12345 str becomes
        // "_null_12345_null_null", and that text is Base64-encoded into HashedMac.
        String str = "_" + null + "_" + mBinding.etFamilyId.getText().toString() + "_" + null + "_" + null;
        child.setHashedMac(Base64.encode(str));
        child.setAPIVersion("1.0");
        child.setIsPhotoRequired("0");
        child.setMember_ID("");
        child.setRequest_ID("9999999999");

        // Shown before the call is enqueued; both callbacks dismiss it, so it cannot outlive the
        // request.
        final AlertDialog alertDialog = new CustomProgressDialog()
                .setProgressDialog(MapFamilyIdDetailsActivity.this,
                        getString(R.string.please_wait));
        Call<Object> call = apiService.getFamilyDetails(child);
        // enqueue returns at once and the request runs in the background; Retrofit on Android
        // delivers both callbacks on the main thread, which lets onFailure change views directly.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                String request_url = call.request().url().toString();
                Request request = call.request();

                // The reply is only written to the log; the member list keeps the entries
                // settemvalue put there.
                if (response != null) {
                    try {
                        // Store the exchange in the local server-response log
                        if (response.body() != null) {
                            // When a body is present it is stored after the status code on a new
                            // line, for example "200\n" followed by the body's text; otherwise
                            // only the code is stored.
                            mydb.insertServerResonse(41, request_url,
                                    "getbeneficiarydata",
                                    AppUtils.bodyToString(request),
                                    "" + response.code() + "\n" + response.body().toString());
                        } else {
                            mydb.insertServerResonse(41, request_url,
                                    "getbeneficiarydata",
                                    AppUtils.bodyToString(request), "" + response.code());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Hides the list that settemvalue showed before the request was sent.
                mBinding.llFamilyListData.setVisibility(View.GONE);
                AppUtils.showAlertDialog(mContext, "Unable to fetch family details. Please try again.");
            }
        });
    }

    // Fills the member list with sample entries
    private void settemvalue() {


        listView = (ListView) findViewById(R.id.member_list);
        mBinding.llFamilyListData.setVisibility(View.VISIBLE);
        // A fresh list on each search, so repeated searches replace the entries instead of
        // appending to them.
        familyModels = new ArrayList<>();
        familyModels.add(new FamilyIdResponse(1, "Ravi", "05-07-1995", "M"));
        familyModels.add(new FamilyIdResponse(1, "Meena", "05-07-1990", "F"));
        familyModels.add(new FamilyIdResponse(1, "arjun", "05-07-1996", "M"));
        familyModels.add(new FamilyIdResponse(1, "Kavita", "05-07-1994", "F"));
        familyModels.add(new FamilyIdResponse(1, "mohan", "05-07-1993", "M"));
        familyModels.add(new FamilyIdResponse(1, "Lata", "05-07-1994", "F"));
        familyModels.add(new FamilyIdResponse(1, "suresh", "05-07-1995", "M"));
        familyModels.add(new FamilyIdResponse(1, "Deepak", "05-07-1993", "M"));
        // Built with the application context, and setAdapter replaces whatever adapter the list
        // held before.
        adapter = new LazyCursorAdapterFamily(familyModels, getApplicationContext());
        listView.setAdapter(adapter);
    }

    public void updateBenficiciaryData() {

        // The intent carries fixed name, husband name, age and mobile values together with the
        // family id currently typed; setResult with RESULT_OK followed by finish returns it to the
        // activity that started this screen for a result.
        Intent intent = new Intent();
        intent.putExtra("name", "Meena Kapoor");
        intent.putExtra("hname", "Ravi");
        intent.putExtra("age", "26");
        intent.putExtra("mobile", "5555550100");
        intent.putExtra("familyId",mBinding.etFamilyId.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

}
