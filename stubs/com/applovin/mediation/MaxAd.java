// Stand-in for AppLovin MAX's ad: its format and unit.
package com.applovin.mediation;

public interface MaxAd {
	MaxAdFormat getFormat();

	String getAdUnitId();
}
