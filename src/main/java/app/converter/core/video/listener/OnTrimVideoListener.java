package app.converter.core.video.listener; public interface OnTrimVideoListener { void onTrimStarted(); void onTrimFinished(android.net.Uri u); void onTrimError(String m); void onCancel(); }
