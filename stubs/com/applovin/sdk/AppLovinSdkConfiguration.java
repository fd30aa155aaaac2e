// Stand-in for the AppLovin SDK's configuration: an empty type.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {}
