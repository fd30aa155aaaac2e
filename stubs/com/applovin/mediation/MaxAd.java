// Stand-in for AppLovin MAX's ad: only its format.
package com.applovin.mediation;

public interface MaxAd {
	MaxAdFormat getFormat();
}
