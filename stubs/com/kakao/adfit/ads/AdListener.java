// Stand-in for the Kakao AdFit SDK's ad listener (not rebuilt here): nothing ever calls it.
package com.kakao.adfit.ads;

public interface AdListener {
	void onAdClicked();

	void onAdFailed(int errorCode);

	void onAdLoaded();
}
