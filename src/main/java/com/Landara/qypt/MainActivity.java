/*
 * Hosts the Qt app inside an Android activity and gives the Qt layer public methods for device,
 * storage, location, album, orientation, status bar and APK download features. Results and events
 * go back to native code through CallJni, with an index that tells them apart. Requests that
 * change the window or open a dialog are posted to a Handler built in the constructor, so they run
 * on the thread that created the activity. onCreate restores the saved language, starts GPS
 * updates, initialises the SDK and records the screen size. It starts an update check only when a
 * server IP and port have been stored.
 */
package com.Landara.qypt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.Landara.utils.WholeallyCurrentVerUtil;
import com.Landara.utils.WholeallySPUtils;
import com.bravarex.mindeyesdk.instance.SdkInstance;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.qtproject.qt5.android.bindings.QtActivity;

public class MainActivity extends QtActivity
{
	/**
	 * Built in the constructor, before onCreate; what 1 starts an APK download, 2 shows the status
	 * bar, 3 hides it, and any other value is ignored.
	 */
	private Handler handler;


	/**
	 * onActivityResult compares against this same field, so the album pick and its result always
	 * agree on the code.
	 */
	private final  int  IMAGE_CODE = 0;   // 这里的IMAGE_CODE是自己任意定义的  
	private static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * Set first thing in onCreate, so it points at the most recently created activity.
	 */
	public static MainActivity instance = null;



	/**
	 * Stay 0 until onCreate reads the default display's metrics.
	 */
	public static int screenWidth=0,screenHeight=0;
	/**
	 * True from onPause until the next onResume; reported by getHomeState.
	 */
	private boolean isPause;
	private LocationManager locationManager;
	private LocationListener locationListener;
	private Location location;
	/**
	 * Holds "longitude,latitude"; null until the first non-null fix, and it keeps its last value
	 * when a later fix is null.
	 */
	private String locationInfo;
	private Context context;
	private String version;
	private int severPort;
	private String flag;
	private String severIp;

	/**
	 * Both read and editor use the same "isZhOrEn" file, where key "isEn" holds "true" or "false"
	 * as written by SetLanguage.
	 */
	private SharedPreferences read;
	private SharedPreferences.Editor editor;
	


	// 程序入口
	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
		instance = this;
		//设置语言
		editor = this.getSharedPreferences("isZhOrEn", Context.MODE_WORLD_WRITEABLE).edit();

		 read = this.getSharedPreferences("isZhOrEn", Context.MODE_WORLD_READABLE);
		// An empty value leaves LanguageUtil unchanged, "false" selects Chinese, and any other
		// stored value selects English.
		if("".equals(read.getString("isEn", ""))){
			System.out.println("==========================0000000000");

		}else if("false".equals(read.getString("isEn",""))){
			System.out.println("==========================11111111111");

			LanguageUtil.set(false);
		}else{
			System.out.println("==========================22222222");
			LanguageUtil.set(true);
		}

		super.onCreate(savedInstanceState);

		context = this;
		//获取当前的版本号
		version = WholeallyCurrentVerUtil.getVersion(context);

