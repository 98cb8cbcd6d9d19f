/*
 * Declares a unit of work with a no-argument execute method and a getter returning its TaskResult.
 */
package app.task;

import result.TaskResult;

public interface Task {

    void execute();

    TaskResult getResult();
}
