// Stand-in for the EASE framework, which can't be had.
package com.norbsoft.android.ease.data.fabric.action;

public class SequentialAction extends Action {
	private Action[] mActions;

	public void setActions(Action[] actions) {
		mActions = actions;
	}

	public Action[] getActions() {
		return mActions;
	}
}
