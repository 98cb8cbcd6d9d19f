package result;

/**
 * The outcome of an app.task.Task.
 */
public class TaskResult {
}
