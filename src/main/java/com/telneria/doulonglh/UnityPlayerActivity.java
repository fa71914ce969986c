/*
 * Hosts the Unity player and bridges game script and Android. The game calls the public methods to
 * fetch server data, start purchases, report level progress and exit. Replies go back through
 * UnityPlayer.UnitySendMessage to a named game object and method. On creation it reads channel ids
 * from manifest meta-data, starts analytics and every payment wrapper, then treats either an UnPay
 * handler message or a ten-second timer as the signal that the SDKs are ready. Device id, version
 * and channel ids reach the game as one tilde-joined string.
 */
package com.telneria.doulonglh;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.galvovel.sdk.SDK_DX;
import com.galvovel.sdk.SDK_MI;
import com.galvovel.sdk.SDK_Mars;
import com.galvovel.sdk.SDMK_NOSDK;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unity.net.HttpResult;
import com.unity.util.LogUtil;
import com.unity.util.UnPay;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;
	private SDK_Mars sdk_mars;
	private SDK_DX sdk_dx;
	private SDMK_NOSDK sms_nosdk;
	private SDK_MI sdk_mi;

	/**
	 * Filled by AndroidInfo from manifest meta-data; they stay empty if the meta-data bundle is
	 * missing.
	 */
	private String cid = "";
	private String gid = "";
	private String ver = "";
	String tdID = "";

	/**
	 * These are the target object and method for the identity string, and getUID replaces both.
	 */
	public static String objName = "SdkControl";
	public static String runtimeScript;

	/**
	 * Any message UnPay posts here is taken as the ready signal, whatever it contains.
	 */
	public Handler mHandler = new Handler() {
		@Override  
	    public void handleMessage(Message msg)   
	    {  
		    doHandler();
	    }  
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before content is added, which is why this comes
		// before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Runs before the wrappers are built so cid, gid, ver and tdID are already set.
		AndroidInfo();
		
		getWindow().setFormat(PixelFormat.RGBX_8888);
		UnPay.start(this, mHandler);
		
	
		UMGameAgent.setDebugMode(true);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
		UMGameAgent.init(this);
		

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// Wrappers are created eagerly: SDK_Mars starts MtPay, and SDK_MI starts a login, inside
		// their constructors.
		sms_nosdk = new SDMK_NOSDK(this);
		sdk_dx = new SDK_DX(this);
		sdk_mars = new SDK_Mars(this);
		sdk_mi = new SDK_MI(this);
		
		try 
		{
	          // This is a fallback: after ten seconds doHandler runs on this background thread
	          // even if UnPay never posted its message.
	          new Thread(new Runnable() {
	              @Override  
	              public void run() { 
	            	  try {
						Thread.sleep(10000);
	            	  } catch (InterruptedException e) {
			 				e.printStackTrace();
		              }
	            	  doHandler();
	              }  
	          }).start();
          } catch (Exception e) {
			e.printStackTrace();
          }

	}

	public void InitSDK() {
	}

	private void AndroidInfo() {
		try {
			PackageManager packagemanager = getPackageManager();
			ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			PackageInfo packageinfo = packagemanager.getPackageInfo(
					this.getPackageName(), 0);
			if (applicationinfo != null) {
				Bundle bundle = applicationinfo.metaData;
				if (bundle != null) {
					// Bundle.getInt returns 0 for a missing key, so an absent cid or gid becomes
					// "0".
					cid = String.valueOf(bundle.getInt("cid"));
					gid = String.valueOf(bundle.getInt("gid"));
					ver = packageinfo.versionName;
					System.out.println("cid==" + cid + " ver=" + ver);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try, so tdID is read even when the package lookup throws.
		this.tdID = TalkingDataGA.getDeviceId(this);
	}


	public boolean isMySdkOK = false;
	public boolean isFirstReady = false;
	public boolean isFirstSend = false;
	

	/**
	 * Called from both the UnPay handler and the startup timer thread, so it can run on either
	 * thread and more than once.
	 */
	private void doHandler()
	{
		
		System.out.println("handleMessage11111111111111");
		
		this.isMySdkOK = true;
		
		if(isFirstReady && !isFirstSend)
		{
	
			isFirstSend = true;

			UnityPlayer.UnitySendMessage(objName, runtimeScript, tdID + "~" + ver + "~" + cid + "~" + gid + "~" + 0);
		} 
		System.out.println("handleMessage11111111111111");
	}
	
	

	/**
	 * Fetches one kind of server data selected by position and forwards the raw response text to
	 * game object callB, method runTimeS, from the HttpResult callback. Only positions 1 and 4
	 * send sdata; the others send an empty string. A position outside 0 to 4 does nothing.
	 */
	public void UpNet(final String callB,final String runTimeS,final int position,final String sdata)
	{
		System.out.println("UpNet====>"+callB+ "~"+runTimeS+ "~"+position+ "~"+sdata+ "~");
		switch (position) {
		case 0:
			
			UnPay.getInfo(getApplicationContext(), "203.0.113.10:8088", 0, "", new HttpResult() {
				@Override
				public void doData(String data) {
					LogUtil.i("获取公告"+data);
					UnityPlayer.UnitySendMessage(callB, runTimeS, data);
				}
			}, false);
			
			break;
		case 1:
			//获取邮件
			UnPay.getInfo(getApplicationContext(), "203.0.113.10:8088", 1, sdata, new HttpResult() {
				
				@Override
				public void doData(String data) {
					LogUtil.i("获取邮件"+data);
					UnityPlayer.UnitySendMessage(callB, runTimeS, data);
				}
			}, false);
			
			break;
			
		case 2:
			//获取功能开关
			UnPay.getInfo(getApplicationContext(), "203.0.113.10:8088", 2, "", new HttpResult() {
				
				@Override
				public void doData(String data) {
					LogUtil.i("获取开关"+data);
					System.out.println("////获取开关"+data);
					UnityPlayer.UnitySendMessage(callB, runTimeS, data);
				}
			}, false);
			
			break;
		case 3:
			UnPay.getInfo(getApplicationContext(), "203.0.113.10:8088", 3, "", new HttpResult() {
				
				@Override
				public void doData(String data) {
					LogUtil.i("取系统时间"+data);
					UnityPlayer.UnitySendMessage(callB, runTimeS, data);
				}
			}, false);
			break;
			
		case 4:
			UnPay.getInfo(getApplicationContext(), "203.0.113.10:8088", 4, sdata, new HttpResult() {
				
				@Override
				public void doData(String data) {
					LogUtil.i("兑换礼包"+data);
					UnityPlayer.UnitySendMessage(callB, runTimeS, data);
				}
			}, false);
			break;
		}
		
	}

	/**
	 * Called by the game to register where the identity string goes. It sends the string at once:
	 * device id, version, cid, gid and a trailing 0 joined by "~", for example "abc~1.0~12~3~0".
	 * Setting isFirstSend here keeps doHandler from sending it again.
	 */
	public void getUID(String objname, String scriptname) {
		System.out.println("11111111111111111111111111111111111111111111111");
		objName = objname;
		runtimeScript = scriptname;
		isFirstReady = true;
		isFirstSend = true;
		UnityPlayer.UnitySendMessage(objName, runtimeScript, tdID + "~" + ver + "~" + cid + "~" + gid + "~" + 0);
		System.out.println("22222222222222222222222222222222222222222222222");
	}

	/**
	 * Every purchase entry point takes a zero-based product index and goes to one wrapper. The
	 * public one uses SDK_MI, YD uses SDK_Mars, and DX, LT and YF all use SDK_DX with a final
	 * argument of 0.
	 */
	public void doBillingPublicSDK(final int index, String callBack) {
				
		System.out.println("pay;" + index +"  "+callBack);
		sdk_mi.doBilling_mi(index, callBack);
	}

	public void doBilling_YD(final int index, String callBack) {
		sdk_mars.doBilling_Mars(index, callBack);
	}

	public void doBilling_DX(final int index, String callBack) {
		sdk_dx.doBilling_dx(index, callBack, 0);
	}

	public void doBilling_LT(final int index, String callBack) {
		sdk_dx.doBilling_dx(index, callBack, 0);
	}

	public void doBilling_YF(final int index, String callBack) {
		sdk_dx.doBilling_dx(index, callBack, 0);
	}

	/**
	 * Exit runs through SDK_MI: first the platform exit flow, then the GameInterface confirmation.
	 */
	public void exit() {
		sdk_mi.exit();
	}

	/**
	 * Level events are passed to UMGameAgent unchanged.
	 */
	public void startLevel(String level) {
		UMGameAgent.startLevel(level);
	}

	public void failLevel(String level) {
		UMGameAgent.failLevel(level);
	}

	public void finishLevel(String level) {
		UMGameAgent.finishLevel(level);
	}

	@Override
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mUnityPlayer.pause();
		// MobclickAgent.onPause here and onResume below are paired so analytics session time
		// follows the activity's visible periods.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		mUnityPlayer.resume();
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE key events go straight to the player here; single presses reach it
		// through onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// super is never called, so the activity's default key handling, such as Back finishing
		// it, does not run; the player's answer is returned as is.
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
}
