/*
 * Shows a camera barcode scanner inside the layout's content frame. The first decoded text is
 * returned to the caller as the "address" extra with RESULT_OK. The camera starts in onResume and
 * stops in onPause, so it runs only while the screen is in the foreground. The up button closes
 * the screen with no result set.
 */
package com.torrera.drahimsa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SimpleScannerActivity extends AppCompatActivity implements
        ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;
    private ViewGroup contentFrame;

    /**
     * Re-enables result delivery after a scan, because the scanner view delivers no further
     * results until it is resumed.
     */
    private void startScanning() {
        scannerView.resumeCameraPreview(this);
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // Without a readable result, resume scanning after 2 seconds.
        if (rawResult != null && rawResult.getText() != null) {
            Intent intent = new Intent();
            intent.putExtra("address", rawResult.getText());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(() -> startScanning(), 2000);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_simple_scanner);
        setupToolbar();

        contentFrame = findViewById(R.id.content_frame);
        // Created once here; onResume and onPause only start and stop its camera.
        scannerView = new ZXingScannerView(this);
        contentFrame.addView(scannerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler must be set before the call below so results reach handleResult().
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }
}
