package app.converter.core.video.listener; public interface OnHgLVideoListener { void onVideoPrepared(); }
