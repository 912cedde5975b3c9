/*
 * Hosts the journeyapps barcode view and passes lifecycle, state-save and permission callbacks to
 * CaptureManager, which drives the camera. Key presses go to the view. Decoding is started once
 * with decodeSingle, so the first code decoded ends the activity with its text as the result.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

/**
 * QR scan started for a result by the list and registration screens. The first code read is
 * returned with RESULT_OK under the extra "QRVALUE"; back returns RESULT_CANCELED.
 */
public class ZxingScannerActivity extends AppCompatActivity {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zxing_scanner_activity);

        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_scanner_view);
        barcodeScannerView.setStatusText(getResources().getString(R.string.sa_scan_prompt));

        // The capture manager only runs the camera life cycle (and its permission request); the
        // result is taken from decodeSingle so it can be returned under QRVALUE.
        capture = new CaptureManager(this, barcodeScannerView);
        // Applies the scan settings carried by the launching intent and any saved instance state
        // before the first resume.
        capture.initializeFromIntent(getIntent(), savedInstanceState);

        // decodeSingle stops decoding after one result, so this callback runs at most once and
        // finish is called only once.
        barcodeScannerView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Intent data = new Intent();
                data.putExtra("QRVALUE", result.getText());
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the camera preview. The matching onPause releases the camera while the screen is
        // not in front.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the manager can start the camera once the camera permission is granted.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees each key first. Only keys it does not consume fall through to the
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super because super finishes the activity, and a result set
        // after finishing is not delivered.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
