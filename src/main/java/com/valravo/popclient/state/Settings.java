package com.valravo.popclient.state;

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
    
    public static boolean autoPlay = true;

    public static int screenWidth = 1280;
    
    public static int screenHeight = 720;
    
    public static int thumbSize = 360;
    
    public static int iconSize = 220;
    
    public static int previewSize = 700;
    
    public static int bannerSize = 500;
    
    public static String appDir = "/mnt/sdcard/valravo/popclient/";

    /** 图片路径 */
    public static String imageDir = "/mnt/sdcard/valravo/images/";
    
    /**			
     * 安装包路径
     */
    public static String apkPath = appDir +"popClient.apk";
    
    public static final String[] placeholders = new String[] {
    	"", "", "", "",
    	"","","","" };

    public static final int[] noIds = new int[] {};
    /**
     * 来源标识ID
     */
    public static final int[] sourceIcons = new int[] {
    	R.drawable.from_market,
    	R.drawable.from_master,
    	R.drawable.from_empack,
    	R.drawable.from_game
    	};
    
    public static final List emojis = new ArrayList();
    
    static {
    	emojis.add(new ResponseData(R.drawable.u1f600, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f601, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f602, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f603, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f605, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f606, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f607, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f608, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f609, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f612, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f611, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f613, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f614, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f615, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f616, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f618, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f621, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f622, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f623, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f624, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f628, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f629, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f630, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f631, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f632, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f633, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f634, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f635, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f636, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f637, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f3a4, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f3b2, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f3b5, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f3c0, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f3c2, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f3e1, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f004, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4a1, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4a2, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4a3, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4a4, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4a9, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4aa, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4b0, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4da, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4de, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f4e2, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f6ab, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f6bf, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f30f, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f33b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f35a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f36b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f37b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f44a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f44c, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f44d, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f44e, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f44f, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f46a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f46b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f47b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f47c, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f47d, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f47f, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f48a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f48b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f48d, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f52b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f60a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f60b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f60c, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f60d, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f60e, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f60f, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f61a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f61c, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f61d, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f61e, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f61f, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f62a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f62b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f62c, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f62d, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f62e, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f64a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f64f, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f319, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f332, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f339, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f349, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f356, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f366, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f366, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f377, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f381, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f382, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f384, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f389, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f393, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f434, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f436, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f437, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f451, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f484, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f494, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f525, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f556, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f648, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f649, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u1f680, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u2b50, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u23f0, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u23f3, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u26a1, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u26bd, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u26c4, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u26c5, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u261d, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u263a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u270a, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u270b, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u270c, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u270f, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u2600, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u2601, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u2614, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u2615, new byte[]{}));
    	emojis.add(new ResponseData(R.drawable.u2744, new byte[]{}));
    }

    /**
     * 记录屏幕尺寸，并按较长边调整图标及预览尺寸
     */
    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;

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
