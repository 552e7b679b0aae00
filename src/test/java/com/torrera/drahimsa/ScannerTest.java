/*
 * Drives the scanner screen by handing its ZXing view camera frames directly. A plain white frame
 * must leave the activity open. The same frame with a QR code drawn inside the view finder must
 * finish it with RESULT_OK and the code's text in the "address" extra. The camera's preview size
 * is set to the view's size first, so the decoder reads each frame with the same width and height
 * the test used to lay out the bytes.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** The scanner screen hands the text of the code its camera sees back in the "address" extra. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    @Test
    public void aScannedCodeComesBackAsTheAddress() throws Exception {
        // a back camera mounted as the screen stands, so its frames need no turning
        Camera.CameraInfo back = new Camera.CameraInfo();
        // Registering camera info at index 0 gives both Camera.open() and the scanner view a back
        // camera to open.
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) scanner.findViewById(R.id.content_frame)).getChildAt(0);
        // The scanner view adds its preview child only after it has opened the camera, so reading
        // frames before then would find nothing to decode into.
        TestBench.waitFor(() -> view.getChildCount() > 0);
        // the camera's preview frames, as large as the view (NV21: luminance, then chroma)
        int width = view.getWidth(), height = view.getHeight();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The decoder takes the frame's dimensions from the camera parameters, so they must equal
        // the width and height used to index the byte array below.
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        // NV21 holds one luminance byte per pixel plus half as many chroma bytes; a 480x800 view
        // gives 384000 + 192000 = 576000 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);

        // A copy is passed, so drawing the code into the array afterwards cannot alter the frame
        // already handed over.
        view.onPreviewFrame(frame.clone(), camera);
        // The condition is already true, so this only idles the main looper once, letting any
        // result from the blank frame arrive before the check.
        TestBench.waitFor(() -> true);
        assertFalse(scanner.isFinishing());

        // a QR code inside the view finder
        Rect finder = view.getFramingRectInPreview(width, height);
        // Ten pixels smaller leaves a five-pixel margin on each side, matching the +5 offsets used
        // when drawing.
        int size = Math.min(finder.width(), finder.height()) - 10;
        BitMatrix code = new QRCodeWriter().encode("Market Road, Sampletown", BarcodeFormat.QR_CODE, size, size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Luminance index is row times width plus column; dark modules become 0 and light
                // ones 255, and the chroma bytes stay untouched.
                frame[(finder.top + 5 + y) * width + finder.left + 5 + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        view.onPreviewFrame(frame, camera);
        // Decoding can finish off the main thread and post its result back, so the main looper is
        // run until the activity finishes.
        TestBench.waitFor(scanner::isFinishing);

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("Market Road, Sampletown", shadowOf(scanner).getResultIntent().getStringExtra("address"));
    }
}
