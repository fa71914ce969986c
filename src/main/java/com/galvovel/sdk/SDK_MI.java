/*
 * Handles offline purchases and exit through MiCommplatform. The constructor starts a login.
 * doBilling_mi stores the chosen product in fields, then builds and submits an offline order on
 * the UI thread. The pay listener maps platform result codes to the inherited success, fail and
 * cancel hooks. Because the index and callback live in shared fields rather than captured locals,
 * the listener reports whatever was stored last, so only one purchase should be in progress at a
 * time.
 */
package com.galvovel.sdk;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.UUID;

public class SDK_MI extends SDK_Base
{
	private Activity activity;
	private String[] payCode = { "dl1_.", "dl2_.", "dl3_.", "dl4_.", "dl5_.", "dl6_.", "dl7_.", "dl8_.", "dl9_.",
			"dl10_.", "dl11_.", "dl12_.", "dl13_.", "dl14_.", "dl15_." };
	private double[] money = { 5, 10, 20, 29, 5, 10, 20, 29, 20, 29, 20, 0.1, 15, 20, 20 };
	private String[] item = { "5000金币", "11000金币", "23000金币", "36000金币", "500钻石", "11000钻石", "2300钻石", "3600钻石",
			"加比纳套装", "卡维力套装", "道具礼包", "新手礼包", "购买一键满级", "卡维力", "购买全部奖励" };
	/**
	 * Holds the product code for the pending order, looked up from payCode by index.
	 */
	String billingIndex = "";
	private int payIndex;
	private String callBack;

	public SDK_MI(Activity activity)
	{
		this.activity = activity;
		// Login is started from the constructor, so every instance triggers one miLogin call.
		login();
	}

	public void login()
	{
		MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener()
		{
			public void finishLoginProcess(int code, MiAccountInfo user)
			{
				switch (code)
				{
				case 0:
					user.getUid();
					break;
				default:
					break;
				}
			}
		});
	}

	public void doBilling_mi(final int index, final String runtimeScript)
	{
		this.billingIndex = payCode[index];
		this.payIndex = index;
		this.callBack = runtimeScript;
		// The fields are set before the Runnable is posted so that it and the pay listener read
		// this call's product. The order itself is built and submitted on the UI thread, whichever
		// thread the game called from.
		activity.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				MiBuyInfoOffline miBuyInfoOffline = new MiBuyInfoOffline();
				// The random UUID plus the index gives each attempt its own order id; for example,
				// index 3 yields "<uuid>code:3".
				miBuyInfoOffline.setCpOrderId(UUID.randomUUID().toString() + "code:" + payIndex);// 订单号唯一
				miBuyInfoOffline.setProductCode(billingIndex);// 商品代码
				miBuyInfoOffline.setCount(1);

				MiCommplatform.getInstance().miUniPayOffline(activity, miBuyInfoOffline, new OnPayProcessListener()
				{
					@Override
					public void finishPayProcess(int code)
					{
						System.out.println("PayCode:" + code);
						switch (code)
						{
						// Code 0 means the payment went through. The index and callback go back to
						// the game, and the price and item at the same index are logged.
						case 0:
							success(String.valueOf(payIndex), callBack);
							UMGameAgent.pay(money[payIndex], item[payIndex], 1, 0.0, 2);
							break;
						case -18003:
							fail(String.valueOf(payIndex));
							break;
						case -18004:
							cancel(String.valueOf(payIndex));
							break;
						case -18006:

							break;
						// Any code not listed above is reported as a failure. Only -18006 produces
						// no callback at all.
						default:
							fail(String.valueOf(payIndex));
							break;
						}
					}
				});
			}
		});

	}

	@Override
	public void exit()
	{
		MiCommplatform.getInstance().miAppExit(activity, new OnExitListner()
		{
			public void onExit(int code)
			{
				// The platform exit listener is followed by a second GameInterface dialog.
				// Confirming ends the process with System.exit(0), and cancelling leaves the game
				// running.
				GameInterface.exit(activity, new GameInterface.GameExitCallback()
				{
					public void onConfirmExit()
					{
						System.exit(0);
					}

					public void onCancelExit()
					{

					}
				});
			}
		});
	}

}
