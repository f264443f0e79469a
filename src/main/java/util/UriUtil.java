/*
 * Resolves a reference with java.net.URI rules; e.g. base a/b/m.m3u8 plus s.ts gives a/b/s.ts.
 */
package util;

import android.net.Uri;

import java.net.URI;

public final class UriUtil {
    public static Uri resolveToUri(String base, String reference) {
        return Uri.parse(URI.create(base).resolve(reference).toString());
    }
}
