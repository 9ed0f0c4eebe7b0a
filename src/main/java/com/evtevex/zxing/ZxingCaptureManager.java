/*
 * Declares the two calls a barcode capture manager offers: decode and onResume.
 */
package com.evtevex.zxing;

public interface ZxingCaptureManager
{
	void decode();

	void onResume();
}
