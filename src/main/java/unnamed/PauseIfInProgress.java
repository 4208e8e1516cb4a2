package unnamed;

/** Pauses a chain step that is running; steps in any other status keep it. */
public final class PauseIfInProgress implements Consumer2<TaskManager.Task2.ChainStep<?, ?>> {
    @Override
    public void accept(TaskManager.Task2.ChainStep<?, ?> step) {
        if (step.status == TaskManager.Task2.PROGRESS) {
            step.pause();
        }
    }
}