		//实现沉浸式体验
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		//实现常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		//获取坐标
		startLocation();
		//初始化sdk
		SdkInstance.getInstance().InitSdk(getApplicationContext());
		//获取屏幕的像素值
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Load returns "" for a missing key, so the update check runs only when both values were
		// saved through Store.
		if (!"".equals(Load("server_ip")) && !"".equals(Load("server_port"))){
			//获取后台的Ip和端口号
			severIp = Load("server_ip");
			// The stored port must be numeric text, because parseInt throws on anything else.
			severPort = Integer.parseInt(Load("server_port"));
			//获取后台的android或者 ios
			if ("".equals(Load("serverFlag"))){
				// Default flag when none has been stored.
				flag ="Landara";
			}else {
				flag= Load("serverFlag");
			}
			//检查自动更新
			WholeallyAutoUpdate update = new WholeallyAutoUpdate();
			update.startUpdate(version, context, severIp, severPort, flag);
		}
	}

	/**
	 * 1 shows the bar and any other value hides it; the flag change runs in handleMessage, not on
	 * the caller's thread.
	 */
	public void setStatusBar(int isShowBar) {

		if(isShowBar ==1 ){
			Message msg = handler.obtainMessage();
			msg.what = 2;//显示状态栏
			handler.sendMessage(msg);

			System.out.println("-------------dev-------显示状态栏");

		}else{
			Message msg = handler.obtainMessage();
			msg.what = 3;//隐藏状态栏
			handler.sendMessage(msg);
			System.out.println("-------------dev-------隐藏状态栏");
		}

	}

	/**
	 * Downloads the APK to a fixed file, reports percent progress to the dialog, and opens the
	 * installer only if the whole download succeeded.
	 */
	private class DownloadAPK extends AsyncTask<String,Integer,String> {

		File file;
		ProgressDialog progressDialog;

		public DownloadAPK(ProgressDialog progressDialog) {
			this.progressDialog = progressDialog;
		}

		@Override
		protected String doInBackground(String... strings) {

			BufferedInputStream bis = null;
			FileOutputStream fos = null;
			try {
				URL url = new URL(strings[0]);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(5000);
		/*把连接信息都保存到文件夹里*/
				int fileLength = conn.getContentLength();//存储连接信息的长度,以便和下载进度作比较
				bis = new BufferedInputStream(conn.getInputStream());//生成下载文件的下载读取流
		/*设置保存的文件路径,并创建文件*/
				String filePath = Environment.getExternalStorageDirectory().getPath() + "/千眼一平台/apk/mindqy.apk";
				file = new File(filePath);
				if (!file.exists()) {
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					file.createNewFile();
				}
				fos = new FileOutputStream(file);
		/*保存下载的文件,每次读取4kb大小*/
				byte fos_data[] = new byte[4096];
				long total = 0;
				int count = 0;
				while ((count = bis.read(fos_data)) != -1) {
					total += count;
					// Percent of bytes read so far; for example, 2048 of 8192 bytes gives
					// 2048*100/8192 = 25.
					int progress = (int) ((total * 100) / fileLength);//计算下载进度
					publishProgress(progress);
					fos.write(fos_data, 0, count);
					fos.flush();
				}
				fos.flush();

			} catch (IOException e) {
				e.printStackTrace();
				//下载失败，不安装
				file = null;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// The result is unused; onPostExecute relies on the file field, which the catch block
			// sets to null on failure.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// The dialog is dismissed whether or not the download succeeded, because
			// setCancelable(false) leaves no other way to close it.
			openFile(file);
			progressDialog.dismiss();
		}

        /*安裝apk*/

		private void openFile(File file) {
			if (file != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The package-archive MIME type hands the file to the system installer.
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				startActivity(intent);
			}
		}
	}

	//重写事件处理，拦截回车键
	@Override 
    public boolean dispatchKeyEvent(KeyEvent event) 
    {
		boolean isCatch = true;  
		// A non-UP Enter event (a press or a repeat) goes to native code as index 2 and counts as
		// consumed; Enter's UP and all other keys reach the normal dispatch.
		if((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && !(event.getAction() == KeyEvent.ACTION_UP))
		{
			CallJni(2,"");
		}
		else
		{
			isCatch = super.dispatchKeyEvent(event);
		}
		return  isCatch;
    }
	
	// 设置屏幕竖屏
	public void SetScreenOrientation(int hv)//hv==0 竖屏；1横屏
	{
		// Any value other than 0 selects landscape.
		if(hv == 0)//竖屏
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else // 横屏
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
	
	 // 获取可写目录的路径  
    public String GetDataDir()  
    {  
        return getFilesDir().getPath();  
    }  
    
    //供Qt 获取Imei号
    public String getImei()
    {
    	// Reads the context field assigned in onCreate, so it must not be called before onCreate.
    	TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
    }

	/**
	 * Seeds locationInfo from the last known fix, then asks for GPS updates no more often than
	 * every 3000 ms or 8 m; the listener is kept so onDestroy can remove it.
	 */
	public  void startLocation(){
		//获取位置管理服务
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		//获取上次的位置
		location = getBestLocation(locationManager);
		updateView(location);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,3000,8,locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				//如果位置发生变化，重新显示
				updateView(getBestLocation(locationManager));
			}

			@Override
			public void onProviderDisabled(String provider) {
				// updateView ignores null, so the previous coordinates stay available.
				updateView(null);
			}
			@Override
			public void onProviderEnabled(String provider) {
				//定位服务启动时， 更新位置
				Location location = locationManager.getLastKnownLocation(provider);
				updateView(location);
			}
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				//定位状态改变
			}
		});
	}

	public String GetLocation(){
		return locationInfo;
	}

	private void updateView(Location location){
		//存储位置信息
		if(location!=null){
			// For example, longitude 116.4 and latitude 39.9 give "116.4,39.9"; longitude always
			// comes first.
			locationInfo = location.getLongitude()+","+location.getLatitude();
		}
	}

    /**
     * Schedules MainActivity to start again 100 ms from now through AlarmManager, then ends the
     * process; FLAG_CANCEL_CURRENT replaces any pending intent with the same id.
     */
    private void reStartApp()
	{
		Intent mStartActivity = new Intent(this, MainActivity.class);
		int mPendingIntentId = 123456;
		PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
		System.exit(0);
	}

    /**
     * Prefers GPS's last fix and falls back to the network provider; returns null if the manager
     * is null or neither provider has a fix.
     */
    private Location getBestLocation(LocationManager locationManager)
	{
		Location result = null;
		if (locationManager != null)
		{
			result = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (result == null)
			{
				result = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		}
		return result;
	}

	//打开系统相册进行图片选择
	public void OpenAblum()
	{
		Intent getAlbum = new Intent(Intent.ACTION_PICK);  
		getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);  
		startActivityForResult(getAlbum, IMAGE_CODE);  	
	}
	
	//图片保存到相册
	public boolean SaveToAlbum(String album, String path)
	{
		// Stays false unless the copy and the media-scan broadcast both complete.
		boolean ret = false;
		try 
		{  
			// 创建相册文件夹
			File fileFolder=new File(Environment.getExternalStorageDirectory().getAbsoluteFile() +"/"+ album);  
			if (!fileFolder.exists()) 
			{    
			    // mkdir creates only the last directory level.
			    fileFolder.mkdir();
			}

			File original = new File(path);
			// The millisecond prefix, as in "<millis>-a.jpg", lets repeated saves of the same file
			// sit side by side.
			File file = new File(fileFolder.getPath() + "/" + System.currentTimeMillis() +"-" +  original.getName());
			// Try-with-resources closes both streams even when the copy fails.
			try (FileInputStream inputStream =new FileInputStream(original); //读入原文件  
				FileOutputStream outputString=new FileOutputStream(file)) {
				byte[] buffer=new byte[1024];
				int len = 0;
				while((len=inputStream.read(buffer))>0){
					outputString.write(buffer,0,len);
				}
			}
				
			Uri uri = Uri.fromFile(file);  
			// Asks the media scanner to index the copy so gallery apps list it.
			getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)); 
			ret = true;
		} 
		catch (FileNotFoundException e)
		{  
			e.printStackTrace();  
		} 
		catch (IOException e) 
		{  
			e.printStackTrace();  
		}  	
		
		return ret;
	}
	
	//requestCode 用来标识请求来源。回调中能获取该参数  
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		System.out.println("=====sdkversion==00=2222==:"+requestCode+";=data=:"+data);
		if (requestCode == IMAGE_CODE)
		{
			// A cancelled pick returns no data, so native code gets an empty path under index 0; a
			// result with a null URI sends nothing.
			if(data == null)
			{
				CallJni(0, "");
			}
			else
			{
				Uri originalUri = data.getData();
				if(originalUri != null)
				{
					int sdkVersion = Integer.valueOf(Build.VERSION.SDK);
					System.out.println("=====sdkversion==00===:"+sdkVersion);

					String[] filePathColumn={MediaStore.Images.Media.DATA};
					// Queries the DATA column to turn the content URI into a filesystem path.
					Cursor cursor=getContentResolver().query(originalUri,filePathColumn,null,null,null);
					cursor.moveToFirst();
					String imagePath=cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
					cursor.close();
					System.out.println("=====sdkversion==02===:"+imagePath);
					CallJni(0, imagePath);
				}
			}
		}
		// Reached for every request code, including IMAGE_CODE.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	public void Store(String key, String val)
	{
		// An empty value deletes the key, so Load returns "" both for a value never stored and for
		// one cleared this way.
		if("".equals(val))
		{
			WholeallySPUtils.remove(getApplicationContext(), key);
		}
		else
		{
			WholeallySPUtils.put(getApplicationContext(), key, val);
		}
	}
	//设置语言
	public void SetLanguage(String curLanguage){
		// Only "zh" and "en" change anything; the saved choice is applied again by onCreate on the
		// next launch.
		if ("zh".equals(curLanguage)) {
			//如果是中文
			LanguageUtil.set(false);
			editor.putString("isEn","false");
			editor.commit();
		} else if ("en".equals(curLanguage)) {
			//如果是英文
			LanguageUtil.set(true);
			editor.putString("isEn","true");
			editor.commit();
		}
	}

	public String Load(String key)
	{
		// A missing key yields the "" default.
		return WholeallySPUtils.get(getApplicationContext(),key,"").toString();
	}

	public void openActivity(){
		Intent intent = new Intent(this,WebViewActivity.class);
		startActivity(intent);
	}
    
    
    /**
     * Index 0 carries the picked image path, 1 carries the pause state as "true" or "false", and 2
     * signals Enter.
     */
    private static native void CallJni(int retIdx, String filePath);

	//在主线程处理下载和状态栏的显示与隐藏
	public MainActivity(){
		// A Handler built with no arguments binds to the Looper of the thread that constructs the
		// activity.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				String obj = (String)msg.obj;
				switch(msg.what){
					case 1:
						showDownloadProgressDialog(obj);
						break;
					case 2:
						//显示状态栏
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
						break;
					case 3:
						//隐藏状态栏
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
						break;

					default:
						break;
				}
			}
		};
	}

	/**
	 * Passes the URL through the handler so the dialog and the AsyncTask are created in
	 * handleMessage.
	 */
	public void apkDownLoad(String value) {
		Message msg = handler.obtainMessage();
		msg.what = 1;//下载apk
		msg.obj = value;
		handler.sendMessage(msg);
	}

	public void showDownloadProgressDialog(String url){
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在下载...");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.show();
		// The URL becomes strings[0] in doInBackground.
		new DownloadAPK(progressDialog).execute(url);
	}

	@Override
	protected void onPause(){
		super.onPause();
		isPause = true;
		System.out.println("====this is on pause=======");
		// Tells native code the activity is paused; onResume sends "false" under the same index.
		CallJni(1,"true");
	}

	@Override
	public void onResume(){
		super.onResume();
		isPause = false;
		System.out.println("====this is on resume=======");
		CallJni(1,"false");
	}

	@Override
	protected void onDestroy(){
		// Removes the listener registered in startLocation.
		locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	public boolean getHomeState(){
      System.out.println("====this is on homeState=======:"+isPause);
      return isPause;
	}
}
