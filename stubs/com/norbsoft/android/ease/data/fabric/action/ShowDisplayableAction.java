// Stand-in for the EASE framework, which can't be had.
package com.norbsoft.android.ease.data.fabric.action;

public class ShowDisplayableAction extends Action {
	private String[] mcMsgPrefixes;
	private String[] mcMsgData;

	public String[] getcMsgPrefixes() {
		return mcMsgPrefixes;
	}

	public void setcMsgPrefixes(String[] cMsgPrefixes) {
		mcMsgPrefixes = cMsgPrefixes;
	}

	public String[] getcMsgData() {
		return mcMsgData;
	}

	public void setcMsgData(String[] cMsgData) {
		mcMsgData = cMsgData;
	}
}
