/*
 * Process-wide singleton that holds back Runnables while tags are active: a task whose tag is not
 * held waits in a queue, and the queue runs once the last tag is released. The tag and task entry
 * points post their work through MainThreadHelper.post, so acquire, release and run-or-defer steps
 * happen in the order they were posted. A separate active flag lives in TaskState, and setActive
 * also notifies every registered listener.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConditionalTaskQueue {

    private final List<Runnable> pendingTasks
            = new CopyOnWriteArrayList<>();
    private final List<String> activeTags
            = new CopyOnWriteArrayList<>();
    private final List<BoolCallback<Boolean>> listeners
            = new CopyOnWriteArrayList<>();

    private final TaskState taskState = new TaskState();

    public static ConditionalTaskQueue getInstance() {
        return SingletonHolder.getInstance();
    }

    private ConditionalTaskQueue() {
        // No-op.
    }

    /**
     * The queue runs only when this removal leaves no tag held. For example, with A and B held,
     * releasing A keeps tasks waiting, and releasing B then runs them.
     */
    private void releaseTag(String tag) {
        activeTags.remove(tag);

        if (activeTags.isEmpty()) {
            for (Runnable task : pendingTasks) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                task.run();
            }

            pendingTasks.clear();
        }
    }

    private void runOrDefer(String tag, Runnable task) {
        // A task runs immediately when no tag is held or when its own tag is among the held ones.
        // Otherwise it waits for releaseTag.
        if (activeTags.isEmpty() || activeTags.contains(tag)) {
            task.run();
        } else {
            final var log = StringDecoder.decode(new byte[]{}, new byte[]{});
            final var msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;

            pendingTasks.add(task);
        }
    }

    private void acquireTag(String tag) {
        if (tag == null) return;
        // Duplicates are ignored, so a single release frees a tag no matter how many times it was
        // acquired.
        if (activeTags.contains(tag)) return;
        activeTags.add(tag);
    }

    public void setActive(boolean active) {
        TaskState state = this.taskState;
        state.active = active;
        if (active) {
            state.onActivated();
        } else {
            state.onDeactivated();
        }

        for (var listener : listeners) {
            listener.onResult(active);
        }
    }

    public void runWhenTagFree(String tag, Runnable task) {
        MainThreadHelper.post(() -> runOrDefer(tag, task), false);
    }

    public void releaseTagLater(String tag) {
        MainThreadHelper.post(() -> releaseTag(tag), false);
    }

    public void removeListener(BoolCallback<Boolean> listener) {
        if (listener == null) return;

        listeners.remove(listener);
    }

    public void acquireTagLater(String tag) {
        MainThreadHelper.post(() -> acquireTag(tag), false);
    }

    public boolean isActive() {
        taskState.refresh();

        return taskState.active;
    }

    public void addListener(BoolCallback<Boolean> listener) {
        if (listener == null) return;

        listeners.add(listener);
    }

    public static class SingletonHolder {

        private static final ConditionalTaskQueue INSTANCE = new ConditionalTaskQueue();
        private SingletonHolder() {}

        public static ConditionalTaskQueue getInstance() {
            return INSTANCE;
        }
    }
}
