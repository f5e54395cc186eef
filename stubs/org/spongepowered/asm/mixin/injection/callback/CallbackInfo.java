// Stand-in for Mixin 0.8.5: lets an @Inject handler cancel the rest of the target method.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public void cancel() {
        if (!this.cancellable) throw new IllegalStateException(this.name + " is not cancellable");
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
