package gameengine.jvhe.unifyplatform.ndk;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.sound.UPSound;

import java.util.HashMap;

import zxln.fj.NDKActivity;

public class NDKSound extends UPSound {

	// type 1 plays through MediaPlayer, type 0 through the shared SoundPool
	public NDKSound(int id, int type) {
		this.type = type;
		resId = id;

		// SoundPool effects are loaded at construction; music is made only when played.
		if (type == 0) {
			soundPoolMap.put(id,
					soundPool.load(NDKActivity.getInstance(), id, 1));
		}

		// The audio manager and volumes are static and read only once, by the first sound built.
		if (audioManager == null) {

			audioManager = (AudioManager) NDKActivity.getInstance()
					.getSystemService(Context.AUDIO_SERVICE);
			maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取最大音乐音量
			currentVol = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前音量
		}
	}

	@Override
	public void play() {
		if (type == 1) {

			// Only one MediaPlayer is shared by all music, so playing any music track releases the
			// one before it.
			if (music != null) {
				music.release();
				music = null;
			}

			music = MediaPlayer.create(NDKActivity.getInstance(), resId);

			// A loop of -1 loops forever; otherwise the completion listener counts down a copy of
			// loop and restarts until it reaches 0.
			if (loop == -1) {
				music.setLooping(true);
			}

			music.start();

			final int[] remaining = { loop };
			music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					remaining[0]--;

					if (remaining[0] == 0) {
						music.stop();
					} else {
						music.start();
					}
				}
			});
		} else if (type == 0) {
			if (!isPlayEnable()) {
				return;
			}

			Integer soundId = soundPoolMap.get(resId);
			if (soundId == null) {
				return;
			}

			// SoundPool takes extra repeats, so loop 1 plays once; loop -1 stays endless. currentVol
			// is the whole stream step count, not a 0 to 1 volume.
			streamID = soundPool.play(soundId, currentVol, currentVol, 1,
					loop == -1 ? -1 : loop - 1, 1f);
			// SoundPool returns 0 when play fails; pause and stop act on the last effect played by
			// this NDKSound.
			if (streamID == 0) {
				UPDebugTools.logWarn("play soundId===" + soundId + "failed!!");
			}

		}

	}

	// 增加音量的方法
	public static void setVolumeUp() {
		currentVol += 1;
		// The stored volume is clamped to the range 0 to maxVol; the system volume is changed only
		// while it is inside that range.
		if (currentVol > maxVol) {
			currentVol = maxVol;
		} else {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVol, 0);
		}
	}

	// 减少音量的方法
	public static void setVolumeDown() {
		currentVol -= 1;
		if (currentVol < 0) {
			currentVol = 0;
		} else {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVol, 0);
		}
	}

	@Override
	public void pause() {
		if (type == 1) {
			if (music != null) {
				if (music.isPlaying()) {
					music.pause();
				}
			}
		} else if (type == 0) {
			if (streamID != 0) {
				soundPool.pause(streamID);
			}
		}

	}

	@Override
	public void stop() {
		if (type == 1) {
			if (music != null) {
				if (music.isPlaying()) {
					music.stop();
				}
			}
		} else if (type == 0) {
			if (streamID != 0) {
				soundPool.stop(streamID);
			}
		}
	}

	@Override
	public void release() {
		if (type == 1) {
			if (music != null) {
				music.release();
				music = null;
			}
		} else if (type == 0) {
			// A second release finds no soundId and has nothing to unload.
			Integer soundId = soundPoolMap.get(resId);
			if (soundId != null) {
				soundPool.unload(soundId);
			}
			soundPoolMap.remove(resId);
		}
	}

	@Override
	public void setLoop(int loop) {
		this.loop = loop;
	}

	@Override
	public int getType() {
		return type;
	}

	private int resId = 0;

	private static MediaPlayer music;
	private static SoundPool soundPool = new SoundPool(NDKSound.MAX_PLAY_SOUND_NUM,
			AudioManager.STREAM_MUSIC, 100);

	private static HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
	private static AudioManager audioManager = null;

	private static int maxVol = 0;

	// 设置音量相关的一些变量
	private static int currentVol = 0;

	private int streamID = 0;

	private final static int MAX_PLAY_SOUND_NUM = 10;
}
