package app.converter.listener.trimmer.task;
public class TaskRunner { public abstract static class BaseTask { public BaseTask(String n, long s, String p){} public abstract void loadFrames(); } }
