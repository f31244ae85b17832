/*
 * A check step that throws FileNotFoundException when the archive check on the inherited file's
 * path fails. needsRetry returns false, so no retry is requested.
 */
package unnamed;

import java.io.FileNotFoundException;

public class DownloadLogger extends CheckTask {

    @Override
    public void verify() throws Exception {
        //检查校验算法
        if (!AppUtils3.isArchiveValid(AppActionUtils.getApplication(), file.getAbsolutePath())) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean needsRetry() throws Exception {
        return false;
    }

}
