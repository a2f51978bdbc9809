/*
 * Wraps a controller for a SavedStateOwner and ties it to the owner's lifecycle. create builds an
 * instance through the Companion holder. attach must run while the lifecycle is still INITIALIZED;
 * it registers a Recreator observer and passes the lifecycle to the controller. performRestore
 * attaches on demand and is refused once the owner reaches STARTED, while performSave forwards the
 * output bundle to the controller.
 */
package app.restart;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;

public final class Restarter {
    public static final Companion Companion = new Companion();
    private boolean registered;
    private final SavedStateOwner owner;
    private final androidx.savedstate.a_2 controller;

    public static final Restarter create(SavedStateOwner owner) {

        return Restarter.Companion.create(owner);
    }

    public final androidx.savedstate.a_2 getController() {
        return this.controller;
    }

    public final void attach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Any state other than INITIALIZED, including CREATED, makes attach throw.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else {
            lifecycle.addObserver(new Recreator(this.owner));
            this.controller.e(lifecycle);
            this.registered = true;
        }
    }

    public final void performRestore(Bundle savedState) {
        // The registered flag lets performRestore attach by itself when attach was not called
        // first.
        if (!this.registered) {
            this.attach();
        }

        Lifecycle lifecycle = this.owner.getLifecycle();
        // Only STARTED and RESUMED are rejected here.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            String currentState = String.valueOf(lifecycle.getCurrentState());
            throw new IllegalStateException("performRestore cannot be called when owner is " + currentState);
        } else {
            this.controller.f(savedState);
        }
    }

    public final void performSave(Bundle outBundle) {
        this.controller.g(outBundle);
    }

    private Restarter(SavedStateOwner owner) {
        super();
        this.owner = owner;
        this.controller = new androidx.savedstate.a_2();
    }

    public static final class Companion {
        public final Restarter create(SavedStateOwner owner) {

            return new Restarter(owner);
        }

        private Companion() {
        }
    }
}
