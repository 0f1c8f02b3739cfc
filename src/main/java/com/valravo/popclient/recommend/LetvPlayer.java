/*
 * Plays a video in a WebView page with native controls on top: a play/pause icon, a seek bar, a
 * time label and two control bars. Bridge methods callable from the page post to the shared
 * handler. The posted code either calls page functions through javascript: URLs or sends numbered
 * messages that handleMessage turns into view changes. Message 1001 loads the page and 1007 marks
 * it loaded. 1008 shows a retry dialog and is sent on a page error, a reported error or a
 * 30-second timeout.
 */
package com.valravo.popclient.recommend;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.IntentionTagManager;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public final class LetvPlayer extends LoadingView {
  /**
   * Bridge between the page and native code. Every method hands its work to handler.post, so page
   * callbacks touch the views and flags on the handler's thread rather than on the thread the
   * WebView calls them on.
   */
  final class LetvPlayerInterface {

    @JavascriptInterface
    public final void FullScreen() {
        handler.post(new Runnable() {

            public final void run() {
                webView.loadUrl("javascript:FullScreen()");
            }

        });
    }

    @JavascriptInterface
    public final void LetvPlayPause() {
        handler.post(new Runnable() {

            public final void run() {
                webView.loadUrl("javascript:LetvPlayPause()");
            }

        });
    }

    @JavascriptInterface
    public final void getCurrentTime(final int currentTime) {
        handler.post(new Runnable() {

            public final void run() {
                Message msg = handler.obtainMessage();
                msg.arg1 = currentTime;
                msg.what = 1005;
                handler.sendMessage(msg);
            }

        });
    }

    @JavascriptInterface
    public final void getDuration(final int duration) {
        handler.post(new Runnable() {

            public final void run() {
                Message msg = handler.obtainMessage();
                msg.arg1 = duration;
                msg.what = 1006;
                handler.sendMessage(msg);
            }

        });
    }

    @JavascriptInterface
    public final void isReadyState(final boolean isReady) {
        handler.post(new Runnable() {

            public final void run() {

            }

        });
    }

    @JavascriptInterface
    public final void onEnded(final boolean isEnded) {
        // Marks playback finished, so a later play tap restarts through 1001. With playing
        // cleared, 1003 and 1004 are sent at once, showing the play icon and both control bars.
        handler.post(new Runnable() {

            public final void run() {
                Log.i("MyWebViewPlayer", "onEnded = " + isEnded);
                playing = false;
                ended = true;
                if (playing) {
                    handler.sendEmptyMessage(1003);
                    handler.sendEmptyMessageDelayed(1004, 6000L);
                } else {
                    handler.sendEmptyMessage(1003);
                    handler.sendEmptyMessage(1004);
                }
            }

        });
    }

    @JavascriptInterface
    public final void onError(final boolean isError) {
        handler.post(new Runnable() {

            public final void run() {
                playing = false;
                Log.i("MyWebViewPlayer", "onError = " + isError);
                handler.sendEmptyMessage(1008);
            }

        });
    }

    @JavascriptInterface
    public final void onPause(final boolean isPause) {
        handler.post(new Runnable() {

            public final void run() {
                playing = false;
                Log.i("MyWebViewPlayer", "onPause = " + isPause);
                if (playing) {
                    handler.sendEmptyMessage(1003);
                    handler.sendEmptyMessageDelayed(1004, 6000L);
                } else {
                    handler.sendEmptyMessage(1003);
                    handler.sendEmptyMessage(1004);
                }
            }

        });
    }

    @JavascriptInterface
    public final void onPlay(final boolean isPlaying) {
        handler.post(new Runnable() {

            // successReported is cleared by message 1001, so the success tag is counted once per
            // load, on the first play event. A playing state updates the icon now and hides the
            // control bars after 6 seconds; a paused state shows them at once.
            public final void run() {
                ended = false;
                playing = isPlaying;
                if (!successReported) {
                    successReported = true;
                    IntentionTagManager.getInstance().incrementTag("TAB_VIDEO_WATCH_SUCCESS_COUNT");
                }
                if (playing) {
                    handler.sendEmptyMessage(1003);
                    handler.sendEmptyMessageDelayed(1004, 6000L);
                } else {
                    handler.sendEmptyMessage(1003);
                    handler.sendEmptyMessage(1004);
                }
            }

        });
    }

    @JavascriptInterface
    public final void onPlaying(final boolean isPlaying) {
        handler.post(new Runnable() {

            public final void run() {
                playing = isPlaying;
                Log.i("MyWebViewPlayer", "onPlaying = " + isPlaying);
            }

        });
    }

    @JavascriptInterface
    public final void pause() {
        handler.post(new Runnable() {

            public final void run() {
                webView.loadUrl("javascript:pause()");
            }

        });
    }

    @JavascriptInterface
    public final void play() {
        handler.post(new Runnable() {

            public final void run() {
                webView.loadUrl("javascript:play()");
            }

        });
    }

    @JavascriptInterface
    public final void rePlay() {
        // Both steps post runnables to the same handler, so the seek to 1 reaches the page before
        // play does.
        seekTo(1);
        play();
    }

    @JavascriptInterface
    public final void seekTo(final int slidTo) {
        handler.post(new Runnable() {

            public final void run() {
                Log.i("MyWebViewPlayer", "seekTo = " + slidTo);
                webView.loadUrl("javascript:seekTo('" + slidTo + "')");
            }

        });
    }
  }

	View topControls, bottomControls;
	private ImageView playPauseIcon, playPauseBackground;
	private TextView timeText;
	private SeekBar seekBar;
	private Timer timeoutTimer;

	WebView webView;
	LetvPlayerInterface jsBridge;
	/**
	 * ended picks restart versus toggle on a play tap; playing decides whether the controls hide
	 * after a delay; successReported limits the success tag to one count per load.
	 */
	boolean ended, playing, successReported;

	protected LetvPlayer() {
		super(null, null, null);
	}


	/**
	 * Calls WebView.onPause by reflection, then pauseTimers, which pauses timers for all WebViews
	 * in the process; any exception is printed and swallowed.
	 */
	private void pauseWebView() {
		try {
			Method pause = webView.getClass().getMethod("onPause");
			pause.invoke(webView);
			webView.pauseTimers();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	@JavascriptInterface
	public final void loadData() {
		try {
			Method pause = webView.getClass().getMethod("onResume");
			pause.invoke(webView);

			webView.resumeTimers();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	@JavascriptInterface
	public final void refreshView() {
		jsBridge.pause();
		pauseWebView();
	}

	@Override
	@JavascriptInterface
	public final void release() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}

		pauseWebView();
		webView.stopLoading();
		webView.loadData("<a></a>", "text/html", "utf-8"); // 加载空页面
		webView.clearCache(true);
		webView.clearHistory();
		container.removeAllViews();
		webView.removeAllViews();
		handler.removeCallbacksAndMessages(null);
		webView.destroy();
		webView = null;
		container = null;

		System.gc();
	}

	/**
	 * Formats a count of seconds as HH:MM:SS. For 3725: hour 3725/3600 = 1, minute 125/60 = 2,
	 * second 3725%60 = 5, giving 01:02:05. Hours are not wrapped, so 360000 seconds prints
	 * 100:00:00.
	 */
	private static void setTimeText(TextView timeText, int time) {
		int hour, minute, second;
		hour = time / 3600;
		minute = time % 3600 / 60;
		second = time % 60;
		timeText.setText(String.format("%02d:%02d:%02d", hour, minute, second));
	}

	/**
	 * 处理视频播放消息
	 */
	@Override
	@JavascriptInterface
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1001: // 开始播放
				ended = false;
				successReported = false;
				String url = "file://" + this.title;
				showLoading();
				webView.setVisibility(View.GONE);
				playPauseBackground.setVisibility(View.INVISIBLE);
				webView.loadUrl(url);
				Log.i("MyWebViewPlayer", url);
				// Starts the 30-second load timeout. The task runs on the Timer thread and only
				// sends 1008 through the handler; 1007, 1008 and release cancel it.
				timeoutTimer = new Timer();
				timeoutTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						handler.sendEmptyMessage(1008);
					}
				}, 30000);

				IntentionTagManager.getInstance().incrementTag("TAB_VIDEO_WATCH_COUNT");
				break;
			case 1002: // 退出播放
				activity.finish();
				break;
			case 1003: // 暂停/播放按钮
				if (playing) {
					playPauseBackground.setVisibility(View.INVISIBLE);
					playPauseIcon.setImageResource(R.drawable.pause_selector);
					playPauseBackground.setBackgroundResource(R.drawable.pause_hover_selector);
				} else {
					playPauseBackground.setVisibility(View.VISIBLE);
					playPauseIcon.setImageResource(R.drawable.play_selector);
					playPauseBackground.setBackgroundResource(R.drawable.play_hover_selector);
				}
				break;
			case 1004: // 自动隐藏播放栏
				int visibility = playing ? View.INVISIBLE : View.VISIBLE;
				topControls.setVisibility(visibility);
				bottomControls.setVisibility(visibility);
				break;
			case 1005: // 更新进度条
				// arg1 serves both as seek bar progress and as seconds for the label, so the
				// page's current time and duration must use the same unit.
				seekBar.setProgress(msg.arg1);
				setTimeText(timeText, msg.arg1);
				break;
			case 1006: // 视频时长
				seekBar.setMax(msg.arg1);
				break;
			case 1007: // 播放页面加载完毕，开始播放视频
				hideLoading();
				setTimeText(timeText, 0);
				webView.setVisibility(View.VISIBLE);
				AnalyticsEvents.trackEvent("视频开始播放");

				// The page has loaded, so the timeout is no longer needed; the page's play/pause
				// toggle is then called to start the video.
				if (timeoutTimer != null) {
					timeoutTimer.cancel();
					timeoutTimer = null;
				}
				jsBridge.LetvPlayPause();
				break;
			case 1008: // 播放失败
				if (timeoutTimer != null) {
					timeoutTimer.cancel();
					timeoutTimer = null;
				}
				hideLoading();
				webView.setVisibility(View.GONE);
				IntentionTagManager.getInstance().incrementTag("TAB_VIDEO_WATCH_TIMEOUT_COUNT");
				// The retry button sends 1001, which reloads the page and restarts the timeout;
				// the exit button sends 1002, which finishes the activity.
				DialogUtil.getInstance().showScrollMsgIIDialog(activity, container,
						 "无法播放视频", "无法播放视频，请检查网络设置或重试"
						, "重试", "退出", handler, 1001, 1002);
		}
		return super.handleMessage(msg);
	}
}
