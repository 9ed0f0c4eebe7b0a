// Stand-in for the EASE framework, which can't be had.
package com.norbsoft.android.ease.activities;

import android.app.Activity;

import com.norbsoft.android.ease.data.fabric.action.Action;

import java.util.ArrayList;
import java.util.List;

public class EASEActivity extends Activity {
	private final List<Action> mExecutedActions = new ArrayList<>();

	// Keeps each action it is handed, in order; runs no screen description.
	public void executeAction(Action action) {
		mExecutedActions.add(action);
	}

	public List<Action> getExecutedActions() {
		return mExecutedActions;
	}
}
