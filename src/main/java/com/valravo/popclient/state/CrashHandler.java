/*
 * Records a crash report and ends the process when a thread dies from an uncaught throwable.
 * install saves the existing default handler and registers this single instance in its place. From
 * then on, uncaughtException starts a CrashNotifier and fills extraInfo with the package version
 * and each readable Build field. writeCrashLog then writes those entries plus the stack trace to a
 * file under Settings.appDir. install must run before any crash, because the handler reads the
 * Context it stores.
 */
package com.valravo.popclient.state;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 异常捕捉
 *
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Read by CrashNotifier; while it is false, the notifier prints the throwable to standard
     * output.
     */
    public static boolean debugMode = false;
    
    /**
     * Handler that was the default before install; it is called only when uncaughtException
     * receives a null throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler; 
	    
    private static CrashHandler instance = null;

    private Context context;

    /**
     * Key-to-string pairs written at the top of each crash log, filled in uncaughtException; a
     * later crash overwrites the same keys, and HashMap gives the lines no fixed order.
     */
    private Map extraInfo = new HashMap();

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }
    
    /**
     * Builds the report text and writes it into Settings.appDir, returning the file name, or null
     * if writing threw. When external storage is not mounted, nothing is written but the name is
     * still returned.
     */
    private String writeCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Iterator iter = extraInfo.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            String keyStr = (String) entry.getKey();
            String valueStr = (String) entry.getValue();
            sb.append(keyStr + "=" + valueStr + "\n");
        }

        // Stack traces go to a StringWriter through a PrintWriter so they can be appended to the
        // same buffer as the extra info.
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Walks the cause chain, printing each cause's stack trace in turn after the top one.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            // The name takes the form crash-<yyyy-MM-dd-HH-mm-ss>-<epoch millis>.log, so two
            // crashes in the same second still get different names.
            fileName = "crash-" + dateFormat.format(new Date()) + "-"
                    + timestamp + ".log";
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // appDir ends with a slash, so path + fileName lands inside that folder.
                String path = Settings.appDir;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(path + fileName);
                // getBytes() encodes with the platform default charset.
                fos.write(sb.toString().getBytes());
                fos.close();
            }

        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
            fileName = null;
        }

        return fileName;

    }
	    
	    /**
	     * 初始化
	     */
	    public final void install(Context context) { 
			
	        this.context = context;
			
			// The current default must be read before this instance replaces it; in the reverse
			// order the saved handler would be this object.
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); 
			Thread.setDefaultUncaughtExceptionHandler(this); 
	    }
	    
	    @Override
		public final void uncaughtException(Thread thread, Throwable ex) { 
	    	// Set true for any non-null throwable, so the default handler runs only for a null
	    	// one; in every other case the process is killed below.
	    	boolean handleException = false;
	    	if (ex != null) { 
	    		handleException = true;
		    	
	    		// Started first, so it runs alongside the collection and file writing that follow.
	    		new CrashNotifier(this, ex).start();
	    		
                PackageManager pm = context.getPackageManager();
                PackageInfo pi;
                try {
                    pi = pm.getPackageInfo(context.getPackageName(),
                            PackageManager.GET_ACTIVITIES);
                    if (pi != null) {
                        String versionName = pi.versionName == null ? "null"
                                : pi.versionName;
                        // Stored as a decimal string, e.g. a versionCode of 12 becomes "12".
                        String versionCode = pi.versionCode + "";
                        extraInfo.put("versionName", versionName);
                        extraInfo.put("versionCode", versionCode);
                    }
                } catch (NameNotFoundException e) {
                    Log.e("CrashHandler", "an error occured when collect package info", e);
                }
                // Reads every field declared on Build by reflection; a field whose value is null
                // makes toString throw, and that field is logged and left out.
                Field[] fields = Build.class.getDeclaredFields();
                for (Field field : fields) {
                    try {
                        field.setAccessible(true);
                        extraInfo.put(field.getName(), field.get(null).toString());
                        Log.d("CrashHandler", field.getName() + " : " + field.get(null));
                    } catch (Exception e) {
                        Log.e("CrashHandler", "an error occured when collect crash info", e);
                    }
                }
	            
                writeCrashLog(ex);
                Log.d("CrashHandler", ex.toString());
			} 
	
	        if (!handleException && defaultHandler != null) { 
	            defaultHandler.uncaughtException(thread, ex); 
	        } else { 
	            try { 
	                // A one-second pause before the kill gives other threads, such as the
	                // notifier, time to run.
	                Thread.sleep(1000); 
	            } catch (InterruptedException e) { 
	            	Log.e("CrashHandler", "UncaughtException error : " , e); 		            
	            } 
				
	            // killProcess ends the process; System.exit(1) is also called after it.
	            Process.killProcess(Process.myPid()); 
	            System.exit(1); 
	        } 
		} 
	}
