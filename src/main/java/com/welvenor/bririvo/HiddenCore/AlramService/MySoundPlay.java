package com.welvenor.bririvo.HiddenCore.AlramService;

import android.content.Context;
import android.media.MediaPlayer;

// 알림 효과음 재생 (the service keeps one player and plays it again on each new mail)
public class MySoundPlay {
	private final MediaPlayer mPlayer;

	public MySoundPlay(Context context, int rawResId) {
		mPlayer = MediaPlayer.create(context, rawResId);
	}

	public void play() {
		mPlayer.start();
	}
}
