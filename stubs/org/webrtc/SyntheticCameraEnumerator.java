// Stand-in for the WebRTC library's camera enumerators (the native engine does not load on the
// JVM, and the JVM has no camera). Both enumerators list two synthetic cameras, a back one and a
// front one, each with three 4:3 and 16:9 formats at up to 30 frames per second, and make
// CameraCapturer instances that draw a synthetic picture.
package org.webrtc;

import java.util.Arrays;
import java.util.List;

abstract class SyntheticCameraEnumerator implements CameraEnumerator {
    private final String backName;
    private final String frontName;

    SyntheticCameraEnumerator(String backName, String frontName) {
        this.backName = backName;
        this.frontName = frontName;
    }

    @Override
    public String[] getDeviceNames() {
        return new String[] {backName, frontName};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return frontName.equals(deviceName);
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return backName.equals(deviceName);
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return Arrays.asList(
                new CameraEnumerationAndroid.CaptureFormat(1280, 720, 15000, 30000),
                new CameraEnumerationAndroid.CaptureFormat(640, 480, 15000, 30000),
                new CameraEnumerationAndroid.CaptureFormat(320, 240, 15000, 30000));
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(deviceName, eventsHandler, this);
    }
}
