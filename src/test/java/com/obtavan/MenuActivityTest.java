/*
 * Runs one set of checks against every app's MenuActivity, loaded by reflection from the package
 * name. openMenu rebuilds the menu before each test. click presses a button by its label, and
 * opened reads the intent that press started.
 */
package com.obtavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The menu screen of each of the six apps, driven through the buttons of its real layout. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * The web search URI is used both to register a browser that resolves it and as the expected
     * fallback data.
     */
    private static final String WEB_SEARCH = "https://play.google.com/store/search?q=writenewaccounthere";

    /**
     * Each string gives one run of every test, labelled with the string and turned into a package
     * name by the constructor.
     */
    @Parameters(name = "{0}")
    public static List<String> packages() {
        return Arrays.asList("arkbeginnersguide", "learnaccountingbasictutorials", "learnansibletutorials",
                "learnautomatatheroytutorials", "learnawslambdatutorials", "learnmt4tutorials");
    }

    private final String pkg;
    private Activity menu;

    public MenuActivityTest(String name) {
        pkg = "com.obtavan." + name;
    }

    @Before
    public void openMenu() throws Exception {
        // setup() carries the menu through create, start and resume, so its layout exists and
        // buttons respond to clicks.
        menu = Robolectric.buildActivity(Class.forName(pkg + ".MenuActivity").asSubclass(Activity.class)).setup().get();
    }

    private void click(String word) {
        ArrayList<View> found = new ArrayList<>();
        // TextView matches case-insensitively on containment, so a label holding the word inside
        // longer text also counts.
        menu.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Requires exactly one match, so a missing label or two buttons sharing it fail with the
        // word as message.
        assertEquals(word, 1, found.size());
        found.get(0).performClick();
    }

    private String opened() {
        // Consumes the oldest unread started intent, so two calls in one test see successive
        // starts.
        return shadowOf(menu).getNextStartedActivity().getDataString();
    }

    @Test
    public void startOpensOwnMainScreenWithItsLayout() throws Exception {
        click("Start");
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(pkg + ".MainActivity", next.getComponent().getClassName());
        // Building MainActivity from that intent and finding one child under android.R.id.content
        // shows setContentView inflated a layout.
        Activity main = Robolectric.buildActivity(Class.forName(pkg + ".MainActivity").asSubclass(Activity.class), next).setup().get();
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void rateOpensOwnStorePage() {
        click("Rate");
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, opened());
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        click("Privacy policy");
        assertEquals("https://privacy.example", opened());
    }

    @Test
    public void moreAppsOpensMarketSearchElseWebSearch() {
        click("More apps");
        assertEquals("market://search?q=writenewaccounthere", opened());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.View";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_SEARCH)), browser);
        // Only the web URI now resolves. checkActivities(true) makes an unresolvable start such as
        // the market URI throw, so this press must fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click("More apps");
        assertEquals(WEB_SEARCH, opened());
    }

    @Test
    public void exitFinishesThenEndsProcess() {
        // Starts at -1 so a 0 afterwards proves checkExit saw System.exit(0).
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Permits every other check, so installing and later restoring this manager is not
            // itself refused.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing keeps the JVM alive; the press then surfaces as the
                // IllegalStateException asserted below.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            assertThrows(IllegalStateException.class, () -> click("Exit"));
        } finally {
            // Restored in finally so a failed assertion cannot leave exit blocked for later tests.
            System.setSecurityManager(before);
        }
        assertTrue(menu.isFinishing());
        assertEquals(0, status[0]);
    }
}
