/*
 * File helpers for creating files and folders, deleting by path, building timestamp-based names,
 * and turning byte counts (of one file or a whole folder tree) into short text.
 */
package com.elnodor.image.nten.util;

import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtil {

    /**
     * Any existing file at the path is deleted first, so the result is a new empty file. Failures
     * are only printed, and the File is returned either way.
     */
    public static File createFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            System.out.println("createFile: exists-delete=" + file.delete());
        }
        try {
            boolean create = file.createNewFile();
            System.out.println("createFile: create=" + create);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean createDirectory(String folderPath) {
        File file = new File(folderPath);
        boolean isSuccess = false;
        // Returns false when a directory already exists at the path, since neither branch runs.
        if (!file.exists()) {
            //如果文件夹不存在，则创建新的的文件夹
            return file.mkdirs();
        } else if (file.isFile()) {
            //路径是一个文件时，同样尝试创建文件夹
            return file.mkdirs();
        }
        return isSuccess;
    }

    //删除文件,注意判空
    public static boolean deleteFile(String filePath) {
        // A null or empty path and a path with nothing on it both count as success; only a failed
        // delete of an existing file returns false.
        if (TextUtils.isEmpty(filePath)) return true;
        boolean isSuccess = true;
        //根据路径创建文件
        File file = new File(filePath);
        //文件判存,如果文件存在,则进行删除
        if (file.exists()) {
            return file.delete();
        }
        return isSuccess;
    }

    //获取保存的文件名(时间戳)
    public static String generateTimestampName() {
        return formatTimestampName("yyyyMMdd_HHmmss");
    }

    public static String formatTimestampName(String timeFormat) {
        if (TextUtils.isEmpty(timeFormat)) {
            timeFormat = "yyyyMMdd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String time = sdf.format(date);
        // Appends a random number from 10000 to 99999, so the default pattern gives a name shaped
        // like yyyyMMdd_HHmmss_NNNNN and two names made in the same second are unlikely to clash.
        time = time + "_" + ((int) (new Random().nextDouble() * 90000) + 10000);
        return time;
    }

    /**
     * Size of one file as text, e.g. "1.50MB".
     */
    public static String getFileSize(File file) {
        return formatFileSize(file.length());
    }

    /**
     * Total size of every file under the folder, as text.
     */
    public static String getFolderSize(File folder) {
        return formatFileSize(folderBytes(folder));
    }

    private static long folderBytes(File folder) {
        long total = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            // Recurses into subfolders; listFiles returns null for a non-directory or an I/O
            // failure, which counts as zero bytes.
            for (File f : files) total += f.isDirectory() ? folderBytes(f) : f.length();
        }
        return total;
    }

    /**
     * Bytes as B, KB, MB or GB text with two decimals above bytes.
     */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB"};
        // For example, 1572864 bytes is 1536.0 KB, which is at least 1024, so one more division
        // gives 1.5 and "1.50MB". The loop stops at GB.
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

}
