/*
 * Starts purchases through MtPay using string pay codes looked up by zero-based index. Each
 * outcome goes to the inherited success, fail and cancel hooks, and successful purchases are
 * logged with UMGameAgent. The constructor calls MtPay.start, so MtPay is started once per
 * instance before any pay or exit call on it. exit shuts MtPay down and then shows a GameInterface
 * confirmation before ending the process.
 */
package com.galvovel.sdk;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.mt.pay.PayCallBack;
import com.mt.util.MtPay;
import com.umeng.analytics.game.UMGameAgent;

public class SDK_Mars extends SDK_Base
{
	Activity activity;
	/**
	 * Index i maps to the code for i+1; for example, index 0 sends "1".
	 */
	private String[] payCode = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14",
			"15", "16", "17" };
	private double[] money = { 5, 10, 20, 29, 5, 10, 20, 29, 20, 29, 20, 0.1, 15, 20, 20 };
	private String[] item = { "5000金币", "11000金币", "23000金币", "36000金币", "500钻石", "11000钻石", "2300钻石", "3600钻石",
			"加比纳套装", "卡维力套装", "道具礼包", "新手礼包", "购买一键满级", "卡维力", "购买全部奖励" };

	private String getBillingIndex(int index)
	{
		return payCode[index];
	}

	public SDK_Mars(Activity context)
	{
		activity = context;

		MtPay.start(activity);
	}

	private int payIndex;
	private String callBack;

	public void doBilling_Mars(final int index, final String runtimeScript)
	{
		// These are kept in fields so the callback reports the index and callback name of the most
		// recent call.
		this.payIndex = index;
		this.callBack = runtimeScript;
		String payCode = getBillingIndex(index);
		System.out.println("=====================payCode=" + payCode + "    index==" + index);

		// The code is looked up a second time here; it is the same value printed above.
		MtPay.pay(activity, getBillingIndex(index), new PayCallBack()
		{
			@Override
			public void onSuccess(String orderId)
			{
				success(String.valueOf(payIndex), callBack);
				UMGameAgent.pay(money[payIndex], item[payIndex], 1, 0.0, 5);
			}

			@Override
			public void onFail(String errmsg)
			{
				fail(String.valueOf(payIndex));
				System.out.println("=====================onFail=" + errmsg);
			}

			@Override
			public void onCancel(String msg)
			{
				cancel(String.valueOf(payIndex));
			}
		});
	}

	@Override
	public void exit()
	{
		MtPay.exit(activity);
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
}
