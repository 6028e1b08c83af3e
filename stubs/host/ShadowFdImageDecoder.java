// Part of the Android host stand-in (see Host.kt): ImageDecoder reading a file descriptor, as it does for a
// content URI or a file. Robolectric's ImageDecoder shadow for its legacy graphics decodes streams but not
// the descriptors of Android 12's form of the call; here the descriptor is read as a stream, as ImageDecoder
// itself does when it can't seek one. Native graphics keep Robolectric's own shadow.
package host;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, shadowPicker = ShadowFdImageDecoder.Picker.class)
public class ShadowFdImageDecoder extends ShadowImageDecoder {
    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16 * 1024], src);
    }

    public static class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowFdImageDecoder.class, ShadowNativeImageDecoder.class);
        }
    }
}
