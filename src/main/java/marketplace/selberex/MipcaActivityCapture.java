/*
 * Scans QR codes from the live camera preview and hands the first decoded text to Activity_Pay.
 * Once the preview surface exists, the camera opens and streams frames to onPreviewFrame, which
 * decodes each frame's luminance with one reused QRCodeReader. A hit closes the camera, plays a
 * beep, starts Activity_Pay with the text as the "ids" extra and finishes. closeCamera is shared
 * by surfaceDestroyed, onPause and the decode path.
 */
package marketplace.selberex;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.IOException;

import app.selberex.my.Activity_Pay;
import yzh.cd.selberex.util.ToastUtils;

/**
 * 扫一扫：相机预览中识别二维码，识别出的账号交给充值页面
 */
@ContentView(R.layout.activity_capture)
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	@ViewInject(R.id.preview_view)
	private SurfaceView previewView;
	@ViewInject(R.id.capture_back)
	private View backView;
	private Camera camera;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		org.xutils.x.view().inject(this);
		backView.setOnClickListener(new FinishClickListener(this));
		previewView.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open throws RuntimeException when no camera can be opened; that and the
			// IOException from setPreviewDisplay both end in a toast and finish.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			ToastUtils.showCenteredToast(this, getResources().getString(R.string.cannot_open_camera), 50);
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		closeCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		closeCamera();
	}

	private void closeCamera() {
		if (camera != null) {
			// The callback is cleared before stopping and releasing, and the field nulled, so a
			// second call does nothing.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 每一帧预览（NV21）取亮度部分识别二维码
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// camera here is the frame's argument, which shadows the field.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The first width×height bytes of an NV21 frame are the luminance plane, which is all the
		// source reads; the crop spans the whole frame, unmirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			onDecoded(result.getText());
		} catch (ReaderException e) {
			// 这一帧里没有二维码，等下一帧
		} finally {
			// Runs in finally so each frame starts without reader state from the last one, hit or
			// miss.
			reader.reset();
		}
	}

	private void onDecoded(String accountId) {
		closeCamera();
		MediaPlayer player = MediaPlayer.create(this, R.raw.beep);
		if (player != null) {
			player.setOnCompletionListener(new ReplayCompletionListener(this));
			player.start();
		}
		Intent intent = new Intent(this, Activity_Pay.class);
		intent.putExtra("ids", accountId);
		startActivity(intent);
		finish();
	}
}
