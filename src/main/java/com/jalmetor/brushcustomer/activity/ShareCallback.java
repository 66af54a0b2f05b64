/*
 * Content hook that OnekeyShare calls before sharing; onShare leaves each platform's parameters
 * exactly as the dialog built them.
 */
package com.jalmetor.brushcustomer.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class ShareCallback implements ShareContentCustomizeCallback {
	final MineFragment fragment;

	ShareCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
	}
}
