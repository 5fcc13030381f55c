/*
 * Drives one system SpeechRecognizer at a time. startRecording cancels any earlier session before
 * it creates and starts a new one. The recogniser's events come back to this object, which
 * forwards them to the stored callback; an error or a final result ends the session before the
 * callback hears about it. Once cancelRecording has cleared the callback, later events from the
 * recogniser do nothing.
 */
package pl.welrira.roger.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Single instance that listens for one spoken phrase with the system's speech recogniser, turns its
 * words into a value through a dictionary solver and tells the callback; one recording at a time.
 */
public class SpeechInputController implements RecognitionListener {
    /**
     * Created lazily on first getInstance call; there is no lock, so the first call is expected on
     * one thread, normally the main thread that SpeechRecognizer needs anyway.
     */
    public static SpeechInputController instance;

    /**
     * Null while no session is running; a new recogniser is made for every recording.
     */
    public SpeechRecognizer recognizer;
    public VoiceRecognitionCallback callback;
    /**
     * Not cleared by cancelRecording, so it is kept until the next startRecording replaces it.
     */
    public VoiceDictionarySolver solver;

    public static SpeechInputController getInstance() {
        if (instance == null) {
            instance = new SpeechInputController();
        }
        return instance;
    }

    /**
     * Does nothing where the device has no recogniser.
     */
    public void startRecording(Context context, VoiceRecognitionCallback callback, VoiceDictionarySolver solver) {
        // Ends any earlier session first, so its callback stops receiving events before the new
        // one is set.
        cancelRecording();
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            return;
        }
        // Set only after the availability check, so when no recogniser exists the callback is
        // never stored and never called.
        this.callback = callback;
        this.solver = solver;
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(this);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        // Up to five candidate phrases are asked for, and all of them are passed to the solver.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        recognizer.startListening(intent);
    }

    public void cancelRecording() {
        if (recognizer != null) {
            recognizer.cancel();
            // destroy frees the recogniser's resources; the object cannot be reused afterwards,
            // which is why it is set to null.
            recognizer.destroy();
            recognizer = null;
        }
        callback = null;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (callback != null) {
            callback.onVoiceRecognitionReady();
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        if (callback != null) {
            callback.onVoiceRecognitionStarted();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (callback != null) {
            callback.onVoiceLevelChanged(rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        if (callback != null) {
            callback.onVoiceRecognitionEnded();
        }
    }

    @Override
    public void onError(int error) {
        // The callback is copied into a local variable because cancelRecording sets the field to
        // null; the error code is one of SpeechRecognizer's ERROR_ constants.
        VoiceRecognitionCallback callback = this.callback;
        cancelRecording();
        if (callback != null) {
            callback.onVoiceRecognitionError(error);
        }
    }

    /**
     * A phrase that matches nothing in the dictionary gives a null result.
     */
    @Override
    public void onResults(Bundle results) {
        VoiceRecognitionCallback callback = this.callback;
        VoiceDictionarySolver solver = this.solver;
        // The session ends before the callback runs, so the callback may call startRecording again
        // right away.
        cancelRecording();
        if (callback != null) {
            ArrayList<String> words = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // Null results are passed on when the bundle holds no phrase list or no solver was
            // given.
            callback.onResult(words == null || solver == null ? null : solver.recognize(words));
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    /**
     * Turns the recogniser's candidate phrases into a value, or null.
     */
    public interface VoiceDictionarySolver {
        Object recognize(List<String> words);
    }

    public interface VoiceRecognitionCallback {
        void onResult(Object result);

        void onVoiceLevelChanged(float rms);

        void onVoiceRecognitionEnded();

        void onVoiceRecognitionError(int errorCode);

        void onVoiceRecognitionReady();

        void onVoiceRecognitionStarted();
    }
}
