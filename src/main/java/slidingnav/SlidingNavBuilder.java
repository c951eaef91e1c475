/*
 * Carries the sliding menu's settings as public mutable fields with defaults: content stays
 * clickable while the menu is open, the menu sits on the left, the transformation and listener
 * lists start empty, and the drag distance is 180 density-independent pixels.
 */
package slidingnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import transform.ViewTransformation;

/** The sliding menu's settings; MainActivity builds the menu from them. */
public class SlidingNavBuilder {

    public Activity activity;
    public Toolbar toolbar;
    public boolean menuOpened;
    public boolean contentClickableWhenMenuOpened = true;
    public Bundle savedState;
    public int menuLayoutRes;
    public ViewGroup contentView;
    public View menuView;
    public List<ViewTransformation> transformations = new ArrayList<>();
    public int dragDistance;
    public int gravity = Gravity.LEFT;
    public List<DragListener> dragListeners = new ArrayList<>();
    public List<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingNavBuilder(Activity activity) {
        this.activity = activity;
        // Scaled by screen density and rounded. For example, density 2.0 gives 360, and density
        // 2.625 gives 472.5, which rounds to 473.
        dragDistance = Math.round(180 * activity.getResources().getDisplayMetrics().density);
    }
}
