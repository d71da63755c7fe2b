/*
 * A DrawerLayout whose touch handling can be switched off with setEnabled. When it is disabled it
 * neither intercepts nor consumes touches. The flag is copied into a private field that the touch
 * handlers read, and every constructor starts it as true. Key events go straight to DrawerLayout.
 */
package com.lorsaza.gphone.base.appdrawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class blBaseDrawerLayout extends DrawerLayout {

    /**
     * Changed only through setEnabled, so it always matches the view's own enabled state.
     */
    private boolean enabled;

    public blBaseDrawerLayout(Context context) {
        super(context);
        // Without this call the field would stay false and all touches would be ignored.
        setEnabled(true);
    }

    public blBaseDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(true);
    }

    public blBaseDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        super.setEnabled(enabled);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enabled) {
            // Any exception from DrawerLayout's interception is swallowed and treated as not
            // intercepting, so the touch goes on to the children.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Throwable e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enabled) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false reports the touch as unconsumed.
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}
