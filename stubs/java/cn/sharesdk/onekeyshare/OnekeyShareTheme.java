// Stand-in for ShareSDK's OnekeyShare: the look of its dialog.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC, SKYBLUE
}
