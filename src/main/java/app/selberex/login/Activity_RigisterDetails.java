/*
 * Collects the second registration step's profile (nickname, password, age group, gender and an
 * optional avatar) and posts it with the phone number and verification code taken from the
 * launching intent. Taps on the form arrive through the xUtils @Event method onClickMethod, and
 * taps inside the popups arrive through onClick. pickerMode tells the shared option popup whether
 * its two buttons mean camera/gallery or the two genders. The avatar bitmap comes from
 * onActivityResult, sometimes after a permission request. On submit, a set bitmap starts an upload
 * runnable on a new thread; otherwise submitRegistration runs at once with an empty avatar URL.
 */
package app.selberex.login;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import marketplace.selberex.Activity_serverAndProcy;
import marketplace.selberex.HideKeyboardActivity;
import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.StringListProvider;
import yzh.cd.selberex.util.ToastUtils;
import yzh.cd.selberex.util.WindowUtils;
import app.selberex.views.BottomPopupWindow;
import app.selberex.views.LoadingDialog;
import yzh.cd.businesscomment.widget.ArrayWheelAdapter;
import yzh.cd.businesscomment.widget.OnWheelChangedListener;
import yzh.cd.businesscomment.widget.WheelView;

/**
 * 注册第二步
 */
@ContentView(R.layout.activity_regist_details)
public class Activity_RigisterDetails extends HideKeyboardActivity implements
		View.OnClickListener, OnWheelChangedListener {

	/** 昵称 */
	@ViewInject(R.id.nickname)
	private EditText nicknameInput;
	/** 修改头像布局 */
	@ViewInject(R.id.photoLayout)
	private View photoPanel;
	/** 头像 */
	@ViewInject(R.id.portrait)
	private ImageView avatarImage;
	/** 密码 */
	@ViewInject(R.id.password)
	EditText passwordInput;
	/** 是否显示密码 */
	@ViewInject(R.id.showpassword)
	private ImageView passwordToggleIcon;
	/** 密码清除按钮 */
	@ViewInject(R.id.delete_all)
	View clearPasswordButton;
	/** 年龄段 */
	@ViewInject(R.id.agesTail)
	private TextView ageText;
	/** 性别 */
	@ViewInject(R.id.sex)
	private TextView genderText;
	/** 完成 */
	@ViewInject(R.id.btn_details_ok)
	TextView submitButton;
	/**
	 * Age-group labels, loaded the first time showAgePicker runs; onWheelChanged indexes into this
	 * list with the wheel position.
	 */
	List<String> ageGroups;
	@ViewInject(R.id.backLayout)
	private View backButton;
	@ViewInject(R.id.titleView)
	private TextView titleView;
	@ViewInject(R.id.contentView)
	private View contentView;

	// 手机号，验证码
	String phoneNumber;
	/**
	 * Sent as "verifycode" and paired with phoneNumber, which is sent as "username".
	 */
	private String verifyCode;

	DisplayMetrics displayMetrics;
	/**
	 * Height of whichever popup was built last; the content animations move the form up by a tenth
	 * of it.
	 */
	private int popupHeight;
	/**
	 * Request codes for startActivityForResult that onActivityResult matches on. The permission
	 * requests use their own codes, 29 and 30.
	 */
	public static int REQUEST_CAMERA = 26, REQUEST_PICK_IMAGE = 27;

	/**
	 * Flipped on each tap of the show-password icon, which also swaps the field's transformation
	 * and the icon's image level.
	 */
	private boolean passwordVisible = false;
	/** 0：关闭，1：上传头像选择，2：性别选择 */
	private int pickerMode = 0;
	/**
	 * Committed choices that go into the registration request; gender is "0" for the sex1 label
	 * and "1" for the sex2 label.
	 */
	private String ageGroup, gender;

	Context context;
	/**
	 * A non-null value makes submit upload the image first instead of registering directly.
	 */
	Bitmap avatarBitmap;
	/** 拍照那张图片 */
	private File photoFile;

	/**
	 * Buttons of the shared option popup; their text is rewritten for each pickerMode before the
	 * popup is shown.
	 */
	private TextView secondOptionText, firstOptionText, cancelText;

	private WheelView ageWheel;
	private TextView ageConfirmButton;
	/**
	 * Pending wheel choice; it becomes ageGroup only when the confirm button is tapped, so
	 * dismissing the popup keeps the old value.
	 */
	private String selectedAgeGroup;
	private BottomPopupWindow optionPopup;

	private BottomPopupWindow agePopup;
	private Animation linearAnimation;
	LoadingDialog loadingDialog;
	/**
	 * First URL returned by the upload endpoint; it is passed on as the "headpic" parameter.
	 */
	private String avatarUrl;

	/**
	 * Reads the "tel" and "code" intent extras and sets defaults: age group is the ages3544
	 * string, gender is "0" with the sex1 label. It must run after view injection because it uses
	 * injected fields.
	 */
	private void initViews() {
		context = this;
		phoneNumber = getIntent().getStringExtra("tel");
		verifyCode = getIntent().getStringExtra("code");
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		linearAnimation = AnimationUtils.loadAnimation(context,
				R.anim.loading_animation);
		linearAnimation.setInterpolator(linearInterpolator);
		loadingDialog = new LoadingDialog(context, true, false);
		titleView.setText(getResources()
				.getString(R.string.registerDetailsTitle));
		backButton.setVisibility(View.VISIBLE);
		ageGroup = getResources().getString(R.string.ages3544);
		ageText.setText(ageGroup);
		gender = "0";
		genderText.setText(getResources().getString(R.string.sex1));
		// Both watchers take this activity, so text changes can drive updateSubmitButton.
		nicknameInput.addTextChangedListener(new NicknameWatcher(this));
		passwordInput.addTextChangedListener(new PasswordWatcher(this));
	}

	/**
	 * 内容视图动画
	 */
	private void animateContentOut() {
		// Pushes the form back while a popup rises. Over 350 ms it scales to 80%, fades to half
		// alpha and lifts by 10% of popupHeight (600 px gives -60 px). At the same time it tilts
		// rotationX to 10 over 200 ms, then back to 0 over 150 ms starting at 200 ms.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView,
				"scaleX", 1f, 0.8f);
		scaleX.setDuration(350);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView,
				"scaleY", 1f, 0.8f);
		scaleY.setDuration(350);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(contentView, "alpha",
				1f, 0.5f);
		alpha.setDuration(350);
		ObjectAnimator rotateUp = ObjectAnimator.ofFloat(contentView,
				"rotationX", 0.0f, 10);
		rotateUp.setDuration(200);
		ObjectAnimator rotateDown = ObjectAnimator.ofFloat(contentView,
				"rotationX", 10, 0.0f);
		rotateDown.setDuration(150);
		rotateDown.setStartDelay(200);
		ObjectAnimator translationY = ObjectAnimator.ofFloat(contentView,
				"translationY", 0, -popupHeight * 0.1f);
		translationY.setDuration(350);
		// playTogether starts all six animators at once; the start delay alone staggers the
		// tilt-back after the tilt-up.
		AnimatorSet animatorSet = new AnimatorSet();// 组合动画
		animatorSet.playTogether(scaleX, rotateUp, rotateDown,
				translationY, alpha, scaleY);
		animatorSet.start();
	}

	/**
	 * Exact reverse of animateContentOut: from 80% scale, half alpha and the lifted offset back to
	 * normal, with the same tilt.
	 */
	final void animateContentIn() {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView,
				"scaleX", 0.8f, 1f);
		scaleX.setDuration(350);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView,
				"scaleY", 0.8f, 1f);
		scaleY.setDuration(350);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(contentView, "alpha",
				0.5f, 1f);
		alpha.setDuration(350);
		ObjectAnimator rotateUp = ObjectAnimator.ofFloat(contentView,
				"rotationX", 0.0f, 10);
		rotateUp.setDuration(200);
		ObjectAnimator rotateDown = ObjectAnimator.ofFloat(contentView,
				"rotationX", 10, 0.0f);
		rotateDown.setDuration(150);
		rotateDown.setStartDelay(200);
		ObjectAnimator translationY = ObjectAnimator.ofFloat(contentView,
				"translationY", -popupHeight * 0.1f, 0);
		translationY.setDuration(350);
		AnimatorSet animatorSet = new AnimatorSet();// 组合动画
		animatorSet.playTogether(scaleX, rotateUp, rotateDown,
				translationY, alpha, scaleY);
		animatorSet.start();
	}

	/**
	 * Builds the age popup only once and reuses it afterward. Each call pushes the form back, dims
	 * the window to half alpha, shows the popup at the bottom and moves the wheel to the current
	 * age group.
	 */
	private void showAgePicker() {
		if (agePopup == null) {
			View agePickerContent = LayoutInflater.from(context).inflate(
					R.layout.view_agegroup_wheel, null);
			agePopup = new BottomPopupWindow(context, agePickerContent);
			ageWheel = (WheelView) agePickerContent.findViewById(R.id.agewheel);
			ageWheel.setVisibleItems(8);
			ageConfirmButton = (TextView) agePickerContent.findViewById(R.id.selectok);
			ageConfirmButton.setTextColor(ContextCompat.getColor(context, R.color.bgGreen));
			ageConfirmButton.setBackgroundColor(ContextCompat.getColor(context, R.color.bgWhite));
			ageConfirmButton.setOnClickListener(this);
			agePopup.setOnDismissListener(
		           new PopupDismissListener(this));
			// Read right after construction; this value drives the lift distance of the form
			// animations.
			popupHeight = agePopup.getHeight();
			ageWheel.addChangingListener(this);
			ageGroups = StringListProvider.getPromptStrings(context);
			// The wheel adapter needs an array, so the list is copied into an array of the same
			// size.
			String[] ageGroupsArray=new String[ageGroups.size()];
			ageGroups.toArray(ageGroupsArray);
			ageWheel.setViewAdapter(new ArrayWheelAdapter<String>(context,
					ageGroupsArray));
		}
		animateContentOut();
		WindowUtils.setBackgroundAlpha(this, 0.5f);
		agePopup.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
		// With no stored age group, the first entry becomes the default. Otherwise the wheel is
		// placed on the stored label's position; indexOf returns -1 when the text is not in the
		// list.
		if (TextUtils.isEmpty(ageGroup)) {
			selectedAgeGroup = ageGroups.get(0);
			ageWheel.setCurrentItem(0);
		} else
			ageWheel.setCurrentItem(ageGroups.indexOf(ageGroup));
	}

	/**
	 * Builds the two-button popup once. The caller must set pickerMode before calling, because the
	 * labels are chosen from it on every show. Mode 1 shows take_photo and CLOSE, mode 2 shows
	 * sex1 and sex2, and both modes hide the cancel button.
	 */
	private void showOptionPicker() {
		if (optionPopup == null) {
			View optionPickerContent = LayoutInflater.from(context).inflate(
					R.layout.view_take_photo, null);
			optionPopup = new BottomPopupWindow(context, optionPickerContent);
			firstOptionText = (TextView) optionPickerContent.findViewById(R.id.btn_camera);
			secondOptionText = (TextView) optionPickerContent
					.findViewById(R.id.btn_pick_photo);
			cancelText = (TextView) optionPickerContent.findViewById(R.id.btn_cancel);
			firstOptionText.setOnClickListener(this);
			secondOptionText.setOnClickListener(this);
			cancelText.setOnClickListener(this);
			optionPopup.setOnDismissListener(
	           new DetailsDismissListener(this));
			// The height is taken from a child view of the inflated layout, not from the popup
			// window.
			popupHeight = optionPickerContent.findViewById(R.id.hugePerformance).getHeight();
		}
		if (pickerMode == 1) {
			cancelText.setVisibility(View.GONE);
			firstOptionText.setText(getResources().getString(R.string.take_photo));
			secondOptionText.setText(getResources().getString(R.string.CLOSE));
		} else if (pickerMode == 2) {
			cancelText.setVisibility(View.GONE);
			firstOptionText.setText(getResources().getString(R.string.sex1));
			secondOptionText.setText(getResources().getString(R.string.sex2));
		}
		WindowUtils.setBackgroundAlpha(this, 0.5f);
		optionPopup.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 更新完成按钮可用状态
	 */
	final void updateSubmitButton() {
		// Enables the button only when the nickname is non-empty and the password has at least 6
		// characters. For example, "abc12" (5 characters) keeps it disabled.
		if (!TextUtils.isEmpty(nicknameInput.getText().toString())
				&& passwordInput.getText().toString().length() >= 6) {
			submitButton.setEnabled(true);
			return;
		}
		submitButton.setEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection fills the @ViewInject fields and binds the @Event method; initViews depends on
		// both.
		x.view().inject(this);
		// Registers this activity with the application; onDestroy removes it before the superclass
		// call.
		MyApplication.addMainActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		MyApplication.removeMainActivity(this);
		super.onDestroy();
	}

	/** SD卡是否加载 */
	private boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState(); // 判断SD卡是否挂载
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Single handler for every form tap. The age, gender and portrait taps first hide the soft
	 * keyboard so the bottom popup is not covered by it.
	 */
	@Event(value = { R.id.backLayout, R.id.btn_details_ok, R.id.portrait,
			R.id.agesyouliao, R.id.sexyouliao, R.id.protocol, R.id.policy,R.id.showpassword,R.id.delete_all})
	private void onClickMethod(View view) {
		switch (view.getId()) {
		case R.id.agesyouliao:
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			showAgePicker();
			break;
		case R.id.sexyouliao:
			animateContentOut();
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			// Gender mode: the popup's two buttons will set gender "0" or "1" in onClick.
			pickerMode = 2;
			showOptionPicker();
			break;
		case R.id.portrait:
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			// Avatar mode: the popup's two buttons will open the camera or the gallery in onClick.
			pickerMode = 1;
			animateContentOut();
			showOptionPicker();
			break;
		case R.id.policy:
			Intent policyIntent = new Intent(context, Activity_serverAndProcy.class);
			policyIntent.putExtra("title",
					getResources().getString(R.string.policyTitle));
			// Both legal links open the same screen, which receives a title and an endpoint path
			// as extras.
			policyIntent.putExtra("path", ApiEndpoints.privacyPolicyUrl);
			startActivity(policyIntent);
			break;
		case R.id.protocol:
			Intent agreementIntent = new Intent(context, Activity_serverAndProcy.class);
			agreementIntent.putExtra("title",
					getResources().getString(R.string.agreementTitle));
			agreementIntent.putExtra("path", ApiEndpoints.serviceTermsUrl);
			startActivity(agreementIntent);
			break;
		case R.id.backLayout:
			onBackPressed();
			break;
		case R.id.delete_all:
			// Clearing the password drops it below 6 characters, so the submit state is
			// recomputed.
			passwordInput.setText("");
			updateSubmitButton();
			break;
		case R.id.showpassword:
			if (passwordVisible) {
				passwordVisible = false;
				passwordToggleIcon.setImageLevel(1);
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			} else {
				passwordVisible = true;
				passwordToggleIcon.setImageLevel(0);
				passwordInput
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
			// Changing the transformation method resets the cursor, so it is moved back to the end
			// of the text.
			passwordInput.setSelection(passwordInput.getText().toString()
					.length());
			break;
		case R.id.btn_details_ok:
			// The loading dialog shows for both paths; hiding it is left to the upload failure
			// handling or to the registration callback.
			loadingDialog.showLoading(true);
			if (avatarBitmap != null) {
				// The network upload runs off the main thread, since Android disallows blocking
				// network calls there. The return skips the direct submit, so registration happens
				// only after the upload.
				new Thread(new UploadImageRunnable(this)).start();
				return;
			}
			submitRegistration("");
			break;
		}
	}
	
	/**
	 * Asks the camera app to write to myphotob.jpg on external storage, but only when storage is
	 * mounted. onActivityResult decodes that same fixed path.
	 */
	public void launchCamera(){
		Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
		if (isSdCardMounted()) {
			i.putExtra("output", Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(), "myphotob.jpg")));
		}
		startActivityForResult(i, REQUEST_CAMERA);
	}
	
	

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		// Records the pending selection only; onClick commits it on confirm.
		selectedAgeGroup = ageGroups.get(newValue);
	}
	/**
	 * Opens any app that can pick an image; the chosen URI comes back in onActivityResult.
	 */
	public void launchGalleryPick(){
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera branch does not check resultCode: whether the photo file exists decides
		// between a captured image and the "取消拍照" cancel toast.
		if (requestCode == REQUEST_CAMERA) {
			if (isSdCardMounted()) {
				photoFile = new File(Environment.getExternalStorageDirectory(),
						"myphotob.jpg");
				if (photoFile.exists()) {
					avatarBitmap = BitmapFactory.decodeFile(photoFile.getPath());
					avatarImage.setImageBitmap(avatarBitmap);
					photoPanel.setVisibility(View.VISIBLE);
					// The file is deleted after decoding, so a later cancelled capture cannot
					// reuse an old photo.
					photoFile.delete();
				} else {
					ToastUtils.showCenteredToast(context, "取消拍照", 50);
				}
			} else {
				Toast.makeText(this, "SD卡不存在，图片保存失败", Toast.LENGTH_SHORT).show();
			}
			if (photoFile != null) {
				photoFile.delete();
			}
		} else if (requestCode == REQUEST_PICK_IMAGE && data != null) {
			Uri uri = data.getData();
			String imagePath = null;
			// A URI with an authority is resolved through the content resolver's DATA column. A
			// URI without one is taken as a plain file path.
			if (!TextUtils.isEmpty(uri.getAuthority())) {
				// 查询选择图片
				Cursor cursor = getContentResolver().query(uri,
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				// 返回 没找到选择图片
				if (null == cursor)
					return;
				// 光标移动至开头 获取图片路径
				if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1)
					imagePath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();
			} else {
				imagePath = uri.getPath();
			}
			// When no file path is found, the image is decoded from the content stream instead. An
			// IOException leaves the bitmap null.
			if (imagePath != null) {
				avatarBitmap = BitmapFactory.decodeFile(imagePath);
			} else {
				// 没有文件路径时从内容地址读取图片
				try (InputStream ins = getContentResolver().openInputStream(uri)) {
					avatarBitmap = BitmapFactory.decodeStream(ins);
				} catch (IOException e) {
					avatarBitmap = null;
				}
			}
			// The photo panel is shown even when decoding produced null.
			avatarImage.setImageBitmap(avatarBitmap);
			photoPanel.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Commits the wheel's pending choice to ageGroup and its label.
		case R.id.selectok:
			this.agePopup.dismiss();
			this.ageGroup = this.selectedAgeGroup;
			this.ageText.setText(this.ageGroup);
			break;
		// Left popup button: in mode 1 it opens the camera, asking for CAMERA permission first on
		// Android 6.0 and above (request code 30); in mode 2 it selects gender "0".
		case R.id.btn_camera:
			optionPopup.dismiss();
			if(pickerMode==1){
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		            if (ContextCompat.checkSelfPermission(context,
		                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
		                ActivityCompat.requestPermissions(this, new String[]{
		                        Manifest.permission.CAMERA
		                }, 30);
		            }else{
		            	launchCamera();
		            }
		        }else{
		        	launchCamera();
		        }
			}else if(pickerMode==2){
				gender = "0";
				genderText.setText(getResources().getString(
						R.string.sex1));
				updateSubmitButton();
			}
			break;
		// Right popup button: in mode 1 it opens the gallery, asking for storage permissions on
		// Android 6.0 and above (request code 29); in mode 2 it selects gender "1".
		case R.id.btn_pick_photo:
			optionPopup.dismiss();
			if(pickerMode==1){
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					 if (ContextCompat.checkSelfPermission(context,
			                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			                ActivityCompat.requestPermissions(this, new String[]{
			                        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
			                }, 29);
			            }else{
			            	launchGalleryPick();
			            }
				}else{
					launchGalleryPick();
				}
			}else if(pickerMode==2){
				gender = "1";
				genderText.setText(getResources().getString(
						R.string.sex2));
				updateSubmitButton();
			}
			break;
		}
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Codes 29 and 30 match the requests in onClick. Only the first result is checked, which
		// for code 29 is the read permission. On grant the picker or camera opens; on denial a
		// toast explains.
		switch(requestCode){
		case 29:
			if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
				launchGalleryPick();
			}else{
				ToastUtils.showCenteredToast(context, getResources().getString(R.string.permissionInfo2), 50);
			}
			break;
		case 30:
			if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
				launchCamera();
			}else{
				ToastUtils.showCenteredToast(context, getResources().getString(R.string.permissionInfo3), 50);
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}
	

	/**
	 * Posts the whole input stream as an image/jpeg body and closes that stream when done. Any
	 * failure hides the loading dialog and shows the networkError2 toast. A usable URL passes
	 * straight to submitRegistration.
	 */
	void uploadAvatar(InputStream iStream) throws IOException {
		try {
			URL url = new URL(ApiEndpoints.uploadUrl);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url
					.openConnection();
			// Chunked streaming sends the body in 128 KB chunks instead of buffering the whole
			// image to learn its length first.
			httpURLConnection.setChunkedStreamingMode(128 * 1024);// 128K
			// 允许输入流
			httpURLConnection.setDoInput(true);
			// 允许输出流
			httpURLConnection.setDoOutput(true);
			// 不允许使用缓存
			httpURLConnection.setUseCaches(false);
			// 请求方式
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			httpURLConnection.setRequestProperty("Content-Type", "image/jpeg");

			DataOutputStream oStream = new DataOutputStream(
					httpURLConnection.getOutputStream());
			byte[] buffer = new byte[8192];
			int length = -1;
			// Copies the image in 8192-byte reads until read returns -1.
			while ((length = iStream.read(buffer)) != -1) {
				oStream.write(buffer, 0, length);
			}
			iStream.close();
			oStream.flush();
			oStream.close();
			StringBuilder resultFromServerBuilder = new StringBuilder("");
			InputStreamReader reader = new InputStreamReader(
					httpURLConnection.getInputStream());
			BufferedReader bReader = new BufferedReader(reader);
			String line = null;
			// Reads the entire response line by line, adding a newline after each line.
			while ((line = bReader.readLine()) != null) {
				resultFromServerBuilder.append(line).append("\n");
			}
			bReader.close();
			reader.close();
			httpURLConnection.disconnect();
			String resultFromServer = resultFromServerBuilder.toString();
			// Skips any text before the first "{", so "ok{...}" is parsed starting at index 2.
			int start = 0;
			while (start < resultFromServer.length()) {
				if (("" + resultFromServer.charAt(start)).equals("{")) {
					break;// {获取大括号前面的字符长度
				}
				start++;
			}
			// 没有大括号时使用整个响应
			if (start >= resultFromServer.length()) {
				start = 0;
			}
			String result = resultFromServer.substring(start,
					resultFromServer.length());
			try {
				// Expects a response shaped like {"content":{"url":[...]}}. A missing key or an
				// empty array lands in the catch.
				JSONObject jsonResult = new JSONObject(result);
				JSONObject jsonContent = jsonResult.getJSONObject("content");
				JSONArray array = jsonContent.getJSONArray("url");
				avatarUrl = array.getString(0);
				// An empty first URL shows exeMsg3, while a parse failure shows networkError2.
				if (!TextUtils.isEmpty(avatarUrl)) {
					submitRegistration(avatarUrl);
				} else {
					loadingDialog.hideLoading(false);
					ToastUtils.showCenteredToast(context,
							getResources().getString(R.string.exeMsg3), 50);
				}
			} catch (Exception e) {
				loadingDialog.hideLoading(false);
				ToastUtils.showCenteredToast(context,
						getResources().getString(R.string.networkError2), 50);
			}
		} catch (Exception e) {
			loadingDialog.hideLoading(false);
			ToastUtils.showCenteredToast(context,
					getResources().getString(R.string.networkError2), 50);
		}
	}


	/**
	 * Sends the profile to the registration endpoint through xUtils' asynchronous POST;
	 * RegisterDetailsCallback receives the outcome.
	 */
	private void submitRegistration(String avatarUrl) {
		RequestParams params = new RequestParams(ApiEndpoints.registerUrl);
		// "headpic" is sent only when an avatar was uploaded.
		if (!TextUtils.isEmpty(avatarUrl))
			params.addBodyParameter("headpic", avatarUrl);
		params.addBodyParameter("verifycode", verifyCode);
		params.addBodyParameter("username", phoneNumber);
		params.addBodyParameter("nickname", nicknameInput.getText().toString());
		// Only the MD5 digest of the password is sent.
		params.addBodyParameter("password", Md5Utils.md5(passwordInput.getText().toString()));
		params.addBodyParameter("agegroup", ageGroup);
		params.addBodyParameter("gender", gender);
		x.http().post(params, new RegisterDetailsCallback(this));
	}
}
