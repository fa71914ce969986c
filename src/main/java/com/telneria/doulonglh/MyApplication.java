/*
 * Runs once per process, before any activity, to initialize the payment and platform layers.
 * ControlCenter and UnPay receive the application, then MiCommplatform is set up with offline-type
 * app credentials. super.onCreate runs first.
 */
package com.telneria.doulonglh;

import com.mt.util.ControlCenter;
import com.unicom.shield.UnicomApplicationWrapper;
import com.unity.util.UnPay;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;

public class MyApplication extends UnicomApplicationWrapper{
	@Override  
    public void onCreate() {  
        super.onCreate();  
        ControlCenter.init(this);  
        UnPay.init(this);
		MiAppInfo appInfo = new MiAppInfo();  
        appInfo.setAppId("YOUR_MI_APP_ID");  
        appInfo.setAppKey("YOUR_MI_APP_KEY");  
        appInfo.setAppType(MiAppType.offline);  
        MiCommplatform.Init(this, appInfo);  
    }  
	}
