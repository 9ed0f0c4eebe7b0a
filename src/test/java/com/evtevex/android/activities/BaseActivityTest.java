/*
 * Robolectric tests of BaseActivity's result routing: they feed it results shaped like an
 * IntentIntegrator scan and check which SHOW_DISPLAYABLE screen, if any, the activity then starts.
 */
package com.evtevex.android.activities;

import static com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
	private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

	// Hands the activity what an IntentIntegrator scan returns; the data of the screen it opens, or null
	private String opened(int requestCode, String contents, String format) {
		// SCAN_RESULT and SCAN_RESULT_FORMAT are the extras IntentIntegrator reads the code and
		// its format from.
		Intent result = new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", format);
		activity.onActivityResult(requestCode, Activity.RESULT_OK, result);
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
		// what its own result started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		assertEquals("com.evtevex.android.SHOW_DISPLAYABLE", intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void scanResultOpensTheScreen() {
		// Plain text tagged QR_CODE is shown as unknown:hi, an app link opens unchanged, and an
		// EAN_13 code keeps its format name as prefix.
		assertEquals("evtevex://show?screen=unknown:hi", opened(REQUEST_CODE, "hi", "QR_CODE"));
		assertEquals("evtevex://screen?id=5", opened(REQUEST_CODE, "evtevex://screen?id=5", "QR_CODE"));
		assertEquals("evtevex://show?screen=EAN_13:4006381333931", opened(REQUEST_CODE, "4006381333931", "EAN_13"));
	}

	@Test
	public void emptyOrForeignResultOpensNothing() {
		// An empty or missing code opens nothing, and a result with another request code goes to
		// the parent activity, which starts no screen here.
		assertNull(opened(REQUEST_CODE, "", "EAN_13"));
		assertNull(opened(REQUEST_CODE, null, null));
		assertNull(opened(REQUEST_CODE + 1, "hi", "QR_CODE"));
	}
}
