/*
 * BaseActivity calls handleResult with each activity result and, only if it returns true, calls
 * execute on itself.
 */
package com.evtevex.zxing;

import android.content.Intent;

import com.evtevex.android.activities.BaseActivity;

public interface ZxingResultHandler
{
	boolean handleResult(int requestCode, int resultCode, Intent data);

	void execute(BaseActivity activity);
}
