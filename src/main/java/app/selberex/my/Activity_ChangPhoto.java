/*
 * Lets a logged-in user replace the profile photo by taking a picture or choosing one from the
 * gallery, previewing it scaled to the screen and sending it to the server. onCreate injects
 * views, registers the activity with the application, and either sets up the photo view or asks
 * for login first. Camera and gallery clicks pass a runtime permission check (request codes 30 and
 * 29) before launching the external app. onActivityResult decodes the returned image, shows it and
 * hands it to a background thread. uploadPhoto posts raw JPEG bytes and reads back an address,
 * updateHeadPic saves it in the profile, and onBackPressed returns it to the caller with result
 * code 17.
 */
package app.selberex.my;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.SystemBarTint;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MatrixImageView;

@ContentView(R.layout.activity_change_photo)
public class Activity_ChangPhoto extends Activity {

    @ViewInject(R.id.close_circle)
    private View closeButton;

    @ViewInject(R.id.photo_view)
    MatrixImageView photoView;

    @ViewInject(R.id.img_btn_Camera)
    private View cameraButton;

    @ViewInject(R.id.img_btn_Album)
    private View albumButton;

    /**
     * Application object whose user holds the credentials and profile fields sent with every
     * request here.
     */
    MyApplication app;

    Context context;

    /**
     * Filled in initPhotoView; showScaledBitmap reads the screen size from it, so that setup has
     * to have run before a picture is shown.
     */
    DisplayMetrics displayMetrics;

    /**
     * Request codes passed to startActivityForResult and compared in onActivityResult to tell the
     * camera result from the gallery result.
     */
    public static int REQUEST_TAKE_PHOTO = 26;
    public static int REQUEST_PICK_PHOTO = 27;
    public static int REQUEST_SPARE = 28;

    /**
     * Fixed camera output file in the storage root; it is deleted once its picture has been read.
     */
    private File tempPhotoFile;
    /**
     * Set by uploadPhoto when the server returns an address; onBackPressed returns it, so it is
     * null if no upload succeeded.
     */
    String uploadedUrl;

