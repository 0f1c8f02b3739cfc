package com.valravo.popclient.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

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
				if (f.isDirectory()) {
					clearDirectory(f);
				}
				f.delete();
			}
		}
	}

	/** 去掉 html 中的脚本，只剩空白时返回空串 */
	public static String clean(String html) {
		if (TextUtils.isEmpty(html)) {
			return "";
		}
		String cleaned = html.replaceAll("(?is)<script.*?</script>", "");
		return cleaned.trim();
	}
}
