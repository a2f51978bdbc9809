package app.restart;

import android.view.View;

public final class ViewRestarterKt {

    // Stores the owner as a tag on the view.
    public static final void setViewOwner(View view, SavedStateOwner owner) {
        // The view holds one owner under this key; a second call replaces the first.
        view.setTag(ViewTagKeys.viewTagKey, owner);
    }
}
