/*
 * Static helpers that resolve file names against one project folder on external storage and
 * create, read, write, delete and rename files there. init must run first, because it builds
 * PROJECT_PATH as external storage, then the app package name, then "IntelligentCommunity",
 * creating both folders, and every name-based method resolves against that field. getFileBasePath
 * dereferences PROJECT_PATH and throws a NullPointerException before init. Most methods catch
 * their exceptions, print them and report failure as null or false instead of throwing.
 */
package com.wb.sc.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件管理实现类
 *
 */
public class FileManage {
    /**
     * Name of the subfolder created inside the package-named folder; init joins it to baseFolder
     * to form PROJECT_PATH.
     */
    private static String BASE_PATH = "IntelligentCommunity";
    private static File PROJECT_PATH = null;
    private static File baseFolder = null;

    private FileManage() {
    }

    public static String getFileBasePath() {
        return PROJECT_PATH.getAbsolutePath();
    }

    public static void init(Context activity) {
        baseFolder = new File(Environment.getExternalStorageDirectory(), activity.getPackageName());
        if (!baseFolder.exists()) {
            baseFolder.mkdirs();
        }
        PROJECT_PATH = new File(baseFolder, BASE_PATH);
        if (!PROJECT_PATH.exists()) {
            PROJECT_PATH.mkdirs();
        }
    }

    /**
     * Parent folders are not created, so a name that contains a subfolder needs creatSDDir first.
     * If createNewFile fails, the error is printed and the File is still returned, so callers
     * can't assume it exists.
     */
    public static File creatSDFile(String fileName) {
        File file = new File(PROJECT_PATH, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static File creatSDDir(String dirName) {
        File dir = new File(PROJECT_PATH, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isFileExist(String fileName) {
        File file = new File(PROJECT_PATH, fileName);
        return file.exists();
    }

    /**
     * Only builds the path; nothing on disk is checked or created, and the same holds for both
     * getFile overloads.
     */
    public static String getAbsolutePath(String fileName) {
        return new File(PROJECT_PATH, fileName).getAbsolutePath();
    }

    public static File getFile(String fileName) {
        return new File(PROJECT_PATH, fileName);
    }

    public static File getFile(String dirPaht, String fileName) {
        // The folder is joined as a string, so dirPaht may hold several levels, such as "a/b", and
        // PROJECT_PATH's string form comes first.
        return new File(PROJECT_PATH + File.separator + dirPaht, fileName);
    }

    /**
     * Returns the whole file as one string in the platform default charset, or null if any
     * exception occurs, such as a missing file.
     */
    public static String readFile(String fileName) {
        String res = null;

        try {
            File file = new File(PROJECT_PATH, fileName);
            FileInputStream inputStream = new FileInputStream(file);
            // The buffer is sized by available() and filled by a single read call, so the method
            // relies on the whole file being delivered at once.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            res = new String(buffer);
            System.out.println("读取成功：" + res);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }
        return res;
    }

    /**
     * Without append mode, FileOutputStream truncates, so existing content is replaced rather than
     * extended. A null data throws inside the try, and the method returns false.
     */
    public static boolean writeFile(String fileName, String data) {
        boolean result = false;
        try {
            File file = new File(PROJECT_PATH, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(data.getBytes());
            outputStream.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Returns false when the file is missing, when deletion fails, or on an exception.
     */
    public static boolean delete(String fileName) {
        boolean result = false;
        try {
            File file = new File(PROJECT_PATH, fileName);
            result = delete(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * file must not be null; a missing file gives false, not an exception.
     */
    public static boolean delete(File file) {
        boolean result = false;
        if (file.exists()) {
            result = file.delete();
        }
        return result;
    }

    /**
     * folderPath is used as given and is not resolved against PROJECT_PATH.
     */
    public static void deleteDir(String folderPath) {
        File file = new File(folderPath);
        deleteDirWihtFile(file);
    }

    /**
     * 删除文件夹下的文件包括文件夹
     */
    public static void deleteDirWihtFile(File dir) {
        // Returns quietly for null, a missing path, or a plain file, so callers can pass any File.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Contents are deleted depth first, because File.delete fails on a folder that is not
        // empty and the final dir.delete would do nothing.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
            {
                deleteDirWihtFile(file); // 递规的方式删除文件夹
            }
        }

        dir.delete();
    }

    /**
     * 根据源文件路径重命名文件
     */
    public static boolean rename(File sourceFile, File targetFile) {

        // renameTo reports failure as false rather than by throwing, and that result is passed
        // straight back.
        boolean result = sourceFile.renameTo(targetFile);
        return result;
    }
}
