// Stand-in for the ffmpeg runner library's load response handler (the served runner needs an Android binary).
// Every method does nothing until overridden.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
