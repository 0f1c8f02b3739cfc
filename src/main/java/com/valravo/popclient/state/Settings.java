/*
 * Holds app-wide static settings: the channel key, mutable flags, screen and image sizes, storage
 * paths, drawable id tables and an emoji list. The static initializers run once, on the first
 * access to the class. At that point appKey is read through ChannelReader with MyApp.getContext(),
 * so the application context must already be available. appDir is also resolved from Environment
 * at that point, and the emoji list is filled by the static block. setScreenSize is the only
 * method; it overwrites the screen fields and may rescale three of the image sizes. Every other
 * field is a plain public static that any code can read, and the non-final ones can be reassigned
 * at any time.
 */
package com.valravo.popclient.state;

import android.os.Environment;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.ResponseData;
import com.valravo.popclient.util.ChannelReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置及相关常量
 *
 */
public final class Settings {

    /** 渠道 */
    public static final String appKey = ChannelReader.getInstance().getChannel(MyApp.getContext());
    
    /** 服务器网段: the game server's hosts are serverNet + ".10", ".11", ".13"; the system property popclient.net points them elsewhere */
    public static final String serverNet = System.getProperty("popclient.net", "203.0.113");

    /** 数据版本 */
    public static long dataVersion = 1;
    
    /** 功能开关 */
    public static boolean enabled = true;
    
    /** 启动模式 */
    public static int currentMode = 0;
    
    /**
     * Plain mutable static flag; this class neither reads nor changes it after initialization.
     */
    public static boolean autoPlay = true;

    /**
     * Default 1280 by 720 until setScreenSize replaces both values.
     */
    public static int screenWidth = 1280;
    
    public static int screenHeight = 720;
    
    /**
     * setScreenSize never changes thumbSize, unlike the three sizes below it.
     */
    public static int thumbSize = 360;
    
    /**
     * This default stays when the longer screen edge is from 1000 to 1280 inclusive; setScreenSize
     * sets 330 above that range and 170 below it.
     */
    public static int iconSize = 220;
    
    /**
     * Default for a longer edge from 1000 to 1280; setScreenSize sets 1050 above that range and
     * 550 below it.
     */
    public static int previewSize = 700;
    
    /**
     * Default for a longer edge from 1000 to 1280; setScreenSize sets 750 above that range and 400
     * below it.
     */
    public static int bannerSize = 500;
    
    /**
     * Built once at class load from the external storage directory, ending in a slash because
     * CrashHandler appends a file name directly to it. apkPath below is concatenated from appDir
     * at that same moment, so reassigning appDir later leaves apkPath pointing into the old
     * folder.
     */
    public static String appDir = Environment.getExternalStorageDirectory() + "/valravo/popclient/";

    /** 图片路径 */
    public static String imageDir = "/mnt/sdcard/valravo/images/";
    
    /**			
     * 安装包路径
     */
    public static String apkPath = appDir +"popClient.apk";
    
    /**
     * Sixteen drawable ids at indexes 0 to 15; any index outside that range throws
     * ArrayIndexOutOfBoundsException. final fixes only the reference, so the elements can still be
     * overwritten.
     */
    public static final int[] placeholders = new int[] {
    	R.drawable.userimg1, R.drawable.userimg2, R.drawable.userimg3, R.drawable.userimg4,
    	R.drawable.userimg5, R.drawable.userimg6, R.drawable.userimg7, R.drawable.userimg8,
    	R.drawable.userimg9, R.drawable.userimg10, R.drawable.userimg11, R.drawable.userimg12,
    	R.drawable.userimg13, R.drawable.userimg14, R.drawable.userimg15, R.drawable.userimg16 };

    /**
     * The same array object as placeholders, not a copy, so a write through either name is seen
     * through the other.
     */
    public static final int[] noIds = placeholders;
    /**
     * 来源标识ID
     */
    public static final int[] sourceIcons = new int[] {
    	R.drawable.from_market,
    	R.drawable.from_master,
    	R.drawable.from_empack,
    	R.drawable.from_game
    	};
    
