package cn.lansarex.effectlib.thread;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EffectFileManager {

	private static volatile EffectFileManager instance;
	private final Context context;
	private String dirName = "effect"; // 文件夹

	/**
	 * The first caller's context decides the instance; later context arguments are ignored.
	 */
	public static final EffectFileManager getInstance(Context context){
		if(null == instance){
			synchronized (EffectFileManager.class){
				if(null == instance){
					instance = new EffectFileManager(context);
				}
			}
		}
		return instance;
	}

	protected EffectFileManager(Context context){
		// Keeps the application context, so the singleton never holds an Activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * 特效的保存目录
	 * @return Absolute path
	 */
	public String getEffectDir(){
		return getOrCreateDir(dirName);
	}

	/**
	 * 获取特效文件保存到本地的 File实例
	 * @param fileName 文件名
	 * @return 文件实例
	 * context.getDir(name, modeFile);
	 * new File(getDir(name,0) + "/" + fileName);
	 * 上面两个File 对象所表示的文件是同一个硬盘文件！
	 */
	public File getFile(String fileName){
		// Resolves to app_effect under the app's data directory, created on demand.
		return new File(getEffectDir(),fileName);
	}

	/**
	 * 在\data\data\<包名>\app_< name >文件夹下创建文件夹
	 * @param name 文件夹名字
	 * @return 目录路径
	 */
	private String getOrCreateDir(String name){
		File dir = context.getDir(name, Context.MODE_PRIVATE);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * 保存到私有目录，文件存在不会覆盖
	 * @param ips 文件流
	 * @param oldName 旧文件名
	 * @param newName 新文件名
	 * @param isClose 是否关闭流
	 */
	public void saveStream(InputStream ips, String oldName,String newName, boolean isClose) throws FileNotFoundException, IOException, Exception {
		// An existing file with oldName stops the call before the try, so nothing is written or
		// renamed; ips is still closed if isClose is true.
		File file = getFile(oldName);
		if(null == file || file.exists()){
			if (isClose && ips != null) ips.close();
			return;
		}
		FileOutputStream fos = null;
		boolean copied = false;
		try {
			byte[] buf = new byte[2048];
			int len = ips.read(buf);
			while (len != -1) {
				// Opened lazily, so an empty stream creates no file.
				if(null == fos)fos = new FileOutputStream(file);
				fos.write(buf, 0, len);
				len = ips.read(buf);
			}
			copied = true;
			// The finally block still closes the streams after this return.
			if(renameFile(file, newName))return;
		}finally {
			if (fos != null) fos.close();
			if (!copied && file.exists()) file.delete();
			if (isClose && ips != null) ips.close();
		}
	}

	/**
	 * 重命名 如果文件已存在不会重命名
	 * @param oldfile 要重命名的文件
	 * @param filename 重命名后的文件名
	 * @return 是否重命名成功
	 */
	public boolean renameFile(File oldfile, String filename){
		// Returns false when the file is missing, the new name is blank or unchanged, a file of
		// that name already exists, or renameTo fails.
		if(null == oldfile || !oldfile.exists() || isBlank(filename))return false;
		if (TextUtils.equals(filename, oldfile.getName()))return false;
		File newFile = new File(oldfile.getParent() + File.separator + filename);
		//修改文件名
		if(!newFile.exists() && oldfile.renameTo(newFile))return true;
		return false;
	}

	private boolean isBlank(String str){
		if(null == str)return true;
		boolean result = true;
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				result = false;
				break;
			}
		}
		return result;
	}
}
