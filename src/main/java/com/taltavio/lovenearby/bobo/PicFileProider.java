/*
 * Extends FileProvider with no changes, so it serves content URIs exactly as its parent.
 */
package com.taltavio.lovenearby.bobo;

import androidx.core.content.FileProvider;

public class PicFileProider extends FileProvider {
}
