// Stand-in for AppLovin MAX's reward: an empty type.
package com.applovin.mediation;

public class MaxReward {}
