// Stand-in for the Play billing client type: an empty type.
package com.android.billingclient.api;

public class b_2 {}
