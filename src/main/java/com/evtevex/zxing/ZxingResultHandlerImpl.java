/*
 * Parses a ZXing IntentIntegrator activity result and turns the scanned content into a
 * show-displayable intent. handleResult must be called first, because it stores the parsed result
 * in the field that execute reads. QR content that already carries the DATA_PARSE_URI prefix is
 * used directly; otherwise it is encoded after an "unknown:" marker. Content from other formats is
 * encoded after its format name.
 */
package com.evtevex.zxing;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evtevex.android.R;
import com.evtevex.android.activities.BaseActivity;

public class ZxingResultHandlerImpl implements ZxingResultHandler
{
	private IntentResult intentResult;

	@Override
	public boolean handleResult(int requestCode, int resultCode, Intent data)
	{
		// parseActivityResult returns null when requestCode is not the integrator's request code,
		// so false means the result belongs to another caller.
		intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (intentResult != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public void execute(BaseActivity activity)
	{
		// Format names are compared case-insensitively; a null format name fails the comparison
		// and falls through to the else branch.
		if (BarcodeFormat.QR_CODE.name().equalsIgnoreCase(intentResult.getFormatName()))
		{
			try
			{
				Intent data = new Intent(activity.getString(R.string.SHOW_DISPLAYABLE_ACTIVITY_ACTION));

				String result = intentResult.getContents();

				StringBuilder uri = new StringBuilder();
				if (result != null && result.startsWith(activity.getString(R.string.DATA_PARSE_URI)))
				{
					uri.append(result);
				}
				else
				{
					uri.append(activity.getString(R.string.DATA_PARSE_SHOW_URI));
					uri.append("unknown:");
					uri.append(Uri.encode(result));
				}

				data.setData(Uri.parse(uri.toString()));

				activity.startActivity(data);
			}
			catch (NullPointerException ex)
			{
				return;
			}
		}
		else
		{
			// Null or empty contents start no activity; for example, format EAN_13 with text 123
			// produces the prefix plus "EAN_13:123".
			if (!TextUtils.isEmpty(intentResult.getContents()))
			{
				StringBuilder result = new StringBuilder();
				result.append(activity.getString(R.string.DATA_PARSE_SHOW_URI));
				result.append(intentResult.getFormatName());
				result.append(":");
				result.append(Uri.encode(intentResult.getContents()));

				try
				{
					Intent newIntent = new Intent(activity.getString(R.string.SHOW_DISPLAYABLE_ACTIVITY_ACTION));
					newIntent.setData(Uri.parse(result.toString()));

					activity.startActivity(newIntent);
				}
				catch (NullPointerException ex)
				{
					return;
				}

			}
		}
	}

}
