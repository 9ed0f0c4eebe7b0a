// Stand-in for the EASE framework, which can't be had.
package com.norbsoft.android.ease.widget;

import android.widget.BaseAdapter;

public interface ViewWidget {
	void setMargins(int left, int top, int right, int bottom);
	void setDisableBottomMargin(boolean disable);
	void setDisableTopMargin(boolean disable);
	void setDisableLeftMargin(boolean disable);
	void setDisableRightMargin(boolean disable);
	void setManagedByAdapter(BaseAdapter adapter, ManagingListViewAdapter listViewAdapter);

	interface ManagingListViewAdapter {
	}
}
