/*
 * Starts a ContentInfo builder from clip data and an int source code.
 */
package compat.platform;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoClipFactory {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }
}
