/*
 * Stand-in for the XT cross-promotion ad service (not served): it fetches nothing. Its load
 * finishes on the next turn of the main looper, when it tells its resultForDown; showDialog()
 * shows a plain AlertDialog for the ad.
 */
package com.xt.ads.game;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XTAD {

	public interface resultForDown {
		void loadFinsh();
	}

	private final Context context;
	private final String url;
	private resultForDown result;

	public XTAD(Context context, String url, String downUrl) {
		this.context = context;
		this.url = url;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					result.loadFinsh();
				}
			}
		});
	}

	/** The stand-in downloads nothing, at start or later. */
	public void setDownAllAtStart(boolean downAll) {
	}

	public void setResultForDown(resultForDown result) {
		this.result = result;
	}

	public void showDialog() {
		new AlertDialog.Builder(context).setTitle("XT AD").setMessage(url)
				.setPositiveButton("Close", null).show();
	}
}
