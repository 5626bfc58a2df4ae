/*
 * Drives the onboarding screens, the settings PIN row and the PIN lock screen under Robolectric.
 * Screens are launched and followed through TestSupport, and results are fed back by hand. Routing
 * depends on the key_show_start and key_set_pin preferences, which tests write through
 * AdsManager.prefs before launching a screen. setPinTwice runs the set-PIN flow from settings,
 * entering a PIN twice on one lock screen and passing its result code back to settings. The
 * settings screen then reacts as it would on a real return.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.GetStartActivity;
import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.Start1Activity;
import com.landario.android.app.debug.shital.Start2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The onboarding screens and the PIN lock. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void setUp() {
        // Both run before every test in this order, so each test starts from the same state before
        // it edits preferences through AdsManager.prefs.
        TestSupport.reset();
        TestSupport.startAds();
    }

    private static EnterPinActivity pinScreen(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // receive input.
        return Robolectric.buildActivity(EnterPinActivity.class, intent).setup().get();
    }

    /**
     * Types the PIN and presses OK. Each call is one attempt that the screen handles at once.
     */
    private static void enter(EnterPinActivity screen, String pin) {
        screen.pinField.setText(pin);
        screen.okButton.performClick();
    }

    /**
     * The settings PIN row must start the lock screen for a result with set_pin true. Both entries
     * go to that one screen, which must finish after the second. Its result code is then delivered
     * back to settings with no data, and the screen is returned so callers can check that code.
     */
    private static EnterPinActivity setPinTwice(SettingActivity settings, String first, String second) {
        settings.findViewById(R.id.tvDownloaderPin).performClick();
        Intent intent = shadowOf(settings).peekNextStartedActivityForResult().intent;
        assertTrue(intent.getBooleanExtra("set_pin", false));
        EnterPinActivity screen = pinScreen(intent);
        enter(screen, first);
        enter(screen, second);
        assertTrue(screen.isFinishing());
        // Robolectric does not deliver results on its own, so without this the settings screen
        // would never learn the outcome.
        shadowOf(settings).receiveResult(intent, shadowOf(screen).getResultCode(), null);
        return screen;
    }

    @Test
    public void start1LeadsToStart2ThenToTheStartScreen() {
        Start1Activity start1 = TestSupport.launch(Start1Activity.class);
        start1.findViewById(R.id.btn_start).performClick();
        Start2Activity start2 = (Start2Activity) TestSupport.follow(start1);
        // Start1 stays open beneath Start2 rather than finishing.
        assertFalse(start1.isFinishing());
        start2.findViewById(R.id.btn_go).performClick();
        // With default preferences, Start2 goes to the start screen and closes itself.
        assertEquals(GetStartActivity.class, TestSupport.nextScreen(start2));
        assertTrue(start2.isFinishing());
    }

    @Test
    public void start2AsksForThePinWhenTheStartScreenIsOff() {
        // With the start screen turned off and a PIN set, Go must ask for the PIN first and go
        // home only after RESULT_OK comes back.
        AdsManager.prefs.preferences.edit().putBoolean("key_show_start", false).putBoolean("key_set_pin", true).commit();
        Start2Activity start2 = TestSupport.launch(Start2Activity.class);
        start2.goButton.performClick();
        Intent pin = shadowOf(start2).getNextStartedActivityForResult().intent;
        assertEquals(EnterPinActivity.class.getName(), pin.getComponent().getClassName());
        // Hands RESULT_OK back as if the correct PIN had been entered.
        shadowOf(start2).receiveResult(pin, Activity.RESULT_OK, null);
        assertEquals(Home2Activity.class, TestSupport.nextScreen(start2));
        assertTrue(start2.isFinishing());

        // The start screen stays off but no PIN is set, so Go opens home directly.
        AdsManager.prefs.preferences.edit().putBoolean("key_set_pin", false).commit();
        Start2Activity again = TestSupport.launch(Start2Activity.class);
        again.goButton.performClick();
        assertEquals(Home2Activity.class, TestSupport.nextScreen(again));
    }

    @Test
    public void getStartOpensHomeOrThePinScreen() {
        GetStartActivity getStart = TestSupport.launch(GetStartActivity.class);
        getStart.findViewById(R.id.btn_get_start).performClick();
        // The click does not show a next screen right away, so the looper is idled until one has
        // been started.
        TestSupport.idleUntil(() -> TestSupport.nextScreen(getStart) != null);
        assertEquals(Home2Activity.class, TestSupport.nextScreen(getStart));
        assertTrue(getStart.isFinishing());

        // Consumes the home start recorded above so that the lookups below see only what the
        // locked screen starts.
        shadowOf(getStart).getNextStartedActivity();
        AdsManager.prefs.preferences.edit().putBoolean("key_set_pin", true).commit();
        GetStartActivity locked = TestSupport.launch(GetStartActivity.class);
        locked.findViewById(R.id.btn_get_start).performClick();
        TestSupport.idleUntil(() -> TestSupport.nextScreen(locked) != null);
        Intent pin = shadowOf(locked).getNextStartedActivityForResult().intent;
        // While the PIN screen is open the start screen stays alive, because it must receive the
        // result.
        assertFalse(locked.isFinishing());
        shadowOf(locked).receiveResult(pin, Activity.RESULT_OK, null);
        assertEquals(Home2Activity.class, TestSupport.nextScreen(locked));
        assertTrue(locked.isFinishing());
    }

    @Test
    public void settingThePinTwiceLocksTheAppAndOnlyTheRightPinOpensIt() {
        SettingActivity settings = TestSupport.launch(SettingActivity.class);
        EnterPinActivity setScreen = setPinTwice(settings, "1234", "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(setScreen).getResultCode());
        // A matching pair stores the PIN, returns RESULT_OK and shows the success toast.
        assertTrue(AdsManager.prefs.isPinSet());
        assertEquals("Password set Successfully.", ShadowToast.getTextOfLatestToast());

        // Built with false, the screen checks an entered PIN rather than setting a new one.
        Intent check = EnterPinActivity.getIntent(settings, false, "fonts/bree_serif.ttf", "fonts/bree_serif.ttf");
        EnterPinActivity wrong = pinScreen(check);
        enter(wrong, "9999");
        // A wrong PIN keeps the screen open and changes its title. The user can try again on the
        // same screen.
        assertFalse(wrong.isFinishing());
        assertEquals("Wrong PIN, try again", wrong.title.getText().toString());
        enter(wrong, "1234");
        assertTrue(wrong.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wrong).getResultCode());
    }

    @Test
    public void twoDifferentPinsFailAndSetNothing() {
        SettingActivity settings = TestSupport.launch(SettingActivity.class);
        EnterPinActivity screen = setPinTwice(settings, "1234", "4321");
        // Two different entries give RESULT_FIRST_USER, store no PIN and show the failure toast.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen).getResultCode());
        assertFalse(AdsManager.prefs.isPinSet());
        assertEquals("Password Setting Failed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsPinLabelsFollowSettingAndRemovingThePin() {
        org.robolectric.android.controller.ActivityController<SettingActivity> controller =
                Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        TextView pinRow = settings.findViewById(R.id.tvDownloaderPin);
        assertEquals("Set Downloader Password", pinRow.getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.tvRemovePin).getVisibility());

        setPinTwice(settings, "1111", "1111");
        // The test cycles pause and resume before reading the label again. The label it expects
        // depends on that cycle.
        controller.pause().resume();
        assertEquals("Change Downloader Password", pinRow.getText().toString());
        settings.findViewById(R.id.tvRemovePin).performClick();
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Removing the PIN needs confirmation: the dialog's positive button does the removal.
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> true);
        assertFalse(AdsManager.prefs.isPinSet());
        assertEquals("Password has been removed", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertEquals("Set Downloader Password", pinRow.getText().toString());
        // After removal the remove row's container is hidden, matching the state before any PIN
        // was set.
        assertEquals(View.GONE, settings.findViewById(R.id.view_remove_pin).getVisibility());
    }
}
