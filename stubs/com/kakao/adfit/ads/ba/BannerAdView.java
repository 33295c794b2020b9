// Stand-in for the Kakao AdFit SDK's banner view (not rebuilt here): a view that shows nothing and
// loads nothing.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends View {
	public BannerAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setClientId(String clientId) {
	}

	public void loadAd() {
	}

	public void setAdListener(AdListener listener) {
	}
}
