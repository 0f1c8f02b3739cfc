/*
 * Plays looping background music with MediaPlayer and short effects with SoundPool, through static
 * state that init must set up before any other call. soundIds maps raw resource ids to the sample
 * ids SoundPool returns on load, so callers play effects by resource id. enableSound and
 * disableSound switch both effects and music together and store the choice under the "music"
 * preference.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.valravo.popclient.R;

import java.util.HashMap;
import java.util.Map;

public final class SoundPlayer{
	
	private static Context context;

	private static MediaPlayer musicPlayer;
	private static boolean musicEnabled = true;
	private static boolean soundEnabled = true;
	private static SoundPool soundPool;
	/**
	 * Keys are raw resource ids; values are the SoundPool sample ids returned by load.
	 */
	private static Map soundIds;
	/**
	 * Only the first entry is used, as the music track.
	 */
	private static final int[] soundResIds = { R.raw.gambler };
	
	
	public static void init(Context context){
		SoundPlayer.context = context;
		System.out.println("初始化一个音乐文件");
	    musicPlayer = MediaPlayer.create(SoundPlayer.context, SoundPlayer.soundResIds[0]);
	    musicPlayer.setLooping(true);
	    // Allows up to 10 simultaneous streams on the music audio stream.
	    soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
	    soundIds = new HashMap();
	    soundIds.put(R.raw.guloo, soundPool.load(SoundPlayer.context, R.raw.guloo, 1));
	    soundIds.put(R.raw.coin, soundPool.load(SoundPlayer.context, R.raw.coin, 1));
	    soundIds.put(R.raw.youwin, soundPool.load(SoundPlayer.context, R.raw.youwin, 1));
	    soundIds.put(R.raw.youlose, soundPool.load(SoundPlayer.context, R.raw.youlose, 1));
	    soundIds.put(R.raw.gamebegin, soundPool.load(SoundPlayer.context, R.raw.gamebegin, 1));
	    soundIds.put(R.raw.notice, soundPool.load(SoundPlayer.context, R.raw.notice, 1));
	    soundIds.put(R.raw.switchtab, soundPool.load(SoundPlayer.context, R.raw.switchtab, 1));
	}
	
	private static void setMusicEnabled(boolean b) {
	    musicEnabled = b;
	    // Enabling restarts the music from the beginning through playMusic, while disabling only
	    // pauses it.
	    if (b)
	      playMusic();
	    else if (musicPlayer.isPlaying())
	      musicPlayer.pause();
	}
	
	public static void pauseMusic() {
	    if (musicPlayer.isPlaying())
	      musicPlayer.pause();
	}

	public static void playMusic() {
	    if (musicEnabled) {
	      // Seeking to 0 makes each call start the track over instead of resuming it.
	      musicPlayer.seekTo(0);
	      musicPlayer.start();
	    }
	}
	
	public static void disableSound() {
	    SoundPlayer.soundEnabled = false;
	    SoundPlayer.setMusicEnabled(false);
	    Preferences.getInstance().putBooleanPreference(
	    		1, 
	    		"music", 
	    		false);
	}
	
	public static void enableSound() {
	    SoundPlayer.soundEnabled = true;
	    SoundPlayer.setMusicEnabled(true);
	    Preferences.getInstance().putBooleanPreference(
	    		1, 
	    		"music", 
	    		true);
	}  
	
	public static void playSound(int i) {
	    if (soundEnabled) {
	      // An id never loaded in init gives null, and nothing plays.
	      Integer localInteger = (Integer) soundIds.get(Integer.valueOf(i));
	      if (localInteger != null)
	        soundPool.play(localInteger.intValue(), 1.0F, 1.0F, 1, 0, 1.0F);
	    }
	  }
	
	  public static void playGuloo() {
	    if (soundEnabled) {
	      Integer localInteger = (Integer) soundIds.get(R.raw.guloo);
	      if (localInteger != null)
	        soundPool.play(localInteger.intValue(), 5.0F, 5.0F, 1, 0, 1.0F);
	    }
	  }
}
