package pl.welrira.roger.videorecorder.interfaces;

/**
 * Receives timer ticks, rotation ticks and the final duration when the timer stops.
 */
public interface TimerModuleListener {

    /**
     * Wywoływane przy każdym takcie stopera.
     *
     * @param videoDuration czas nagrywania
     * @param rotationTime  parametr czasu rotacji
     */
    public void onTimerTick(int videoDuration, int rotationTime);

    /**
     * Wywoływane przy takcie rotacji nagrań.
     */
    public void onRotationTick();

    /**
     * Wywoływane, gdy stoper zostanie zatrzymany.
     *
     * @param videoDuration czas nagrywania
     */
    public void onTimerStopped(int videoDuration);

}
