/*
 * Starts a BaseTask on a new thread named after the task, where run hands control to the
 * subclass's loadFrames. Each execute call makes a fresh thread, and the size and path fields are
 * only stored for the subclass to read.
 */
package app.converter.listener.trimmer.task;

/**
 * Runs a task off the main thread.
 */
public class TaskRunner {

    public static void execute(BaseTask task) {
        new Thread(task, task.name).start();
    }

    public abstract static class BaseTask implements Runnable {
        public final String name;
        public final long size;
        public final String path;

        public BaseTask(String name, long size, String path) {
            this.name = name;
            this.size = size;
            this.path = path;
        }

        public abstract void loadFrames();

        @Override
        public void run() {
            loadFrames();
        }
    }
}
