package pl.welrira.roger.videorecorder.interfaces;

import android.hardware.Camera;

import pl.welrira.roger.videorecorder.enums.CameraState;

/**
 * <p>
 * Opis:
 * Interfejs do komunikacji z {@link pl.welrira.roger.videorecorder.modules.VRCameraModule}.
 * </p>
 *
 */
public interface VRCameraModuleListener extends OnModuleStateChangeListener {

    /**
     * Wywołanie {@link pl.welrira.roger.videorecorder.modules.VRCameraModule#determinateCameraAvailability()}.
     */
    public void determineCameraData();

    /**
     * Wywoływane przy otwarciu kamery.
     *
     * @param camera - obiekt aktualnie otwieranej kamery
     * @param info   - zmienne obiektu aktualnie otwieranej kamery
     */
    public void onOpenCamera(Camera camera, Camera.CameraInfo info);

    /**
     * Wywoływane przy zwolnieniu kamery.
     */
    public void onReleaseCamera();

    /**
     * Uruchamiane przy błędzie otwierania kamery
     */
    public void onCameraFailedToOpen();

    /**
     * Uruchamiane gdy aplikacja wykryje, że kamera została odłączona po wcześniejszym otwarciu
     */
    public void onCameraDisconnected();

    /**
     * Uruchamiane gdy aplikacja wykryje, że kamera nie istnieje
     */
    public void onCameraNotExist();

}
