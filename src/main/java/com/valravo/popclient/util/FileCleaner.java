/*
 * Builds paths under the external storage root and creates or empties directories there; each path
 * getter comes in a pair of names for the same result.
 */
package com.valravo.popclient.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 存储目录：外部存储根目录、图片缓存目录的创建与清理
 */
public final class FileCleaner {

	private static FileCleaner instance;

	public static FileCleaner getInstance() {
		if (instance == null) {
			instance = new FileCleaner();
		}
		return instance;
	}

	/** 外部存储根目录 */
	public static String getDownloadRoot() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String getRootPath() {
		return getDownloadRoot();
	}

	/** 聊天图片目录 */
	public static String getImageDir() {
		return getDownloadRoot() + "/valravo/images";
	}

	public static String getCachePath() {
		return getImageDir();
	}

	public static void ensureDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			// mkdirs also creates any missing parent folders.
			dir.mkdirs();
		}
	}

	public static void createDir(String path) {
		ensureDirectory(path);
	}

	/** 清空目录下的文件 */
	public final void clearDirectory(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Subfolders are emptied first because File.delete removes only empty directories;
				// dir itself is kept.
				if (f.isDirectory()) {
					clearDirectory(f);
				}
				f.delete();
			}
		}
	}

	/** 把播放页 html 写成本地文件，返回其路径；写不成时返回空串 */
	public static String clean(String html) {
		if (TextUtils.isEmpty(html)) {
			return "";
		}
		String dir = getDownloadRoot() + "/valravo/video";
		ensureDirectory(dir);
		// The file name is the hex form of the html's hashCode, so the same html always writes to,
		// and overwrites, the same file.
		File page = new File(dir, Integer.toHexString(html.hashCode()) + ".html");
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(page), "UTF-8");
			try {
				out.write(html);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Any write failure returns the empty string instead of a path.
			return "";
		}
		return page.getPath();
	}
}
