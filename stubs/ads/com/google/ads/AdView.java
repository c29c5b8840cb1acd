// Stand-in for the ad SDK's banner view: an empty container that serves no ad.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	/**
	 * Empty here, so no ad is requested and no listener is kept, unlike the SDK's AdView.
	 */
	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}
}
