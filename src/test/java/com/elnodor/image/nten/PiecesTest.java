/*
 * Holds two separate checks. The first creates and binds the screen-recording service and expects
 * onBind to return its LocalBinder. It then unbinds and destroys the service and expects
 * Robolectric to record that foreground mode stopped. The second passes attribute sets and style
 * ids to a.wrap and compares the result's theme resource and a resolved attribute, or the result's
 * identity with the context passed in.
 */
package com.elnodor.image.nten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.theme.a.a;
import com.pribevia.mediaprojection.service.MediaProjectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The screen-recording service and the theme overlay helper.
 */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {
    @Test
    public void recordingServiceBindsAndTearsDown() {
        ServiceController<MediaProjectionService> controller =
                Robolectric.buildService(MediaProjectionService.class).create().bind();
        MediaProjectionService service = controller.get();
        // onBind is called directly with a new empty Intent, separate from the controller's bind.
        assertTrue(service.onBind(new Intent()) instanceof MediaProjectionService.LocalBinder);
        controller.unbind().destroy();
        // The service shadow records stopForeground, so this shows that teardown left foreground
        // mode.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void overlayWrapsWithAndroidThemeOnTopElseKeepsContext() {
        Context context = RuntimeEnvironment.getApplication();
        // The android:theme attribute names the surface overlay. The style id passed to wrap below
        // is the colored bottom app bar style.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.BottomAppBar.Surface").build();
        // R in this file is the Material Components R, so these style, attr and color ids are
        // library resources.
        int colored = R.style.Widget_MaterialComponents_BottomAppBar_Colored;
        ContextThemeWrapper wrapped = (ContextThemeWrapper) a.wrap(context, attrs, 0, colored);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, wrapped.getThemeResId());
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true follows references, so value.resourceId is the
        // color resource the wrapped theme gives colorControlNormal.
        wrapped.getTheme().resolveAttribute(R.attr.colorControlNormal, value, true);
        assertEquals(R.color.material_on_surface_emphasis_medium, value.resourceId);

        // With an empty attribute set, the test expects the same object back in two cases: for a
        // zero style id, and for a context that already wraps the primary overlay.
        AttributeSet none = Robolectric.buildAttributeSet().build();
        assertSame(context, a.wrap(context, none, 0, 0));
        Context overlaid = new ContextThemeWrapper(context, R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary);
        assertSame(overlaid, a.wrap(overlaid, none, 0, colored));
    }
}
