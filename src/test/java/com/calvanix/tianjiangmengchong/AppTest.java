/*
 * Robolectric tests that check the packaged resources against what the code expects: the manifest
 * identity, both generated R classes against the runtime resource table, the pay colours and
 * strings, the progress dialog layout, and the build flag. JUnit creates a new instance for each
 * test, so each test reads its own application and Resources fields and none depends on test
 * order.
 */
package com.calvanix.tianjiangmengchong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void startsFromManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.calvanix.tianjiangmengchong", app.getPackageName());
        assertEquals("tianjiangmengchong", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.icon, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void everyConstantOfBothRClassesNamesItsOwnResource() throws Exception {
        int count = 0;
        for (Class<?> r : new Class<?>[] {R.class, mobi.velravan.pay.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // Resource ids are static int fields, so reflection reads them with a null
                    // receiver.
                    int id = field.getInt(null);
                    String where = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    // Round-trips each id. The type and entry name that Resources reports must
                    // equal the nested class and field name, so an id that points at another
                    // resource fails here with its full name.
                    assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                    assertEquals(where, field.getName(), res.getResourceEntryName(id));
                    count++;
                }
            }
        }
        // The count must match exactly, so adding or removing a resource in either class fails
        // this test until the expected sum is changed.
        assertEquals(296 + 294, count);
    }

    @Test
    public void payColoursHaveTheirWebValues() throws Exception {
        for (Field field : mobi.velravan.pay.R.color.class.getFields()) {
            // The unsigned shift by 24 leaves only the alpha byte, so every pay colour must be
            // fully opaque.
            assertEquals(field.getName(), 0xFF, res.getColor(field.getInt(null), null) >>> 24);
        }
        assertEquals(0xFFFFF5EE, res.getColor(mobi.velravan.pay.R.color.xdw_seaShell, null));
        assertEquals(0xFF008000, res.getColor(mobi.velravan.pay.R.color.xdw_green, null));
        assertEquals(0xFF808080, res.getColor(mobi.velravan.pay.R.color.xdw_gray, null));
    }

    @Test
    public void payStringsResolveToText() throws Exception {
        for (Field field : mobi.velravan.pay.R.string.class.getFields()) {
            assertFalse(field.getName(), res.getString(field.getInt(null)).isEmpty());
        }
    }

    @Test
    public void payProgressDialogShowsItsMessage() {
        Dialog dialog = new Dialog(app, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.pay_progress);
        TextView message = dialog.findViewById(R.id.id_tv_loadingmsg);
        // The text is set before show(), and the later assertion checks that it is still there
        // once the dialog is showing.
        message.setText("loading");
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull((ProgressBar) dialog.findViewById(R.id.progressBar1));
        assertEquals("loading", message.getText().toString());
        assertNotNull(res.getDrawable(R.drawable.loading, null));
        assertNotNull(res.getDrawable(R.drawable.pup_bg, null));
    }

    @Test
    public void isReleaseBuild() {
        // This fails whenever DEBUG is true, so the test passes only in the release variant.
        assertFalse(BuildConfig.DEBUG);
    }
}
