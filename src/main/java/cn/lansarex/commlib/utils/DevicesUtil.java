/*
 * Gathers device facts: model and manufacturer text, a persistent device id, telephony
 * identifiers, CPU ABIs, root and emulator checks, and MD5 hex digests. getDeviceId ties several
 * parts together: it reads a cached value through PrefsUtil. Only when none is stored does it try
 * the Android ID and then createUUID, which keeps a UUID in a file on external storage. Model and
 * manufacturer strings pass through checkHeaderValue so control and non-ASCII characters become
 * spaces. Several lookups swallow failures and return an empty string or false instead of
 * throwing.
 */
package cn.lansarex.commlib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DevicesUtil {
    public DevicesUtil() {
    }

    public static String getDeviceName() {
        // A null model gives an empty string, since checkHeaderValue would throw on null.
        return Build.MODEL == null ? "" : checkHeaderValue(Build.MODEL);
    }

    public static String getDeviceId(Context context) {
        // A stored value wins on every later call, so the id stays the same as long as the
        // device_id preference is kept.
        String uniquePsuedoID = PrefsUtil.get(context, "device_id", "");
        if (!TextUtils.isEmpty(uniquePsuedoID)) {
            return uniquePsuedoID;
        } else {
            // Settings lookups can give null, which TextUtils.isEmpty also catches; whichever
            // value is chosen is saved before returning.
            uniquePsuedoID = getAndroidID(context);
            if (TextUtils.isEmpty(uniquePsuedoID)) {
                uniquePsuedoID = createUUID();
            }

            PrefsUtil.put(context, "device_id", uniquePsuedoID);
            return uniquePsuedoID;
        }
    }

    private static final String TEMP_DIR = "temp_dir"; // 临时文件夹目录
    private static final String TEMP_FILE_NAME = "temp_file_name"; // 临时uuid文件名

    /**
     * Makes a 32-character hex UUID without dashes and tries to keep it in a file under external
     * storage. Failure to create the folder is only logged; when the file cannot be created or
     * written, the fresh UUID is still returned, just not saved.
     */
    private static String createUUID() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        //获取根目录
        File root = Environment.getExternalStorageDirectory();
        //创建文件夹
        File folder = new File(root, TEMP_DIR);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.e("device", "文件夹创建失败: " + folder.getPath());
            }
        }
        //创建文件
        File file = new File(folder, TEMP_FILE_NAME);
        // If the file already exists, its first line is returned in place of the new UUID. An
        // empty file keeps the new UUID.
        if (!file.exists()) {
            FileWriter out = null;
            try {
                // createNewFile returns false when the file already exists by now; the new UUID is
                // then returned without being written.
                boolean state = file.createNewFile();
                if (!state) {
                    LogUtils.e("device", "文件创建失败：" + file.getPath());
                    return uuid;
                }
                //写入UUID
                out = new FileWriter(file, false);
                out.write(uuid);
            } catch (IOException e) {
                Log.e("device", "文件创建失败：" + file.getPath());
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        // Closing flushes the UUID to the file, so the write is complete only once
                        // this runs.
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            FileReader in = null;
            BufferedReader reader = null;
            try {
                in = new FileReader(file);
                reader = new BufferedReader(in);
                String line = reader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    uuid = line;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uuid;
    }

    /**
     * 生成唯一识别码
     */
    public static String getUUID() {
        // Keeps the dashes, giving 36 characters, unlike getRequestId and createUUID, which strip
        // them to 32.
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    /**
     * Replaces each control character other than tab (codes 0 to 31 except 9) and each character
     * from 127 up, which covers all non-ASCII text, with a space, e.g. a trailing é becomes a
     * trailing space. String.replace swaps every copy of that character at once and keeps the
     * length, so the loop's indexes stay valid.
     */
    public static String checkHeaderValue(String headValue) {
        int length = headValue.length();

        for (int c = 0; c < length; ++c) {
            char character = headValue.charAt(c);
            if ((character <= 31 && character != 9) || character >= 127) {
                headValue = headValue.replace(character, ' ');
            }
        }

        return headValue;
    }

    /**
     * Return if this device support x86
     */
    public static boolean isIncludeX86() {

        String[] abis;

        // SUPPORTED_ABIS exists from API 21; older releases expose only the primary and secondary
        // ABI fields.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            abis = new String[]{
                    android.os.Build.CPU_ABI, android.os.Build.CPU_ABI2
            };
        }

        StringBuilder builder = new StringBuilder();
        for (String abi : abis) {
            builder.append(abi).append(',');
        }
        String cpuInfo = builder.toString();
        // A substring test, so both x86 and x86_64 count.
        return cpuInfo.contains("x86");
    }

    /**
     * Looks for an executable regular file named su, first in fixed system folders and then in
     * each PATH entry; any exception is logged and the result found so far is returned.
     */
    public static boolean isRooted() {
        boolean isRooted = false;
        try {
            String[] places = {"/sbin", "/system/xbin", "/system/bin", "/system/sbin", "/vendor/bin", "/su/bin", "/su/xbin"};

            for (String place : places) {
                File file = new File(place + File.separator + "su");
                if (file.isFile() && file.canExecute()) {
                    isRooted = true;
                    break;
                }
            }

            if (!isRooted) {
                String env = System.getenv("PATH");
                if (env != null && !env.isEmpty()) {
                    String[] paths = env.split(File.pathSeparator);
                    for (String path : paths) {
                        File file = new File(path + File.separator + "su");
                        if (file.isFile() && file.canExecute()) {
                            isRooted = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("DevicesUtils", "root check");
        }

        return isRooted;
    }

    public static String MD5(String data) {
        // Null is hashed as the empty string; an encoding or digest failure gives an empty string
        // rather than an exception.
        if (data == null) {
            data = "";
        }
        try {
            return getMD5(data.getBytes("UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Turns the 16-byte MD5 digest into 32 uppercase hex characters, high nibble first, so byte
     * 0xAB becomes "AB". The shift works on the byte after sign extension to int, and the & 0xf
     * keeps only the four bits used to index digit.
     */
    public static String getMD5(byte[] source) {
        String ret = "";
        try {
            StringBuilder stringBuilder = new StringBuilder();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(source);
            byte[] digest = messageDigest.digest();
            for (int i = 0; i < digest.length; i++) {
                char[] tmp = new char[2];
                tmp[0] = DevicesUtil.digit[(digest[i] >>> 4 & 0xf)];
                tmp[1] = DevicesUtil.digit[(digest[i] & 0xf)];
                stringBuilder.append(new String(tmp));
            }

            ret = stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
        }

        return ret;
    }

    /**
     * Return the Android id
     */
    public static String getAndroidID(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String androidID = Settings.System.getString(resolver, Settings.Secure.ANDROID_ID);
        return androidID;
    }

    /**
     * 判断是否模拟器
     */
    public static boolean isEmulator() {
        boolean isNokiaContainsIntel = false;
        // Nokia N1 devices are reported as real before any process is started.
        if ("nokia".equalsIgnoreCase(Build.MANUFACTURER)) {
            if ("Nokia_N1".equalsIgnoreCase(Build.DEVICE) || "N1".equalsIgnoreCase(Build.MODEL)) {
                return false;
            }
        }

        Process process = null;
        BufferedReader reader = null;
        try {
            // Reads /proc/cpuinfo through a child process; its lines are joined without separators
            // and lower-cased before the vendor test.
            String[] cmds = {
                    "/system/bin/cat",
                    "/proc/cpuinfo"
            };
            ProcessBuilder processBuilder = new ProcessBuilder(cmds);
            process = processBuilder.start();
            StringBuffer stringBuffer = new StringBuffer();
            String str = "";
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((str = reader.readLine()) != null) {
                stringBuffer.append(str);
            }
            reader.close();

            String getStr = stringBuffer.toString().toLowerCase();

            // Any mention of intel or amd makes the result true; an IOException leaves it false.
            if (getStr.contains("intel") || getStr.contains("amd")) {
                isNokiaContainsIntel = true;
            }

            return isNokiaContainsIntel;
        } catch (IOException ex) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The child process is destroyed on every exit path, including the early return above.
            if (process != null) {
                process.destroy();
            }
        }

        return isNokiaContainsIntel;
    }

    public static String getIMEI(Context context) {
        // From Android 10 (API Q) the IMEI is not read and an empty string is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        } else {
            // Any exception from the telephony call, such as a missing permission, gives an empty
            // string, as does an empty id.
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm == null) {
                    return "";
                }
                String imeiStr = TextUtils.isEmpty(tm.getDeviceId()) ? "" : tm.getDeviceId();
                return imeiStr;
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static String getIMSI(Context context) {
        // Unlike getIMEI, no API-level check is made; failures and empty subscriber ids both give
        // an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String imeiStr = TextUtils.isEmpty(tm.getSubscriberId()) ? "" : tm.getSubscriberId();
            return imeiStr;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 客户端厂商
     */
    public static String getClientName() {
        // Same null handling and character cleanup as getDeviceName.
        return Build.MANUFACTURER == null ? "" : checkHeaderValue(Build.MANUFACTURER);
    }

    /**
     * A new id for each request.
     */
    public static String getRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Apps may not read the MAC address since Android 6, so this is the fixed value the system
     * reports to them.
     */
    public static String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }

    /**
     * Uppercase hex digits indexed by a 4-bit value from 0 to 15, read by getMD5.
     */
    private static char[] digit = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F'};
}
