package com.zalratec.videotoaudio.videoTrimmer.view;
public class TimeLineView extends android.view.View {
  public TimeLineView(android.content.Context c){super(c);}
  public static android.net.Uri getVideoUri(TimeLineView v){return null;} public static int getThumbSize(TimeLineView v){return 0;}
  public static void postThumbnails(TimeLineView v, android.util.LongSparseArray a){} public static void setThumbnails(TimeLineView v, android.util.LongSparseArray a){}
}
