// Stand-in for the EASE framework, which can't be had.
package com.norbsoft.android.ease.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import com.norbsoft.android.ease.data.fabric.Types;

// Keeps a widget's margins and puts them on its MarginLayoutParams, 0 for a disabled side.
public class MarginHelper {
	private int mLeft, mTop, mRight, mBottom;
	private boolean mLeftOff, mTopOff, mRightOff, mBottomOff;

	public MarginHelper(Context context, Types.UIGeneration generation) {
	}

	public void setLeftMarginValue(int value) { mLeft = value; }
	public void setTopMarginValue(int value) { mTop = value; }
	public void setRightMarginValue(int value) { mRight = value; }
	public void setBottomMarginValue(int value) { mBottom = value; }

	public void leftDisabled(boolean disabled, View view) { mLeftOff = disabled; applyMargins(view); }
	public void topDisabled(boolean disabled, View view) { mTopOff = disabled; applyMargins(view); }
	public void rightDisabled(boolean disabled, View view) { mRightOff = disabled; applyMargins(view); }
	public void bottomDisabled(boolean disabled, View view) { mBottomOff = disabled; applyMargins(view); }

	public void applyMargins(View view) {
		if (view.getLayoutParams() instanceof MarginLayoutParams) {
			((MarginLayoutParams) view.getLayoutParams()).setMargins(mLeftOff ? 0 : mLeft, mTopOff ? 0 : mTop,
					mRightOff ? 0 : mRight, mBottomOff ? 0 : mBottom);
			view.requestLayout();
		}
	}
}
