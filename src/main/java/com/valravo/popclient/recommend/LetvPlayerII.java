/*
 * Plays a video inside a WebView that loads a local HTML page, with a native toolbar, seek bar and
 * like button around it. The constructor builds the views, registers LetvPlayerInterface as the
 * page's "android" object and starts the first load. The page reports play, pause, end, error and
 * time through that bridge, and each report is posted to the handler inherited from LoadingView.
 * handleMessage then turns message codes into icon, toolbar, progress, reload and exit actions. A
 * 13-second timer and WebView errors both send 1008, which retries the load until a third failure
 * in a row shows a retry-or-exit dialog.
 */
package com.valravo.popclient.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.Preferences;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Relies on the activity, container, title, loadingView and handler inherited from LoadingView,
 * and on its showLoading, hideLoading and handleMessage.
 */
public final class LetvPlayerII
  extends LoadingView
{
  /**
   * Set when the page reports the video ended. While set, the play button reloads the page through
   * 1001 instead of toggling playback; onPlay and 1001 clear it.
   */
  boolean replayPending = false;
  /**
   * Mirrors the page's playback state and is changed only by bridge callbacks. It decides whether
   * the toolbar hides itself after 10 seconds.
   */
  boolean playing = false;
  /**
   * Makes the success tag count at most once per load; 1001 resets it.
   */
  boolean successReported = false;
  /**
   * Written only when timeoutCount is 0, so the time logged in onVideoStart covers every retry of
   * one attempt.
   */
  private long loadStartTime = 0L;
  /**
   * Counts consecutive failed loads: onVideoStart resets it, and reaching 3 shows the dialog and
   * resets it too.
   */
  private int timeoutCount = 0;
  /**
   * Set when the web view reports an error for the current load, so onPageFinished does not treat
   * it as a start.
   */
  private boolean loadFailed = false;

  /**
   * One listener for every clickable view, dispatching on the view id.
   */
  private View.OnClickListener clickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      switch (view.getId())
      {
      default:
        return;
      // Tapping the video area or toolbar shows the toolbar and refreshes the play icon. When
      // playing, 1004 arrives 10 seconds later and hides the toolbar if playback is still on then;
      // when paused, 1004 runs at once and keeps it visible.
      case R.id.flMain:
      case R.id.llToolBar:
        LetvPlayerII.this.toolBar.setVisibility(View.VISIBLE);
        LetvPlayerII.this.leftLayout.setVisibility(View.GONE);
        if (LetvPlayerII.this.playing)
        {
          LetvPlayerII.this.handler.sendEmptyMessage(1003);
          LetvPlayerII.this.handler.sendEmptyMessageDelayed(1004, 10000L);
          return;
        }
        LetvPlayerII.this.handler.sendEmptyMessage(1003);
        LetvPlayerII.this.handler.sendEmptyMessage(1004);
        return;
      case R.id.imgPlayPasue:
      case R.id.imgPlayPasueHover:
        // After the video ended, playing again needs a full page reload rather than a toggle.
        if (LetvPlayerII.this.replayPending)
        {
          LetvPlayerII.this.handler.sendEmptyMessage(1001);
          return;
        }
        LetvPlayerII.this.playerInterface.LetvPlayPause();
        return;
      case R.id.llGood:
        if (LetvPlayerII.this.isGood)
        {
          MyApp.showShortToast("您已为该视频点过赞了！");
          return;
        }
        ServerApi.getInstance().praiseVideo(String.valueOf(LetvPlayerII.this.videoId), new ServerApi.ResultListener<ApiResponse2>()
        {
          @Override
          public void onResultGot(ApiResponse2 response, int requestCode)
          {
            // Only request code 123 is accepted; a null response or any other code is reported as
            // a network problem.
            if ((response == null) || (requestCode != 123))
            {
              MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
              return;
            }
            // On 200 the local count goes up by one and the liked state is stored, so later taps
            // hit the isGood check above without a request.
            if (response.getCode() == 200)
            {
              LetvPlayerII player = LetvPlayerII.this;
              player.goodCount = (1 + player.goodCount);
              LetvPlayerII.this.isGood = true;
              LetvPlayerII.this.updatePraise(LetvPlayerII.this.goodCount);
              MyApp.showShortToast("感谢您的支持！");
              Preferences.getInstance().putBooleanPreference(1, "isPostGood", LetvPlayerII.this.isGood);
              return;
            }
            // 501 is treated as "already liked" and changes no local state.
            if (response.getCode() == 501)
            {
              MyApp.showShortToast("您已为该视频点过赞了！");
              return;
            }
            MyApp.showShortToast(response.getMessage());
          }
        });
        return;
      // The three category buttons close the activity with RESULT_OK (-1) and a "position" extra
      // of 0, 2 or 3 for the caller.
      case R.id.btnEmservice:
        Intent serviceIntent = new Intent();
        serviceIntent.putExtra("position", 0);
        LetvPlayerII.this.activity.setResult(-1, serviceIntent);
        LetvPlayerII.this.activity.finish();
        return;
      case R.id.btnEmpack:
        Intent packIntent = new Intent();
        packIntent.putExtra("position", 2);
        LetvPlayerII.this.activity.setResult(-1, packIntent);
        LetvPlayerII.this.activity.finish();
        return;
      // This case falls out of the switch into the code below, which gives position 3.
      case R.id.btnEmsoft:
      }
      Intent softIntent = new Intent();
      softIntent.putExtra("position", 3);
      LetvPlayerII.this.activity.setResult(-1, softIntent);
      LetvPlayerII.this.activity.finish();
    }
  };
  private FrameLayout videoContainer;
  int videoId;
  private ImageView goodIcon;
  private TextView goodText;
  int goodCount;
  boolean isGood;
  private TextView currentTimeText;
  private TextView durationText;
  private SeekBar seekBar;
  private ImageView playPauseButton;
  private ImageView playPauseHover;
  View toolBar;
  View leftLayout;
  WebView webView;
  /**
   * Seeks only when the finger lifts, not while dragging. Progress is in seconds, the same unit as
   * the max from parseDuration and the times from getCurrentTime.
   */
  private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener()
  {
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar)
    {
      int progress = bar.getProgress();
      LetvPlayerII.this.playerInterface.seekTo(progress);
    }
  };
  LetvPlayerInterface playerInterface;
  private Timer timer;
  private String videoDuration;

  /**
   * duration is "HH:mm:ss" text, shown as the total time and turned into the seek bar max.
   * Listeners and the bridge are wired before loadVideo, so no callback can arrive before they
   * exist.
   */
  public LetvPlayerII(Activity activity, FrameLayout layout, String path, String duration)
  {
    super(activity, layout, path);
    View view = LayoutInflater.from(this.activity).inflate(R.layout.letv_player_ii, null);
    this.toolBar = view.findViewById(R.id.llToolBar);
    this.leftLayout = view.findViewById(R.id.llVideoLeft);
    this.seekBar = ((SeekBar)view.findViewById(R.id.sbSlidBar));
    this.goodText = ((TextView)view.findViewById(R.id.tvGood));
    this.goodIcon = ((ImageView)view.findViewById(R.id.imgIsGood));
    this.durationText = ((TextView)view.findViewById(R.id.tvDuration));
    this.currentTimeText = ((TextView)view.findViewById(R.id.tvCurrentTime));
    this.playPauseButton = ((ImageView)view.findViewById(R.id.imgPlayPasue));
    this.playPauseHover = ((ImageView)view.findViewById(R.id.imgPlayPasueHover));
    this.videoContainer = ((FrameLayout)view.findViewById(R.id.flVideoContainer));
    this.webView = new WebView(this.activity);
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(false);
    settings.setDisplayZoomControls(false);
    settings.setSupportZoom(false);
    settings.setAppCacheEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    settings.setBlockNetworkImage(false);
    // -1 is LOAD_DEFAULT.
    settings.setCacheMode(-1);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.enableSmoothTransition();
    settings.setAllowFileAccess(true);
    this.webView.setWillNotCacheDrawing(true);
    this.webView.setKeepScreenOn(true);
    this.webView.clearCache(true);
    this.playerInterface = new LetvPlayerInterface();
    // Must be registered before loadUrl for the page to see the object named "android".
    this.webView.addJavascriptInterface(this.playerInterface, "android");
    settings.setPluginState(WebSettings.PluginState.ON);
    this.webView.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public void onProgressChanged(WebView view, int newProgress)
      {
        super.onProgressChanged(view, newProgress);
      }
    });
    this.webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public void onPageFinished(WebView view, String url)
      {
        Log.i("MyWebViewPlayer", "onPageFinished " + url);
        // After onReceivedError the page may still finish loading; the flag keeps that failed load
        // from hiding the loader and counting as a start.
        if (!LetvPlayerII.this.loadFailed)
          LetvPlayerII.this.onVideoStart();
        super.onPageFinished(view, url);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
      {
        Log.i("MyWebViewPlayer", "onReceivedError errorCode:" + errorCode + ";description:" + description + ";failingUrl:" + failingUrl);
        // Sends the same 1008 as the timeout, so errors and timeouts share one retry count.
        LetvPlayerII.this.loadFailed = true;
        LetvPlayerII.this.handler.sendEmptyMessage(1008);
        super.onReceivedError(view, errorCode, description, failingUrl);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        // Returning true means the WebView drops every navigation the page starts, so it stays on
        // the player page.
        return true;
      }
    });
    // -1 is MATCH_PARENT; the negative 16-pixel margins push the web view past each edge of its
    // container.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
    params.topMargin = -16;
    params.leftMargin = -16;
    params.rightMargin = -16;
    params.bottomMargin = -16;
    this.webView.setEnabled(false);
    this.webView.setLayoutParams(params);
    this.webView.setScrollBarStyle(0);
    this.videoContainer.addView(this.webView);
    this.container.addView(view);
    // Added after the player layout so the loading view draws on top of it.
    this.container.addView(this.loadingView);
    this.toolBar.setOnClickListener(this.clickListener);
    this.playPauseButton.setOnClickListener(this.clickListener);
    this.playPauseHover.setOnClickListener(this.clickListener);
    this.seekBar.setOnSeekBarChangeListener(this.seekListener);
    view.findViewById(R.id.flMain).setOnClickListener(this.clickListener);
    view.findViewById(R.id.btnLike).setOnClickListener(this.clickListener);
    view.findViewById(R.id.llGood).setOnClickListener(this.clickListener);
    view.findViewById(R.id.btnEmpack).setOnClickListener(this.clickListener);
    view.findViewById(R.id.btnEmsoft).setOnClickListener(this.clickListener);
    view.findViewById(R.id.btnEmservice).setOnClickListener(this.clickListener);
    this.videoDuration = duration;
    showTime(this.currentTimeText, 0);
    this.durationText.setText(this.videoDuration);
    this.seekBar.setMax(parseDuration(this.videoDuration));
    Intent intent = activity.getIntent();
    // Missing extras fall back to id 0, 0 likes and not liked.
    this.videoId = intent.getIntExtra("id", 0);
    this.goodCount = intent.getIntExtra("good", 0);
    this.isGood = intent.getBooleanExtra("isGood", false);
    updatePraise(this.goodCount);
    loadVideo(this.title);
  }

  /**
   * Fields 10, 12 and 13 are Calendar.HOUR, MINUTE and SECOND. For example "01:02:03" gives 3600 +
   * 120 + 3 = 3723. A null, empty or unparsable string returns 0, which leaves the seek bar max at
   * 0.
   */
  private static int parseDuration(String duration)
  {
    int i = 0;
    if (!TextUtils.isEmpty(duration))
    {
      try
      {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(duration));
        int hourSeconds = 0 + 60 * (60 * calendar.get(10));
        int minutes = calendar.get(12);
        int withMinutes = hourSeconds + minutes * 60;
        int secs = calendar.get(13);
        int total = withMinutes + secs;
        i = total;
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }
    }
    return i;
  }

  /**
   * A count of 0 shows the plain label, and 5 shows "赞(5)". The icon follows isGood, not the
   * count, so isGood must be updated before calling.
   */
  private void updatePraise(int count)
  {
    this.goodText.setText(count == 0 ? "赞" : "赞(" + count + ")");
    this.goodIcon.setImageResource(this.isGood ? R.drawable.ic_best_praise_press : R.drawable.ic_best_praise_normal);
  }

  /**
   * Splits seconds into hours, minutes and seconds, so 3723 shows "01:02:03". Hours are not
   * wrapped, so 360000 seconds shows "100:00:00".
   */
  private static void showTime(TextView textView, int seconds)
  {
    int hours = seconds / 3600;
    int minutes = seconds % 3600 / 60;
    int secs = seconds % 60;
    textView.setText(String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(secs) }));
  }

  /**
   * Hides the web view and shows the loader until onVideoStart. loadFailed is cleared before
   * loadUrl, so an error from the previous attempt cannot block this one. The old timer is
   * cancelled so only one timeout is ever pending.
   */
  private void loadVideo(String path)
  {
    String url = "file://" + path;
    showLoading();
    this.webView.setVisibility(View.GONE);
    this.playPauseHover.setVisibility(View.INVISIBLE);
    if (this.timeoutCount == 0)
      this.loadStartTime = System.currentTimeMillis();
    this.loadFailed = false;
    this.webView.loadUrl(url);
    Log.i("MyWebViewPlayer", url);
    if (this.timer != null)
      this.timer.cancel();
    this.timer = new Timer();
    // Treat the load as failed if the page has not finished within 13 seconds
    this.timer.schedule(new TimerTask()
    {
      @Override
      public void run()
      {
        // TimerTask runs on the Timer's own thread, so it only sends a message and the handler
        // does the UI work.
        LetvPlayerII.this.handler.sendEmptyMessage(1008);
      }
    }
    , 13000L);
  }

  /**
   * Reached from onPageFinished or message 1007. Cancelling the timer here stops a late 1008 from
   * reloading a page that already started.
   */
  final void onVideoStart()
  {
    hideLoading();
    this.timeoutCount = 0;
    showTime(this.currentTimeText, 0);
    this.webView.setVisibility(View.VISIBLE);
    AnalyticsEvents.trackEvent("视频开始播放");
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer = null;
    }
    Log.i("MyWebViewPlayer", "加载视频耗时：" + (System.currentTimeMillis() - this.loadStartTime) + " 毫秒");
  }

  @Override
  public final boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // Reload requested by a tap after the end, by a 1008 retry or by the dialog's retry button. It
    // clears both flags so the next onPlay counts again.
    case 1001:
      this.replayPending = false;
      this.successReported = false;
      loadVideo(this.title);
      IntentionTagManager.getInstance().incrementTag("TAB_VIDEO_WATCH_COUNT");
      break;
    case 1002:
      this.activity.finish();
      break;
    case 1003:
      if (this.playing)
      {
        this.playPauseHover.setVisibility(View.INVISIBLE);
        this.playPauseButton.setImageResource(R.drawable.pause_selector);
        this.playPauseHover.setBackgroundResource(R.drawable.pause_hover_selector);
      }
      else
      {
        this.playPauseHover.setVisibility(View.VISIBLE);
        this.playPauseButton.setImageResource(R.drawable.play_selector);
        this.playPauseHover.setBackgroundResource(R.drawable.play_hover_selector);
      }
      break;
    // 0 is VISIBLE and 4 is INVISIBLE. playing is read when the message runs, not when it was
    // sent.
    case 1004:
      View view = this.toolBar;
      int visibility = !this.playing ? 0 : 4;
      view.setVisibility(visibility);
      break;
    // arg1 is the page's current time in seconds and drives both the seek bar and the time label.
    case 1005:
      this.seekBar.setProgress(msg.arg1);
      showTime(this.currentTimeText, msg.arg1);
      break;
    case 1007:
      onVideoStart();
      break;
    // First and second failures in a row reload at once through 1001. The third resets the count,
    // cancels the timer and shows a dialog whose buttons send 1001 (retry) or 1002 (exit) through
    // the handler.
    case 1008:
      hideLoading();
      this.timeoutCount = (1 + this.timeoutCount);
      if (this.timeoutCount == 3)
      {
        this.timeoutCount = 0;
        if (this.timer != null)
          this.timer.cancel();
        this.webView.setVisibility(View.GONE);
        IntentionTagManager.getInstance().incrementTag("TAB_VIDEO_WATCH_TIMEOUT_COUNT");
        DialogUtil.getInstance().showScrollMsgIIDialog(this.activity, this.container, "无法播放视频", "无法播放视频，请检查网络设置或重试", "重试", "退出", this.handler, 1001, 1002);
      }
      else
      {
        this.handler.sendEmptyMessage(1001);
      }
      Log.i("MyWebViewPlayer", "mTimeCount = " + this.timeoutCount);
      break;
    default:
      break;
    }
    // Every message reaches the superclass as well; codes without a case here, such as 1006 from
    // getDuration, reach only the superclass.
    return super.handleMessage(msg);
  }

  @Override
  public final void loadData()
  {
    try
    {
      // Resumes the page and the timers that refreshView pauses. WebView timers are process-wide,
      // so this affects every WebView in the app.
      this.webView.onResume();
      this.webView.resumeTimers();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Pauses the page before the WebView itself. pause() only posts a task, so javascript:pause()
   * runs after this method returns. onPause is looked up by name through reflection. If the lookup
   * or call throws, pauseTimers is skipped and the error is only printed.
   */
  @Override
  public final void refreshView()
  {
    this.playerInterface.pause();
    try
    {
      WebView view = this.webView;
      Method onPause = view.getClass().getMethod("onPause");
      Object[] noArgs = new Object[0];
      onPause.invoke(view, noArgs);
      this.webView.pauseTimers();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Cancels any pending timeout so no 1008 arrives after release; the catch swallows any exception
   * silently.
   */
  @Override
  public final void release()
  {
    try
    {
      if (this.timer != null)
      {
        this.timer.cancel();
        this.timer = null;
      }
      return;
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Exposed to the page as "android". Bridge methods run on a WebView background thread, so each
   * posts its work to the handler before touching views or the WebView. Some methods report page
   * events to Java; others send commands to the page through javascript: URLs.
   */
  final class LetvPlayerInterface
  {
    LetvPlayerInterface()
    {
    }

    /**
     * Calls the page function of the same name.
     */
    @JavascriptInterface
    public final void FullScreen()
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          LetvPlayerII.this.webView.loadUrl("javascript:FullScreen()");
        }
      });
    }

    @JavascriptInterface
    public final void LetvPlayPause()
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          LetvPlayerII.this.webView.loadUrl("javascript:LetvPlayPause()");
        }
      });
    }

    /**
     * The page reports its position in seconds; the value is forwarded as message 1005.
     */
    @JavascriptInterface
    public final void getCurrentTime(final int currentTime)
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          Message msg = LetvPlayerII.this.handler.obtainMessage();
          msg.arg1 = currentTime;
          msg.what = 1005;
          LetvPlayerII.this.handler.sendMessage(msg);
        }
      });
    }

    /**
     * Forwarded as message 1006, which handleMessage here has no case for.
     */
    @JavascriptInterface
    public final void getDuration(final int duration)
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          Message msg = LetvPlayerII.this.handler.obtainMessage();
          msg.arg1 = duration;
          msg.what = 1006;
          LetvPlayerII.this.handler.sendMessage(msg);
        }
      });
    }

    @JavascriptInterface
    public final void isReadyState(boolean ready)
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
        }
      });
    }

    /**
     * Marks the video as ended so the next play tap reloads, then refreshes the icon and shows the
     * toolbar.
     */
    @JavascriptInterface
    public final void onEnded(final boolean ended)
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          Log.i("MyWebViewPlayer", "onEnded = " + ended);
          LetvPlayerII.this.playing = false;
          LetvPlayerII.this.replayPending = true;
          if (LetvPlayerII.this.playing)
          {
            LetvPlayerII.this.handler.sendEmptyMessage(1003);
            LetvPlayerII.this.handler.sendEmptyMessageDelayed(1004, 10000L);
            return;
          }
          LetvPlayerII.this.handler.sendEmptyMessage(1003);
          LetvPlayerII.this.handler.sendEmptyMessage(1004);
        }
      });
    }

    /**
     * A playback error takes the same 1008 retry path as a load timeout.
     */
    @JavascriptInterface
    public final void onError(final boolean error)
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          LetvPlayerII.this.playing = false;
          Log.i("MyWebViewPlayer", "onError = " + error);
          LetvPlayerII.this.handler.sendEmptyMessage(1008);
        }
      });
    }

    @JavascriptInterface
    public final void onPause(final boolean paused)
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          LetvPlayerII.this.playing = false;
          Log.i("MyWebViewPlayer", "onPause = " + paused);
          if (LetvPlayerII.this.playing)
          {
            LetvPlayerII.this.handler.sendEmptyMessage(1003);
            LetvPlayerII.this.handler.sendEmptyMessageDelayed(1004, 10000L);
            return;
          }
          LetvPlayerII.this.handler.sendEmptyMessage(1003);
          LetvPlayerII.this.handler.sendEmptyMessage(1004);
        }
      });
    }

    /**
     * Counts a successful watch once per load. When playing, it schedules the toolbar to hide 10
     * seconds later; otherwise it keeps the toolbar shown.
     */
    @JavascriptInterface
    public final void onPlay(final boolean isPlaying)
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          LetvPlayerII.this.replayPending = false;
          LetvPlayerII.this.playing = isPlaying;
          if (!LetvPlayerII.this.successReported)
          {
            LetvPlayerII.this.successReported = true;
            IntentionTagManager.getInstance().incrementTag("TAB_VIDEO_WATCH_SUCCESS_COUNT");
          }
          if (LetvPlayerII.this.playing)
          {
            LetvPlayerII.this.handler.sendEmptyMessage(1003);
            LetvPlayerII.this.handler.sendEmptyMessageDelayed(1004, 10000L);
            return;
          }
          LetvPlayerII.this.handler.sendEmptyMessage(1003);
          LetvPlayerII.this.handler.sendEmptyMessage(1004);
        }
      });
    }

    /**
     * Updates only the flag and leaves the icon and toolbar unchanged; later 1003 or 1004 messages
     * read the new value.
     */
    @JavascriptInterface
    public final void onPlaying(final boolean isPlaying)
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          LetvPlayerII.this.playing = isPlaying;
          Log.i("MyWebViewPlayer", "onPlaying = " + isPlaying);
        }
      });
    }

    @JavascriptInterface
    public final void pause()
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          LetvPlayerII.this.webView.loadUrl("javascript:pause()");
        }
      });
    }

    @JavascriptInterface
    public final void play()
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          LetvPlayerII.this.webView.loadUrl("javascript:play()");
        }
      });
    }

    /**
     * Both calls post to the same handler in order, so the seek to 1 reaches the page before play.
     */
    @JavascriptInterface
    public final void rePlay()
    {
      seekTo(1);
      play();
    }

    /**
     * The position goes into the script as a quoted string literal, for example
     * javascript:seekTo('42').
     */
    @JavascriptInterface
    public final void seekTo(final int position)
    {
      LetvPlayerII.this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          Log.i("MyWebViewPlayer", "seekTo = " + position);
          LetvPlayerII.this.webView.loadUrl("javascript:seekTo('" + position + "')");
        }
      });
    }
  }
}
