/*
 * Embeds a ZXing camera scanner view in an EASE screen and routes each decoded barcode either into
 * a configured success action or into a show-displayable intent. The constructor copies the
 * callback screen id and the success action from the BarcodeScannerView definition, then builds a
 * BarcodeCaptureManager and starts decoding at once. When that manager receives a result,
 * returnResult calls executeAction if a success action exists. executeAction attaches the scanned
 * text under the barcode_data key and runs the action followed by an ExitAction. Without a success
 * action, returnResult builds a URI from the text, starts an activity with it and finishes the
 * host activity. Margins are stored in a MarginHelper and applied again whenever the layout params
 * change.
 */
package com.evtevex.zxing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norbsoft.android.ease.activities.EASEActivity;
import com.norbsoft.android.ease.data.fabric.Types;
import com.norbsoft.android.ease.data.fabric.action.Action;
import com.norbsoft.android.ease.data.fabric.action.ExitAction;
import com.norbsoft.android.ease.data.fabric.action.GenericAction;
import com.norbsoft.android.ease.data.fabric.action.SequentialAction;
import com.norbsoft.android.ease.data.fabric.action.ShowDisplayableAction;
import com.norbsoft.android.ease.data.fabric.widgetlayout.widgetview.BarcodeScannerView;
import com.norbsoft.android.ease.widget.MarginHelper;
import com.norbsoft.android.ease.widget.ViewWidget;
import com.evtevex.android.R;

import java.util.HashMap;
import java.util.Map;

public class BarcodeScannerWidget extends DecoratedBarcodeView implements ViewWidget
{

	/**
	 * Key under which the decoded text is attached to actions, and the suffix of the cmsg_ query
	 * parameter that returnResult builds.
	 */
	public static final String bar_code_data_prefix = "barcode_data";

	private final ZxingCaptureManager mCapture;

	private EASEActivity mContext;

	private String mCallbackScreenId;

	private Action mSuccessAction;

    private MarginHelper mMarginHelper;

	public BarcodeScannerWidget(EASEActivity context, BarcodeScannerView barcodeScannerView)
	{
		super(context);

		mContext = context;

		mCallbackScreenId = barcodeScannerView.getCallbackScreenId();
		mSuccessAction = barcodeScannerView.getSuccessAction();
        mMarginHelper = new MarginHelper(context, Types.UIGeneration.BETA);

		mCapture = new BarcodeCaptureManager(context, this);

		// Start decoding right away
		mCapture.decode();
		// onResume is called here directly, so the capture manager resumes scanning as soon as the
		// widget is constructed rather than when the host activity resumes.
		mCapture.onResume();
	}

	public String getCallbackScreenId() {
        return mCallbackScreenId;
    }

