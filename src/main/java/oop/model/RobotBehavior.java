/*
 * Abstract robot model extending Observable, with position, direction and target getters left to
 * subclasses.
 */
package oop.model;

import java.util.Observable;

/**
 * Observers added through addObserver are notified only after a subclass calls setChanged and then
 * notifyObservers.
 */
public abstract class RobotBehavior extends Observable {

    // Robot related functions
    public abstract void onModelUpdateEvent();
    /**
     * Boxed Integer parameters let callers pass null, and subclasses decide how to handle it.
     */
    public abstract void setTargetPosition(Integer x, Integer y);

    // Robot model related getters
    public abstract double getM_robotPositionX();
    public abstract double getM_robotPositionY();
    public abstract double getM_robotDirection();
    public abstract int getM_targetPositionX();
    public abstract int getM_targetPositionY();
}
