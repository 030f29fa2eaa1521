/*
 * Loads seek-preview thumbnails for a stream and maps a playback time to the image to show. load
 * starts a task that downloads url plus thumbnail.zip and unpacks it into the cache directory's
 * thumbnail folder. It then parses thumbnail.vtt into time ranges, each pointing at an unpacked
 * image, and stores them in a static list that getThumbnailUri binary-searches. A task acts only
 * while it is still instance.loadTask, so reset or a new URL makes an older task stop between zip
 * entries and drop its result. Call hasThumbnails before getThumbnailUri, which reads the list
 * without a null check.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kr.co.garmelix.pooqV2.data.model.SeekThumbnailModel;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.ThreadCallbackTask;

public class ThumbnailManager {
  private static final String TAG = DebugLogger.INSTANCE.tagFor(ThumbnailManager.class);
  private static ThumbnailManager instance = new ThumbnailManager();
  /**
   * Identity of the current task; volatile so a task reading it from another thread sees the
   * latest value.
   */
  private volatile ThumbnailLoadTask loadTask;
  private String currentUrl;
  /**
   * findIndex assumes these entries ascend by time, in the order the VTT file lists them.
   */
  private static ArrayList thumbnails;
  /**
   * Index last returned by getThumbnailUri; -1 means none since the last reset.
   */
  private int lastIndex = -1;

  private ThumbnailManager() {
  }

  private boolean isNewUrl(String url) {
    if (currentUrl == null) {
      return true;
    }

    // url must be non-null once currentUrl is set.
    return !url.equals(currentUrl);
  }

  private int findIndex(long msec) {

    int start = 0;
    // end starts at size, not size - 1, so a time past every range walks mid up to size and
    // returns it.
    int end = thumbnails.size();

    // Example with ranges [0,10000), [10000,20000), [20000,30000): 15000 hits mid 1 at once and
    // returns 1. 40000 moves start to 2, then 3, and mid 3 equals size, so 3 is returned. An empty
    // list returns 0.
    while (start <= end) {
      int mid = (start + end) / 2;

      // 클릭한 포지션의 썸네일이 없는 경우
      // 테이블의 마지막을 리턴 하게 된다.
      if (mid >= thumbnails.size()) {
        return mid;
      }

      long msStart = ((SeekThumbnailModel) thumbnails.get(mid)).getStartTime();
      long msEnd = ((SeekThumbnailModel) thumbnails.get(mid)).getEndTime();

      // 클릭한 포지션의 썸네일을 찾았을 경우
      if (msEnd > msec && msStart <= msec) {
        return mid;
      }
      // mid 가 클릭한 포지션 보다 큰 경우
      else if (msEnd > msec && msStart > msec) {
        end = mid - 1;
      }
      // mid 가 클릭한 포지션 보다 적은 경우
      else if (msEnd <= msec) {
        start = mid + 1;
      } else {
        return mid;
      }
    }

    // Reached when the time lies before the first range's start: end falls below start and -1
    // comes back.
    return -1;
  }

  public static ThumbnailManager getInstance() {
    return instance;
  }

  public void load(Context context, String url) {

    // The same URL as the current one starts nothing, whether or not the earlier load produced
    // thumbnails.
    if (isNewUrl(url)) {
      if (loadTask != null) {
        // reset() drops the reference; a task still running then stops and its result is dropped.
        reset();
      }
      currentUrl = url;
      loadTask = new ThumbnailLoadTask(context, url);
      loadTask.execute();
    }
  }

  protected Uri getThumbnailUri(final long msec) {
    // The local shadows the field; it is the matched index plus one, so the image of the range
    // after the match is used.
    final int lastIndex = findIndex(msec) + 1;
    final int endIndex = thumbnails.size();

    int findIndex = lastIndex;
    // Example with three entries: a match at 2 gives 3, clamped to 2; a match at 1 gives 2.
    if (findIndex >= endIndex) {
      findIndex = endIndex - 1;
    }

    // 같은 이미지를 표시 하고 있는 상태라면
    // seek을 더 할 필요 없음
    if (this.lastIndex == findIndex) {
      return null;
    }

    // Index 0 is never returned. A time before the first range gives -1 + 1 = 0 and so null, and
    // an empty list clamps to -1 and also gives null.
    if (findIndex < 1) {
      return null;
    }
    // Updated only when a Uri is returned, so a null result leaves the last shown index in place.
    this.lastIndex = findIndex;

    return Uri.parse(((SeekThumbnailModel) thumbnails.get(findIndex)).getImageFilePath());
  }

  public boolean hasThumbnails() {
    return !(thumbnails == null || thumbnails.isEmpty());
  }

  /**
   * Clearing loadTask is what marks a running task as stale; thumbnails and currentUrl are cleared
   * too, so the next load with any URL starts fresh.
   */
  public void reset() {
    if (loadTask != null) {
      loadTask = null;
    }
    thumbnails = null;
    currentUrl = null;
    lastIndex = -1;
  }

  private static class ThumbnailLoadTask extends ThreadCallbackTask {
    private final String zipFileName = "thumbnail.zip";
    private final String vttFileName = "thumbnail.vtt";
    private WeakReference<Context> contextRef;
    private String zipUrl;

    private ThumbnailLoadTask(Context context, String url) {
      contextRef = new WeakReference<>(context);
      // The zip name is appended straight to url, so url is expected to end with its own
      // separator.
      zipUrl = url + zipFileName;
    }

    @Override
    protected void onPreExecute() {

    }

    protected ArrayList runInBackground(Void data) {
        return downloadAndParse();
    }

    protected void handleResult(ArrayList arrayList) {

      // Drops results from a task replaced by a newer load or cleared by reset.
      if (instance.loadTask != this) {
        return;
      }
      if (arrayList != null) {
        setThumbnails(arrayList);
      } else {
        DebugLogger.INSTANCE.logDebug(ThumbnailManager.getTag(), "onPostExecute list is null");
      }
    }

    @Override
    protected Object doInBackground(Object data) {
      return runInBackground((Void) data);
    }

    @Override
    protected void onPostExecute(Object result) {
      handleResult((ArrayList) result);
    }

    /**
     * Drops the dot from the seconds field, so "00:01:05.500" gives 60000 + 65500 = 125500. A
     * four-field string joins its last two fields the same way; any other field count gives 0.
     */
    private int parseTimestamp(String timestamp) {
      int msec = 0;
      String[] arr = timestamp.split(":");
      if (arr.length == 4) {
        arr = new String[] {arr[0], arr[1], arr[2].trim() + arr[3].trim()};
      }
      if (arr.length == 3) {
        msec = (Integer.parseInt(arr[0].trim()) * 60 * 60 * 1000) +
            (Integer.parseInt(arr[1].trim()) * 60 * 1000) +
            (Integer.parseInt(arr[2].trim().replace(".", "")));
      }
      return msec;
    }

    private ArrayList parseVtt(String vttFilePath) {
      // 1. Timeline 정보 가져오기
      String time_start = null;
      String time_end = null;
      // The first pattern's unescaped dot accepts any character before the fraction, the second
      // requires a colon; parseTimestamp handles both shapes.
      String time_line_check = "(\\d+):(\\d+):(\\d+).(\\d+)\\s[-][-][>]\\s(\\d+):(\\d+):(\\d+).(\\d+)";
      String time_line_check_temp = "(\\d+):(\\d+):(\\d+):(\\d+)\\s[-][-][>]\\s(\\d+):(\\d+):(\\d+):(\\d+)";
      // 2. image 정보 가져오기 (Line 정보 가져오기)
      String image_name = null;
      String image_name_req = "(\\w+)_(\\d+).(\\w+)";
      // Image lines may carry a #name=a,b,c,d suffix; only the part before # is kept as the file
      // name.
      String image_name_req_with_param = "(\\w+)_(\\d+).(\\w+)#(\\w+)=(\\d+),(\\d+),(\\d+),(\\d+)";
      // VTT 데이터 리스트
      ArrayList<SeekThumbnailModel> seekThumbnailList = null;
      try (BufferedReader reader = new BufferedReader(new FileReader(new File(vttFilePath)))) {
        String line = null;
        seekThumbnailList = new ArrayList<>();
        // 시간 줄과 이미지 줄은 서로 다른 줄이므로 두 줄을 모두 읽을 때까지 상태를 유지
        boolean isTime = false;
        boolean isImage = false;
        while (true) {
          line = reader.readLine();
          if (line == null) {
            break;
          }

          if (line.matches(time_line_check) || line.matches(time_line_check_temp)) {
            String[] timeline = line.split("-->");
            if (timeline.length == 2) {
              time_start = timeline[0];
              time_end = timeline[1];
              // The flag toggles rather than sets, so two time lines in a row with no image line
              // between them cancel out; image lines behave the same way.
              isTime = (!isTime) ? true : false;
            }
          }

          if (line.matches(image_name_req)) {
            String[] images = line.split("#");
            if (images.length > 0) {
              image_name = images[0];
              isImage = (!isImage) ? true : false;
            }
          } else if (line.matches(image_name_req_with_param)) {
            String[] images = line.split("#");
            if (images.length > 0) {
              image_name = images[0];
              isImage = (!isImage) ? true : false;
            }
          }

          // Example: '00:00:10.000 --> 00:00:20.000' followed by 'thumb_002.jpg' adds an entry
          // from 10000 to 20000 pointing at thumb_002.jpg beside the VTT file.
          if (isTime && isImage) {
            if (time_start != null && time_end != null && image_name != null) {
              String image_path = vttFilePath.replace("thumbnail.vtt", image_name);
              int msTime_Start = parseTimestamp(time_start);
              int msTime_End = parseTimestamp(time_end);
              seekThumbnailList.add(new SeekThumbnailModel(msTime_Start, msTime_End, image_path));
            }
            isTime = false;
            isImage = false;
          }
        }
      } catch (Exception e) {
        // Any read or parse error discards the whole list, including entries already parsed.
        e.printStackTrace();
        return null;
      }
      return seekThumbnailList;
    }

    private ArrayList downloadAndParse() {
      HttpURLConnection urlConnection = null;
      ZipInputStream zis = null;
      try {
        // 1. zip thumbnail 임시 폴더 생성
        String thumbnailPath = contextRef.get().getCacheDir().getAbsolutePath() + "/thumbnail/";
        File thumbnailDir = new File(thumbnailPath);
        // Files from an earlier load are deleted so the images of two streams never mix in the
        // folder.
        if (thumbnailDir.exists()) {
          FileUtils.deleteRecursively(thumbnailDir);
        }
        thumbnailDir.mkdirs();
        // 2. zip thumbnail 다운로드
        URL url = new URL(zipUrl);
        urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(50000);
        urlConnection.setUseCaches(false);
        urlConnection.connect();
        zis = new ZipInputStream(urlConnection.getInputStream());
        ArrayList list = null;
        ZipEntry ze = null;
        // The current-task check runs before each entry, so a reset or new load stops the
        // unpacking between entries.
        while (instance.loadTask == this && (ze = zis.getNextEntry()) != null) {
          File newFile = new File(thumbnailDir, ze.getName());
          // Entries whose canonical path lands outside the thumbnail folder, such as names
          // containing ../, are skipped unwritten.
          if (!newFile.getCanonicalPath().startsWith(thumbnailDir.getCanonicalPath())) {
            continue;
          }
          FileUtils.writeStreamToFile(zis, newFile);

          String filePath = newFile.getPath();
          // Images are written alongside as they arrive; if several entries contain thumbnail.vtt
          // in their path, the last parsed list is the one kept.
          if (filePath.contains(vttFileName)) {
            list = parseVtt(filePath);
          }
        }
        // A zip with no VTT entry returns null, which handleResult logs.
        return list;
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      } finally {
        try {
          if (zis != null) zis.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (urlConnection != null) urlConnection.disconnect();
      }
    }
  }

  static String getTag() {
    return TAG;
  }

  /**
   * Called only from handleResult after the stale-task check; the list is shared through the
   * static field.
   */
  static void setThumbnails(ArrayList list) {
    thumbnails = list;
  }

  /**
   * Empties the shared list in place but keeps currentUrl and the task, so hasThumbnails turns
   * false while load with the same URL still starts nothing.
   */
  public void clear() {
    if( thumbnails != null ) thumbnails.clear();
  }
}
