// Stand-in for the EASE framework, which can't be had.
package com.norbsoft.android.ease.data.fabric.action;

public class Action {
}
