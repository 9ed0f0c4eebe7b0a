// Stand-in for the EASE framework, which can't be had.
package com.norbsoft.android.ease.data.fabric.widgetlayout.widgetview;

import com.norbsoft.android.ease.data.fabric.action.Action;

public class BarcodeScannerView {
	private final String mCallbackScreenId;
	private final Action mSuccessAction;

	public BarcodeScannerView(String callbackScreenId, Action successAction) {
		mCallbackScreenId = callbackScreenId;
		mSuccessAction = successAction;
	}

	public String getCallbackScreenId() {
		return mCallbackScreenId;
	}

	public Action getSuccessAction() {
		return mSuccessAction;
	}
}
