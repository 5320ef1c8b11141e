package com.gn8.launcher;

/**
 * The workspace state that a transition goes to.
 */
public class TransitionStates {
    public final boolean stateIsSpringLoaded;
    public final boolean stateIsOverview;

    public TransitionStates(int toState) {
        // For any state that is neither, both flags are false.
        stateIsSpringLoaded = toState == Workspace.STATE_SPRING_LOADED;
        stateIsOverview = toState == Workspace.STATE_OVERVIEW;
    }
}
