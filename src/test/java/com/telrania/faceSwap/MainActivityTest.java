package com.telrania.faceSwap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    @Test
    public void homeOpensAndAsksForPermissions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button start = activity.findViewById(R.id.start);
        assertEquals("Start", start.getText().toString());
        assertNotNull(activity.findViewById(R.id.slide_left).getAnimation());
        // The pulse comes from a timer thread every 2 s.
        AppHost.waitFor(() -> activity.cameraMoveAnimation != null);
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }

    @Test
    public void moreAppsFillFromTheServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_moreapps);
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void offlineToastsAndLoadsNothing() {
        AppHost.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Enable Ineternt For More Apps", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.mAlMoreApps.size());
    }
}