    /**
     * The camera writes its output to external storage, so both launching the camera and reading
     * its result check that storage is mounted.
     */
    private boolean isSdCardMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Event(value = {R.id.img_btn_Album, R.id.close_circle, R.id.img_btn_Album
            , R.id.img_btn_Camera})
    private void onClickMethod(View v) {
        // Compares the clicked view by identity with the injected fields, not by id.
        if (v == closeButton) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (v == cameraButton) {
            // Runtime permissions exist only from API 23; below that the camera opens directly.
            // Code 30 routes the user's answer to the camera branch of onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission( context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}
                            , 30);
                } else {
                    takePhoto();
                }
            } else {
                takePhoto();
            }

        } else if (v == albumButton) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission( context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Requests read and write storage together under code 29, but only the first
                    // result, for read, decides in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 29);
                } else {
                    pickImageFromGallery();
                }
            } else {
                pickImageFromGallery();
            }
        }
    }

    /**
     * Opens any image picker; its answer comes back in onActivityResult under REQUEST_PICK_PHOTO.
     */
    public void pickImageFromGallery() {
        // Initialize an intent
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Set intent type as image
        intent.setType("image/*");
        // Launch intent
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    // Initialise a custom method to show scaled bitmap
    public void showScaledBitmap(Bitmap bitmap){
        // Get the dimensions of bitmap
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Bitmap scaledBitmap = null;
        // Compares height/width ratios to pick the side that fits the screen, keeping the aspect.
        // Example on a 1080x1920 screen (ratio 1.78): a 1000x3000 picture (ratio 3.0) is taller,
        // so it becomes 1000/3000*1920 = 640 wide by 1920 high. A 4000x3000 picture (ratio 0.75)
        // becomes 1080 wide by 3000*1080/4000 = 810 high.
        if ((bitmapHeight * 1.0f / bitmapWidth) > (displayMetrics.heightPixels * 1.0f / displayMetrics.widthPixels)) {
            // 图片比屏幕更瘦长，按屏幕高度缩放
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth * 1.0f
                    / bitmapHeight * displayMetrics.heightPixels), displayMetrics.heightPixels ,true);
        } else {
            // 否则按屏幕宽度缩放
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, displayMetrics.widthPixels,
                    (int) (bitmapHeight * 1.0f * displayMetrics.widthPixels
                            / bitmapWidth),true);
        }

        // Set the scaled bitmap as ImageView image source
        photoView.setImageBitmap(scaledBitmap);
    }

    /**
     * When storage is mounted, the camera is told to write the full picture to myphotob.jpg in the
     * storage root, the same file onActivityResult looks for.
     */
    public void takePhoto(){
        //创建拍照存储的图片文件
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), "myphotob.jpg")));
        }
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not consulted here; whether the output file exists decides between
        // showing the picture and the cancel toast.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            Bitmap bitmap;
            //检查sd是否存在
            if (isSdCardMounted()){
                tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "myphotob.jpg");
                if (tempPhotoFile.exists()) {
                    //将图片从SD卡中读取出来，根据情况进行缩放
                    try {
                        // If the file cannot be decoded, the bitmap is null and showScaledBitmap
                        // throws on it; the catch below swallows that, so no thread is started.
                        bitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
                        // Show the scaled image on screen
                        showScaledBitmap(bitmap);
                        // The bitmap goes to PhotoCompressTask on a new thread, so that work stays
                        // off the UI thread.
                        new Thread(new PhotoCompressTask(this, bitmap)).start();
                    } catch (Exception e) {
                        // 解码或显示失败时忽略
                    }
                    //将图片从SD卡中删除
                    tempPhotoFile.delete();
                } else {
                    ToastUtils.showCenteredToast(context, "取消拍照", 50);
                }
            }else{
                //显示SD卡不存在信息
                Toast.makeText(this,"SD卡不存在，图片保存失败",Toast.LENGTH_SHORT).show();
            }
            if (tempPhotoFile != null) {
                tempPhotoFile.delete();
            }
        } else if (requestCode == REQUEST_PICK_PHOTO) {
            if (data != null) {
                Uri uri = data.getData();
                String path = null;
                // Content URIs carry an authority, so the file path is looked up in the media DATA
                // column; a URI without one is taken as a plain file path.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (null == cursor) {
                        return;
                    }
                    // The path stays null when the cursor is empty or lacks the column, which
                    // leads to reading the image through a stream below.
                    if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1)
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    cursor.close();
                } else {
                    path = uri.getPath();
                }
                Bitmap bitmap = null;
                if (path != null) {
                    bitmap = BitmapFactory.decodeFile(path);
                } else {
                    // 没有文件路径时从内容地址读取图片
                    try (InputStream ins = getContentResolver().openInputStream(uri)) {
                        // try-with-resources closes the stream. An IOException leaves the bitmap
                        // null, and the method returns at the check below without showing
                        // anything.
                        bitmap = BitmapFactory.decodeStream(ins);
                    } catch (IOException e) {
                        // 读取失败时不显示
                    }
                }
                if (bitmap == null) {
                    return;
                }
                showScaledBitmap(bitmap);
                // The gallery path hands the bitmap to PhotoCompressRunnable, while the camera
                // path uses PhotoCompressTask; both receive this activity and the bitmap.
                new Thread(new PhotoCompressRunnable(this, bitmap)).start();
            }
        }
    }

    /**
     * Sends the stream as the raw body of a POST, reads the whole reply as text and parses the
     * uploaded address from it. It does network I/O, so on Android it has to run off the main
     * thread.
     */
    void uploadPhoto(InputStream ins) {
        try {
            URL url = new URL(ApiEndpoints.uploadUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                    .openConnection();
            // 设置每块大小
            int chunkSize = 1024 * 128;
            // Chunked streaming in 128 KB pieces lets the body be sent without knowing its length
            // and without buffering it all in memory.
            httpURLConnection.setChunkedStreamingMode(chunkSize);
            httpURLConnection.setDoInput(true); // 设置是否从httpUrlConnection读入，默认情况下是true
            httpURLConnection.setDoOutput(true); // 设置是否向httpURLConnection输出

            // Post 请求不能使用缓存
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST"); // 设定请求的方法为"POST"，默认是GET
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive"); // 设定HTTP首部
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // 请求参数类型
            httpURLConnection.setRequestProperty("Content-Type", "image/jpeg");

            int len;
            DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());
            byte[] buffer = new byte[1024 * 8];
            // Copies in 8 KB reads until read returns -1 at the end of the stream. The input
            // stream is closed right after, so callers give up ownership of it.
            while ((len = ins.read(buffer)) != -1) {
                dos.write(buffer, 0, len);
            }
            ins.close();
            dos.flush();
            dos.close();

            StringBuilder sb = new StringBuilder("");
            // For an error status, HttpURLConnection throws here, which ends in the outer catch
            // and its network error toast.
            InputStreamReader in = new InputStreamReader(httpURLConnection.getInputStream());
            BufferedReader reader = new BufferedReader(in);
            String inputLine = null;
            while (((inputLine = reader.readLine()) != null)){
                sb.append(inputLine).append("\n");
            }
            reader.close();
            in.close();

            httpURLConnection.disconnect();

            String result = sb.toString();
            // Skips any text before the first '{'. For example, in "ok\n{...}" the loop stops at
            // index 3. If there is no brace, index stays 0 and the whole text is parsed, which
            // then fails into the catch.
            int index = 0;
            for (int i = 0; i < result.length(); i++) {
                if ((result.charAt(i) + "").equals("{")) {
                    index = i;
                    break;
                }
            }
            result = result.substring(index, result.length());

            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject objectContent = jsonObject.getJSONObject("content");
                // Expects {"content":{"url":[...]}} and takes the first entry. A missing key or an
                // empty array throws and is reported as a network error.
                JSONArray urls = objectContent.getJSONArray("url");
                uploadedUrl = urls.getString(0);
                if (TextUtils.isEmpty(uploadedUrl)) {
                    ToastUtils.showCenteredToast(context, getResources().getString(R.string.photo_upload_failed), 50);
                } else {
                    updateHeadPic(uploadedUrl);
                }
            } catch (Exception e) {
                ToastUtils.showCenteredToast(context, getResources().getString(R.string.network_error), 50);
            }
        } catch (Exception e) {
            ToastUtils.showCenteredToast(context, getResources().getString(R.string.network_error), 50);
        }
    }

    /**
     * Posts the whole profile with only headpic replaced; every other field is copied from the
     * current user so it stays unchanged. The password is sent MD5-hashed as both the old and the
     * new value, and HeadPicCallback receives the reply along with the new address.
     */
    private void updateHeadPic(String headPic) {
        RequestParams params = new RequestParams(ApiEndpoints.editUserUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("newpassword", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("nickname", app.user.getNickname());
        params.addBodyParameter("headpic", headPic);
        params.addBodyParameter("agegroup", app.user.getAgegroup());

        x.http().post(params, new HeadPicCallback(this, headPic));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The "pic" extra is sent with result code 17 even when nothing was uploaded, in which
        // case its value is null.
        intent.putExtra("pic", uploadedUrl);
        setResult(17, intent);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        //透明状态栏
        Window win = getWindow();
        // Sets or clears FLAG_TRANSLUCENT_STATUS by bit masking; the change only takes effect once
        // it is written back with setAttributes.
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // context and app must be assigned before checkLoginThenInit, which uses both.
        context = this;
        app = (MyApplication) getApplicationContext();
        // Registered with the application here and removed in onDestroy; the two calls must stay
        // paired.
        MyApplication.addOtherActivity(this);
        checkLoginThenInit();

        // The translucent status bar and the tinted status bar resource both depend on API 19
        // window flags, so they are applied together from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTint systemBarTint = new SystemBarTint(this);
            //激活状态栏着色功能
            systemBarTint.setStatusBarVisible(true);
            //设置状态栏资源
            systemBarTint.setStatusBarResource(R.drawable.title_colored_background);
        }
    }

    final void initPhotoView(){
        // Screen metrics are filled first because showScaledBitmap depends on them.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // 显示默认图片
        photoView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.img_default));
        // The current head picture loads asynchronously and is delivered to PhotoLoadCallback. The
        // bundled default image set just above stays visible until then.
        ImageOptions options = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.MATRIX)
                // 加载中的图片
                .setLoadingDrawableId(R.drawable.load_anim_failed)
                // 加载失败的图片
                .setFailureDrawableId(R.drawable.img_avatar_default_big)
                .build();
        // 加载图片
        x.image().loadDrawable(app.user.getHeadpic(), options, new PhotoLoadCallback(this));
        // Single taps on the photo are handled by PhotoBackListener, which receives this activity.
        photoView.setOnSingleTapListener(new PhotoBackListener(this));

    }

    @Override
    protected void onDestroy() {
        MyApplication.removeOtherActivity(this);
        super.onDestroy();
    }

    private void checkLoginThenInit() {
        // Without a logged-in user, photo view setup is not done here; the login request passes
        // ChangePhotoCallback to carry on afterwards.
        if (app.user == null) {
            LoginRequester.requestLogin(context, true, new ChangePhotoCallback(this));
        } else {
            initPhotoView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
        switch (requestCode) {
            case 29:
                // Each code checks only the first grant result, so an empty array, as from a
                // cancelled dialog, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                } else {
                    ToastUtils.showCenteredToast(context, getResources().getString(
                            R.string.permission_deny_storage), 50);
                }
                break;
            case 30:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ToastUtils.showCenteredToast(context, getResources().getString(
                            R.string.permission_deny_camera), 50);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

}
