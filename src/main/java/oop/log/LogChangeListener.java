/*
 * Declares one no-argument callback, onLogChanged, for listener objects to implement.
 */
package oop.log;

public interface LogChangeListener {
	public void onLogChanged();
}
