// Stand-in for the EASE framework, which can't be had.
package com.norbsoft.android.ease.data.fabric.action;

import java.util.Map;

public class GenericAction extends Action {
	private Map<String, String> mDataForFields;

	public Map<String, String> getDataForFields() {
		return mDataForFields;
	}

	public void setDataForFields(Map<String, String> dataForFields) {
		mDataForFields = dataForFields;
	}
}
