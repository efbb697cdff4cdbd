package com.welvenor.bririvo.HiddenCore.AlramService;

import android.content.Context;
import android.media.MediaPlayer;

// 알림 효과음 재생
public class MySoundPlay {
	private final MediaPlayer mPlayer;

	public MySoundPlay(Context context, int rawResId) {
		mPlayer = MediaPlayer.create(context, rawResId);
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

	public void play() {
		mPlayer.start();
	}
}
