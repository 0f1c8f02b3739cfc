/*
 * Hosts one embedded activity per tab as pages of a ViewPager. Each child is started through a
 * LocalActivityManager, and its decor view becomes the page. Both the page list and the tab index
 * fields come from the mission-counts map, keyed 0 to 7. onCreate fills the static instance,
 * manager and pager that the static helpers rely on, and onDestroy destroys the children and
 * clears those statics. Results come back through onActivityResult and go to payments, the focus
 * page or the last registered child callback.
 */
package com.valravo.popclient.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chinaMobile.MobileAgent;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.AboutMeActivity;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.askstock.AskStockActivity;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.gift.GiftActivity;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.model.IndexedLinkedMap;
import com.valravo.popclient.rank.RankActivity;
import com.valravo.popclient.recommend.FocusActivity;
import com.valravo.popclient.recommend.VideoPlayerActivity;
import com.valravo.popclient.state.CurrentUi;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.thumb.NewThumbActivity;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.RechargeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ViewPagerActivity
  extends PopbackableActivity
{
  // Maps page position to ChildPageCallback. It is created empty in onCreate; this class only
  // reads it, clears it and sets it to null.
  public static Map childActivities;
  // Maps page position to true once loadChild has notified that child; a missing entry is what
  // makes instantiateItem call loadChild.
  public static  Map loadedChildren;
  private static ViewPagerActivity instance = null;
  private static LocalActivityManager localActivityManager = null;
  private final String logTag = ViewPagerActivity.class.getSimpleName() + " ";
  private static ViewPager viewPager = null;
  // These defaults are overwritten by the static block below, which runs after the field
  // initializers in textual order.
  public static int tabMarket = 0;
  public static int tabGame = 1;
  public static int tabRank = 2;
  public static int tabAboutMe = 3;
  public static int tabGift = 4;
  public static int tabFocus = 5;
  public static int tabThumb = 6;
  public static int tabAskStock = 7;
  // One shared payment handler, given both to the balance-low dialog and to handlePayResult.
  static Handler resultHandler = new PaymentHandler();
  int initialPosition = 0;
  // -1 means there was no initialTab extra; any other value posts message 0 to delayHandler one
  // second after the pager is set up.
  int initialTab = -1;
  int currentTab = 0;
  // Only the most recent caller of startChildActivityForResult is kept, and it receives the
  // results that onActivityResult does not route elsewhere.
  ChildPageCallback childCallback;
  Handler delayHandler = new ViewPagerHandler(this);

  public static Activity findActivity(String tag)
  {
    if (localActivityManager != null)
      return localActivityManager.getActivity(tag);
    return null;
  }

  // Runs once, when the class is first initialized, and reads the map as it is at that moment;
  // later changes to the map do not move these indices.
  static
  {
	  // each tab's page index is the position of its key in the mission map
	  tabMarket = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(0));
	  tabGame = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(1));
	  tabRank = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(2));
	  tabAboutMe = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(3));
	  tabGift = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(4));
	  tabFocus = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(5));
	  tabThumb = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(6));
	  tabAskStock = MissionUtil.getMissionCounts().indexOf(Integer.valueOf(7));
  }

  // The tag names the child inside the manager, and onDestroy destroys children by these same
  // tags.
  private static View startChildActivity(String tag, Intent intent)
  {
    return localActivityManager.startActivity(tag, intent).getDecorView();
  }

  // Relies on the static instance, so a live ViewPagerActivity must exist; the dialog's results go
  // to resultHandler.
  public static void showViewOverlay(View view, long value)
  {
    DialogUtil.getInstance().showBalanceLowDialog(instance, view, value, resultHandler);
  }

  // Request code 1001 is handled in onActivityResult separately from child results.
  public static void startVideoPlayer(Bundle extras)
  {
    Activity activity = instance;
    Intent intent = new Intent(activity, VideoPlayerActivity.class);
    if (extras != null)
      intent.putExtras(extras);
    activity.startActivityForResult(intent, 1001);
  }

  public static void selectTab(int position)
  {
    if (viewPager != null)
      viewPager.setCurrentItem(position);
  }

  public static void showMessage(String message)
  {
	RechargeManager.getInstance();
    RechargeManager.openRechargePage(instance, message);
  }

  // Does nothing for a position with no registered child. Otherwise it calls onChildLoaded and
  // marks the position, so the adapter does not call it again.
  public static void loadChild(int position)
  {
    if ((childActivities != null) && (childActivities.get(Integer.valueOf(position)) != null))
    {
      ((ChildPageCallback)childActivities.get(Integer.valueOf(position))).onChildLoaded();
      loadedChildren.put(Integer.valueOf(position), true);
    }
  }

  public static ViewPagerActivity getInstance()
  {
    return instance;
  }

  private void initViewPager()
  {
    // Pages are added in the map's iteration order, one for each key from 0 to 7; any other key
    // adds no page.
    viewPager = (ViewPager)findViewById(R.id.viewpage);
    ArrayList pages = new ArrayList();
    Iterator iterator = MissionUtil.getMissionCounts().entrySet().iterator();
    while(iterator.hasNext()) {
    	Map.Entry<Integer, Integer> entry = (Map.Entry<Integer, Integer>)iterator.next();
      Intent intent;
      switch (entry.getKey()) {
      case 0:
    	  intent = new Intent(instance, MarketActivity.class);
          pages.add(startChildActivity(MarketActivity.TAG_PREFIX, intent));
    	  break;
      case 1:
    	  intent = new Intent(instance, GameActivity.class);
          pages.add(startChildActivity(GameActivity.TAG, intent));
    	  break;
      case 2:
    	  intent = new Intent(instance, RankActivity.class);
          pages.add(startChildActivity(RankActivity.TAG, intent));
    	  break;
      case 3:
    	  intent = new Intent(instance, AboutMeActivity.class);
          // Passes this activity's fragment extra, defaulting to 0, on to the about-me page.
          intent.putExtra("fragment", getIntent().getIntExtra("fragment", 0));
          pages.add(startChildActivity(AboutMeActivity.TAG, intent));
    	  break;
      case 4:
    	  intent = new Intent(instance, GiftActivity.class);
          pages.add(startChildActivity(GiftActivity.logTag, intent));
    	  break;
      case 5:
    	  intent = new Intent(instance, FocusActivity.class);
          pages.add(startChildActivity(FocusActivity.TAG, intent));
    	  break;
      case 6:
    	  intent = new Intent(instance, NewThumbActivity.class);
          pages.add(startChildActivity(NewThumbActivity.TAG, intent));
    	  break;
      case 7:
    	  intent = new Intent(instance, AskStockActivity.class);
          pages.add(startChildActivity(AskStockActivity.TAG, intent));
    	  break;

      default:
    	  break;
      }
    }
    viewPager.setAdapter(new ViewPagerAdapter(pages));
    // currentTab still equals initialPosition here, so the pager opens on the position extra.
    viewPager.setCurrentItem(this.currentTab);
    if (this.initialTab != -1)
      this.delayHandler.sendEmptyMessageDelayed(0, 1000L);
    // The listener is attached after the first setCurrentItem, so that initial selection is not
    // reported to it.
    viewPager.setOnPageChangeListener(new PageChangeListener(this));
  }

  @Override
  public final void onHide()
  {
    // Goes back to the market tab, then posts message 1 to delayHandler one second later.
    selectTab(tabMarket);
    this.delayHandler.sendEmptyMessageDelayed(1, 1000L);
  }

  @Override
  public final void onRelease()
  {
    // tabAboutMe is boxed to an Integer to match the map's keys; the about-me child then selects
    // its own inner tab 1.
    selectTab(tabAboutMe);
    ((ChildPageCallback)childActivities.get(tabAboutMe)).selectChildTab(1);
  }

  @Override
  public final void onShow()
  {
    selectTab(tabGame);
  }

  @Override
  public final void openCommerceTab()
  {
    selectTab(tabGift);
    ((ChildPageCallback)childActivities.get(tabGift)).selectChildTab(2);
  }

  @Override
  public final void openHoldingsTab()
  {
    selectTab(tabAboutMe);
    ((ChildPageCallback)childActivities.get(tabAboutMe)).selectChildTab(3);
  }

  @Override
  public final void openNewsTab()
  {
    selectTab(tabFocus);
    ((ChildPageCallback)childActivities.get(tabFocus)).selectChildTab(1);
    MissionUtil.getMissionCounts().put(5, 1);
  }

  public final int getCurrentTab()
  {
    return this.currentTab;
  }

  // Only one callback is held. A second call made before the first result arrives sends that
  // result to the newer callback.
  public final void startChildActivityForResult(ChildPageCallback callback, Class activityClass, Bundle extras, int requestCode)
  {
    this.childCallback = callback;
    Intent intent = new Intent(this, activityClass);
    intent.putExtras(extras);
    startActivityForResult(intent, requestCode);
  }

  // Stores the tab and reports a UI index from 20 for market up to 27 for ask-stock; for example,
  // if tabGift is 4, a tab of 4 reports 24. Tabs are tested in this order, and the first match
  // wins.
  protected final void reportTabStat(int tab)
  {
    this.currentTab = tab;
    if (tab == tabMarket)
    	CurrentUi.setCurrentUiIndex(20);
    else if (tab == tabGame)
    	CurrentUi.setCurrentUiIndex(21);
    else if (tab == tabRank)
    	CurrentUi.setCurrentUiIndex(22);
    else if (tab == tabAboutMe)
    	CurrentUi.setCurrentUiIndex(23);
    else if (tab == tabGift)
    	CurrentUi.setCurrentUiIndex(24);
    else if (tab == tabFocus)
    	CurrentUi.setCurrentUiIndex(25);
    else if (tab == tabThumb)
    	CurrentUi.setCurrentUiIndex(26);
    else if (tab == tabAskStock)
    	CurrentUi.setCurrentUiIndex(27);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Request 10 goes to RechargeManager with the shared payment handler, whatever the resultCode
    // is.
    if (requestCode == 10) {
      RechargeManager.getInstance().handlePayResult(data, resultHandler);
    } else {
    
	    // -1 is Activity.RESULT_OK, and request 1001 comes from startVideoPlayer.
	    if ((requestCode == 1001) && (resultCode == -1))
	    {
	      if (data != null)
	      {
	        // Position 0 opens the system chat. Any other value, including -1 when the extra is
	        // missing, is passed to the focus page as its inner tab.
	        int i = data.getIntExtra("position", -1);
	        if (i == 0)
	          NavController.openChatSimple("【系统提示】综合一");
	        else
	          ((ChildPageCallback)childActivities.get(tabFocus)).selectChildTab(i);
	      }
	    }
	    else
	    {
	      Log.d("store", "ViewPagerActivity onActivityResult=>requestCode=" + requestCode + ",resultCode=" + resultCode);
	      // Any other request reaches childCallback only when resultCode is RESULT_OK.
	      if (resultCode == -1)
	        this.childCallback.onChildResult(requestCode, resultCode, data);
	    }
      
	}
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Log.d("popOOM", this.logTag + "onCreate()");
    setContentView(R.layout.viewpager_activity);
    // The statics are set before initViewPager because startChildActivity needs the manager and
    // the page intents use instance.
    childActivities = new HashMap();
    loadedChildren = new HashMap();
    instance = this;
    localActivityManager = new LocalActivityManager(this, true);
    localActivityManager.dispatchCreate(savedInstanceState);
    this.initialPosition = getIntent().getIntExtra("position", this.initialPosition);
    this.initialTab = getIntent().getIntExtra("initialTab", this.initialTab);
    this.currentTab = this.initialPosition;
    initViewPager();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    Log.d("popOOM", this.logTag + "onDestroy()");
    // Walks keys 0 up to size minus 1 and removes each child from NavController.activities and
    // MyApp.messageList.
    for (int i = 0; i < childActivities.size(); i++)
    {
      ChildPageCallback child = (ChildPageCallback)childActivities.get(Integer.valueOf(i));
      Log.e("popOOM", "child " + i + " onParentDestroyed!");
      NavController.activities.remove(child);
      MyApp.messageList.remove(child);
    }
    // Destroys each child by the tag it was started under; removeAllActivities then drops any that
    // remain.
    localActivityManager.destroyActivity(MarketActivity.TAG_PREFIX, true);
    localActivityManager.destroyActivity(GameActivity.TAG, true);
    localActivityManager.destroyActivity(RankActivity.TAG, true);
    localActivityManager.destroyActivity(AboutMeActivity.TAG, true);
    localActivityManager.destroyActivity(FocusActivity.TAG, true);
    localActivityManager.destroyActivity(GiftActivity.logTag, true);
    localActivityManager.destroyActivity(NewThumbActivity.TAG, true);
    localActivityManager.destroyActivity(AskStockActivity.TAG, true);
    localActivityManager.removeAllActivities();
    childActivities.clear();
    loadedChildren.clear();
    // After this, selectTab, findActivity, loadChild and the adapter's null checks find no pager,
    // manager or map.
    childActivities = null;
    loadedChildren = null;
    localActivityManager = null;
    viewPager = null;
    instance = null;
    finish();
    System.gc();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    if ((childActivities != null) && (childActivities.get(Integer.valueOf(this.currentTab)) != null))
      MobileAgent.onPause((Activity)childActivities.get(Integer.valueOf(this.currentTab)));
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    Log.d("popOOM", this.logTag + "onResume()");
    reportTabStat(this.currentTab);
    // Configuration orientation 1 is portrait, and requesting 0 switches to landscape.
    if (getResources().getConfiguration().orientation == 1)
      setRequestedOrientation(0);
    // The title follows the pager's actual current item rather than currentTab.
    NavController.showNavTitle(NavController.getTabTitle(viewPager.getCurrentItem()));
    MobileAgent.onResume((Activity)childActivities.get(Integer.valueOf(this.currentTab)));
    MyApp.logDebug("temp", "getLatestSalesData...");
    ServerApi.getInstance().fetchLatestSalesData(new RefreshAllCallback(this));
    // When isPostGood is set and the current page is the focus page, the focus child refreshes its
    // posts and the flag is cleared. On any other page, the flag stays set for a later resume.
    if (Preferences.getBooleanPreference(1, "isPostGood", false))
      try
      {
        int i = this.currentTab;
        IndexedLinkedMap missionCounts = MissionUtil.getMissionCounts();
        if ((missionCounts != null) && (missionCounts.indexOf(5) == i))
        {
          Map children = childActivities;
          if ((children != null) && (children.get(Integer.valueOf(i)) != null))
          {
            FocusActivity focusActivity = (FocusActivity)children.get(Integer.valueOf(i));
            focusActivity.refreshPosts();
            Preferences.putBooleanPreference(1, "isPostGood", false);
          }
        }
      }
      catch (Exception e)
      {
        // Any failure in this block, such as a failed cast, is printed and does not stop onResume.
        e.printStackTrace();
      }
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    Log.d("popOOM", this.logTag + "onStop()");
  }

  // Implemented by child pages so this activity can notify them: onChildLoaded comes from
  // loadChild, selectChildTab from the open-tab methods and the video result, and onChildResult
  // from onActivityResult.
  public static abstract interface ChildPageCallback
  {
    public abstract void onChildLoaded();

    public abstract void onChildRefresh();

    public abstract void onChildResult(int requestCode, int resultCode, Intent data);

    public abstract void selectChildTab(int position);
  }

  // Serves a fixed list of prebuilt page views. The adapter never changes that list, so
  // destroyItem only detaches a view and instantiateItem can attach it again.
  public final class ViewPagerAdapter extends PagerAdapter {
    List views = new ArrayList();

    public ViewPagerAdapter(ArrayList<View> views) {
      this.views = views;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
      ((ViewPager)container).removeView((View)this.views.get(position));
    }

    @Override
    public final int getCount()
    {
      return this.views.size();
    }

    @Override
    public final Object instantiateItem(View container, int position)
    {
      ((ViewPager)container).addView((View)this.views.get(position));
      // The first time a position is attached, loadChild is called; after onDestroy sets
      // loadedChildren to null, the check is skipped.
      if ((loadedChildren != null) && (loadedChildren.get(Integer.valueOf(position)) == null))
        ViewPagerActivity.loadChild(position);
      return this.views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
      // instantiateItem returns the view itself, so an identity check is the match.
      return view == object;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    @Override
    public final Parcelable saveState()
    {
      // No pager state is saved, and restoreState ignores whatever it is given.
      return null;
    }

    @Override
    public final void startUpdate(View container)
    {
    }
  }
}
