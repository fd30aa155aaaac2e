/*
 * Hosts the Cocos2d-x game view and connects it to Android services: AppLovin MAX interstitial,
 * rewarded and banner ads, Adjust and Facebook event logging, vibration, store and web links, and
 * scheduled local notifications. Nearly every static method, and both AsyncTasks, work through the
 * static `app` instance that onCreate assigns, so they depend on onCreate having got that far.
 * Results go back to the game through Cocos2dxJavascriptJavaBridge.evalString, run on the GL
 * thread, which calls methods on the JS 'mopub' module. On a first launch AdIdTask fetches the
 * advertising ID off the main thread, reports the install, and then starts OrganicCheckTask. Later
 * launches read the saved ID from installed.txt and start OrganicCheckTask directly; its answer
 * sets the flag that checkIsOrganic returns. The three ad objects are created only in the AppLovin
 * init callback, and this activity is the listener for all of them, so the shared callbacks reload
 * both full-screen ads whatever format fired.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.SharePhotoContent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.poolball.luckyball.R;
import com.universal.notification.NotificationInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Implements the interstitial, banner and rewarded listener interfaces at once. Shared callbacks
 * such as onAdLoaded, onAdHidden and onAdLoadFailed therefore receive events from every format.
 * Where it matters, they tell the formats apart only through the MaxAd or ad unit ID they are
 * given.
 */
public class AppActivity extends Cocos2dxActivity  implements MaxAdListener, MaxAdViewAdListener, MaxRewardedAdListener
{
	private static final String TAG = AppActivity.class.getSimpleName();


	/**
	 * Assigned once in onCreate, after the task-root check. Static entry points and both
	 * AsyncTasks dereference it, so a call that arrives before that assignment throws
	 * NullPointerException.
	 */
	private static AppActivity app;
	private final String  ironSrcAppkey = "YOUR_IRONSOURCE_APP_KEY";

	/**
	 * Each constant pairs a readable name with an Adjust event token. facebookLogEvent matches the
	 * game's event name string and tracks the token, and the matched string is not always the
	 * constant's name; for example, "Ads_direct_request" selects EVENT_118_Ads_direct_request.
	 */
	private static final String EVENT_100_Resource_load_success = "3qg1lf";
	private static final String EVENT_101_Guide_adventure_01 = "tnrl2j";
	private static final String EVENT_102_Guide_adventure_02 = "ylzmfu";
	private static final String EVENT_103_Guide_adventure_03 = "bn14f8";
	private static final String EVENT_104_Guide_adventure_04 = "2n384l";
	private static final String EVENT_105_Guide_adventure_05 = "nc5fm0";
	private static final String EVENT_106_Guide_adventure_06 = "frioep";
	private static final String EVENT_107_Guide_adventure_07 = "ytbwr4";

	private static final String EVENT_149_loadok_to_1 = "mb0qwt";
	private static final String EVENT_150_loadok_to_2 = "h27sht";
	private static final String EVENT_151_loadok_to_3 = "i7ja8n";
	private static final String EVENT_152_loadok_to_4 = "qka23b";
	private static final String EVENT_153_loadok_to_5 = "10164s";
	private static final String EVENT_154_loadok_to_6 = "6885t6";
	private static final String EVENT_155_loadok_to_7 = "dojzd8";
	private static final String EVENT_156_loadok_to_8 = "577pbo";
	private static final String EVENT_157_loadok_to_9 = "wjb64z";
	private static final String EVENT_158_loadok_to_10 = "tc7z4t";
	private static final String EVENT_159_loadok_to_11 = "ojsltm";
	private static final String EVENT_160_loadok_to_12 = "wtf0sz";
	/**
	 * These two are tracked directly from showInterstitial and onRewardedVideoStarted, because
	 * facebookLogEvent has no branch for either of them.
	 */
	public static final String EVENT_119_Debug_all_ad_impression = "9mfc93";
	public static final String EVENT_125_Debug_Interstitial_show = "2s7g0s";
	
	private static final String EVENT_118_Ads_direct_request = "f6o8s6";
	private static final String EVENT_120_Ads_All_direct_request = "jmolka";
	private static final String EVENT_122_Ads_All_direct_play_finished = "z23vme";
	private static final String EVENT_123_Ads_Interstitial_direct_request = "z23vme";
	private static final String EVENT_146_Revive_click_succeed  = "m6a7lq";

	private static final String EVENT_161_pass_level_1 = "a158rf";
	private static final String EVENT_162_pass_level_2 = "nidb3c";
	private static final String EVENT_163_pass_level_3 = "t57ouq";
	private static final String EVENT_164_pass_level_4 = "c55enc";
	private static final String EVENT_165_pass_level_5 = "e47rtp";
	private static final String EVENT_166_pass_level_6 = "czuilr";
	private static final String EVENT_167_pass_level_7 = "gpixt9";
	private static final String EVENT_168_pass_level_8 = "fy69i6";
	private static final String EVENT_169_pass_level_9 = "6t7ds9";
	private static final String EVENT_170_pass_level_10 = "etblzx";
	private static final String EVENT_171_pass_level_11 = "wasbuq";
	private static final String EVENT_172_pass_level_12 = "r0ny06";


	private static final String EVENT_179_unlock_newGun_Click_succeed = "vgwut8";

	private static final String EVENT_195_Ads_Interstitial_Stage_End_Home_Succeed = "r1r8hh";
	private static final String EVENT_196_Ads_Interstitial_Stage_End_Next_Succeed = "j0h9p1";
	private static final String EVENT_197_Ads_Interstitial_Stage_End_Next_Succeed = "6ns9k3";
	private static final String EVENT_197_beckground_Interstitial_succ = "e4sn7l";

	private static final String EVENT_205_Stage_pass_all = "97l6t3";


	private static final String EVENT_300_Ads_fanhui_play_finished = "hhn0ii";

