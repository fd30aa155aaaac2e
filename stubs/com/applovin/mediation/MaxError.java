// Stand-in for AppLovin MAX's error: only its code.
package com.applovin.mediation;

public interface MaxError {
	int getCode();
}
