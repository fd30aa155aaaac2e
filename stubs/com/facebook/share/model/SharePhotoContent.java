// Stand-in for the Facebook share model's photo content: an empty type.
package com.facebook.share.model;

public class SharePhotoContent {}
