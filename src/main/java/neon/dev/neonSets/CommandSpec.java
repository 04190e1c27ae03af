/*
 * Holds one configured command with its run-as tag removed, together with whether it should run as
 * the player or from the console.
 */
package neon.dev.neonSets;

public class CommandSpec {

    public enum ExecutorType {
        PLAYER,
        CONSOLE
    }

    private final String command;
    private final ExecutorType executorType;

    public CommandSpec(String command, ExecutorType executorType) {
        this.command = command;
        this.executorType = executorType;
    }

    public String getCommand() {
        return command;
    }

    public ExecutorType getExecutorType() {
        return executorType;
    }
}