	public Action getSuccessAction() {
        return mSuccessAction;
    }

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params)
	{
		super.setLayoutParams(params);
        // The margins held by the helper are applied after every layout-params change, so they
        // carry over to each new params object.
        mMarginHelper.applyMargins(this);
	}

	public ZxingCaptureManager getCaptureManager()
	{
		return mCapture;
	}

    @Override
    public void setMargins(int left, int top, int right, int bottom)
    {
        // A negative value leaves that side's stored margin unchanged, so a caller can pass -1 for
        // the sides it does not want to update.
        if (left >= 0){
            mMarginHelper.setLeftMarginValue(left);
        }
        if (right >= 0){
            mMarginHelper.setRightMarginValue(right);
        }
        if (top >= 0){
            mMarginHelper.setTopMarginValue(top);
        }
        if (bottom >= 0){
            mMarginHelper.setBottomMarginValue(bottom);
        }
    }

    @Override
    public void setDisableBottomMargin(boolean disable)
    {
        mMarginHelper.bottomDisabled(disable, this);
    }

    @Override
    public void setDisableTopMargin(boolean disable)
    {
        mMarginHelper.topDisabled(disable, this);
    }

    @Override
    public void setDisableLeftMargin(boolean disable)
    {
        mMarginHelper.leftDisabled(disable, this);
    }

    @Override
    public void setDisableRightMargin(boolean disable)
    {
        mMarginHelper.rightDisabled(disable, this);
    }


	@Override
	public void setManagedByAdapter(BaseAdapter adapter, ViewWidget.ManagingListViewAdapter listViewAdapter) {
		// Do nothing
	}

	/**
	 * The success action object is changed in place, so every scan adds data to the same instance;
	 * two scans append two barcode_data entries to a ShowDisplayableAction's arrays.
	 */
	private void executeAction(BarcodeResult result)
	{
		if(getSuccessAction() != null)
		{

			if (getSuccessAction() instanceof ShowDisplayableAction)
			{
                ShowDisplayableAction action = (ShowDisplayableAction)getSuccessAction();
				// Prefix and data are appended together so that they stay index-aligned: if both
				// arrays held 2 entries, both end with 3, and index 2 holds barcode_data and the
				// scanned text.
				action.setcMsgPrefixes(addToArray(action.getcMsgPrefixes(), bar_code_data_prefix));
                action.setcMsgData(addToArray(action.getcMsgData(), result.getText()));
			}
			else if (getSuccessAction() instanceof GenericAction) {
				GenericAction action = (GenericAction)getSuccessAction();
				Map<String, String> dataForFields = action.getDataForFields();

				// A null map is replaced with a new HashMap; an existing map is written into
				// directly, which overwrites any earlier barcode_data entry.
				if(dataForFields == null)
				{
					HashMap<String, String> mapFieldsToDataMap = new HashMap<String, String>();
					mapFieldsToDataMap.put(bar_code_data_prefix, result.getText());
					action.setDataForFields(mapFieldsToDataMap);
				} else
				{
					dataForFields.put(bar_code_data_prefix, result.getText());
				}
			}

			// The success action and an ExitAction are wrapped in one SequentialAction and handed
			// to the host activity as a single action.
			SequentialAction sequence = new SequentialAction();
			sequence.setActions(new Action[] { getSuccessAction(), new ExitAction() });

			mContext.executeAction(sequence);
		}
	}

    /**
     * Returns a new array one element longer with the message at the end, or a one-element array
     * when the input is null; for example, [a, b] plus c gives [a, b, c], and the input array is
     * left untouched.
     */
    String[] addToArray(String[] array, String message) {
            if(array==null){
                return new String[]{message};
            } else {
                String[] tmp= new String[array.length+1];
                System.arraycopy(array,0,tmp,0,array.length);
                tmp[tmp.length-1]=message;

                return tmp;
            }
    }

    /**
     * Overrides returnResult so that decoded results go to the widget's success action or to an
     * intent, instead of the library's default result handling.
     */
    public static class BarcodeCaptureManager extends CaptureManager implements ZxingCaptureManager
	{

		BarcodeScannerWidget barcodeView;
		Activity mActivity;

		public BarcodeCaptureManager(Activity activity, BarcodeScannerWidget view)
		{
			super(activity, view);
			mActivity = activity;
			barcodeView = view;
		}

		@Override
		protected void returnResult(BarcodeResult rawResult)
		{
			try {
				if(barcodeView.getSuccessAction() != null)
				{
					barcodeView.executeAction(rawResult);
				}
				else
				{
					// The intent action is read from a string resource, so the receiver is
					// whichever activity is registered for that action string.
					Intent data = new Intent(mActivity.getString(R.string.SHOW_DISPLAYABLE_ACTIVITY_ACTION));

					String result = rawResult.getText();

					StringBuilder uri = new StringBuilder();
					// Text that already starts with the DATA_PARSE_URI prefix is used unchanged as
					// the URI; any other text is URI-encoded and appended to the
					// DATA_PARSE_SHOW_URI prefix.
					if (result != null && result.startsWith(mActivity.getString(R.string.DATA_PARSE_URI))) {
                        uri.append(result);
                    } else {
                        uri.append(mActivity.getString(R.string.DATA_PARSE_SHOW_URI));

                        // With a callback id, the URI ends in id&cmsg_barcode_data=text; for
                        // example, id S1 and text "a b" give the prefix plus
                        // "S1&cmsg_barcode_data=a%20b". Without an id, "unknown:" comes before the
                        // encoded text.
                        if (barcodeView.getCallbackScreenId() != null) {
                            uri.append(barcodeView.getCallbackScreenId()).append("&").append("cmsg_").append(bar_code_data_prefix).append("=");
                        } else {
                            uri.append("unknown:");
                        }
                        uri.append(Uri.encode(result));
                    }

					data.setData(Uri.parse(uri.toString()));

					mActivity.startActivity(data);

					// Finishing the host activity after starting the new one closes the scanner
					// screen.
					mActivity.finish();
				}
			}
			catch (NullPointerException ex){
				return;
			}
		}
	}
}
