/*
 * Turns Android resource ids into android.resource URIs through the held Context's Resources, and
 * wraps Uri.parse for plain strings; getUriString is built on getUri(int).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Builds URIs for app resources and parses URI strings.
 */
@StabilityInferred(parameters = 0)
public final class ResourceUriHelper {
    public static final int STABILITY = 8;
    public final Context context;

    public ResourceUriHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Throws Resources.NotFoundException if resId names no resource.
     */
    public final Uri getUri(int resId) {
        Resources res = context.getResources();

        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(resId))
                .appendPath(res.getResourceTypeName(resId))
                .appendPath(res.getResourceEntryName(resId))
                .build();
    }

    public final Uri getUri(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Uri.parse does not validate, so a malformed string still returns a Uri.
        Uri uri = Uri.parse(path);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(path)");
        return uri;
    }

    public final String getUriString(int resId) {
        String uriString = getUri(resId).toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "getUri(resId).toString()");
        return uriString;
    }
}