	private static final String EVENT_301_Ads_Double_cash_finished = "jexftn";
	private static final String EVENT_302_Ads_Interstitial_game_chongwan_Succeed = "2s794u";


	private static final String EVENT_303_Ads_banner_request = "rvju85";
	private static final String EVENT_304_Ads_banner_show = "hih0z5";
	private static final String EVENT_305_cash_display_finished = "v7ksyc";
	private static final String EVENT_306_isorganic_false_finished = "x7lx44";
	private static final String EVENT_307_Ads_one_cash_finished = "75338r";
	private static final String EVENT_308_Ads_Double_cash_click = "bl72na";
	private static final String EVENT_309_Ads_one_cash_click = "3kq532";

	private static final String EVENT_Ads_Interstitial_game_backhome_Succeed="5ac8s2";
	private static final String EVENT_Ads_Interstitial_interCount_Succeed = "ebasw3";
	private static final String EVENT_Ads_rewardBag_succ = "rxtsgc";

	private static final String  EVENT_Ads_Double_reward_succ = "h1syjh";
	private static final String  EVENT_Ads_addCoin_succ = "7ivbtu";

	private static final String EVENT_Ads_wheeldouble_finished = "rq73xl";
	private static final String EVENT_Ads_spinVideo_finished = "z70dla";
	private static final String EVENT_Ads_addEnergy_finished = "f5mtfq";
	private  static final String EVENT_Ads_beckground_Interstitial_succ = "5bvub3";

	SharePhotoContent content = null;
	
	private static FrameLayout bannerContainer;
	private MaxAdView adView;
	private MaxInterstitialAd interstitialAd;
	private MaxRewardedAd rewardedAd;

	private static com.android.billingclient.api.BillingClient billingClient;
	private static List<Object> mySkuDetailsList = new ArrayList<>();
	private long startCountTime = 0L;
	private int interstitialLoadCount = 0;
	
	
	private static Vibrator myVibrator;
	private static boolean VideoCompleted;
	/**
	 * Set to true on the first rewarded-video start and never cleared in this class, so the JS
	 * start callback fires at most once per activity instance.
	 */
	private boolean mVedioEventSent=false;
	private boolean mInterstitialEventSent=false;
	private static boolean isInter=true;


	/**
	 * Starts as true and changes only when the organic-check response arrives. A body of exactly
	 * "1" keeps it true and any other body sets it false. A failed request, or a skipped one when
	 * there is no ID, leaves it true.
	 */
	private boolean isOrangic = true;
	/**
	 * File in the app's files directory that holds the advertising ID. Its existence is what marks
	 * the install as already reported on later launches.
	 */
	private String installCheckFile ="installed.txt" ;
	private String fbLogPrefix = "V1_";
	/**
	 * Advertising ID, either read from the saved file or fetched by AdIdTask. OrganicCheckTask
	 * sends its request only when this is non-null and non-empty.
	 */
	private String logAdid = null;
	/**
	 * Becomes true in the SDK init callback, after all three ad objects exist. showBanner and
	 * closeBanner check it so that they never reach a null adView.
	 */
	Boolean appLovinOK = false;;
	/**
	 * Controls whether onRestart shows an interstitial. A completed rewarded video clears it, so
	 * the next return to the activity shows no interstitial. onRestart sets it back to true
	 * afterwards, and so does onAdHidden when a non-rewarded ad closes.
	 */
	Boolean showInterAD=true;

	/**
	 * First locale of the configuration when the activity was created. onConfigurationChanged does
	 * not refresh it, so getLanguage and getCountry report the locale the app launched with.
	 */
	Locale locale;
	/**
	 * Sends one GET request carrying the ID. Only a successful response writes the file, so a
	 * network or server error also leaves no file, and the next launch fetches and reports again.
	 */
	public void reportInstall(String p_adid) {
		// A null or empty ID, as a failed fetch gives, skips the report, so nothing is saved and the
		// next launch fetches it again.
		if ( ! TextUtils.isEmpty(p_adid) ){
			String report_url;
			// A new Volley queue is built on every call. The request runs on Volley's worker
			// threads, and its listeners are delivered on the main thread.
			RequestQueue queue = Volley.newRequestQueue(AppActivity.app);
			Log.d(TAG, "============google install adid=========:" + p_adid);
			report_url = "https://tracking.studio.example/luckyball/install?app=luckyball" + "&os=android" + "&gps_adid=" + p_adid;
			StringRequest sr_q = new StringRequest(Request.Method.GET, report_url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String mString) {


							try {
								File installCheckFileO = new File( AppActivity.app.getFilesDir() , installCheckFile );
								// FileWriter opened without the append flag truncates any old
								// content, so the file ends up holding just the one ID.
								FileWriter fw_installCheckFile = new FileWriter(installCheckFileO);
								// Writes logAdid rather than p_adid. On the AdIdTask path both
								// hold the same value, because onAdIdReceived sets logAdid before
								// it calls this method.
								fw_installCheckFile.append(AppActivity.app.logAdid);
								fw_installCheckFile.flush();
								fw_installCheckFile.close();
							} catch (IOException e) {
								e.printStackTrace();
								Log.d("Response " + "Exception", e.toString());
							}

							Log.d("Response", mString);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.d("Error.Response", error.toString());
						}
					}
			);

