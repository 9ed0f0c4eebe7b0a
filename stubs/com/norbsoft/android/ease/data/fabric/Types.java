// Stand-in for the EASE framework, which can't be had.
package com.norbsoft.android.ease.data.fabric;

public class Types {
	public enum UIGeneration { BETA }
}
