/*
 * Click listener for a dialog button that does nothing when pressed; the single shared INSTANCE is
 * reused rather than creating new listeners.
 */
package com.dalnotro.hkcalendar;

import android.content.DialogInterface;

final class DeclineListener implements DialogInterface.OnClickListener {
	public final static DeclineListener INSTANCE = new DeclineListener();

	@Override public void onClick(DialogInterface dialog, int which)
	{
	}
}
