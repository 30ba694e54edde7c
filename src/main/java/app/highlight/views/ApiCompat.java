/*
 * Wraps single calls to PackageManager, WindowInsets and ContentInfo.Builder behind static
 * methods. These platform methods and ContentInfo itself arrive in API 31, so callers have to
 * check the SDK level before calling any of them.
 */
package app.highlight.views;

import android.content.ClipData;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;


import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

// Direct calls to newer platform APIs.
public abstract class ApiCompat {

    public static void requestPackageChecksums(PackageManager pm, String packageName,
                                               ArrayList hashes, PackageManager.OnChecksumsReadyListener callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Passes false for includeSplits; the 8 and the hashes list go through unchanged, and a
        // NameNotFoundException or CertificateEncodingException from the platform reaches the
        // caller.
        pm.requestChecksums(packageName, false, 8, hashes, callback);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets wi) {
        // The platform returns null when the display reports no rounded corner at this position,
        // so callers must handle null.
        return wi.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets wi) {
        return wi.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setContentExtras(ContentInfo.Builder b, Bundle extras) {
        b.setExtras(extras);
    }

    public static void setContentFlags(ContentInfo.Builder b, int flags) {
        b.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder b, Uri uri) {
        b.setLinkUri(uri);
    }
}
