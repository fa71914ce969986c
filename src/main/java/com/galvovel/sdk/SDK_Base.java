/*
 * Sends purchase results to the game's scripts through UnityPlayer, addressed to
 * UnityPlayerActivity.objName, with the purchase index as the text.
 */
package com.galvovel.sdk;

import android.app.Activity;

import com.telneria.doulonglh.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

public class SDK_Base
{
	protected Activity activity;

	/**
	 * Only success lets the caller pick the Unity method; fail and cancel always use PayFail and
	 * PayCancel.
	 */
	public void success(String index, String callBack)
	{
		UnityPlayer.UnitySendMessage(UnityPlayerActivity.objName, callBack, index);
	}

	public void fail(String index)
	{
		UnityPlayer.UnitySendMessage(UnityPlayerActivity.objName, "PayFail", index);
	}

	public void cancel(String index)
	{
		UnityPlayer.UnitySendMessage(UnityPlayerActivity.objName, "PayCancel", index);
	}

	public void exit()
	{
	}
}
