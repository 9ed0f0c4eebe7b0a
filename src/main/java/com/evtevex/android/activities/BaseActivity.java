/*
 * Offers each activity result to a newly made ZXing result handler; if the handler claims it, the
 * handler acts on this activity, else the EASE parent handles it.
 */
package com.evtevex.android.activities;

import android.content.Intent;

import com.evtevex.zxing.ZxingResultHandler;
import com.evtevex.zxing.ZxingResultHandlerImpl;
import com.norbsoft.android.ease.activities.EASEActivity;

public class BaseActivity extends EASEActivity
{
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		ZxingResultHandler handler = new ZxingResultHandlerImpl();
		if (handler.handleResult(requestCode, resultCode, data))
		{
			handler.execute(this);
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
