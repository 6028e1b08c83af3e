/*
 * Checks whether a package is signed by a certificate whose SHA-256 digest equals the given bytes;
 * the bytes are a digest, not the raw certificate.
 */
package compat.platform;

import android.content.pm.PackageManager;

public final class SigningCertificateHelper {
    public static boolean hasSigningCertificateMatch(PackageManager packageManager, String packageName, byte[] byteArray) {
        return packageManager.hasSigningCertificate(packageName, byteArray, PackageManager.CERT_INPUT_SHA256);
    }
}
