/*
 * Builds the list of completed downloads from the VOD and movie download folders on a
 * ThreadCallbackTask background run, after an optional sleep. For each listed file that is neither
 * temporary nor dot-prefixed, it reads the hidden info text stored for it and parses it into a
 * DownloadItemModel. It then fills the display fields: a path relative to external storage, a
 * Korean-locale modification time, a size in MB and a quality label. onPostExecute hands the list
 * to the callback.
 */
package kr.co.garmelix.pooqV2.presentation.download.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.StoragePaths;
import kr.co.garmelix.pooqV2.utils.ThreadCallbackTask;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.PlayerQualityLabels;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.Logger;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class LoadDownloadedTask extends ThreadCallbackTask {

	public interface ResultCallback2 {
		void onResult(List list);
	}

	private PooqApplication application;
	private int delayMillis = 0;
	private final ResultCallback2 callback;
	/**
	 * Collects the result; each loadDownloads call appends to this list rather than replacing it.
	 */
	private List results = new ArrayList();

	public LoadDownloadedTask(PooqApplication app, int delay, ResultCallback2 callback) {
		application = app;
		delayMillis = delay;
		this.callback = callback;
		this.results = new ArrayList();
	}

	protected void onPreExecute() {
	}

	private List loadDownloadedItems(String ...folderPath) {

		DateTimeFormatter formatter = null;

		List localDownloadList = new ArrayList();
		// The files of both folders are listed together; a null listing makes this method return
		// null.
		List allList = FileUtils.listFilesSorted(folderPath);
		if (allList == null)
			return null;

		Logger.debug("allList ===="+allList.size());

		for (int i = 0; i < allList.size(); i++) {

			File file = (File) allList.get(i);

			String name = file.getName();

			// Any name containing "tmp" anywhere is skipped, not only a ".tmp" suffix; for
			// example, "tmpshow.mp4" is skipped too.
			if (file.getName().contains("tmp"))
				continue;

			// Names starting with '.' are skipped.
			if(name.charAt(0)== '.') continue;

			String content = FileUtils.readHiddenFile(file.getAbsolutePath());

			// Fallback: when no info exists for the path, it retries with every "mp4" in the full
			// path replaced by "wvm", so /d/ep1.mp4 is looked up as /d/ep1.wvm.
			if (content == null) {
				String mp4Path = file.getAbsolutePath();
				if (mp4Path.contains("mp4")) {
					mp4Path = mp4Path.replace("mp4","wvm");
				}
				content = FileUtils.readHiddenFile(mp4Path);
			}

			// Files whose info does not parse into an item are left out of the result.
			DownloadItemModel item = (DownloadItemModel)application.parseJson(content, DownloadItemModel.class);
			if (item != null) {
                String path = item.getFilePath();
                // Example: with a root of /storage/emulated/0, a stored
                // /storage/emulated/0/pooq/ep1.mp4 becomes /quarania/ep1.mp4.
                String end = Environment.getExternalStorageDirectory().getPath();

				// The stored path becomes relative to the external storage root, and every "pooq"
				// in it becomes "quarania".
				item.setFilePath(path.replace(end, "").replace("pooq", "quarania"));

				// The date shows the Korean weekday in parentheses and comes from the file's
				// last-modified time, not from the parsed info.
				formatter = DateTimeFormat.forPattern("yyyy-MM-dd(E) HH:mm:ss").withLocale(new Locale("ko"));
				item.setDownloadedDate(formatter.print(file.lastModified()));

				item.getTotalSize();
				if (item.getTotalSize() > 0) {
					// Bytes to megabytes: 5242880 / 1024 / 1024 = 5.0, which is then formatted by
					// Utils.formatNumber; a size of zero or less gives an empty string.
					double sizeInMB = item.getTotalSize() / 1024.0 / 1024.0;
					item.setStrTotalSize(Utils.formatNumber(sizeInMB, true));
				} else {
					item.setStrTotalSize("");
				}

                String quality = "";
                // The label is looked up only for a non-null, non-empty quality; otherwise the
                // empty string is stored.
                if (item.getDownloadQuality() != null && !"".equals(item.getDownloadQuality())) {
                    quality = PlayerQualityLabels.getInstance(this.application).getQualityLabel(item.getDownloadQuality());
                }
                item.setStrDownloadQuality(quality);

				// Every item read from disk is reported as COMPLETE, whatever state its info
				// recorded.
				item.setState(DownloadItemModel.DownloadProgressState.COMPLETE);

				localDownloadList.add(item);
			}
		}

		return localDownloadList;
	}

	protected List loadDownloads(Void params) {

		// An interrupt ends the wait early and loading goes ahead anyway.
		if (delayMillis > 0) {
			try {
				Thread.sleep(delayMillis);
			} catch (InterruptedException e) {
			}
		}

		List downloadedList = loadDownloadedItems(StoragePaths.getVodDownloadPath(application), StoragePaths.getMovieDownloadPath(application));
		results.addAll(downloadedList);
		return results;
	}

	/**
	 * A null callback is allowed; the result is then dropped.
	 */
	protected void notifyCallback(List data) {
		if(callback != null) {
			callback.onResult(data);
		}
	}

	@Override
	protected void onPostExecute(Object o) {
		this.notifyCallback((List) o);
	}

	@Override
	protected Object doInBackground(Object o) {
		return this.loadDownloads((Void) o);
	}

}
