/*
 * Static helpers for download storage. They create and delete directories and files, handle hidden
 * "." sidecar files placed next to content, and build paths under WebDownloadMgr.DOWNLOAD_PATH and
 * StoragePaths. They also measure free space, move finished files into the movie or VOD folder,
 * list files newest first and copy a zip entry stream to disk. Most of them print the stack trace
 * of IO failures and return false, null, an empty string or nothing; writeStreamToFile instead
 * passes IOException on to the caller.
 */
package kr.co.garmelix.pooqV2.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipInputStream;

import kr.co.garmelix.pooqV2.data.repository.download.WebDownloadMgr;
import kr.co.garmelix.pooqV2.presentation.util.StoragePaths;

public abstract class FileUtils {

	/**
	 * Compares f2 to f1, so a larger lastModified sorts first: times 200 and 100 give 200 first.
	 * Missing files report 0 and sort last. The raw Object overload casts and passes to the File
	 * version.
	 */
	private static final Comparator NEWEST_FIRST = new Comparator() {
		public int compare(java.io.File f1, java.io.File f2) {
			return Long.valueOf(f2.lastModified()).compareTo(
					f1.lastModified());
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compare((File) o1, (File) o2);
		}
	};

	/**
	 * Returns true if anything already exists at the path, even a plain file. Otherwise it returns
	 * the result of mkdirs, which also creates missing parents.
	 */
	public static boolean ensureDirectory(String aPath) {
		File aDir = new File(aPath);
		if (aDir.exists()) {
			return true;
		} else {
			return aDir.mkdirs();
		}
	}

	/**
	 * Returns false when the file is missing, when delete fails or when any Throwable is caught.
	 */
	public static boolean deleteFile(String aFilePath) {
		Logger.debug("deleteFile == " + aFilePath);
		try {
			File aDeleteFile = new File(aFilePath);
			if (aDeleteFile.exists()) {
				return aDeleteFile.delete();
			} else {
				return false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Puts "." in front of the file name: "/dl/a.mp4" becomes "/dl" + "/" + "." + "a.mp4" =
	 * "/dl/.a.mp4". The path must contain a separator, otherwise substring(0, -1) throws.
	 */
	public static void deleteHiddenFileInfo(String aFilePath) {
		Logger.debug("deleteFileContentInfo === " + aFilePath);
		String aDeleteFilePath = aFilePath;
		String aInfoPath = aDeleteFilePath.substring(0, aDeleteFilePath.lastIndexOf(File.separator))
				+ File.separator + "."
				+ aDeleteFilePath.substring(aDeleteFilePath.lastIndexOf(File.separator), aDeleteFilePath.length()).replace(File.separator, "");
		deleteFile(aInfoPath);
	}

	/**
	 * Does nothing for a non-directory. Subdirectories go through deleteDirectory first, then each
	 * entry and finally the directory itself are deleted. When listFiles returns null the children
	 * are skipped.
	 */
	public static void deleteRecursively(File which) {
		if (!which.isDirectory()) {
			return;
		} else {
			File[] list = which.listFiles();
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					if (list[i].isDirectory()) {
						deleteDirectory(list[i].getPath());
					}
					list[i].delete();
				}
			}

			which.delete();
		}
	}

	public static void deleteDirectory(String aPath) {
		deleteRecursively(new File(aPath));
	}

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Uses the same hidden-name rule, but a path with no separator also works: the prefix becomes
	 * "" and "a.mp4" maps to ".a.mp4". Returns null if the file is missing. Lines are joined with
	 * no newlines, and a read error returns whatever was read before it.
	 */
	public static String readHiddenFile(String aPath) {
		String contentInfo = "";
		String aHiddenFileName = aPath.substring(0, aPath.lastIndexOf(File.separator) + 1)
				+ "." + aPath.substring(aPath.lastIndexOf(File.separator) + 1, aPath.length());

		File aFile = new File(aHiddenFileName);
		if (!aFile.exists()) {
			return null;
		}
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(aHiddenFileName));
			String aStr = "";
			while ((aStr = br.readLine()) != null) {
				contentInfo = contentInfo + aStr;
			}
		} catch (IOException e) {
			e.printStackTrace();
			Logger.debug("IOException ====" + e.toString());
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return contentInfo;
	}

