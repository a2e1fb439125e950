// Stands in for q.rorbin.badgeview.Badge of the BadgeView library (q.rorbin:badgeview), which no
// registry serves.
package q.rorbin.badgeview;

import android.view.View;

/** A small counter drawn over the corner of a target view. */
public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeText(String text);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);
}
