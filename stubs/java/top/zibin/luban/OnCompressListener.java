// Stand-in for Luban (top.zibin.luban, not served by any registry): the compression listener.
// Written from the app's callers.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Before the first file is compressed. */
    void onStart();

    /** Once per input file, with the compressed file (or the input itself when it is small enough). */
    void onSuccess(File file);

    /** Once per input file that could not be compressed. */
    void onError(Throwable e);
}