			queue.add(sr_q);
		}
	}

	/**
	 * Returns the installed versionName, or an empty string if the package lookup fails.
	 * OrganicCheckTask puts this value into its query.
	 */
	public static String getPackageVersion() {
		String versionName = "";
		try {
			versionName = app.getPackageManager().getPackageInfo(
					app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Stops the screen from dimming or locking while this activity's window is visible.
		getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// getLocales() exists from API 24 (N). The test uses > N, so API 24 itself reads the
		// deprecated locale field, which is still populated there.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
		{
		 locale = getResources().getConfiguration().getLocales().get(0);
		}else {
			 locale =getResources().getConfiguration().locale;
		}

		// re-parent case
		if( !this.isTaskRoot() ) {
			// Android launched another instance of the root activity into an existing task
			//  (e.g. from the home screen icon)
			final Intent intent = getIntent();
			final String action = intent.getAction();
			// A launcher MAIN intent on a non-root instance means the icon started a duplicate
			// over a task that is already running. That duplicate is finished so the existing game
			// stays in front.
			if( intent.hasCategory( Intent.CATEGORY_LAUNCHER ) && action != null && action.equals( Intent.ACTION_MAIN ) ) {
				finish();
				return;
			}
			// Any other non-root start returns without finishing. It skips everything below, so
			// this instance sets up no ads, no notifications and no ID handling.
			return;
		}

		// app is assigned after the task-root check, so the static entry points keep to the
		// instance whose ads are set up when another one returns early above.
		app=this;


		
		// 檢查登錄及讀取adid

		File fObj = app.getFileStreamPath(installCheckFile);

		// getFileStreamPath and getFilesDir resolve to the same directory, so the existence check
		// and the read below refer to one file.
		if( fObj!=null && fObj.exists() ){

			//檔案存在
			try {
				File installCheckFileO = new File( AppActivity.app.getFilesDir() , installCheckFile );
				FileReader fr_installCheckFile = new FileReader(installCheckFileO);
				BufferedReader br_installCheckFile = new BufferedReader(fr_installCheckFile);
				// Only the first line is read. An empty file gives null, which leaves logAdid null
				// and makes OrganicCheckTask skip its request.
				String saved_adid = br_installCheckFile.readLine( );

				if ( saved_adid != null ){
					AppActivity.app.logAdid = saved_adid;
					Log.d(TAG, "=========get adid========" + AppActivity.app.logAdid);
				}

				fr_installCheckFile.close();
				br_installCheckFile.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// With a saved ID the install is not reported again; only the organic check runs.
			mTaskGetSource = new AppActivity.OrganicCheckTask();
			mTaskGetSource.execute(new String[0]);
		}else{
			// start getting adid
			mTask = new AppActivity.AdIdTask();

			// The fetch runs in the background because getAdvertisingIdInfo blocks. The result
			// comes back in onPostExecute on the main thread, which then starts the report and the
			// organic check.
			mTask.execute(new String[0]);
		}
		
		SDKWrapper.getInstance().init(this);

		// The ad objects are created only inside this callback, so interstitialAd, rewardedAd and
		// adView stay null until it runs. showInterstitial, checkMopubRewardVideo and
		// showMopubRewardVideo read those fields without checking appLovinOK, so they should be
		// called only after initialization.
		AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
		AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
			{
				// AppLovin SDK is initialized, start loading ads
				Log.d(TAG, "============11111=========2");
				app.createInterstitialAd();
				app.createRewardedAd();
				app.createAdViewAd( MaxAdFormat.BANNER );

				app.appLovinOK = true;
				Log.d(TAG, "============app.appLovinOK=========:" + app.appLovinOK);
			}
		});
		

		this.myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);



		//Notification
		Map<Integer, NotificationInfo> sNotificationInfo = new HashMap<>();
		// Seconds since the epoch; it is used only in the log lines below.
		long nowDate = System.currentTimeMillis()/1000;//获取秒单位的日期

		Long millis = System.currentTimeMillis();
	
		// One day in milliseconds, 86,400,000, used to find the start of the current UTC day.
		Long millisADayEnd = 60 * 60 * 24 * 1000L;	
		
		// Raw zone offset from UTC in milliseconds, without daylight saving; for example,
		// +28,800,000 for UTC+8.
		int zoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET);

		// 14:00 local time today
		Long late14Hours = 50400000L - ( millis % millisADayEnd)- zoneOffset+  millis;
		
		Log.d(TAG, "============Map===1111==============" + R.drawable.notification_icon +"===="+zoneOffset);
		Log.d(TAG, "============Map=====getCountryNew()=================" +app.getCountryNew()+"============date=================" +nowDate+"============date=================" +(millis + 5 * 1000));
		Log.d(TAG, "============Map=====getCountryNew()=================" +app.getCountryNew()+"============date=================" +nowDate+"============date=================" +late14Hours );

		// The device country picks the text set. The last argument of each entry is an absolute
		// time, millis plus an offset of 2 h, 22 h, 48 h, 5 days or 166 h. The offsets are int
		// products, and the largest, 166 h = 597,600,000 ms, stays below 2^31, so none of them
		// overflows before it is added to the long.
		if( app.getCountryNew().equals("CN") ){
			sNotificationInfo.put(1, new NotificationInfo(2, R.drawable.notification_icon, "Ball Hero", "玩Ball Hero，我们还有很多新关卡等您解决", millis+1000*60*60*2));
			sNotificationInfo.put(2, new NotificationInfo(3, R.drawable.notification_icon, "Ball Hero", "有时间？我已经有一会儿没见到你了", millis + 22 * 1000*60*60 ));
			sNotificationInfo.put(3, new NotificationInfo(4, R.drawable.notification_icon, "Ball Hero", "今天有空吗？来挑战10关", millis + 48 * 1000*60*60));
			sNotificationInfo.put(4, new NotificationInfo(5, R.drawable.notification_icon, "Ball Hero", "来休息一下，我们准备了2000关", millis + 5 * 1000*60*60*24));
			sNotificationInfo.put(5, new NotificationInfo(6, R.drawable.notification_icon, "你好", "我很久没见到您了，欢迎回来继续挑战！", millis + 166 * 1000*60*60));
			// The 14:00 reminder is added only when that time is still ahead of now.
			if( late14Hours > millis ) {
				Log.d(TAG, "============Map===2222==============" + late14Hours+"===="+millis);
				sNotificationInfo.put(6, new NotificationInfo(7, R.drawable.notification_icon, "你累了吗？", "玩Ball Hero，休息一下吧", late14Hours));
			}
			
		}else if( app.getCountryNew().equals("TW") ){
			sNotificationInfo.put(1, new NotificationInfo(1, R.drawable.notification_icon, "Ball Hero", "玩Ball Hero，有很多新關卡等你解決哦", millis+1000*60*60*2));
			sNotificationInfo.put(2, new NotificationInfo(2, R.drawable.notification_icon, "Ball Hero", "有時間？我已經好久沒見到你了", millis + 22*1000*60*60));
			sNotificationInfo.put(3, new NotificationInfo(3, R.drawable.notification_icon, "Ball Hero", "今天有空嗎？來挑戰10關", millis + 48*1000*60*60));
			sNotificationInfo.put(4, new NotificationInfo(4, R.drawable.notification_icon, "Ball Hero", "來休息一下，我們準備了2000關呢！", millis + 5*1000*60*60*24));
			sNotificationInfo.put(5, new NotificationInfo(5, R.drawable.notification_icon, "你好", "我很久沒見到您了，歡迎回來繼續挑戰", millis + 166 * 1000*60*60));
			if( late14Hours > millis ) {
				sNotificationInfo.put(6, new NotificationInfo(6, R.drawable.notification_icon, "你累了吗？", "玩Ball Hero，休息一下吧", late14Hours));
			}
		}else {
			// English
			sNotificationInfo.put(1, new NotificationInfo(2, R.drawable.notification_icon, "Ball Hero", "Play Ball Hero and see what rewards you can get!", millis+1000*60*60*2));
			sNotificationInfo.put(2, new NotificationInfo(3, R.drawable.notification_icon, "Ball Hero", "How much cash can I get at the next level? Maybe 1000!",  millis + 22 * 1000*60*60));
			sNotificationInfo.put(3, new NotificationInfo(4, R.drawable.notification_icon, "lucky! !! !!", "Earn 5000 cash today! Give it a try!", millis + 48 * 1000*60*60));
			sNotificationInfo.put(4, new NotificationInfo(5, R.drawable.notification_icon, "Ball Hero", "Come take a break, play games and win super cash!", millis + 5 * 1000*60*60*24));
			sNotificationInfo.put(5, new NotificationInfo(6, R.drawable.notification_icon, "Hello there", "I haven't seen you for a long time, how much cash did you get?", millis + 166 * 1000*60*60));
			if( late14Hours > millis ) {
				sNotificationInfo.put(6, new NotificationInfo(7, R.drawable.notification_icon, "Tired?", "Play Ball Hero, have a relax.", late14Hours));
			}
		}
		
		// The map is handed over here, and onStop calls schedule() on the same singleton each time
		// the activity stops.
		com.universal.notification.NotificationScheduler.getInstance().setNotifications(sNotificationInfo, app, app.getClass());
	}

	/**
	 * Returns true until the organic check answers otherwise, which includes launches where no
	 * advertising ID was ever obtained.
	 */
	public static boolean checkIsOrganic(){
		return app.isOrangic;
	}
	
	/**
	 * Opens the store details page for app_id. When packageName is given, the intent is restricted
	 * to that app. An empty app_id does nothing. Any exception, such as no activity able to handle
	 * the URI, is swallowed.
	 */
	public static void goAppShop(String app_id, String packageName) {
		if ( TextUtils.isEmpty( app_id ) ) {
			return;
		}
		try {
			Uri uri = Uri.parse("market://details?id=" + app_id);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			if ( !TextUtils.isEmpty( packageName ) ) {
				it.setPackage(packageName);
			}
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppActivity.app.startActivity(it);
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the policy page in whatever app handles the URL. Failures are swallowed, so the game
	 * sees no error.
	 */
	public static void goPolicy() {
			try {
				Uri uri = Uri.parse("https://www.studio.example/Policy.html");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppActivity.app.startActivity(it);
			} catch (Exception e) {
			}
	}

	/**
	 * Same pattern as goPolicy, for the terms page.
	 */
	public static void goTerms() {
		try {
			Uri uri = Uri.parse("https://www.studio.example/Service.html");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppActivity.app.startActivity(it);
		} catch (Exception e) {
		}
	}

	/**
	 * Sends p_err URL-encoded as a query value in a single GET, and ignores both the response and
	 * any error. An empty string sends nothing. p_err must be non-null, since equals is called on
	 * it.
	 */
	public void collectErr(String p_err) {
		RequestQueue queue = Volley.newRequestQueue(AppActivity.app);
		Log.d(TAG, "============collectErr=========:" + p_err);
		if( !p_err.equals("")){ // fire only if we have err content
			String get_url="https://errors.studio.example?game=mergegun"+
					"&err="+ Uri.encode(p_err);
			StringRequest sr_q = new StringRequest( Request.Method.GET,  get_url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String s) {
						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

				}
			}
			);
			queue.add(sr_q);
		}
	}

	public static void vibrate(int time) {
		Log.d(TAG, "===========vibrate============" + time );
        // time is a duration in milliseconds, passed to the one-shot vibrate(long).
        app.myVibrator.vibrate(time);
	}
	
	/**
	 * Returns false without the ACCESS_NETWORK_STATE permission, when there is no connectivity
	 * service, or when the manager throws. Otherwise it returns true as soon as one network
	 * qualifies.
	 */
	public boolean isNetAvailable(Context context){
		PackageManager pm = context.getPackageManager();
		boolean permission = (PackageManager.PERMISSION_GRANTED ==
				pm.checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()));

		if (permission) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return false;
			}else{
				try {
					// From API 21 a network counts if it has a Wi-Fi, cellular, Ethernet or VPN
					// transport, whether or not it is validated. Older versions fall back to the
					// deprecated NetworkInfo.isConnected.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						Network[] networks = cm.getAllNetworks();
						NetworkCapabilities nc;
						for (Network network : networks) {
							nc = cm.getNetworkCapabilities(network);
							if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
									nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
									nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
									nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
								return true;
							}
						}
					} else {
						@SuppressWarnings("deprecation")
						NetworkInfo[] info = cm.getAllNetworkInfo();
						if (info != null) {
							for (int i = 0; i < info.length; i++) {
								if (info[i] != null) {
									if (info[i].isConnected()) {
										return true;
									}
								}
							}
						}
					}
				}catch (Exception e){

				}
			}//else
		}//permission
		return false;
	}

	/**
	 * Two-letter ISO language code of the launch locale.
	 */
	public static String getLanguage() {
        return app.locale.getLanguage();
	}
	
	/**
	 * Returns the country code at once and also queues a push of the same code to the JS
	 * showLanguage callback. That push runs later on the GL thread, after this method has
	 * returned. A locale without a country sends ''.
	 */
	public static String getCountry() {

		app.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "=================getCountry()=================" + app.locale.getCountry());
				Cocos2dxJavascriptJavaBridge.evalString( "var mopub = __require('mopub'); mopub.prototype.showLanguage('" + app.locale.getCountry() + "');");
			}
		});
        return app.locale.getCountry();
	}

	/**
	 * Same value as getCountry but with no JS push. onCreate uses it to choose the notification
	 * texts.
	 */
	public String getCountryNew() {
		Log.d(TAG, "============getCountryNew============ "+locale.getCountry());
		return locale.getCountry();
	}

	/**
	 * When an interstitial is loaded, it is shown and the impression events are logged. When none
	 * is ready, JS gets showInterstitialSucc at once, the same callback onAdHidden sends after an
	 * interstitial closes, so the game continues in either case.
	 */
	public static  void showInterstitial(){
		Log.d(TAG, "========enter====showInterstitial========isReady==== " + app.interstitialAd.isReady());
		if ( app.interstitialAd.isReady() ) {
			// Show interstitial ad from within your 'Activity'.
			app.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					app.interstitialAd.showAd();
					Log.d(TAG, "============showInterstitial============ " );
					Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_125_Debug_Interstitial_show ) );
					Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_119_Debug_all_ad_impression ) );

					AppEventsLogger logger = AppEventsLogger.newLogger(app);
					logger.logEvent(app.fbLogPrefix + "debug_Interstitial_show" );
					logger.logEvent(app.fbLogPrefix + "debug_all_ad_impression");
					Log.d(TAG, "====EVENT_119_Debug_all_ad_impression===" );
					Log.d(TAG, "====EVENT_125_Debug_Interstitial_show===" );
				}
			});

		} else {
			app.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "===========noReady()================");
					Cocos2dxJavascriptJavaBridge.evalString( "var mopub = __require('mopub'); mopub.prototype.showInterstitialSucc();");
				}
			});

		}
	}

	public static  void showBanner(){
		Log.d(TAG, "========enter====showBanner============ ");

		// Before SDK initialization this does nothing, and the banner stays in its hidden initial
		// state.
		if ( app.appLovinOK ) {
			app.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					app.adView.setVisibility(View.VISIBLE);
					// Auto-refresh starts here; closeBanner only hides the view.
					app.adView.startAutoRefresh();
					Log.d(TAG, "========adView====showBanner============ ");
				}

			});
		}
	}

	public static  void closeBanner(){
		Log.d(TAG, "========enter====showBanner============ ");
		// As in showBanner, adView exists only once appLovinOK is set; it is laid hidden.
		if ( app.appLovinOK ) {
			app.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					app.adView.setVisibility(View.INVISIBLE);
					Log.d(TAG, "========adView====INVISIBLE============ ");
				}
			});
		}

	}

	
	/**
	 * True only while a rewarded ad is loaded. rewardedAd must already exist, so this needs the
	 * init callback to have run.
	 */
	public static  boolean checkMopubRewardVideo(){
		if( app.rewardedAd.isReady() ){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Decides in order: with no network, JS gets mopubNoNetwork; with a network but no loaded ad,
	 * JS gets mopubNoVideo; otherwise the ad is shown. Completion reaches JS later through
	 * onRewardedVideoCompleted.
	 */
	public static  void showMopubRewardVideo(){	
			boolean isAvailable = app.isNetAvailable( app.getApplicationContext() );
			Log.d(TAG, "=========Reward===isNetAvailable============ " + isAvailable);
			if( !isAvailable ){
				app.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString( "var mopub = __require('mopub'); mopub.prototype.mopubNoNetwork();" );
						Log.d(TAG, "=================noNetWork=====evalString============" );
					}
				});
			}else {
				Log.d(TAG, "=======Reward=====rewardedAd============ " + app.rewardedAd.isReady() );
				if (app.rewardedAd.isReady() ) {
					app.rewardedAd.showAd();
				}else {
					Log.d(TAG, "============hasRewardedVideo====false======== " );
					app.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Log.d(TAG, "============hasRewardedVideo====false=====evalString=== " );
							Cocos2dxJavascriptJavaBridge.evalString( "var mopub = __require('mopub'); mopub.prototype.mopubNoVideo();" );
						}
					});

				}
			}
	}
	
	/**
	 * Maps each known game event name to its Adjust token and tracks it. The checks are separate
	 * ifs, but all the names are distinct, so at most one branch matches. Unknown names are only
	 * logged. p_eventID must be non-null.
	 */
	public static void facebookLogEvent(String p_eventID){
		   
		    if( p_eventID.equals("100_Resource_load_success") ){
				Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_100_Resource_load_success ) );
			}

		if( p_eventID.equals("101_Guide_adventure_01") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_101_Guide_adventure_01 ) );
		}
		if( p_eventID.equals("102_Guide_adventure_02") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_102_Guide_adventure_02 ) );
		}
		if( p_eventID.equals("103_Guide_adventure_03") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_103_Guide_adventure_03 ) );
		}
		if( p_eventID.equals("104_Guide_adventure_04") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_104_Guide_adventure_04 ) );
		}
		if( p_eventID.equals("105_Guide_adventure_05") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_105_Guide_adventure_05 ) );
		}
		if( p_eventID.equals("106_Guide_adventure_06") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_106_Guide_adventure_06 ) );
		}
		if( p_eventID.equals("107_Guide_adventure_07") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_107_Guide_adventure_07 ) );
		}


		if( p_eventID.equals("149_loadok_to_1") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_149_loadok_to_1 ) );
		}
		if( p_eventID.equals("150_loadok_to_2") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_150_loadok_to_2 ) );
		}
		if( p_eventID.equals("151_loadok_to_3") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_151_loadok_to_3 ) );
		}
		if( p_eventID.equals("152_loadok_to_4") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_152_loadok_to_4 ) );
		}
		if( p_eventID.equals("153_loadok_to_5") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_153_loadok_to_5 ) );
		}
		if( p_eventID.equals("154_loadok_to_6") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_154_loadok_to_6 ) );
		}
		if( p_eventID.equals("155_loadok_to_7") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_155_loadok_to_7 ) );
		}
		if( p_eventID.equals("156_loadok_to_8") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_156_loadok_to_8 ) );
		}
		if( p_eventID.equals("157_loadok_to_9") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_157_loadok_to_9 ) );
		}
		if( p_eventID.equals("158_loadok_to_10") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_158_loadok_to_10 ) );
		}
		if( p_eventID.equals("159_loadok_to_11") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_159_loadok_to_11 ) );
		}
		if( p_eventID.equals("160_loadok_to_12") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_160_loadok_to_12 ) );
		}

		if( p_eventID.equals("Ads_direct_request") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_118_Ads_direct_request ) );
		}
		if( p_eventID.equals("Ads_All_direct_request") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_120_Ads_All_direct_request ) );
		}
		if( p_eventID.equals("Ads_All_direct_play_finished") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_122_Ads_All_direct_play_finished ) );
		}

		if( p_eventID.equals("Ads_Interstitial_direct_request") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_123_Ads_Interstitial_direct_request ) );
		}
		// The game's name for this event differs from the constant it selects,
		// EVENT_146_Revive_click_succeed.
		if( p_eventID.equals("Ads_Stage_revive_finished") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_146_Revive_click_succeed ) );
		}

		if( p_eventID.equals("161_pass_level_1") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_161_pass_level_1 ) );
		}
		if( p_eventID.equals("162_pass_level_2") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_162_pass_level_2 ) );
		}
		if( p_eventID.equals("163_pass_level_3") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_163_pass_level_3 ) );
		}
		if( p_eventID.equals("164_pass_level_4") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_164_pass_level_4 ) );
		}
		if( p_eventID.equals("165_pass_level_5") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_165_pass_level_5 ) );
		}
		if( p_eventID.equals("166_pass_level_6") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_166_pass_level_6 ) );
		}
		if( p_eventID.equals("167_pass_level_7") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_167_pass_level_7 ) );
		}
		if( p_eventID.equals("168_pass_level_8") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_168_pass_level_8 ) );
		}
		if( p_eventID.equals("169_pass_level_9") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_169_pass_level_9 ) );
		}
		if( p_eventID.equals("170_pass_level_10") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_170_pass_level_10 ) );
		}
		if( p_eventID.equals("171_pass_level_11") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_171_pass_level_11 ) );
		}
		if( p_eventID.equals("172_pass_level_12") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_172_pass_level_12 ) );
		}


		if( p_eventID.equals("179_unlock_newGun_Click_succeed") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_179_unlock_newGun_Click_succeed ) );
		}
		
			
		if( p_eventID.equals("195_Ads_Interstitial_Stage_End_Home_Succeed") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_195_Ads_Interstitial_Stage_End_Home_Succeed ) );
		}
		
		if( p_eventID.equals("196_Ads_Interstitial_Stage_End_Next_Succeed") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_196_Ads_Interstitial_Stage_End_Next_Succeed ) );
		}

		if( p_eventID.equals("205_Stage_pass_all") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_205_Stage_pass_all ) );
		}
		
		if( p_eventID.equals("197_Ads_Interstitial_Stage_End_Next_Succeed") ){
			Adjust.trackEvent( new AdjustEvent( EVENT_197_Ads_Interstitial_Stage_End_Next_Succeed ) );
		}
		
		if( p_eventID.equals("Ads_fanhui_play_finished") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_300_Ads_fanhui_play_finished ) );
		}
		
		if( p_eventID.equals("Ads_Double_cash_finished") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_301_Ads_Double_cash_finished ) );
		}

		if( p_eventID.equals("Ads_Interstitial_game_chongwan_Succeed") ){
			Adjust.trackEvent( new AdjustEvent(AppActivity.EVENT_302_Ads_Interstitial_game_chongwan_Succeed) );
		}
		
		if( p_eventID.equals("Ads_banner_show") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_304_Ads_banner_show ) );
		}
		
		if( p_eventID.equals("cash_display_finished") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_305_cash_display_finished ) );
		}

		if( p_eventID.equals("isorganic_false_finished") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_306_isorganic_false_finished ) );
		}
		
		if( p_eventID.equals("Ads_one_cash_finished") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_307_Ads_one_cash_finished ) );
		}
		if( p_eventID.equals("Ads_Double_cash_click") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_308_Ads_Double_cash_click ) );
		}
		if( p_eventID.equals("Ads_one_cash_click") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_309_Ads_one_cash_click ) );
		}
		if( p_eventID.equals("Ads_Interstitial_interCount_Succeed") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_Ads_Interstitial_interCount_Succeed ) );
		}
		if( p_eventID.equals("Ads_addEnergy_finished") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_Ads_addEnergy_finished ) );
		}


		if( p_eventID.equals("Ads_rewardBag_succ") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_Ads_rewardBag_succ ) );
		}
		if( p_eventID.equals("Ads_Double_reward_succ") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_Ads_Double_reward_succ ) );
		}

		if( p_eventID.equals("Ads_addCoin_succ") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_Ads_addCoin_succ ) );
		}
		if( p_eventID.equals("Ads_Interstitial_game_backhome_Succeed") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_Ads_Interstitial_game_backhome_Succeed ) );
		}
		if( p_eventID.equals("Ads_spinVideo_finished") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_Ads_spinVideo_finished ) );
		}
		if( p_eventID.equals("Ads_wheeldouble_finished") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_Ads_wheeldouble_finished ) );
		}
		if( p_eventID.equals("Ads_beckground_Interstitial_succ") ){
			Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_Ads_beckground_Interstitial_succ ) );
		}

		Log.d(TAG, "============facebookLogEvent=========:" +p_eventID);
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
	
		// RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// TestCpp should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
		
		return glSurfaceView;
	}
	
	/**
	 * The lifecycle overrides from here on forward each event to the SDKWrapper singleton. For
	 * start, configuration change and state save/restore, the wrapper runs before the superclass.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SDKWrapper.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "===========back to game====onPause============"); //最小化 被覆盖
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKWrapper.getInstance().onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKWrapper.getInstance().onNewIntent(intent);
		Log.d(TAG, "===========back to game====onNewIntent============");
	}

	/**
	 * On returning to the activity, an interstitial is shown unless a rewarded video has just
	 * completed. The flag is then reset to true, so only one return is skipped.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		SDKWrapper.getInstance().onRestart();
		Log.d(TAG, "===========back to game====onNewIntent============");
		Log.d(TAG, "===========showInterAD===onRestart============="+app.showInterAD);
		if( app.showInterAD ){
			app.showInterstitial();
		}
		app.showInterAD = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "===========onStop============"); //最小化 被覆盖
		// Notifications are scheduled every time the activity stops, from the map set up in
		// onCreate.
		com.universal.notification.NotificationScheduler.getInstance().schedule();
		SDKWrapper.getInstance().onStop();

	}

	@Override
	public void onBackPressed() {
		Log.d(TAG, "=================onBackPressed()=================");
		SDKWrapper.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SDKWrapper.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SDKWrapper.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		SDKWrapper.getInstance().onStart();
		super.onStart();
	}
	/**
	 * Creates the interstitial, sets this activity as its listener and starts the first load
	 * immediately.
	 */
	void createInterstitialAd()
	{
		app.interstitialAd = new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", app );
		app.interstitialAd.setListener( app );
		app.interstitialAd.loadAd();
	}

	void createRewardedAd()
	{
		// getInstance returns the shared rewarded object for this ad unit and activity, and the
		// first load starts here.
		app.rewardedAd = MaxRewardedAd.getInstance( "YOUR_REWARDED_AD_UNIT_ID", app );
		app.rewardedAd.setListener( app );
		app.rewardedAd.loadAd();
	}

	void createAdViewAd(MaxAdFormat adFormat)
	{
		app.adView  = new MaxAdView( "YOUR_BANNER_AD_UNIT_ID", app );

		app.adView.setListener(app);
		app.adView.setVisibility(View.INVISIBLE);

		int heightPx = AppLovinSdkUtils.dpToPx( app, (int) getResources().getDimension( R.dimen.banner_height ) );
		Log.d("==heightPx==",String.valueOf(heightPx));

		// The banner is full width, a fixed 150 px high and pinned to the bottom of the content
		// FrameLayout. It is added hidden, so it shows only after showBanner.
		app.adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,150, Gravity.BOTTOM));
		// android.R.id.content is a FrameLayout, so the gravity in the layout params takes effect.
		ViewGroup rootView = this.findViewById(android.R.id.content);
		rootView.addView(app.adView);
		app.adView.loadAd();
	}

	/**
	 * Impression events are logged on every start. The JS start callback fires only the first
	 * time, guarded by mVedioEventSent.
	 */
	@Override
	public void onRewardedVideoStarted(final MaxAd ad){
		Log.d(TAG,"=================onRewardedVideoStarted=================");
		Log.d( "====getFormat====", ad.getFormat().toString() );
		Log.d( "====getFormat=-1===", ad.getFormat().toString() );

		Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_119_Debug_all_ad_impression ) );
		Adjust.trackEvent( new AdjustEvent( AppActivity.EVENT_122_Ads_All_direct_play_finished ) );

		AppEventsLogger facebookLog = AppEventsLogger.newLogger(app);
		facebookLog.logEvent(app.fbLogPrefix + "debug_all_ad_impression");
		Log.d(TAG, "====EVENT_119_Debug_all_ad_impression===" );
		Log.d(TAG, "====EVENT_122_Ads_All_direct_play_finished===" );

		if( ! app.mVedioEventSent ){
			app.mVedioEventSent = true;
			app.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString( "var mopub = __require('mopub'); mopub.prototype.showMopubRewardVideoStart();" );
				}
			});
		}
	}

	@Override 
	public void onRewardedVideoCompleted(MaxAd ad) {

		// Cleared so that the onRestart that follows this ad does not show an interstitial.
		app.showInterAD = false;
		Log.d(TAG,"===========onRewardedVideoCompleted========showInterAD===="+app.showInterAD);

		app.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "=================onRewardedVideoCompleted====evalString=============" );
				Cocos2dxJavascriptJavaBridge.evalString( "var mopub = __require('mopub'); mopub.prototype.showMopubRewardVideoCompleted();" );
			}
		});
	}

	/**
	 * Count of consecutive load failures, shared by all three formats. Any successful load resets
	 * it to 0.
	 */
	private int retryAttempt;

	@Override
	public void onAdLoaded(final MaxAd ad)
	{
		retryAttempt = 0;
	}

	/**
	 * Starts new loads of both full-screen ads as soon as any ad routed to this listener is
	 * displayed, so the next one is ready early.
	 */
	@Override
	public void onAdDisplayed(final MaxAd ad)
	{
		app.interstitialAd.loadAd();
		app.rewardedAd.loadAd();
	}

	@Override
	public void onAdClicked(final MaxAd ad) {}

	@Override
	public void onAdHidden(final MaxAd ad)
	{
		app.interstitialAd.loadAd();
		app.rewardedAd.loadAd();
		Log.d(TAG, "===========onAdHidden================" +  ad.getFormat().toString().indexOf("REWARDED"));
		// A format whose name contains "REWARDED" is a rewarded ad. Everything else, such as the
		// interstitial, is treated as an interstitial close.
		if( ad.getFormat().toString().indexOf("REWARDED")  == -1 ) {
			Log.d(TAG, "====onAdHidden===getFormat=-1===" + ad.getFormat().toString());
			app.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "===========onAdHidden================");
					// The game waits for this callback after an interstitial before it continues.
					Cocos2dxJavascriptJavaBridge.evalString("var mopub = __require('mopub'); mopub.prototype.showInterstitialSucc();");
				}
			});

			app.showInterAD = true;
			Log.d(TAG, "===========showInterAD===onAdHidden=============" + app.showInterAD);
		}

	}

	@Override
	public void onAdLoadFailed(final String adUnitId, final MaxError error)
	{

		retryAttempt++;
		// exponential backoff, capped at 64 seconds
		long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

		// Handler() binds to the looper of the calling thread. Both full-screen formats are
		// reloaded whichever unit failed, a banner failure included.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				app.interstitialAd.loadAd();
				app.rewardedAd.loadAd();
			}
		}, delayMillis);

	}

	@Override
	public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
		Log.d(TAG,"=================onRewardedVideoPlaybackError================errorCode=" + error );
		app.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The failed ad's unit ID and error code are passed to the JS error callback as
				// strings.
				Cocos2dxJavascriptJavaBridge.evalString( "var mopub = __require('mopub'); mopub.prototype.mopubRewardedVideoPlaybackError('" + ad.getAdUnitId() + "','" + error.getCode() + "');" );
			}
		});
		app.rewardedAd.loadAd();
		app.interstitialAd.loadAd();
	}

	/**
	 * Left empty; the game learns of a reward through onRewardedVideoCompleted.
	 */
	@Override
	public void onUserRewarded(MaxAd ad, MaxReward reward) {

	}

	@Override
	public void onAdRevenuePaid(final MaxAd ad)
	{

	}

	@Override
	public void onAdExpanded(final MaxAd ad) {}

	@Override
	public void onAdCollapsed(final MaxAd ad) {}

	public void fbDeepLink() {

	}
	
	
	/**
	 * Static, so it reaches the activity only through app. The background step only enqueues a
	 * Volley request and returns "" at once. The real result arrives later in the response
	 * listener on the main thread, so onPostExecute receives just that empty string.
	 */
	private static class OrganicCheckTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] urls) {
			return loadSource( (String[]) urls );
		}

		@Override
		protected void onPostExecute(Object result) {
			onResult((String) result);
		}

		protected String loadSource(String... urls) {
			Log.w(TAG, "====MyTaskGetSource======app.logAdid:" + AppActivity.app.logAdid);
			// Without an ID no request is sent and isOrangic stays true. The ID itself is not part
			// of the query, which carries only the app name and the version.
			if ( ( AppActivity.app.logAdid != null ) && ( ! "".equals(AppActivity.app.logAdid ) ) ){
				String check_org_url="";
				RequestQueue queue = Volley.newRequestQueue(AppActivity.app);
				check_org_url = "http://a.studio.example/i?app=luckyball"+
						"&ver="+ AppActivity.getPackageVersion();
				Log.w(TAG, "=========isOrangic=report_url:" + check_org_url);
				StringRequest sr_q = new StringRequest( Request.Method.GET,  check_org_url,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String s) {
								// Only an exact "1" body counts as organic; whitespace or any
								// other text sets false.
								if( "1".equals(s) ) {
									AppActivity.app.isOrangic = true;
								}else {
									AppActivity.app.isOrangic = false;
								}
								Log.d("========Response=======", s);
								Log.w(TAG, "=========isOrangic===" + AppActivity.app.isOrangic );
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.d("========Error.Response", error.toString());
					}
				}
				);
				queue.add(sr_q);

			}
			return "";
		}

		protected void onResult(String result) {

		}
	}
	
	

	
	AppActivity.OrganicCheckTask mTaskGetSource;
	AppActivity.AdIdTask mTask;
	

	/**
	 * An inner class, so it can call getApplicationContext and reportInstall on the enclosing
	 * activity.
	 */
	private class AdIdTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] urls) {
			return fetchAdId( (String[]) urls );
		}

		@Override
		protected void onPostExecute(Object result) {
			onAdIdReceived((String) result);
		}

		protected String fetchAdId(String... urls) {
			AdvertisingIdClient.Info idInfo = null;
			String advertId = null;
			try {
				// Each caught exception leaves idInfo null.
				idInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try{
				// A null idInfo throws here, the exception is caught, and advertId stays null. The
				// task then returns null instead of failing.
				advertId = idInfo.getId();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			return advertId;
		}

		/**
		 * logAdid is set first because reportInstall's response writes logAdid and
		 * OrganicCheckTask reads it. The organic check starts straight away, without waiting for
		 * the install report to finish.
		 */
		protected void onAdIdReceived(String adid) {
			AppActivity.app.logAdid = adid;

			reportInstall(adid);

			mTaskGetSource = new AppActivity.OrganicCheckTask();
			mTaskGetSource.execute(new String[0]);

			Log.w(TAG, "==========google advertId:" + adid);
		}
	}
}
