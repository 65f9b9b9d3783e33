package com.Landara.qypt;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.Landara.utils.WholeallySPUtils;
import com.Landara.utils.WholeallyUpdateVersionManager;
import com.bravarex.mindeyesdk.constants.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.qtproject.qt5.android.bindings.QtActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Refilled with fresh random bytes before each test, so a byte-for-byte match proves the file
	 * came from this test's server.
	 */
	private final byte[] apk = new byte[100000];
	private HttpServer server;

	@Before
	public void setUp() {
		// received is static and outlives each test, so it is emptied before each one.
		QtActivity.received.clear();
		new Random().nextBytes(apk);
	}

	@After
	public void tearDown() {
		if (server != null) {
			// stop(0) frees port 18082 at once; otherwise the next HttpServer.create on that port
			// would fail to bind.
			server.stop(0);
		}
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// the server's update check on 18082, where server_port 1 points it
	private MainActivity startWithServer(String curVer, String minVer) throws Exception {
		// The file lives in the TemporaryFolder, so the rule deletes it after the test.
		File file = new File(folder.getRoot(), "android.apk");
		Files.write(file.toPath(), apk);
		server = PlatformServer.start(18082, curVer, minVer, file);
		return startWithServerPort("1");
	}

	private static MainActivity startWithServerPort(String port) {
		Context app = RuntimeEnvironment.getApplication();
		// These must be stored before start(), because the tests expect the update check to run
		// during startup with no further call.
		WholeallySPUtils.put(app, "server_ip", "127.0.0.1");
		WholeallySPUtils.put(app, "server_port", port);
		return start();
	}

	// runs the main looper until done, or until millis have passed
	private static boolean waitFor(long millis, Callable<Boolean> done) throws Exception {
		// Results that the request and download threads post to the main looper run only when
		// idle() is called. The loop polls every 20 ms, so a 10000 ms wait allows about 500 polls.
		// It returns false instead of throwing, so callers can assert absence as well as presence.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return true;
			}
		}
		return false;
	}

	private static boolean updateOffered(long millis) throws Exception {
		// Robolectric clears its dialog records between tests, so only a dialog from this test
		// counts.
		return waitFor(millis, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	private void assertInstalled(Activity activity) throws Exception {
		// peekNextStartedActivity does not consume the intent, so the next line can still take it.
		assertTrue(waitFor(10000, () -> shadowOf(activity).peekNextStartedActivity() != null));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// A truncated or altered download fails here, because the whole installed file is compared
		// with the served bytes.
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		// Whichever AlertDialog was shown last must be closed by the time the install starts.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void startSetsTheWindowUpAndTellsTheQtSide() {
		MainActivity activity = start();
		int flags = activity.getWindow().getAttributes().flags;
		// Only the two flags are masked out, so other window flags do not affect the result.
		assertEquals(FLAG_KEEP_SCREEN_ON | FLAG_TRANSLUCENT_STATUS, flags & (FLAG_KEEP_SCREEN_ON | FLAG_TRANSLUCENT_STATUS));
		assertTrue(MainActivity.screenWidth > 0 && MainActivity.screenHeight > 0);
		// At startup the Qt side gets exactly one call: index 1 with text false, the same index
		// that pause and resume use.
		assertEquals("[1:false]", QtActivity.received.toString());
	}

	@Test
	public void statusBarShowsOnOneAndHidesOtherwise() {
		MainActivity activity = start();
		activity.setStatusBar(0);
		// The status bar change takes effect only after the main looper runs, so idle() comes
		// before each check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(FLAG_FULLSCREEN, activity.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
		activity.setStatusBar(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
	}

	@Test
	public void enterKeyDownReachesTheQtSideAndOtherKeysGoOn() {
		MainActivity activity = start();
		QtActivity.received.clear();
		// Enter key-down is consumed and reaches Qt as index 2 with empty text; Enter key-up and A
		// key-down send nothing.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals("[2:]", QtActivity.received.toString());
	}

	@Test
	public void orientationIsPortraitOnZeroAndLandscapeOnOne() {
		MainActivity activity = start();
		// No looper idle is needed here, because the requested orientation is expected to change
		// immediately.
		activity.SetScreenOrientation(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		activity.SetScreenOrientation(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void dataDirIsTheWritableFilesFolder() {
		MainActivity activity = start();
		assertEquals(activity.getFilesDir().getPath(), activity.GetDataDir());
		assertTrue(new File(activity.GetDataDir()).canWrite());
	}

	@Test
	public void imeiIsTheDeviceId() {
		MainActivity activity = start();
		// Permission and device id are set after start, so getImei is expected to read them when
		// it is called.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		assertEquals("356938035643809", activity.getImei());
	}

	@Test
	public void locationIsTheLastFixUntilDestroyed() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		LocationManager locationManager = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(116.5);
		fix.setLatitude(39.25);
		shadowOf(locationManager).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		// Longitude comes first: the fix 116.5, 39.25 gives "116.5,39.25".
		assertEquals("116.5,39.25", controller.get().GetLocation());
		controller.destroy();
		// Destroying the activity must remove its GPS listener.
		assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
	}

	@Test
	public void pickedPictureOrNothingReachesTheQtSide() {
		MainActivity activity = start();
		QtActivity.received.clear();
		activity.OpenAblum();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "7.jpg");
		// Inserting the image gives the picked result a content URI that resolves in Robolectric's
		// content resolver.
		Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		// The picked image is expected at a path ending in Pictures/7-<something>.jpg, and a
		// cancelled pick sends index 0 with empty text.
		assertTrue(QtActivity.received.get(0).matches("0:/.+/Pictures/7-.*\\.jpg"));
		assertEquals("0:", QtActivity.received.get(1));
	}

	@Test
	public void savedPictureIsCopiedToTheAlbumAndScanned() throws Exception {
		MainActivity activity = start();
		File picture = folder.newFile("7.jpg");
		// The random bytes stand in for picture data, so the copy can be checked byte for byte.
		Files.write(picture.toPath(), apk);
		assertTrue(activity.SaveToAlbum("qypt", picture.getPath()));
		// The copy goes into the folder named by the first argument under external storage, and
		// exactly one file is expected there.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "qypt").listFiles();
		assertEquals(1, saved.length);
		assertArrayEquals(apk, Files.readAllBytes(saved[0].toPath()));
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		// A missing source file gives false rather than an exception.
		assertFalse(activity.SaveToAlbum("qypt", new File(folder.getRoot(), "missing.jpg").getPath()));
	}

	@Test
	public void storedSettingLoadsBackAndEmptyRemovesIt() {
		MainActivity activity = start();
		activity.Store("serverFlag", "Landara");
		assertEquals("Landara", activity.Load("serverFlag"));
		// After an empty value is stored, Load gives an empty string.
		activity.Store("serverFlag", "");
		assertEquals("", activity.Load("serverFlag"));
	}

	@Test
	public void languageIsSetSavedAndRestoredAtTheNextStart() {
		// Each start() builds a new activity. The third start, with the default locale set to
		// English, must restore Chinese from the saved "zh", which proves the choice is read at
		// startup.
		start().SetLanguage("en");
		assertEquals(Locale.ENGLISH, Locale.getDefault());
		Locale.setDefault(Locale.CHINESE);
		start().SetLanguage("zh");
		Locale.setDefault(Locale.ENGLISH);
		start();
		assertEquals(Locale.CHINESE, Locale.getDefault());
	}

	@Test
	public void pauseAndResumeReachTheQtSideAndTheHomeState() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause();
		assertTrue(controller.get().getHomeState());
		controller.resume();
		assertFalse(controller.get().getHomeState());
		// The first 1:false comes from startup, then pause sends true and resume sends false.
		assertEquals("[1:false, 1:true, 1:false]", QtActivity.received.toString());
	}

	@Test
	public void webScreenLoadsThePlatformsPage() {
		// HOST is a static field, so it is set before the activity starts. The trailing slash is
		// needed because "monitor-platform/" is appended directly. Robolectric's WebView only
		// records the URL, so nothing has to listen on 18081.
		Constant.HOST = "http://127.0.0.1:18081/";
		MainActivity activity = start();
		activity.openActivity();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// openActivity's own intent starts WebViewActivity, as the app would start it.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("http://127.0.0.1:18081/monitor-platform/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		// The current version 1.0.1 is above the app's 1.0.0 and the minimum is not, so an
		// optional update is offered.
		MainActivity activity = startWithServer("1.0.1", "1.0.0");
		assertTrue(updateOffered(10000));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.findViewById(R.id.button_dialog_version_update_update).performClick();
		assertFalse(offer.isShowing());
		assertInstalled(activity);
		// 100000 bytes read in 1024-byte chunks end at 100000*100/100000 = 100.
		assertEquals(100, WholeallyUpdateVersionManager.progress);
	}

	@Test
	public void ownVersionIsNotOfferedUnlessBelowTheMinimum() throws Exception {
		// the app's 1.0.0 written short, above a minimum with a higher minor number
		startWithServer("1.0", "0.1");
		// Absence can only be shown by timing out, so a shorter wait is used.
		assertFalse(updateOffered(2000));
		// The first server must release 18082 before the second one binds it; the field then holds
		// the second server, so tearDown stops that one.
		server.stop(0);
		// A minimum of 1.1.0 is above the app's 1.0.0, so a forced update must be the only dialog,
		// with its cancel button hidden.
		startWithServer("1.1.0", "1.1.0");
		assertTrue(updateOffered(10000));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_dialog_version_update_cancel).getVisibility());
	}

	@Test
	public void unreachableServerOffersNothing() throws Exception {
		// No server started by this test answers on port 3, so the check must fail quietly: no
		// dialog is shown and the activity stays open.
		MainActivity activity = startWithServerPort("3");
		assertFalse(updateOffered(2000));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void apkDownLoadSavesAndInstallsTheFile() throws Exception {
		MainActivity activity = startWithServer("1.0.0", "1.0.0");
		// Calls the download directly with the served APK URL, bypassing the offer dialog.
		activity.apkDownLoad("http://127.0.0.1:18082/monitor-platform/resources/version/android/android.apk");
		assertInstalled(activity);
		// a download that the server cuts off installs nothing
		server.createContext("/cut", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(apk, 0, 10);
			exchange.getResponseBody().flush();
			throw new IOException("cut off");
		});
		activity.apkDownLoad("http://127.0.0.1:18082/cut");
		// The download dialog must still close on failure, and no install intent may follow.
		assertTrue(waitFor(10000, () -> !ShadowDialog.getLatestDialog().isShowing()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