    /**
     * Raw List of ResponseData objects, filled once by the static block below in the order
     * written. final fixes only the reference, so the list itself can still be added to or
     * cleared.
     */
    public static final List emojis = new ArrayList();
    
    static {
    	// Adds 129 entries, each pairing a drawable resource id with a byte array. Insertion order
    	// is kept, so a given position in the list always holds the same pair. Every array up to
    	// the u1f680 entry has four bytes.
    	emojis.add(new ResponseData(R.drawable.u1f600, new byte[]{-16, -97, -104, -128}));
    	emojis.add(new ResponseData(R.drawable.u1f601, new byte[]{-16, -97, -104, -127}));
    	emojis.add(new ResponseData(R.drawable.u1f602, new byte[]{-16, -97, -104, -126}));
    	emojis.add(new ResponseData(R.drawable.u1f603, new byte[]{-16, -97, -104, -125}));
    	emojis.add(new ResponseData(R.drawable.u1f605, new byte[]{-16, -97, -104, -123}));
    	emojis.add(new ResponseData(R.drawable.u1f606, new byte[]{-16, -97, -104, -122}));
    	emojis.add(new ResponseData(R.drawable.u1f607, new byte[]{-16, -97, -104, -121}));
    	emojis.add(new ResponseData(R.drawable.u1f608, new byte[]{-16, -97, -104, -120}));
    	emojis.add(new ResponseData(R.drawable.u1f609, new byte[]{-16, -97, -104, -119}));
    	emojis.add(new ResponseData(R.drawable.u1f612, new byte[]{-16, -97, -104, -110}));
    	emojis.add(new ResponseData(R.drawable.u1f611, new byte[]{-16, -97, -104, -111}));
    	emojis.add(new ResponseData(R.drawable.u1f613, new byte[]{-16, -97, -104, -109}));
    	emojis.add(new ResponseData(R.drawable.u1f614, new byte[]{-16, -97, -104, -108}));
    	emojis.add(new ResponseData(R.drawable.u1f615, new byte[]{-16, -97, -104, -107}));
    	emojis.add(new ResponseData(R.drawable.u1f616, new byte[]{-16, -97, -104, -106}));
    	emojis.add(new ResponseData(R.drawable.u1f618, new byte[]{-16, -97, -104, -104}));
    	emojis.add(new ResponseData(R.drawable.u1f621, new byte[]{-16, -97, -104, -95}));
    	emojis.add(new ResponseData(R.drawable.u1f622, new byte[]{-16, -97, -104, -94}));
    	emojis.add(new ResponseData(R.drawable.u1f623, new byte[]{-16, -97, -104, -93}));
    	emojis.add(new ResponseData(R.drawable.u1f624, new byte[]{-16, -97, -104, -92}));
    	emojis.add(new ResponseData(R.drawable.u1f628, new byte[]{-16, -97, -104, -88}));
    	emojis.add(new ResponseData(R.drawable.u1f629, new byte[]{-16, -97, -104, -87}));
    	emojis.add(new ResponseData(R.drawable.u1f630, new byte[]{-16, -97, -104, -80}));
    	emojis.add(new ResponseData(R.drawable.u1f631, new byte[]{-16, -97, -104, -79}));
    	emojis.add(new ResponseData(R.drawable.u1f632, new byte[]{-16, -97, -104, -78}));
    	emojis.add(new ResponseData(R.drawable.u1f633, new byte[]{-16, -97, -104, -77}));
    	emojis.add(new ResponseData(R.drawable.u1f634, new byte[]{-16, -97, -104, -76}));
    	emojis.add(new ResponseData(R.drawable.u1f635, new byte[]{-16, -97, -104, -75}));
    	emojis.add(new ResponseData(R.drawable.u1f636, new byte[]{-16, -97, -104, -74}));
    	emojis.add(new ResponseData(R.drawable.u1f637, new byte[]{-16, -97, -104, -73}));
    	emojis.add(new ResponseData(R.drawable.u1f3a4, new byte[]{-16, -97, -114, -92}));
    	emojis.add(new ResponseData(R.drawable.u1f3b2, new byte[]{-16, -97, -114, -78}));
    	emojis.add(new ResponseData(R.drawable.u1f3b5, new byte[]{-16, -97, -114, -75}));
    	emojis.add(new ResponseData(R.drawable.u1f3c0, new byte[]{-16, -97, -113, -128}));
    	emojis.add(new ResponseData(R.drawable.u1f3c2, new byte[]{-16, -97, -113, -126}));
    	emojis.add(new ResponseData(R.drawable.u1f3e1, new byte[]{-16, -97, -113, -95}));
    	emojis.add(new ResponseData(R.drawable.u1f004, new byte[]{-16, -97, -128, -124}));
    	emojis.add(new ResponseData(R.drawable.u1f4a1, new byte[]{-16, -97, -110, -95}));
    	emojis.add(new ResponseData(R.drawable.u1f4a2, new byte[]{-16, -97, -110, -94}));
    	emojis.add(new ResponseData(R.drawable.u1f4a3, new byte[]{-16, -97, -110, -93}));
    	emojis.add(new ResponseData(R.drawable.u1f4a4, new byte[]{-16, -97, -110, -92}));
    	emojis.add(new ResponseData(R.drawable.u1f4a9, new byte[]{-16, -97, -110, -87}));
    	emojis.add(new ResponseData(R.drawable.u1f4aa, new byte[]{-16, -97, -110, -86}));
    	emojis.add(new ResponseData(R.drawable.u1f4b0, new byte[]{-16, -97, -110, -80}));
    	emojis.add(new ResponseData(R.drawable.u1f4da, new byte[]{-16, -97, -109, -102}));
    	emojis.add(new ResponseData(R.drawable.u1f4de, new byte[]{-16, -97, -109, -98}));
    	emojis.add(new ResponseData(R.drawable.u1f4e2, new byte[]{-16, -97, -109, -94}));
    	emojis.add(new ResponseData(R.drawable.u1f6ab, new byte[]{-16, -97, -102, -85}));
    	emojis.add(new ResponseData(R.drawable.u1f6bf, new byte[]{-16, -97, -102, -65}));
    	emojis.add(new ResponseData(R.drawable.u1f30f, new byte[]{-16, -97, -116, -113}));
    	emojis.add(new ResponseData(R.drawable.u1f33b, new byte[]{-16, -97, -116, -69}));
    	emojis.add(new ResponseData(R.drawable.u1f35a, new byte[]{-16, -97, -115, -102}));
    	emojis.add(new ResponseData(R.drawable.u1f36b, new byte[]{-16, -97, -115, -85}));
    	emojis.add(new ResponseData(R.drawable.u1f37b, new byte[]{-16, -97, -115, -69}));
    	emojis.add(new ResponseData(R.drawable.u1f44a, new byte[]{-16, -97, -111, -118}));
    	emojis.add(new ResponseData(R.drawable.u1f44c, new byte[]{-16, -97, -111, -116}));
    	emojis.add(new ResponseData(R.drawable.u1f44d, new byte[]{-16, -97, -111, -115}));
    	emojis.add(new ResponseData(R.drawable.u1f44e, new byte[]{-16, -97, -111, -114}));
    	emojis.add(new ResponseData(R.drawable.u1f44f, new byte[]{-16, -97, -111, -113}));
    	emojis.add(new ResponseData(R.drawable.u1f46a, new byte[]{-16, -97, -111, -86}));
    	emojis.add(new ResponseData(R.drawable.u1f46b, new byte[]{-16, -97, -111, -85}));
    	emojis.add(new ResponseData(R.drawable.u1f47b, new byte[]{-16, -97, -111, -69}));
    	emojis.add(new ResponseData(R.drawable.u1f47c, new byte[]{-16, -97, -111, -68}));
    	emojis.add(new ResponseData(R.drawable.u1f47d, new byte[]{-16, -97, -111, -67}));
    	emojis.add(new ResponseData(R.drawable.u1f47f, new byte[]{-16, -97, -111, -65}));
    	emojis.add(new ResponseData(R.drawable.u1f48a, new byte[]{-16, -97, -110, -118}));
    	emojis.add(new ResponseData(R.drawable.u1f48b, new byte[]{-16, -97, -110, -117}));
    	emojis.add(new ResponseData(R.drawable.u1f48d, new byte[]{-16, -97, -110, -115}));
    	emojis.add(new ResponseData(R.drawable.u1f52b, new byte[]{-16, -97, -108, -85}));
    	emojis.add(new ResponseData(R.drawable.u1f60a, new byte[]{-16, -97, -104, -118}));
    	emojis.add(new ResponseData(R.drawable.u1f60b, new byte[]{-16, -97, -104, -117}));
    	emojis.add(new ResponseData(R.drawable.u1f60c, new byte[]{-16, -97, -104, -116}));
    	emojis.add(new ResponseData(R.drawable.u1f60d, new byte[]{-16, -97, -104, -115}));
    	emojis.add(new ResponseData(R.drawable.u1f60e, new byte[]{-16, -97, -104, -114}));
    	emojis.add(new ResponseData(R.drawable.u1f60f, new byte[]{-16, -97, -104, -113}));
    	emojis.add(new ResponseData(R.drawable.u1f61a, new byte[]{-16, -97, -104, -102}));
    	emojis.add(new ResponseData(R.drawable.u1f61c, new byte[]{-16, -97, -104, -100}));
    	emojis.add(new ResponseData(R.drawable.u1f61d, new byte[]{-16, -97, -104, -99}));
    	emojis.add(new ResponseData(R.drawable.u1f61e, new byte[]{-16, -97, -104, -98}));
    	emojis.add(new ResponseData(R.drawable.u1f61f, new byte[]{-16, -97, -104, -97}));
    	emojis.add(new ResponseData(R.drawable.u1f62a, new byte[]{-16, -97, -104, -86}));
    	emojis.add(new ResponseData(R.drawable.u1f62b, new byte[]{-16, -97, -104, -85}));
    	emojis.add(new ResponseData(R.drawable.u1f62c, new byte[]{-16, -97, -104, -84}));
    	emojis.add(new ResponseData(R.drawable.u1f62d, new byte[]{-16, -97, -104, -83}));
    	emojis.add(new ResponseData(R.drawable.u1f62e, new byte[]{-16, -97, -104, -82}));
    	emojis.add(new ResponseData(R.drawable.u1f64a, new byte[]{-16, -97, -103, -118}));
    	emojis.add(new ResponseData(R.drawable.u1f64f, new byte[]{-16, -97, -103, -113}));
    	emojis.add(new ResponseData(R.drawable.u1f319, new byte[]{-16, -97, -116, -103}));
    	emojis.add(new ResponseData(R.drawable.u1f332, new byte[]{-16, -97, -116, -78}));
    	emojis.add(new ResponseData(R.drawable.u1f339, new byte[]{-16, -97, -116, -71}));
    	emojis.add(new ResponseData(R.drawable.u1f349, new byte[]{-16, -97, -115, -119}));
    	emojis.add(new ResponseData(R.drawable.u1f356, new byte[]{-16, -97, -115, -106}));
    	emojis.add(new ResponseData(R.drawable.u1f366, new byte[]{-16, -97, -115, -90}));
    	emojis.add(new ResponseData(R.drawable.u1f366, new byte[]{-16, -97, -115, -90}));
    	emojis.add(new ResponseData(R.drawable.u1f377, new byte[]{-16, -97, -115, -73}));
    	emojis.add(new ResponseData(R.drawable.u1f381, new byte[]{-16, -97, -114, -127}));
    	emojis.add(new ResponseData(R.drawable.u1f382, new byte[]{-16, -97, -114, -126}));
    	emojis.add(new ResponseData(R.drawable.u1f384, new byte[]{-16, -97, -114, -124}));
    	emojis.add(new ResponseData(R.drawable.u1f389, new byte[]{-16, -97, -114, -119}));
    	emojis.add(new ResponseData(R.drawable.u1f393, new byte[]{-16, -97, -114, -109}));
    	emojis.add(new ResponseData(R.drawable.u1f434, new byte[]{-16, -97, -112, -76}));
    	emojis.add(new ResponseData(R.drawable.u1f436, new byte[]{-16, -97, -112, -74}));
    	emojis.add(new ResponseData(R.drawable.u1f437, new byte[]{-16, -97, -112, -73}));
    	emojis.add(new ResponseData(R.drawable.u1f451, new byte[]{-16, -97, -111, -111}));
    	emojis.add(new ResponseData(R.drawable.u1f484, new byte[]{-16, -97, -110, -124}));
    	emojis.add(new ResponseData(R.drawable.u1f494, new byte[]{-16, -97, -110, -108}));
    	emojis.add(new ResponseData(R.drawable.u1f525, new byte[]{-16, -97, -108, -91}));
    	emojis.add(new ResponseData(R.drawable.u1f556, new byte[]{-16, -97, -107, -106}));
    	emojis.add(new ResponseData(R.drawable.u1f648, new byte[]{-16, -97, -103, -120}));
    	emojis.add(new ResponseData(R.drawable.u1f649, new byte[]{-16, -97, -103, -119}));
    	emojis.add(new ResponseData(R.drawable.u1f680, new byte[]{-16, -97, -102, -128}));
    	// From here to the end, each array has three bytes, so code that reads them must use the
    	// array length rather than assume four.
    	emojis.add(new ResponseData(R.drawable.u2b50, new byte[]{-30, -83, -112}));
    	emojis.add(new ResponseData(R.drawable.u23f0, new byte[]{-30, -113, -80}));
    	emojis.add(new ResponseData(R.drawable.u23f3, new byte[]{-30, -113, -77}));
    	emojis.add(new ResponseData(R.drawable.u26a1, new byte[]{-30, -102, -95}));
    	emojis.add(new ResponseData(R.drawable.u26bd, new byte[]{-30, -102, -67}));
    	emojis.add(new ResponseData(R.drawable.u26c4, new byte[]{-30, -101, -124}));
    	emojis.add(new ResponseData(R.drawable.u26c5, new byte[]{-30, -101, -123}));
    	emojis.add(new ResponseData(R.drawable.u261d, new byte[]{-30, -104, -99}));
    	emojis.add(new ResponseData(R.drawable.u263a, new byte[]{-30, -104, -70}));
    	emojis.add(new ResponseData(R.drawable.u270a, new byte[]{-30, -100, -118}));
    	emojis.add(new ResponseData(R.drawable.u270b, new byte[]{-30, -100, -117}));
    	emojis.add(new ResponseData(R.drawable.u270c, new byte[]{-30, -100, -116}));
    	emojis.add(new ResponseData(R.drawable.u270f, new byte[]{-30, -100, -113}));
    	emojis.add(new ResponseData(R.drawable.u2600, new byte[]{-30, -104, -128}));
    	emojis.add(new ResponseData(R.drawable.u2601, new byte[]{-30, -104, -127}));
    	emojis.add(new ResponseData(R.drawable.u2614, new byte[]{-30, -104, -108}));
    	emojis.add(new ResponseData(R.drawable.u2615, new byte[]{-30, -104, -107}));
    	emojis.add(new ResponseData(R.drawable.u2744, new byte[]{-30, -99, -124}));
    }

    /**
     * 记录屏幕尺寸，并按较长边调整图标及预览尺寸
     */
    public static void setScreenSize(int width, int height) {
        // Stores both values as given, without checking which is larger; only the longer edge
        // chooses the sizes, so 720x1280 and 1280x720 give the same result.
        screenWidth = width;
        screenHeight = height;

        // Worked cases: at 1920x1080 the longer edge 1920 exceeds 1280, giving 330/1050/750. At
        // 800x480 the edge 800 is under 1000, giving 170/550/400. At 1280x720 neither branch runs
        // and the sizes keep their previous values, so a call with 1920x1080 followed by one with
        // 1280x720 still leaves 330/1050/750, not the 220/700/500 defaults.
        if (Math.max(screenWidth, screenHeight) > 1280) {
            iconSize = 330;
            previewSize = 1050;
            bannerSize = 750;
        } else if (Math.max(screenWidth, screenHeight) < 1000) {
            iconSize = 170;
            previewSize = 550;
            bannerSize = 400;
        }
    }
}
