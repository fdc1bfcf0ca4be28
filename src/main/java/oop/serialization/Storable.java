/*
 * Declares paired save and restore methods, each taking a String-to-String map.
 */
package oop.serialization;

import java.util.Map;

public interface Storable {
    void save(Map<String, String> state);
    void restore(Map<String, String> state);
}