	/**
	 * aIsVod chooses the hidden .wvm path, otherwise the .mp4 path. The old file is deleted and
	 * then rewritten without append. Write errors are only printed.
	 */
	public static void writeInfoFile(boolean aIsVod, String aSetData, String aFileName) {
		String aSavePath = "";
		if (aIsVod) {
			aSavePath = getWvmDownloadPath(aFileName);
		} else {
			aSavePath = getMp4DownloadPath(aFileName);
		}
		deleteFileIfExists(aSavePath);
		BufferedWriter bufferedWriter = null;
		try {
			FileWriter aFileWriter = new FileWriter(aSavePath, false);
			bufferedWriter = new BufferedWriter(aFileWriter);
			bufferedWriter.write(aSetData);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns -1 when external storage is not mounted, otherwise free bytes. For example, 1000
	 * blocks of 4096 bytes give 4,096,000. The long blockSize makes the multiplication long.
	 */
	public static long getAvailableStorageSize() {

		long availableSize = -1;

		if (isExternalStorageMounted()) {

			File sdcardRootPath = Environment.getExternalStorageDirectory();
			StatFs statfs = new StatFs(sdcardRootPath.getPath());
			long blockSize = statfs.getBlockSize();

			availableSize = statfs.getAvailableBlocks() * blockSize;
		}
		return availableSize;
	}

	/**
	 * Above API 28 this uses the app-specific Movies directory; getExternalFilesDir can return
	 * null, and then getPath throws.
	 */
	public static String getExternalDownloadPath(Context context) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
		}
		else {
			return Environment.getExternalStorageDirectory().getPath();
		}
	}

	/**
	 * Hidden name with no separator added: "abc" gives DOWNLOAD_PATH + ".abc.mp4". The .tmp path
	 * below has no dot prefix.
	 */
	public static String getMp4DownloadPath(String aFileName) {
		return WebDownloadMgr.DOWNLOAD_PATH + "." + aFileName + ".mp4";
	}

	public static String getWvmDownloadPath(String aFileName) {
		return WebDownloadMgr.DOWNLOAD_PATH + "." + aFileName + ".wvm";
	}

	public static String getTmpDownloadPath(String aFileName) {
		return WebDownloadMgr.DOWNLOAD_PATH + aFileName + ".tmp";
	}

	/**
	 * "movie", in any case and with surrounding spaces, selects the movie folder; any other type
	 * selects the VOD folder. A separator is added at the end.
	 */
	public static String getContentPath(Context context, String aType) {
		String contentPath;
		if (aType.trim().equalsIgnoreCase("movie")) {
			contentPath = StoragePaths.getMovieDownloadPath(context) + File.separator;
		} else {
			contentPath = StoragePaths.getVodDownloadPath(context) + File.separator;
		}
		return contentPath;
	}

	public static void createContentDirectories(Context context) {
		ensureDirectory(StoragePaths.getMovieDownloadPath(context));
		ensureDirectory(StoragePaths.getVodDownloadPath(context));
		ensureDirectory(StoragePaths.getLogPath(context));
	}

	private static void deleteFileIfExists(String aFilePath) {
		File aDeleteFile = new File(aFilePath);
		if (aDeleteFile.exists()) {
			aDeleteFile.delete();
		}
	}

	/**
	 * An existing target is deleted before renameTo. newPath is returned even when the source is
	 * missing or the rename fails.
	 */
	public static String moveToContentPath(Context context, String aFilePath, String aTitle, String aContentId, String aType) {
		String newPath = getContentPath(context, aType) + aTitle + ".mp4";
		File aFile = new File(newPath);
		if (aFile.exists()) {
			aFile.delete();
		}

		File aDeleteFile = new File(aFilePath);
		if (aDeleteFile.exists()) {
			aDeleteFile.renameTo(aFile);
		}
		return newPath;
	}

	/**
	 * Paths whose listFiles returns null are skipped. Entries from all paths are merged and then
	 * sorted newest first.
	 */
	public static List listFilesSorted(String... paths) {
		List allFiles = new ArrayList();
		for (int i = 0; i < paths.length; i++) {
			File[] files = new File(paths[i]).listFiles();
			if (files != null) {
				List temp = new ArrayList(Arrays.asList(files));
				allFiles.addAll(temp);
			}
		}
		Collections.sort(allFiles, NEWEST_FIRST);
		return allFiles;
	}

	/**
	 * Copies from the current zip entry in 4 KB chunks until read returns -1 at the end of that
	 * entry. Only the output is closed, so the input can move on to the next entry.
	 */
	public static File writeStreamToFile(ZipInputStream input, File outputFile) throws IOException {
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(outputFile);
			byte[] buffer = new byte[4096];
			int n = 0;
			while (-1 != (n = input.read(buffer))) {
				output.write(buffer, 0, n);
			}
		} finally {
			if (output != null) {
				output.close();
			}
		}
		return outputFile;
	}
}
