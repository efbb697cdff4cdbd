package com.welvenor.bririvo.Util;

/** Holds the main page's BadgeTabWidget so the badge of a tab can be set from anywhere. */
public class BadgeTabManager {
	private static BadgeTabManager instance;
	private final BadgeTabWidget mTabWidget;

	private BadgeTabManager(BadgeTabWidget tabWidget) {
		mTabWidget = tabWidget;
	}

	public static void init(BadgeTabWidget tabWidget) {
		instance = new BadgeTabManager(tabWidget);
	}

	public static BadgeTabManager getInstance() {
		return instance;
	}

	public void setBadgeAtIndex(int num, int index) {
		mTabWidget.setBadgeAtIndex(num, index);
	}
}
