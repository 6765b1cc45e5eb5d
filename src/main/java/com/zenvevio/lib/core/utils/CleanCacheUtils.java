/*
 * Deletes and measures the app's storage. The clean methods share the recursive
 * deleteFilesByDirectory over the internal cache, internal files and external cache directories.
 * cleanApplicationData runs all three plus one fixed external path. getTotalCacheSize sums
 * getFolderSize over the same three directories and formats the total with getFormatSize.
 */
package com.zenvevio.lib.core.utils;

import android.content.Context;
import android.os.Environment;

import com.cyvozo.lib.basic.utils.FileUtils;

import java.io.File;
import java.math.BigDecimal;

public class CleanCacheUtils {
	/**
	 * * 清除内部缓存(/data/data/<application package>/cache)
	 * 
	 * @param context
	 */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/**
	 * * 清除内部文件(/data/data/<application package>/files/)
	 * 
	 * @param context
	 */
	public static void cleanFiles(Context context) {
		deleteFilesByDirectory(context.getFilesDir());
	}

	/**
	 * * 清除内部缓存文件(/mnt/sdcard/android/data/<application package>/cache)
	 * 
	 * @param context
	 */
	public static void cleanExternalCache(Context context) {
		if (FileUtils.isSdCardExist()) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}

	/**
	 * * 清除本应用所有的数据
	 * 
	 * @param context
	 */
	public static void cleanApplicationData(Context context) {
		context = context.getApplicationContext();
		cleanInternalCache(context);
		cleanExternalCache(context);
		cleanFiles(context);
		FileUtils.deleteFile(Environment.getExternalStorageDirectory()
				+ "/sdcard/zenvevio");
	}

	private static boolean deleteFilesByDirectory(File directory) {
		if (directory != null && directory.isDirectory()) {
			String[] children = directory.list();
			// Children are deleted depth-first before the directory itself, because File.delete
			// only removes an empty directory. The first failing child stops the walk and returns
			// false, leaving later siblings in place.
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteFilesByDirectory(new File(directory,
						children[i]));
				if (!success) {
					return false;
				}
			}
			return directory.delete();
		} else if (directory != null && directory.isFile()) {
			return directory.delete();
		} else {
			// Null, or a path that doesn't exist, returns false.
			return false;
		}
	}

	// 获取文件
	// Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/
	// 目录，一般存放音乐等不添加到媒体库的
	// Context.getExternalCacheDir() -->
	// SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
	public static long getFolderSize(File file) throws Exception {
		long size = 0;
		try {
			File[] fileList = file.listFiles();
			// listFiles returns null for a plain file or an unreadable directory, so those count
			// as 0; nested directories are added by recursion.
			if (fileList == null)
				return 0;
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
		}
		// An exception part way through returns the bytes counted so far.
		return size;
	}

	/**
	 * 将字节数格式化为带单位的字符串
	 * 
	 * @param size
	 *            字节数
	 * @return 格式化好的带KB、MB、GB、TB的字符串
	 */
	public static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		double megaByte = kiloByte / 1024;
		// Units step by 1024 and the first unit whose value is below 1024 is used. 1536 bytes
		// gives kiloByte 1.5 with megaByte under 1, so "1.50KB". 5242880 bytes gives 5 MB, so
		// "5.00MB". 0 gives "0.00KB".
		if (megaByte < 1) {
			// Double.toString keeps the double's decimal form before it is rounded half up to two
			// places.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

	/**
	 * 获取应用缓存大小
	 *
	 * @param context
	 * @return
	 */
	public static String getTotalCacheSize(Context context) {
		context = context.getApplicationContext();
		long cacheSize = 0;
		try {
			// Each directory is measured in its own try, so a failure in one still lets the others
			// count.
			cacheSize = getFolderSize(context.getCacheDir());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cacheSize += getFolderSize(context.getFilesDir());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (FileUtils.isSdCardExist()) {
			try {
				cacheSize += getFolderSize(context
						.getExternalCacheDir());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return getFormatSize(cacheSize);
	}
}
