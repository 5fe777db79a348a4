/*
 * Opens a link with whatever app handles it.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UrlScheme {

    public static void toUrl(Context context, String link) {
        // A null or empty link is ignored.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
