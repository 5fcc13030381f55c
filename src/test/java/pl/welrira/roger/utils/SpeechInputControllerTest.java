/*
 * Drives SpeechInputController through Robolectric's shadow recogniser. Each test starts a
 * recording with the speed limit dictionary, then fires results or an error on the latest
 * recogniser, and reads what reached the callback. setUp makes the package manager report a
 * recognition service and clears the controller's singleton before every test. The callback keeps
 * only results and error codes and ignores the other notifications.
 */
package pl.welrira.roger.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitDictionarySolver;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitValue;

/**
 * J9: a spoken speed limit reaches the dialog's callback as a value through the recogniser and the
 * speed limit dictionary.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechInputControllerTest {
    /**
     * Typed Object because onResult receives Object; a null result is kept as an element, which
     * phraseOutsideDictionaryGivesNull relies on.
     */
    public final List<Object> results = new ArrayList<>();
    public final List<Integer> errors = new ArrayList<>();
    public Context context;

    public final SpeechInputController.VoiceRecognitionCallback callback = new SpeechInputController.VoiceRecognitionCallback() {
        public void onResult(Object result) { results.add(result); }
        public void onVoiceLevelChanged(float rms) { }
        public void onVoiceRecognitionEnded() { }
        public void onVoiceRecognitionError(int errorCode) { errors.add(errorCode); }
        public void onVoiceRecognitionReady() { }
        public void onVoiceRecognitionStarted() { }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The class name is never loaded. What matters is a package manager entry for a service
        // with a RecognitionService.SERVICE_INTERFACE filter.
        ComponentName service = new ComponentName(context, "test.Recogniser");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // Cleared so getInstance builds a fresh controller for each test instead of reusing one an
        // earlier test started.
        SpeechInputController.instance = null;
    }

    public void speak(String... words) {
        // Starting must come first: triggerOnResults is fired on the recogniser this start
        // created, which is the latest one.
        SpeechInputController.getInstance().startRecording(context, callback, new SpeedLimitDictionarySolver());
        Bundle bundle = new Bundle();
        // The words are the recogniser's candidate list in order. With "pięćdziesiąt" and "50",
        // the tests expect a single callback value for the whole list, not one per candidate.
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(bundle);
    }

    @Test
    public void spokenLimitBecomesValue() {
        speak("pięćdziesiąt", "50");

        // Two candidates produce exactly one result, SL_50.
        assertEquals(Arrays.asList((Object) SpeedLimitValue.SL_50), results);
    }

    @Test
    public void phraseOutsideDictionaryGivesNull() {
        speak("pięćset");

        // An unknown phrase still produces one callback, carrying null rather than no call at all.
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void errorReachesCallbackAndEndsRecording() {
        SpeechInputController.getInstance().startRecording(context, callback, new SpeedLimitDictionarySolver());
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // Only the error is fired, with no results. ERROR_NO_MATCH must reach the callback
        // unchanged, and the recogniser must end up destroyed.
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);

        assertEquals(Arrays.asList(SpeechRecognizer.ERROR_NO_MATCH), errors);
        assertTrue(shadowOf(recognizer).isDestroyed());
    }
}
