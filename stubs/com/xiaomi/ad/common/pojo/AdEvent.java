// Stand-in for the ad service's SDK, which no registry serves: only what the project's code calls.
package com.xiaomi.ad.common.pojo;

/** mType: 0 shown, 1 clicked, 2 closed. */
public class AdEvent {
	public int mType;

	public AdEvent(int type) {
		mType = type;
	}
}
