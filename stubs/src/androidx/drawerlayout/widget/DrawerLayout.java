/*
 * Stand-in for androidx's DrawerLayout: a FrameLayout whose start-gravity children are drawers,
 * hidden until opened; its drawer listeners hear of opening and closing.
 */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public final List<DrawerListener> listeners = new ArrayList<>();

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View drawer = findDrawer(Gravity.START);
        if (drawer != null) {
            drawer.setVisibility(View.GONE);
        }
    }

    public View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int g = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
            if ((g & Gravity.HORIZONTAL_GRAVITY_MASK) == wanted) {
                return child;
            }
        }
        return null;
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == View.VISIBLE;
    }

    public void openDrawer(int gravity) {
        setDrawer(gravity, true);
    }

    public void closeDrawer(int gravity) {
        setDrawer(gravity, false);
    }

    /**
     * Switching here is instant: there is no slide animation, onDrawerSlide is never called and
     * only state 0 (idle) is reported, and a gravity with no drawer is silently ignored, whereas
     * androidx animates, reports the settling state and throws IllegalArgumentException when no
     * drawer matches.
     */
    public void setDrawer(int gravity, boolean open) {
        View drawer = findDrawer(gravity);
        if (drawer == null || isDrawerOpen(gravity) == open) {
            return;
        }
        drawer.setVisibility(open ? View.VISIBLE : View.GONE);
        drawer.bringToFront();
        for (DrawerListener listener : listeners) {
            listener.onDrawerStateChanged(0);
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
    }
}
