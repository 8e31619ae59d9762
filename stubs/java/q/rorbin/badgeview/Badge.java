// Stand-in for BadgeView (q.rorbin.badgeview), which no registry serves. Written from the app's
// callers; only the members the app uses.
package q.rorbin.badgeview;

import android.view.View;

/**
 * A number shown on the corner of a view.
 */
public interface Badge {

    /**
     * Shows the number; 0 hides the badge.
     */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    /**
     * Puts the badge on the corner of the given view.
     */
    Badge bindTarget(View targetView);
}
