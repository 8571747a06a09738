package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AdWords conversion tracker (not rebuilt here): it logs the report.
 */
public class AdWordsConversionReporter
{
	public static void reportWithConversionId(Context context, String conversionId, String label, String value, boolean isRepeatable)
	{
		// Google's reporter sends the conversion to Google; this one sends nothing.
		Log.i("AdWordsConversionReporter", "reportWithConversionId(" + conversionId + ", " + label + ", " + value + ", " + isRepeatable + ")");
	}
}
