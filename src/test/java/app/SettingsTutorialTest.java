/*
 * Checks the settings screen, the two how-to tutorials and the tutorial page indicator under
 * Robolectric. Settings is reached through MainActivity's settings button. Its switches write
 * booleans to the "settings" shared preferences, and its rows start activities that the tests read
 * back from the shadow. walkThrough pages a tutorial forward, back and past the end, where it must
 * close. The indicator test reads drawn dots through a recording Canvas and checks that the page
 * position survives a saved and restored instance state.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.how.HowToDownloadActivity;
import com.landario.android.app.debug.shital.how.HowToDownloadTwitterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.storage.DirectoryHelper;
import indicator.PageIndicatorView;

/** The settings screen, the two tutorials and their page indicator. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTutorialTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test so every test starts from the same shared state, including the
        // AdsManager preferences the tests edit.
        TestSupport.reset();
        TestSupport.startAds();
    }

    private SettingActivity openSettings() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        main.findViewById(R.id.btn_settings).performClick();
        // Checks that the settings button really leads to SettingActivity, rather than launching
        // it directly.
        return (SettingActivity) TestSupport.follow(main);
    }

    @Test
    public void settingsShowTheFolderAndStoreTheSwitches() {
        SettingActivity settings = openSettings();
        // The location label shows the path of the download folder that DirectoryHelper resolves.
        assertEquals(DirectoryHelper.getDownloadFolder(app).getPath(), ((TextView) settings.findViewById(R.id.loc)).getText().toString());
        // Parallel arrays: switch i is stored under the string resource key i.
        int[] switches = {R.id.vibrateSwitch, R.id.soundSwitch, R.id.adBlockerSwitch};
        int[] keys = {R.string.vibrateON, R.string.soundON, R.string.adBlockON};
        for (int i = 0; i < switches.length; i++) {
            SwitchCompat toggle = settings.findViewById(switches[i]);
            // Each switch starts on; a single click must write false under its key.
            assertTrue(toggle.isChecked());
            toggle.performClick();
            // The read defaults to true, so false here can only come from a stored value.
            assertFalse(app.getSharedPreferences("settings", 0).getBoolean(app.getString(keys[i]), true));
        }
        SettingActivity again = TestSupport.launch(SettingActivity.class);
        // A freshly launched settings screen reads the stored value back, so the sound switch
        // stays off.
        assertFalse(((SwitchCompat) again.findViewById(R.id.soundSwitch)).isChecked());
    }

    @Test
    public void settingsRowsOpenTheirTargets() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tvHowToDownload).performClick();
        assertEquals(HowToDownloadActivity.class, TestSupport.nextScreen(settings));
        // Consumes the recorded start so the next check sees the Twitter tutorial, not this one.
        shadowOf(settings).getNextStartedActivity();
        settings.findViewById(R.id.tvHowToDownloadTwitter).performClick();
        assertEquals(HowToDownloadTwitterActivity.class, TestSupport.nextScreen(settings));
        shadowOf(settings).getNextStartedActivity();

        settings.findViewById(R.id.tvFeedback).performClick();
        // Without key_dev_email, feedback only shows a toast.
        assertEquals("No email found.", ShadowToast.getTextOfLatestToast());
        AdsManager.prefs.preferences.edit().putString("key_dev_email", "dev@example.com").commit();
        settings.findViewById(R.id.tvFeedback).performClick();
        // With an address stored, feedback starts a chooser. The wrapped mail intent sits in
        // EXTRA_INTENT, and the address is the scheme-specific part of its data.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("dev@example.com", mail.getData().getSchemeSpecificPart());

        settings.findViewById(R.id.rateApp).performClick();
        // Rating opens the market details page for this app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.shareApp).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.moreApp).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().startsWith("market://developer"));
        settings.findViewById(R.id.privacyPolicy).performClick();
        // The privacy row opens whatever URL is stored under key_privacy_policy.
        assertEquals(AdsManager.prefs.preferences.getString("key_privacy_policy", null), shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.btn_home).performClick();
        assertTrue(settings.isFinishing());
        SettingActivity other = TestSupport.launch(SettingActivity.class);
        // Back also closes settings, as the home button does.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    /**
     * Example with pages 3: two Next clicks reach pages 1 and 2, and Previous returns to 1. The
     * next Next lands on the last page without closing, and one more Next on the last page
     * finishes the tutorial.
     */
    private static void walkThrough(HowToDownloadActivity tutorial, int pages) {
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        assertEquals(pages, pager.getAdapter().getCount());
        for (int page = 1; page < pages; page++) {
            tutorial.findViewById(R.id.btn_next).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        tutorial.findViewById(R.id.btn_previous).performClick();
        assertEquals(pages - 2, pager.getCurrentItem());
        tutorial.findViewById(R.id.btn_next).performClick();
        assertFalse(tutorial.isFinishing());
        tutorial.findViewById(R.id.btn_next).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void tutorialsPageThroughAndClose() {
        walkThrough(TestSupport.launch(HowToDownloadActivity.class), 3);
        // The Twitter tutorial has five pages. It can be passed here because it extends
        // HowToDownloadActivity.
        walkThrough(TestSupport.launch(HowToDownloadTwitterActivity.class), 5);
        HowToDownloadActivity closed = TestSupport.launch(HowToDownloadTwitterActivity.class);
        closed.findViewById(R.id.btn_close).performClick();
        assertTrue(closed.isFinishing());
        HowToDownloadActivity back = TestSupport.launch(HowToDownloadActivity.class);
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void theIndicatorDrawsTheSelectedDotAndKeepsItsPosition() {
        ActivityController<HowToDownloadActivity> controller = Robolectric.buildActivity(HowToDownloadActivity.class).setup();
        HowToDownloadActivity tutorial = controller.get();
        PageIndicatorView indicator = tutorial.findViewById(R.id.pageIndicator);
        // Moves to page 1 so the selected dot is the middle one of three.
        tutorial.findViewById(R.id.btn_next).performClick();
        List<int[]> dots = new ArrayList<>();
        // The recorder keeps only each circle's x and colour. That is enough to tell which dot is
        // selected and where it lies.
        indicator.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                dots.add(new int[]{(int) x, paint.getColor()});
            }
        });
        assertEquals(3, dots.size());
        assertEquals(indicator.options.unselectedColor, dots.get(0)[1]);
        assertEquals(indicator.options.selectedColor, dots.get(1)[1]);
        assertEquals(indicator.options.unselectedColor, dots.get(2)[1]);
        // Dots are laid out left to right, so the first is left of the selected one.
        assertTrue(dots.get(0)[0] < dots.get(1)[0]);

        Bundle saved = new Bundle();
        // The state is saved before the activity is torn down, and the new activity is built from
        // that bundle.
        controller.saveInstanceState(saved).pause().stop().destroy();
        HowToDownloadActivity restored = Robolectric.buildActivity(HowToDownloadActivity.class).setup(saved).get();
        PageIndicatorView again = restored.findViewById(R.id.pageIndicator);
        // The restored indicator keeps page 1 selected and three pages in all, rather than
        // starting again at page 0.
        assertEquals(1, again.options.selectedPosition);
        assertEquals(3, again.options.pageSize);
    }
}
