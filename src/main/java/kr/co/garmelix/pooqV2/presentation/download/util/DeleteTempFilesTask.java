/*
 * Deletes every regular file whose name ends in ".tmp" from each directory path it is given, along
 * with the hidden info file that FileUtils keeps for that path. The work runs as a
 * ThreadCallbackTask. The untyped doInBackground and onPostExecute forward to the typed overloads,
 * and the background step returns true once the loop ends.
 */
package kr.co.garmelix.pooqV2.presentation.download.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.utils.ThreadCallbackTask;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.Logger;

public class DeleteTempFilesTask extends ThreadCallbackTask {

    public interface DeleteCallback {
    }
    /**
     * Holds directory paths; each element is cast to String, so any other element type throws
     * ClassCastException.
     */
    private List dirs = new ArrayList();

    public DeleteTempFilesTask(List dirs, DeleteCallback callback) {
        super();
        this.dirs = dirs;
    }

    @Override
    protected Object doInBackground(Object o) {
        return doInBackground((Void) o);
    }

    protected void onPostExecute(Boolean result) {}

    @Override
    protected void onPreExecute() {}

    protected Boolean doInBackground(Void param) {

        for (int i = 0; i < dirs.size(); i++) {
            File fileDir = new File((String) dirs.get(i));
            File[] files = fileDir.listFiles();
            // listFiles returns null when the path is not a readable directory, so that entry is
            // skipped instead of failing the whole run.
            if (files == null)
                continue;
            for (File file : files) {
                if (!file.isDirectory() && file.getName().endsWith(".tmp")) {
                    Logger.debug("file.getName() === "+file.getName().toString());
                    FileUtils.deleteFile(file.getPath());
                    FileUtils.deleteHiddenFileInfo(file.getPath());
                }
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Object o) {
        onPostExecute((Boolean) o);
    }
}
