/*
 * Scans QR codes from the live camera preview. onResume opens the camera and onPause releases it,
 * while the surface callbacks record or drop the preview holder. startPreview is called from both
 * paths and starts only once both a camera and a holder exist, whichever arrives last. Each
 * preview frame goes to a ZXing QR reader, and the first frame that decodes opens
 * CaptureResultActivity with the text under "qr" and closes this screen. A toggle switches the
 * torch on the open camera.
 */
package com.p2p.mopuprint.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;
import com.p2p.mopuprint.R;

import java.io.IOException;

/**
 * 扫描二维码
 */
public class CaptureOldActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.open_flash)
    ToggleButton open_flash;
    private Camera camera;
    private SurfaceHolder holder;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_old);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title)).setText("扫一扫");
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
        //闪光灯开关
        open_flash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle can fire while no camera is open, for example from setChecked in
                // onPause after release, so it changes parameters only when one exists.
                if (camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(isChecked ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open returns null when the device has no back-facing camera, which is the case
        // the toast below reports.
        camera = Camera.open();
        if (camera == null) {
            showToast("无法打开相机");
        } else {
            camera.setPreviewCallback(this);
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Removing the callback before release stops frames from reaching onPreviewFrame on a
            // released camera. Nulling the field makes startPreview and the flash toggle skip it
            // until the next onResume.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        // Runs after the camera is cleared, so the toggle's listener does nothing and the switch
        // just shows off again, matching the torch that went out with release.
        open_flash.setChecked(false);
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    private void startPreview() {
        // Called from both onResume and surfaceCreated; whichever comes first finds the other
        // piece missing and returns, and the second call starts the preview.
        if (camera != null && holder != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                showToast("无法打开相机");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Dropping the holder keeps a later onResume from attaching the preview to a destroyed
        // surface.
        this.holder = null;
    }

    //识别预览帧（NV21）中的二维码，识别到后打开结果页
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The luminance source reads the first width*height bytes, which is the Y plane at the
        // start of an NV21 frame. With a 640x480 preview that is 307200 bytes, and the crop
        // 0,0,640,480 covers the whole frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            String qr = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // Stopping the callback keeps later frames from decoding again and starting a second
            // result screen before finish takes effect.
            camera.setPreviewCallback(null);
            Intent intent = new Intent(this, CaptureResultActivity.class);
            intent.putExtra("qr", qr);
            startActivity(intent);
            finish();
        } catch (ReaderException e) {
            // Thrown when the frame holds no readable code or fails checksum or format checks;
            // resetting the reader readies it for the next frame.
            reader.reset();
        }
    }
}
