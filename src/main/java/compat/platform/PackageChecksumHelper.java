package compat.platform;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.ads.zzatc;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class PackageChecksumHelper {
    public static void noOp() {}

    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzatc listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false,
                8, trustedInstallers, listener);
    }
}
