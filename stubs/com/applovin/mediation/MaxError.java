// Stand-in for AppLovin MAX's error: an empty type.
package com.applovin.mediation;

public class MaxError {}
