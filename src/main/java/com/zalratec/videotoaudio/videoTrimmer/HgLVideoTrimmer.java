package com.zalratec.videotoaudio.videoTrimmer;
public class HgLVideoTrimmer extends android.widget.FrameLayout {
  public HgLVideoTrimmer(android.content.Context c, android.util.AttributeSet a){super(c,a);}
  public void setMaxDuration(int d){} public void setOnTrimVideoListener(Object o){} public void setOnHgLVideoListener(Object o){}
  public void setDestinationPath(String s){} public void setVideoURI(android.net.Uri u){} public void setVideoInformationVisibility(boolean b){} public void destroy(){}
}
