package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the AdWords remarketing tracker (not rebuilt here): it logs the report.
 */
public class AdWordsRemarketingReporter
{
	public static void reportWithConversionId(Context context, String conversionId, Map<String, Object> customParameters)
	{
		// Google's reporter sends the remarketing hit to Google; this one sends nothing.
		Log.i("AdWordsRemarketingReporter", "reportWithConversionId(" + conversionId + ", " + customParameters + ")");
	}
}
