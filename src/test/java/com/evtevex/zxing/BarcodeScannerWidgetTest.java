/*
 * Robolectric tests of BarcodeScannerWidget: each fakes a decoded code by handing it to the
 * widget's capture manager, then checks the shared activity, either for the success action it
 * executed or for the screen it started, and checks margin calls on the widget's layout params.
 */
package com.evtevex.zxing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

import com.evtevex.android.activities.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.norbsoft.android.ease.data.fabric.action.*;
import com.norbsoft.android.ease.data.fabric.widgetlayout.widgetview.BarcodeScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerWidgetTest {
	private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

	/**
	 * A null success action sends the widget down the screen-opening path tested below.
	 */
	private BarcodeScannerWidget widget(String callbackScreenId, Action successAction) {
		return new BarcodeScannerWidget(activity, new BarcodeScannerView(callbackScreenId, successAction));
	}

	// The camera's decoder hands the code to the capture manager
	private void scan(BarcodeScannerWidget widget, String code) {
		// Every fake scan is a QR_CODE with no raw bytes, result points or source image; the cast
		// expects getCaptureManager to return the widget's own BarcodeCaptureManager.
		BarcodeResult result = new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
		((BarcodeScannerWidget.BarcodeCaptureManager) widget.getCaptureManager()).returnResult(result);
	}

	@Test
	public void scannedCodeReachesTheSuccessAction() {
		// Existing prefixes and data are kept and the new pair appended: [user] becomes [user,
		// barcode_data], [7] becomes [7, A].
		ShowDisplayableAction show = new ShowDisplayableAction();
		show.setcMsgPrefixes(new String[] { "user" });
		show.setcMsgData(new String[] { "7" });
		scan(widget(null, show), "A");
		assertArrayEquals(new String[] { "user", "barcode_data" }, show.getcMsgPrefixes());
		assertArrayEquals(new String[] { "7", "A" }, show.getcMsgData());

		// A GenericAction with no field map is given one holding the code under barcode_data.
		GenericAction noMap = new GenericAction();
		scan(widget(null, noMap), "B");
		assertEquals("B", noMap.getDataForFields().get("barcode_data"));

		// A map already set is filled in place, not replaced, as assertSame checks.
		GenericAction withMap = new GenericAction();
		Map<String, String> fields = new HashMap<>();
		withMap.setDataForFields(fields);
		scan(widget(null, withMap), "C");
		assertSame(fields, withMap.getDataForFields());
		assertEquals("C", fields.get("barcode_data"));

		// The activity is shared, so its list holds one executed action per scan; the third is a
		// SequentialAction running the success action and then an ExitAction.
		assertEquals(3, activity.getExecutedActions().size());
		Action[] steps = ((SequentialAction) activity.getExecutedActions().get(2)).getActions();
		assertSame(withMap, steps[0]);
		assertTrue(steps[1] instanceof ExitAction);
	}

	/**
	 * Expects the scan to have started an activity; with none, getAction would be called on null.
	 */
	private String opened(String callbackScreenId, String code) {
		scan(widget(callbackScreenId, null), code);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.evtevex.android.SHOW_DISPLAYABLE", intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void scanWithoutSuccessActionOpensTheScreen() {
		// With callback screen 42, code A goes in as a cmsg_barcode_data parameter and the
		// activity finishes; with no callback it shows as unknown:A, and an app link opens as is
		// even with a callback.
		assertEquals("evtevex://show?screen=42&cmsg_barcode_data=A", opened("42", "A"));
		assertTrue(activity.isFinishing());
		assertEquals("evtevex://show?screen=unknown:A", opened(null, "A"));
		assertEquals("evtevex://screen?id=5", opened("42", "evtevex://screen?id=5"));
	}

	/**
	 * Formats margins as left top right bottom so one string comparison checks all four.
	 */
	private static String margins(MarginLayoutParams p) {
		return p.leftMargin + " " + p.topMargin + " " + p.rightMargin + " " + p.bottomMargin;
	}

	@Test
	public void marginsGoOnTheLayoutParams() {
		// Margins set before the widget has layout params are kept and put on them once it is
		// added to the FrameLayout: 5 6 7 8.
		BarcodeScannerWidget widget = widget(null, null);
		widget.setMargins(5, 6, 7, 8);
		FrameLayout screen = new FrameLayout(activity);
		activity.setContentView(screen);
		screen.addView(widget, new FrameLayout.LayoutParams(100, 100));
		MarginLayoutParams params = (MarginLayoutParams) widget.getLayoutParams();
		assertEquals("5 6 7 8", margins(params));

		// A -1 keeps that side's stored value, so only top becomes 1; disabling right shows 0
		// while 7 stays stored and returns when re-enabled: 5 1 0 8.
		widget.setMargins(-1, 1, -1, -1);
		widget.setDisableRightMargin(true);
		assertEquals("5 1 0 8", margins(params));
		widget.setDisableRightMargin(false);
		assertEquals(7, params.rightMargin);
	}
}
