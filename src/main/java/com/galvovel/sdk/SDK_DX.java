/*
 * Starts a purchase through UnPay for a zero-based product index and reports the result through
 * the inherited success, fail and cancel hooks. Successful purchases are also logged with
 * UMGameAgent. The money and item arrays are parallel: entry i of each belongs to the same
 * product.
 */
package com.galvovel.sdk;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;
import com.unity.util.PayCallBack;
import com.unity.util.UnPay;

public class SDK_DX extends SDK_Base
{
	private String[] payCode = new String[]{};
	private double[] money = { 5, 10, 20, 29, 5, 10, 20, 29, 20, 29, 20, 0.1, 15, 20, 20 };
	private String[] item = { "5000金币", "11000金币", "23000金币", "36000金币", "500钻石", "11000钻石", "2300钻石", "3600钻石",
			"加比纳套装", "卡维力套装", "道具礼包", "新手礼包", "购买一键满级", "卡维力", "购买全部奖励" };

	public SDK_DX(Activity activity)
	{
		this.activity = activity;
	}

	private String getBillingIndex(int index)
	{
		return payCode[index];
	}

	public void pay()
	{

	}

	public void doBilling_dx(final int billingIndex, final String runtimeScript, int moniOpen)
	{
		// UnPay takes a one-based code, so index 0 is sent as "1" and index 14 as "15". The
		// callbacks still report the zero-based index to the game.
		String index = String.valueOf(billingIndex + 1);
		UnPay.pay(activity, index, new PayCallBack()
		{
			@Override
			public void onSuccess(String s)
			{
				success(String.valueOf(billingIndex), runtimeScript);
				UMGameAgent.pay(money[billingIndex], item[billingIndex], 1, 0.0, 7);
			}

			@Override
			public void onFail(String s)
			{
				System.out.println("onFail-----------" + s);
				fail(String.valueOf(billingIndex));
			}

			@Override
			public void onCancel(String s)
			{
				cancel(String.valueOf(billingIndex));
			}
		});
	}
}
