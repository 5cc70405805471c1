/*
 * Builds two Pickle stores from one recipe: a Base64Codec over a FileStorage rooted in the pickle
 * directory that FileUtils.getCacheFile resolves for a store constant. Each store is wrapped in
 * Suppliers.memoize and handed out by its getter, and FileStorage keeps one file per key, turning
 * I/O failures into null or false.
 */
package cn.lansarex.commlib.user;

import android.os.Environment;

import cn.lansarex.commlib.user.codec.Base64Codec;
import cn.lansarex.commlib.user.pickle.FileUtils;
import cn.lansarex.commlib.user.pickle.Pickle;
import cn.lansarex.commlib.user.pickle.PickleBuilder;
import cn.lansarex.commlib.user.pickle.Storage;
import cn.lansarex.commlib.user.supplier.Supplier;
import cn.lansarex.commlib.user.supplier.Suppliers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

/**
 * Pickle 存储入口：默认存于应用内部 files 目录，SD 卡副本存于外部 files 目录。
 * 每个 key 一个文件，内容经 Base64 编码。
 */
public final class Pickles {

    private static final String DIR_NAME = "pickle";

    private static final int FILE_STORE_INTERNAL = 1;
    private static final int FILE_STORE_EXTERNAL = 3;

    private static final Supplier<Pickle> defaultPickle = Suppliers.memoize(() -> create(FILE_STORE_INTERNAL));

    private static final Supplier<Pickle> sdCardPickle = Suppliers.memoize(() -> create(FILE_STORE_EXTERNAL));

    private Pickles() {
    }

    public static Pickle getDefaultPickle() {
        return defaultPickle.get();
    }

    public static Pickle getSDCardPickle() {
        return sdCardPickle.get();
    }

    /**
     * 外部存储已挂载时可用
     */
    public static boolean isSDCardEnabled() {
        // Any exception while reading the storage state is reported as not available.
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }

    private static Pickle create(int fileStore) {
        File dir = FileUtils.getCacheFile(null, DIR_NAME, null, fileStore);
        return new PickleBuilder()
                .codec(new Base64Codec())
                .storage(new FileStorage(dir))
                .build();
    }

    /**
     * 以 key 为文件名的存储
     */
    private static class FileStorage implements Storage {
        private final Charset charset = Charset.forName("UTF-8");
        private final File dir;

        FileStorage(File dir) {
            this.dir = dir;
        }

        /**
         * read, write and delete synchronize on this FileStorage, so calls on one store never
         * interleave; the default and SD card stores have their own instances and locks.
         */
        @Override
        public synchronized String read(String key) {
            File file = new File(dir, key);
            // A key with no regular file behind it, such as a missing key or a directory, reads as
            // null.
            if (!file.isFile()) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(file)) {
                // The buffer is sized once from the file length and filled until full or end of
                // stream; a 10 byte file read as 6 then 4 bytes ends at offset 10, and a file that
                // shrank is decoded only up to offset.
                byte[] bytes = new byte[(int) file.length()];
                int offset = 0;
                while (offset < bytes.length) {
                    int read = in.read(bytes, offset, bytes.length - offset);
                    if (read < 0) {
                        break;
                    }
                    offset += read;
                }
                return new String(bytes, 0, offset, charset);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public synchronized boolean write(String key, String content) {
            // Creating the directory on first write lets a store start with nothing on disk.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Opening the stream truncates an existing file, so a write replaces the old value; a
            // null content throws inside the try and returns false.
            try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
                out.write(content.getBytes(charset));
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public synchronized boolean delete(String key) {
            return FileUtils.deleteFile(new File(dir, key).getAbsolutePath());
        }
    }
}
