/*
 * Deletes single files or whole directory trees, and resolves a cache or storage location from a
 * numeric store code, creating directories and files on demand. getCacheFile builds on
 * getDirectoryPath, which chooses internal cache, internal files or external storage and falls
 * back to the internal files directory. External choices require mounted, non-removable storage.
 * Helpers report failure by returning null or false, and their callers fall back to a parent path.
 */
package cn.lansarex.commlib.user.pickle;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import cn.lansarex.commlib.user.AppContext;

import java.io.File;

public class FileUtils {
   public static boolean delete(String filePath) {
      File file = new File(filePath);
      if (!file.exists()) {
         return false;
      } else {
         // Picks the single-file or recursive path based on what is on disk now.
         return file.isFile() ? deleteFile(filePath) : deleteDirectory(filePath);
      }
   }


   public static boolean deleteFile(String filePath) {
      File file = new File(filePath);
      // Returns false for a missing path or a directory.
      return file.exists() && file.isFile() ? file.delete() : false;
   }

   public static boolean deleteDirectory(String dir) {
      if (TextUtils.isEmpty(dir)) {
         // An empty path counts as nothing to delete and reports success.
         return true;
      } else {
         if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
         }

         File dirFile = new File(dir);
         if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            // A null listing or an empty directory skips straight to deleting the directory
            // itself.
            if (files != null && files.length != 0) {
               boolean flag = true;

               // Depth-first; the first child that fails stops the loop, and the entries after it
               // are left in place.
               for(int i = 0; i < files.length; ++i) {
                  if (files[i].isFile()) {
                     flag = deleteFile(files[i].getAbsolutePath());
                     if (!flag) {
                        break;
                     }
                  } else if (files[i].isDirectory()) {
                     flag = deleteDirectory(files[i].getAbsolutePath());
                     if (!flag) {
                        break;
                     }
                  }
               }

               if (!flag) {
                  return false;
               }
            }

            // Runs only after all children are gone, since File.delete does not remove a non-empty
            // directory.
            return dirFile.delete();
         } else {
            return false;
         }
      }
   }

   /**
    * 获取一个文件
    */
   public static File getCacheFile(String appName, String subDir, String fileName, int fileStore) {
      // result ends as the last item created. Example: subDir "img", fileName "a.png", fileStore 0
      // gives <cacheDir>/img/a.png, created empty if absent. With neither name, or if both steps
      // fail, the root directory is returned.
      File result = null;
      final String directoryPath = getDirectoryPath(appName, fileStore);
      String path = directoryPath;
      if (!TextUtils.isEmpty(subDir)) {
         result = createDirectory(path + File.separator + subDir);
         if (null != result) {
            // If the subdirectory cannot be made, the file is placed in the root directory.
            path = result.getPath();
         }
      }
      if (!TextUtils.isEmpty(fileName)) {
         result = createFile(path + File.separator + fileName);
      }

      return result == null
              ? new File(directoryPath)
              : result;
   }

   /**
    * 获取缓存路径
    *
    * @param appName   根目录名称
    * @param fileStore 存储类型
    */
   public static String getDirectoryPath(String appName, int fileStore) {
      // Store codes: 0 is internal cache, 1 internal files, 2 external cache, 3 external files.
      // Unknown codes and null results fall back to getFilesDir.
      File result = null;
      switch (fileStore) {
         case 0:
            result = AppContext.getContext().getCacheDir();// 存储位置：手机内存中
            break;
         case 1:
            result = AppContext.getContext().getFilesDir();// 存储位置：手机内存中
            break;
         case 2:
            result = getExternalDir(appName, true);// 存储位置：手机SD卡根目录/沙盒目录
            break;
         case 3:
            result = getExternalDir(appName, false);// 存储位置：手机SD卡根目录/沙盒目录
            break;
      }
      if(result == null){
         result = AppContext.getContext().getFilesDir();
      }
      return result.getPath();
   }

   private static File getExternalDir(String appName, boolean isCache) {
      try {
         // Returning null here makes getDirectoryPath use the internal files directory.
         if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
         }
         if (Environment.isExternalStorageRemovable()) {
            return null;
         }
      } catch (Exception e) {
         return null;
      }

      File result = null;
      // The shared-storage folder named appName is tried only with WRITE_EXTERNAL_STORAGE granted.
      // Otherwise the app-specific external directory is used, and that can also be null.
      if (!TextUtils.isEmpty(appName) && hasStoragePermission()) {
          result = createDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appName);
      }

      if (null == result) {
          if (isCache) {
              result = AppContext.getContext().getExternalCacheDir();
          } else {
              result = AppContext.getContext().getExternalFilesDir(null);
          }
      }
      return result;
   }

   /**
    * 检测是否获取WRITE_EXTERNAL_STORAGE权限
    */
   private static boolean hasStoragePermission() {
      int perm = PermissionChecker.checkSelfPermission(AppContext.getContext(),
              Manifest.permission.WRITE_EXTERNAL_STORAGE);
      return perm == PackageManager.PERMISSION_GRANTED;
   }

   private static File createDirectory(String path) {
      File directory = new File(path);
      // Null comes back only when an exception is thrown.
      try {
         if (!directory.exists()) {
            directory.mkdirs();
         }
         return directory;
      } catch (Exception e) {
         return null;
      }
   }

   private static File createFile(String filePath) {
      File file = new File(filePath);
      try {
         if (!file.exists()) {
            boolean flag = file.createNewFile();
            // createNewFile returns false when the file appeared meanwhile; that case yields null.
            if (!flag) {
               return null;
            }
         }
         // An existing directory at this path yields null, so callers never receive a directory as
         // a file.
         return file.isDirectory() ? null : file;
      } catch (Exception e) {
         return null;
      }
   }
}
