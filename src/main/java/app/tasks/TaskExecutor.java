/*
 * Holds one shared thread pool for background tasks in a singleton that is created lazily.
 * getInstance builds it on first use under a class-level lock, so there is only one instance.
 */
package app.tasks;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor
{
    private final TimeUnit timeUnit = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    private static TaskExecutor instance;
    private ThreadPoolExecutor executor;

    private TaskExecutor()
    {
        // Core and maximum size are both 10 and the queue is unbounded. At most 10 tasks run at
        // once, and extra tasks wait in the queue rather than being rejected.
        executor = new ThreadPoolExecutor(10,10,1,this.timeUnit,this.workQueue);
    }

    public static TaskExecutor getInstance()
    {
        synchronized (TaskExecutor.class)
        {
            if(instance == null)
               instance = new TaskExecutor();
            return instance;
        }
    }

    public ThreadPoolExecutor getExecutor()
    {
        return this.executor;
    }
}
