/*
 * Copies plain text to the Android clipboard from a task posted to the main looper, and reads text
 * back through the static manager that the task stores.
 */
package com.utils.clipboardtools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class ClipboardTools
{
  private Handler m_Handler;

	/**
	 * Null until a posted copy has run, so getTextFromClipboard returns an empty string until
	 * then.
	 */
	public static ClipboardManager clipboard = null;

	public void copyTextToClipboard(final Context activity, final String text) throws Exception
	{
		// The method returns before the clip is set; the write happens only when the main looper
		// runs the posted task.
		this.m_Handler = new Handler(activity.getMainLooper());
		// The clipboard is accessed on the main thread.
	    m_Handler.post(new Runnable(){
			public void run() {
		clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData textCd = ClipData.newPlainText("data", text);
		clipboard.setPrimaryClip(textCd);
		
		Log.e("ClipboardTools--copyTextToClipboard", text);
			}
		});
	}

	public String getTextFromClipboard()
	{
		String strText = "";
		if ((clipboard != null) && (clipboard.hasPrimaryClip()) && (clipboard.getPrimaryClipDescription().hasMimeType("text/plain")))
		{
			// Only the first item of a text/plain clip is read.
			ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
			strText = item.getText().toString();
		}
		return strText;
	}

}
